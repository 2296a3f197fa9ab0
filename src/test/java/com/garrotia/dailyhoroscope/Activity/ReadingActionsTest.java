/*
 * Robolectric tests of actions on the Leo reading screen opened through leo(): voice playback,
 * text size, favourite sign, sharing, the article blocks, navigation and the compatibility menu.
 * Each test drives views with click() and checks texts, drawable ids from resourceOf, stored
 * SharedData values and the intents the activity starts. VIP-only actions are checked before and
 * after Billing.paid(), with a fresh reading opened after the switch. Settings meant to last, such
 * as the font size, are checked by opening a second reading.
 */
package com.garrotia.dailyhoroscope.Activity;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.garrotia.dailyhoroscope.R;
import com.revenuecat.purchases.Billing;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTextToSpeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReadingActionsTest extends AppTest {

    // The engine speaks from speak() until stop().
    @Implements(TextToSpeech.class)
    public static class SpeakingTextToSpeech extends ShadowTextToSpeech {
        @Implementation
        protected boolean isSpeaking() {
            return getLastSpokenText() != null && !isStopped();
        }
    }

    /**
     * The voice buttons and the star show their state by swapping background drawables, so their
     * resource id is what the tests compare.
     */
    private static int icon(Activity activity, int id) {
        return resourceOf(activity.findViewById(id).getBackground());
    }

    @Test
    @Config(shadows = SpeakingTextToSpeech.class)
    public void aVoiceButtonSpeaksItsBlockASecondTapStopsAndAnotherSwitchesForVipOnly() {
        // A non-VIP tap on a voice button opens the premium page for a result instead of speaking.
        ReadHoroscope reading = leo();
        click(reading, R.id.image_voice1);
        assertEquals(NewPurchaseActivity.class.getName(),
                shadowOf(reading).getNextStartedActivityForResult().intent.getComponent().getClassName());

        Billing.paid();
        reading = leo();
        // The engine is taken from the last TextToSpeech created, which belongs to the reading
        // opened just above.
        SpeakingTextToSpeech engine = Shadow.extract(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The first tap speaks the work block and shows the stop icon. A second tap on the same
        // button stops the engine and restores the play icon.
        click(reading, R.id.image_voice1);
        assertEquals("daily work", engine.getLastSpokenText());
        assertEquals(R.drawable.stop_button3x, icon(reading, R.id.image_voice1));
        click(reading, R.id.image_voice1);
        assertTrue(engine.isStopped());
        assertEquals(R.drawable.play_button3x, icon(reading, R.id.image_voice1));

        // After a pause and resume the buttons still speak. Tapping voice3 while voice2 is
        // speaking moves the stop icon to voice3 and puts voice2 back to play.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(reading);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(reading);
        click(reading, R.id.image_voice2);
        assertEquals("daily love", engine.getLastSpokenText());
        click(reading, R.id.image_voice3);
        assertEquals("daily health", engine.getLastSpokenText());
        assertEquals(R.drawable.play_button3x, icon(reading, R.id.image_voice2));
        assertEquals(R.drawable.stop_button3x, icon(reading, R.id.image_voice3));
    }

    /**
     * Converts the sp size that SharedData gives for a percentage into pixels with the screen
     * metrics. That is the unit TextView.getTextSize() returns, so the two compare directly.
     */
    private static float size(Activity activity, int percent) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, SharedData.getTextSizes(percent),
                activity.getResources().getDisplayMetrics());
    }

    @Test
    public void theTextSizeStepsByFiveAndIsKeptForTheNextVisit() {
        ReadHoroscope reading = leo();
        // The Aa button only opens the size panel in place; no activity is started.
        click(reading, R.id.image_Aa);
        assertEquals(View.VISIBLE, visibility(reading, R.id.changeSize_layout));
        assertNull(shadowOf(reading).getNextStartedActivity());
        // One step up shows %80, five above the 75 the label starts from. Two steps down then
        // reach %70.
        click(reading, R.id.enlargeTextsize);
        assertEquals("%80", text(reading, R.id.textview_75));
        assertEquals(size(reading, 80), ((TextView) reading.findViewById(R.id.work_label)).getTextSize(), 0.01);
        click(reading, R.id.minimizeTextsize);
        click(reading, R.id.minimizeTextsize);
        assertEquals("%70", text(reading, R.id.textview_75));
        // The new size reaches the monthly/yearly text and the forecast text inside an included
        // layout, not only the labels.
        assertEquals(size(reading, 70), ((TextView) reading.findViewById(R.id.monthlyYearlyTxt2)).getTextSize(), 0.01);
        assertEquals(size(reading, 70), ((TextView) reading.findViewById(R.id.forecast4_layout).findViewById(R.id.forecast_text)).getTextSize(), 0.01);

        // A new reading opens at %70, so the size is stored rather than held by the activity.
        reading = leo();
        assertEquals("%70", text(reading, R.id.textview_75));
        assertEquals(size(reading, 70), ((TextView) reading.findViewById(R.id.health_label)).getTextSize(), 0.01);
    }

    @Test
    public void theTextSizeStaysWithin40And125() {
        // Set before the reading opens, 120 + 5 gives 125, and a second step stays at 125.
        SharedData.getInstance(home()).setFontSize(120);
        ReadHoroscope reading = leo();
        click(reading, R.id.enlargeTextsize);
        click(reading, R.id.enlargeTextsize);
        assertEquals("%125", text(reading, R.id.textview_75));
        // Lowered to 45 directly, one step gives 40 and the next stays at 40 instead of 35. The
        // labels use the 40% size.
        SharedData.getInstance(reading).setFontSize(45);
        click(reading, R.id.minimizeTextsize);
        click(reading, R.id.minimizeTextsize);
        assertEquals("%40", text(reading, R.id.textview_75));
        assertEquals(size(reading, 40), ((TextView) reading.findViewById(R.id.love_label)).getTextSize(), 0.01);
    }

    // A favourite of another sign is replaced.
    @Test
    public void theStarMakesThisSignTheFavouriteOrRemovesIt() {
        // fav1 is the unmarked star and fav2 the marked one. The first tap stores leo in place of
        // aries, and the second clears the favourite to null.
        SharedData.getInstance(home()).setFavoriteSign("aries");
        ReadHoroscope reading = leo();
        assertEquals(R.drawable.fav1, icon(reading, R.id.fav));
        click(reading, R.id.fav);
        assertEquals("leo", SharedData.getInstance(reading).getFavoritedSign());
        assertEquals(R.drawable.fav2, icon(reading, R.id.fav));
        click(reading, R.id.fav);
        assertNull(SharedData.getInstance(reading).getFavoritedSign());
        assertEquals(R.drawable.fav1, icon(reading, R.id.fav));
    }

    /**
     * Unwraps the SEND intent inside the chooser and joins the text's lines with '/', so WORK and
     * daily work on two lines read "WORK/daily work". Each call consumes one started intent.
     */
    private static String shared(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT).replace(System.lineSeparator(), "/");
    }

    @Test
    public void shareSendsTheReadingAsTextAndTheFacebookRowAsALinkPost() {
        String link = "https://play.google.com/store/apps/details?id=com.garrotia.dailyhoroscope";
        ReadHoroscope reading = leo();
        click(reading, R.id.linear_share);
        // The daily share lists each block's label and text, then the more prompt and the store
        // link.
        assertEquals("WORK/daily work/LOVE/daily love/HEALTH/daily health/Read top_more: " + link, shared(reading));

        // On the yearly tab the share row sends the yearly text with the prompt and link. The
        // link-post row puts the link after a line break and has no prompt. The extra replace also
        // maps bare newline characters that the line-separator replace may miss.
        click(reading, R.id.linear_Yearly);
        click(reading, R.id.share_layout);
        assertEquals("y1//y2///Read top_more:" + link, shared(reading));
        click(reading, R.id.facebook_share_layout);
        assertEquals("y1//y2//" + "\n".replace("\n", "/") + link, shared(reading).replace("\n", "/"));
    }

    @Test
    public void fiveArticlesFillTheBlocksAndOneOpensWithItsContent() {
        ReadHoroscope reading = leo();
        // The first article fills its own views. Articles 2 to 5 are read inside the included item
        // layouts, each with its own ids for title or date.
        assertEquals("Article 1", text(reading, R.id.first_article_title));
        assertEquals("Text 1", text(reading, R.id.first_article_content));
        assertEquals("Article 2", text(reading.findViewById(R.id.second_layout_item), R.id.linear_item_article_title));
        assertEquals("Article 3", text(reading.findViewById(R.id.third_layout_item), R.id.three_item_article_title));
        assertEquals("2026-01-04", text(reading.findViewById(R.id.fourth_layout_item), R.id.linear_article_date));
        assertEquals("2026-01-05", text(reading.findViewById(R.id.fifth_layout_item), R.id.three_of_item_article_date));

        // Clicking the fifth item opens ReadArticleActivity, reached with follow(), which shows
        // that article's title, date and text.
        click(reading, R.id.fifth_layout_item);
        ReadArticleActivity article = follow(reading, ReadArticleActivity.class);
        assertEquals("Article 5", text(article, R.id.titleText));
        assertEquals("2026-01-05", text(article, R.id.dateText));
        assertEquals("Text 5", text(article, R.id.articleText));
    }

    @Test
    public void theNavigationOpensEachScreen() {
        // Each row pairs a clickable view id with the activity it must start; several views lead
        // to the same screen.
        Object[][] targets = {{R.id.img_btn_home, MainActivity.class}, {R.id.top_today, ReadHoroscope.class},
                {R.id.top_moon, MoonForecast.class}, {R.id.top_tarot, TarotChooseActivity.class},
                {R.id.top_cookie, CrystalBallActivity.class}, {R.id.top_more, MoreActivity.class},
                {R.id.linear_articles, ArticlesActivity.class}, {R.id.txt_burc_imajlari, CelebrityMatch.class},
                {R.id.horoscope_image, PersonalityActivity.class}, {R.id.gosign, PersonalityActivity.class},
                {R.id.gotarot, TarotChooseActivity.class}, {R.id.gocookie, CrystalBallActivity.class},
                {R.id.gomoon, MoonForecast.class}};
        ReadHoroscope reading = leo();
        // Each intent is popped as it is read, so every check sees only the click just made.
        for (Object[] target : targets) {
            click(reading, (Integer) target[0]);
            assertEquals(((Class<?>) target[1]).getName(), shadowOf(reading).getNextStartedActivity().getComponent().getClassName());
        }
        // Back from the moon tile's screen, the weekly, monthly and yearly tabs are there again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(reading);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(reading);
        assertEquals(View.VISIBLE, visibility(reading, R.id.linear_weekly));
        assertEquals(View.VISIBLE, visibility(reading, R.id.linear_monthly));
        assertEquals(View.VISIBLE, visibility(reading, R.id.linear_Yearly));
    }

    @Test
    public void theCompatibilityMenuOpensFromReadMoreAndTheRowsAndCloses() {
        ReadHoroscope reading = leo();
        // Read more opens the menu, and its close button hides it as INVISIBLE rather than GONE. A
        // tap on a compatibility row opens it again.
        click(reading, R.id.txt_read_more);
        assertEquals(View.VISIBLE, visibility(reading, R.id.compatable_menu));
        click(reading, R.id.close_compatibles_menu);
        assertEquals(View.INVISIBLE, visibility(reading, R.id.compatable_menu));
        click(reading, R.id.compatibles_linear3);
        assertEquals(View.VISIBLE, visibility(reading, R.id.compatable_menu));
    }
}
