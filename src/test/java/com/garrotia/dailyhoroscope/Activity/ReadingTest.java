/*
 * Robolectric tests of what the Leo reading screen shows on each tab: today, yesterday, tomorrow,
 * weekly, monthly and yearly. Tests rewrite JSON files under LEO with write() and reading(), open
 * the screen with leo() and switch tabs by clicking. They compare texts, rating drawables, chart
 * data and list rows with that data. The monthly and yearly tabs are also driven through the year
 * picker dialog. The last test deletes every file after a first visit to show that later visits
 * are drawn from the first answers.
 */
package com.garrotia.dailyhoroscope.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.garrotia.dailyhoroscope.R;
import com.github.mikephil.charting.charts.RadarChart;
import com.revenuecat.purchases.Billing;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class ReadingTest extends AppTest {

    /**
     * All the included forecast layouts reuse the forecast_text id, so the layout is looked up
     * first.
     */
    private static String forecastText(ReadHoroscope reading, int layout) {
        return text(reading.findViewById(layout), R.id.forecast_text);
    }

    @Test
    public void todayShowsTheSignsReadingAndLocksTheForecastTextsToVip() throws Exception {
        // Pisces' communication is rated 6, which the list shows as five stars.
        write(LEO + "daily.json", reading("daily").replace("\"compatible3\": 3}}", "\"compatible3\": 6}}"));
        ReadHoroscope reading = leo();
        assertEquals("daily work", text(reading, R.id.work_label));
        assertEquals("daily love", text(reading, R.id.love_label));
        assertEquals("daily health", text(reading, R.id.health_label));
        assertEquals("Title 2", text(reading.findViewById(R.id.forecast2_layout), R.id.forecast_title));
        // Forecast titles show for everyone, but their texts stay empty for a non-VIP user.
        assertEquals("", forecastText(reading, R.id.forecast2_layout));
        // The three lucky-number views are read in the order 45, 46, 44 to give 7 14 21.
        assertEquals("7 14 21", text(reading, R.id.textView45) + " " + text(reading, R.id.textView46) + " " + text(reading, R.id.textView44));
        assertEquals("130", text(reading, R.id.txtProgress1));
        assertEquals(5, ((RadarChart) reading.findViewById(R.id.radarChart)).getData().getDataSets().get(0).getEntryCount());
        ListView compatibles = reading.findViewById(R.id.compatibles_list);
        // The compatibility list has one row per sign. Row 11 is pisces, with its image and three
        // star ratings.
        assertEquals(12, compatibles.getAdapter().getCount());
        View pisces = compatibles.getAdapter().getView(11, null, compatibles);
        assertEquals("pisces", text(pisces, R.id.horoscope_name));
        assertEquals(R.drawable.pisces2x, resourceOf(((ImageView) pisces.findViewById(R.id.horoscope_image)).getDrawable()));
        assertEquals(R.drawable.star_1, resourceOf(((ImageView) pisces.findViewById(R.id.harmony_rating)).getDrawable()));
        assertEquals(R.drawable.star_2, resourceOf(((ImageView) pisces.findViewById(R.id.work_rating)).getDrawable()));
        assertEquals(R.drawable.star_5, resourceOf(((ImageView) pisces.findViewById(R.id.communication_rating)).getDrawable()));
        assertEquals(R.drawable.star_2, resourceOf(((ImageView) reading.findViewById(R.id.img_rating1)).getDrawable()));
        assertEquals(R.drawable.star_1, resourceOf(((ImageView) reading.findViewById(R.id.img_rating2)).getDrawable()));
        assertEquals("Leo", text(reading, R.id.horoscope_text));
        assertEquals(R.drawable.leo2x, resourceOf(reading.findViewById(R.id.horoscope_image).getBackground()));
        // The today tab's icon comes from SharedData.day indexed by the day of the month minus
        // one, so on the 1st it is day[0].
        assertEquals(SharedData.day[Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1],
                resourceOf(reading.findViewById(R.id.top_today).getBackground()));
        assertEquals(View.VISIBLE, visibility(reading, R.id.linear_work_love_health));

        // After Billing.paid(), a new reading shows the forecast text that was empty above.
        Billing.paid();
        assertEquals("daily forecast 2", forecastText(leo(), R.id.forecast2_layout));
    }

    @Test
    public void yesterdayAndTomorrowLoadTheirSectionsAndTomorrowIsLockedForNonVip() throws Exception {
        ReadHoroscope reading = leo();
        // Yesterday is open to everyone, so its lock overlay stays hidden.
        click(reading, R.id.linear_yesterday);
        assertEquals("yesterday work", text(reading, R.id.work_label));
        assertEquals(View.GONE, visibility(reading, R.id.linear_locked));

        // Tomorrow loads its texts but shows the lock for a non-VIP user, and read now opens the
        // premium page for a result.
        click(reading, R.id.linear_tomorrow);
        assertEquals("tomorrow love", text(reading, R.id.love_label));
        assertEquals(View.VISIBLE, visibility(reading, R.id.linear_locked));
        click(reading, R.id.linear_read_now);
        assertEquals(NewPurchaseActivity.class.getName(),
                shadowOf(reading).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // A forecast without text leaves no earlier text under its title, fetched or drawn again.
        write(LEO + "yesterday.json", reading("yesterday").replace(", \"forecast_text1\": \"yesterday forecast 1\"", ""));
        // Paid, so yesterday's forecasts are unlocked. The first one has no text in the file
        // written above and must stay empty.
        Billing.paid();
        reading = leo();
        click(reading, R.id.linear_yesterday);
        assertEquals("", forecastText(reading, R.id.forecast1_layout));
        // Going to today and back redraws yesterday, which must still leave forecast 1 empty.
        click(reading, R.id.linear_today);
        click(reading, R.id.linear_yesterday);
        assertEquals("", forecastText(reading, R.id.forecast1_layout));
    }

    @Test
    public void weeklyShowsFiveRatingsAndTheTextWithLineBreaks() {
        ReadHoroscope reading = leo();
        // The weekly text keeps the line break between its two parts, and the rating stars and
        // their layout are shown.
        click(reading, R.id.linear_weekly);
        assertEquals("Monday" + System.lineSeparator() + "Friday", text(reading, R.id.monthlyYearlyTxt));
        assertEquals(R.drawable.star_1, resourceOf(((ImageView) reading.findViewById(R.id.average_rating)).getDrawable()));
        assertEquals(R.drawable.star_5, resourceOf(((ImageView) reading.findViewById(R.id.health_rating)).getDrawable()));
        assertEquals(R.drawable.star_2, resourceOf(((ImageView) reading.findViewById(R.id.career_rating)).getDrawable()));
        assertEquals(View.VISIBLE, visibility(reading, R.id.weekly_rating_layout));
    }

    /**
     * Joins both halves of the monthly or yearly text with '|' and turns line separators into '/'.
     * So "a//|b//" is a and b, each followed by two line breaks.
     */
    private static String halves(ReadHoroscope reading) {
        return (text(reading, R.id.monthlyYearlyTxt) + "|" + text(reading, R.id.monthlyYearlyTxt2)).replace(System.lineSeparator(), "/");
    }

    // Picks a year in the open year picker, as a user does.
    private static void pick(String year) {
        // The year must be in the picker's list; the loop walks the adapter until it finds the
        // item.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        int index = 0;
        while (!picker.getListView().getAdapter().getItem(index).equals(year)) {
            index++;
        }
        // Selecting the item and pressing the positive button confirms the pick; idle() lets the
        // reload settle.
        shadowOf(picker).clickOnItem(index);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void monthlyAndYearlySplitTheTextAndThePickedYearReloadsAfterTheInterstitial() throws Exception {
        // Files for years other than YEAR are read only once those years are picked.
        write(LEO + "monthly-2020.json", "{\"text\": \"a/n/nb\"}");
        write(LEO + "yearly-2019.json", "{\"text\": \"c/n/nd\"}");
        ReadHoroscope reading = leo();
        click(reading, R.id.linear_Yearly);
        assertEquals("y1//|y2//", halves(reading));
        // The year label opens the picker; picking 2019 reloads the yearly text from
        // yearly-2019.json.
        click(reading, R.id.txt_year);
        pick("2019");
        assertEquals("2019", text(reading, R.id.txt_year));
        assertEquals("c//|d//", halves(reading));
        // The next interstitial is loaded and kept for the next pick.
        assertNotNull(ReflectionHelpers.getField(reading, "mInterstitialAd"));

        // The monthly tab, opened after a pick on the yearly one, loads the year that it shows.
        click(reading, R.id.linear_monthly);
        // The 2019 picked on the yearly tab is not carried over: the label shows YEAR and the
        // halves come from that year's monthly file.
        assertEquals(String.valueOf(YEAR), text(reading, R.id.txt_year));
        assertEquals("m1//m2//|m3//m4//", halves(reading));
        click(reading, R.id.txt_year);
        pick("2020");
        assertEquals("a//|b//", halves(reading));
    }

    @Test
    public void aTabVisitedAgainIsDrawnFromItsFirstAnswer() throws Exception {
        // Yesterday's physical value becomes 160, so today's chart, still 120 below, cannot be
        // drawn from yesterday's answer.
        write(LEO + "yesterday.json", reading("yesterday").replace("\"physical\": 120", "\"physical\": 160"));
        ReadHoroscope reading = leo();
        click(reading, R.id.linear_yesterday);
        click(reading, R.id.linear_weekly);
        click(reading, R.id.linear_monthly);
        click(reading, R.id.linear_Yearly);
        // Each tab was opened once before these deletions. The texts that still show below can
        // only come from answers the reading kept.
        delete(LEO + "daily.json");
        delete(LEO + "yesterday.json");
        delete(LEO + "weekly.json");
        delete(LEO + "monthly-" + YEAR + ".json");
        delete(LEO + "yearly-" + YEAR + ".json");

        click(reading, R.id.linear_today);
        assertEquals("daily work", text(reading, R.id.work_label));
        assertEquals(120, ((RadarChart) reading.findViewById(R.id.radarChart)).getData().getDataSets().get(0).getEntryForIndex(0).getValue(), 0);
        click(reading, R.id.linear_yesterday);
        assertEquals("yesterday work", text(reading, R.id.work_label));
        click(reading, R.id.linear_weekly);
        assertEquals("Monday" + System.lineSeparator() + "Friday", text(reading, R.id.monthlyYearlyTxt));
        click(reading, R.id.linear_monthly);
        assertEquals("m1//m2//|m3//m4//", halves(reading));
        click(reading, R.id.linear_Yearly);
        assertEquals("y1//|y2//", halves(reading));
    }
}
