/*
 * Robolectric tests of how the Leo reading screen reacts to remote configuration, billing state
 * and answers from the premium page. Locked content and the countdown lead to NewPurchaseActivity.
 * Config flags change the countdown, voice and rating settings, and VIP users lose ads and the
 * countdown. Push profile upload, the scroll balloon, analytics events and incomplete data are
 * covered as well. Results from the premium page are delivered by hand with receiveResult on the
 * intent that premiumPage() returns.
 */
package com.garrotia.dailyhoroscope.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ScrollView;

import com.garrotia.dailyhoroscope.R;
import com.revenuecat.purchases.Billing;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReadingPremiumTest extends AppTest {

    /**
     * Checks that the next started intent targets the premium page and returns it, so a test can
     * answer that request with receiveResult.
     */
    private static Intent premiumPage(Activity activity) {
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewPurchaseActivity.class.getName(), page.getComponent().getClassName());
        return page;
    }

    @Test
    public void lockedForecastsAndTheCountdownOpenThePremiumPageAndAnOkResultGoesHome() throws Exception {
        write("remote-config.json", "{\"isDiscountEnabled\": true, \"leftDuration\": 60}");
        ReadHoroscope reading = leo();
        // The lock sits inside the third forecast's included layout, so it is looked up there
        // before the click.
        reading.findViewById(R.id.forecast3_layout).findViewById(R.id.locked_forecast).performClick();
        // A cancelled purchase leaves the reading as it is: no further activity is started.
        shadowOf(reading).receiveResult(premiumPage(reading), Activity.RESULT_CANCELED, null);
        idle();
        assertNull(shadowOf(reading).getNextStartedActivity());

        click(reading, R.id.included_countdown);
        // An OK result sends the reading to MainActivity.
        shadowOf(reading).receiveResult(premiumPage(reading), Activity.RESULT_OK, null);
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(reading).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void remoteConfigSetsTheFlagsTheCountdownAndThePremiumPageOnce() throws Exception {
        // With these flags the reading opens the premium page by itself. The config is also
        // expected to set showRateScreenCrystal, store purchaseLayout as 1, and make a voice
        // button speak for a non-VIP user.
        write("remote-config.json", "{\"audioButtonEnabled\": true, \"showPremiumFirstScreen\": true, \"showNewVIPScreen\": true,"
                + " \"showRateScreenCrystalAndroid\": true, \"isDiscountEnabled\": true, \"leftDuration\": 3600}");
        ReadHoroscope reading = leo();
        premiumPage(reading);
        // 3600 seconds reads 01:00:00, or 00:59:59 after one tick.
        assertTrue(text(reading, R.id.countdown_text).matches("(01:00:00|00:59:59)"));
        assertEquals(View.VISIBLE, visibility(reading, R.id.included_countdown));
        assertTrue(prefs("SharedData").getBoolean("showRateScreenCrystal", false));
        assertEquals(1, prefs("SharedData").getInt("purchaseLayout", 0));
        click(reading, R.id.image_voice2);
        assertEquals("daily love", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        untilTheCountdownTicks();
        // A new reading with 100 stored seconds does not open the premium page again and resumes
        // at 00:01:40.
        SharedData.getInstance(reading).setCountdownText(100);
        reading = leo();
        assertNull(shadowOf(reading).getNextStartedActivity());
        assertTrue(text(reading, R.id.countdown_text).matches("00:01:(40|39)"));
    }

    @Test
    public void theCountdownHidesWhenTheDiscountIsOffOrFinishedAndForVip() throws Exception {
        write("remote-config.json", "{\"isDiscountEnabled\": true, \"leftDuration\": 2}");
        ReadHoroscope reading = leo();
        // Two seconds of discount have run out after idling three, so the countdown is gone and
        // the finished flag is set.
        idleFor(3);
        assertEquals(View.GONE, visibility(reading, R.id.included_countdown));
        assertTrue(SharedData.getInstance(reading).iscountdownFinished);

        // With the discount off the countdown stays hidden even with time left. With it on, a paid
        // user still does not see it.
        write("remote-config.json", "{\"isDiscountEnabled\": false, \"leftDuration\": 60}");
        assertEquals(View.GONE, visibility(leo(), R.id.included_countdown));

        write("remote-config.json", "{\"isDiscountEnabled\": true, \"leftDuration\": 60}");
        Billing.paid();
        assertEquals(View.GONE, visibility(leo(), R.id.included_countdown));
    }

    @Test
    public void nonVipUsersGetTheAdsAndVipUsersNone() {
        ReadHoroscope reading = leo();
        assertEquals(View.VISIBLE, visibility(reading, R.id.adView));
        // The scroll view keeps room for a 50 dp banner: 50 × density in pixels, rounded, plus 30.
        // At density 1 that is 80.
        int banner = Math.round(50 * reading.getResources().getDisplayMetrics().density);
        assertEquals(banner + 30, reading.findViewById(R.id.mainScrollView).getPaddingBottom());

        Billing.paid();
        reading = leo();
        // A VIP reading hides each of the four ad views.
        for (int ad : new int[]{R.id.adView, R.id.adView2, R.id.adView3, R.id.adView_weekly}) {
            assertEquals(View.GONE, visibility(reading, ad));
        }
    }

    private List<String> profiles() {
        // File.list() returns null when the upload directory does not exist yet, which counts as
        // no profiles.
        String[] names = new File(data, "functions/userProfileCloud").list();
        return names == null ? new ArrayList<>() : List.of(names);
    }

    @Test
    public void thePushTokenIsStoredAndTheProfileSentOnceWhenAOneSignalIdExists() throws Exception {
        ReadHoroscope reading = leo();
        // A push token is stored on the first reading even without a OneSignal id, but no profile
        // is sent yet.
        String token = SharedData.getInstance(reading).getFcmToken();
        assertNotNull(token);
        assertTrue(profiles().isEmpty());

        // Once oneSignalId is stored, the next reading sends one profile named after the token,
        // containing that id, and clears the first-send flag.
        prefs("SharedData").edit().putString("oneSignalId", "signal-1").commit();
        reading = leo();
        assertEquals(List.of(token + ".json"), profiles());
        String profile = new String(Files.readAllBytes(new File(data, "functions/userProfileCloud/" + token + ".json").toPath()));
        assertTrue(profile, profile.contains("\"oneSignalId\": \"signal-1\""));
        assertFalse(SharedData.getInstance(reading).getFirstSendData());

        // With the flag cleared, deleting the file and opening another reading produces no second
        // upload.
        delete("functions/userProfileCloud/" + token + ".json");
        leo();
        assertTrue(profiles().isEmpty());
    }

    @Test
    public void scrollingPastThePremiumLabelShowsTheBalloonWhichScrollsToTheTop() throws Exception {
        ReadHoroscope reading = leo();
        // Threads alive before the scroll are recorded so that only timers started afterwards are
        // checked.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ScrollView scroll = reading.findViewById(R.id.mainScrollView);
        assertEquals(View.GONE, visibility(reading, R.id.img_baloon));
        int[] premium = new int[2];
        // getLocationOnScreen fills {x, y}; scrolling to that y takes the view past the label.
        reading.findViewById(R.id.txt_premium).getLocationOnScreen(premium);
        scroll.scrollTo(0, premium[1]);
        idle();
        assertEquals(View.VISIBLE, visibility(reading, R.id.img_baloon));
        click(reading, R.id.img_baloon);
        // Two seconds after the click the scroll position is back at 0.
        idleFor(2);
        assertEquals(0, scroll.getScrollY());
        // The fade that the scroll back replaced within a second ends too.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer threads are named Timer-n. Each new one must end within 5 seconds.
            if (!before.contains(thread) && thread.getName().startsWith("Timer")) {
                thread.join(5000);
                assertFalse(thread.isAlive());
            }
        }
    }

    /**
     * True only if a log line with the FirebaseAnalytics tag equals the event text exactly: the
     * name followed by its parameter map.
     */
    private static boolean logged(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            if (item.msg.equals(event)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void eachScreenAndActionLogsItsEventWithLockedAndLanguage() {
        ReadHoroscope reading = leo();
        // The weekly and moon clicks add their events to the homepage and premium-reading events
        // logged on open. For a non-VIP user locked is true and language is en.
        click(reading, R.id.linear_weekly);
        click(reading, R.id.top_moon);
        assertTrue(logged("homepage {}"));
        assertTrue(logged("today_horoscope_premium {language=en, locked=true}"));
        assertTrue(logged("weekly_horoscope {language=en, locked=true}"));
        assertTrue(logged("today_horoscope_moon {language=en, locked=true}"));

        Billing.paid();
        // A VIP reading logs the vip event with locked false.
        leo();
        assertTrue(logged("today_horoscope_vip {language=en, locked=false}"));
    }

    // A reading that lacks a field shows what comes before it; a sign without data stays empty.
    @Test
    public void anIncompleteReadingShowsWhatItCanAndASignWithoutDataStaysEmpty() throws Exception {
        // With luckyNumbers removed, the work text still shows, the first lucky-number view is
        // empty and the block stays visible.
        write(LEO + "daily.json", reading("daily").replace("\"luckyNumbers\": [7, 14, 21], ", ""));
        ReadHoroscope reading = leo();
        assertEquals("daily work", text(reading, R.id.work_label));
        assertEquals("", text(reading, R.id.textView45));
        assertEquals(View.VISIBLE, visibility(reading, R.id.linear_work_love_health));
        // After two seconds the latest dialog is not left showing, even though the answer was
        // partial.
        idleFor(2);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        MainActivity home = home();
        // The koc tile leads to a sign with no data files. Its labels stay empty, the
        // work/love/health block is gone and the dialog is not left open.
        click(home, R.id.koc);
        reading = follow(home, ReadHoroscope.class);
        assertEquals("", text(reading, R.id.work_label));
        assertEquals(View.GONE, visibility(reading, R.id.linear_work_love_health));
        idleFor(2);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
