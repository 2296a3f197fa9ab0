/*
 * Robolectric tests of the premium purchase page. Each test seeds remote-config or offerings JSON
 * with write(), opens a fresh NewPurchaseActivity through page(), then clicks plan, buy, restore,
 * legal and exit views. It checks the texts, row backgrounds, badge visibility, SharedData flags
 * and started intents. Billing.paid() splits several tests into a before and an after, since the
 * assertions expect purchases and restores to answer as paid only once it has been called. The
 * countdown test relies on SharedData keeping the remaining seconds between page instances.
 */
package com.garrotia.dailyhoroscope.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.garrotia.dailyhoroscope.R;
import com.revenuecat.purchases.Billing;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PremiumPageTest extends AppTest {

    // The premium page, opened once billing is set up by the home screen.
    private static NewPurchaseActivity page() {
        // idle() after setup drains the work queued while the page was built, before the caller
        // reads any view.
        home();
        NewPurchaseActivity page = Robolectric.buildActivity(NewPurchaseActivity.class).setup().get();
        idle();
        return page;
    }

    /**
     * Returns 0 for a plain ColorDrawable background, which an unselected plan row is expected to
     * have below. Otherwise it returns the drawable resource id from resourceOf, so a chosen row
     * compares equal to R.drawable.rounded_corner_inside_purchase.
     */
    private static int background(Activity activity, int id) {
        return activity.findViewById(id).getBackground() instanceof android.graphics.drawable.ColorDrawable ? 0
                : resourceOf(activity.findViewById(id).getBackground());
    }

    @Test
    public void thePlansShowTheDiscountedPricesAndAChosenPlanIsHighlighted() throws Exception {
        write("remote-config.json", "{\"isDiscountEnabled\": true, \"leftDuration\": 3600}");
        NewPurchaseActivity page = page();
        assertEquals("$4.99 $19.99 $14.99", text(page, R.id.txt_month_pay_1) + " " + text(page, R.id.txt_month_pay_2)
                + " " + text(page, R.id.txt_month_pay_3));
        // Before any click, the information line describes the first plan.
        assertEquals("$4.99/month", text(page, R.id.txt_information));

        // Clicking the inner view of the third row selects the six-month plan. Its row gets the
        // rounded background, the yearly row falls back to the plain colour, and save_40 shows
        // instead of save_50.
        click(page, R.id.linear_month3_inside);
        assertEquals("$14.99/6 months", text(page, R.id.txt_information));
        assertEquals(R.drawable.rounded_corner_inside_purchase, background(page, R.id.linear_month3));
        assertEquals(0, background(page, R.id.linear_month2));
        assertEquals(View.VISIBLE, visibility(page, R.id.save_40));
        assertEquals(View.INVISIBLE, visibility(page, R.id.save_50));

        // Selecting the yearly row swaps the two badges back, so only one save badge is visible at
        // a time.
        click(page, R.id.linear_month2_inside);
        assertEquals("$19.99/year", text(page, R.id.txt_information));
        assertEquals(View.INVISIBLE, visibility(page, R.id.save_40));
        assertEquals(View.VISIBLE, visibility(page, R.id.save_50));
    }

    @Test
    public void fullPricesShowWithoutTheDiscountAndNoneWhileAPlanIsMissing() throws Exception {
        // No remote-config file is written here, so the discount is off. The yearly and six-month
        // rows show $39.99 and $24.99 instead of the discounted $19.99 and $14.99.
        NewPurchaseActivity page = page();
        assertEquals("$39.99 $24.99", text(page, R.id.txt_month_pay_2) + " " + text(page, R.id.txt_month_pay_3));
        click(page, R.id.linear_month1_inside);
        assertEquals(View.INVISIBLE, visibility(page, R.id.save_50));

        // The current offering "pro" is empty and "pro-full" lists only the month1 sku. The
        // reopened page is expected to leave even month1's price and the information line empty.
        write("offerings.json", "{\"current\": \"pro\", \"offerings\": {\"pro\": [], \"pro-full\": "
                + "[{\"sku\": \"com.garrotia.dailyhoroscope.month1\", \"price\": \"$4.99\"}]}}");
        page = page();
        assertEquals("", text(page, R.id.txt_month_pay_1));
        assertEquals("", text(page, R.id.txt_information));
    }

    // Waits for the upload, which runs on AsyncTask's serial executor: a task queued after it runs
    // once it is done.
    private File profile() throws InterruptedException {
        // The 30-second bound turns a stuck upload into a failed assertion instead of a hung test.
        // The method then takes the first file in the upload directory, so callers expect a single
        // upload to be there.
        CountDownLatch uploaded = new CountDownLatch(1);
        AsyncTask.execute(uploaded::countDown);
        assertTrue(uploaded.await(30, TimeUnit.SECONDS));
        return new File(data, "functions/userProfileCloud").listFiles()[0];
    }

    @Test
    public void buyingAndRestoringGoThroughBillingAndOnlyAPaidAnswerMakesTheUserVip() throws Exception {
        NewPurchaseActivity page = page();
        // Before Billing.paid(), a tap on this row leaves the user non-VIP.
        click(page, R.id.linear_free);
        assertFalse(SharedData.getInstance(page).getIsVip());
        // The VIP flag is forced on locally, so the restore below shows that an unpaid restore
        // answer clears the stored value rather than keeping it. The button text then reads
        // Continue.
        SharedData.getInstance(page).setIsVip(true);
        click(page, R.id.new_txt_restore);
        assertFalse(SharedData.getInstance(page).getIsVip());
        assertEquals("Continue", text(page, R.id.txt_pay));

        // From here Billing answers as paid, so the same tap makes the user VIP, relabels the
        // button, sets RESULT_OK for the caller and sends the profile that profile() reads back.
        Billing.paid();
        click(page, R.id.linear_free);
        assertTrue(SharedData.getInstance(page).getIsVip());
        assertEquals("You're premium", text(page, R.id.txt_pay));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        String sent = new String(Files.readAllBytes(profile().toPath()));
        // The sent content is the assertion message, so a failing run prints what was uploaded.
        assertTrue(sent, sent.contains("\"vipPurchasedAt\": true") && sent.contains("\"appVersion\": \"1\""));
    }

    @Test
    public void theCountdownTicksResumesAndSwitchesToFullPricesWhenItEnds() throws Exception {
        write("remote-config.json", "{\"isDiscountEnabled\": true, \"leftDuration\": 3661}");
        NewPurchaseActivity page = page();
        // 3661 seconds is 1 h 1 min 1 s. The regex also accepts 01:01:00 in case one tick passed
        // before the read.
        assertTrue(text(page, R.id.countdown_text).matches("01:01:0[01]"));
        assertEquals(View.VISIBLE, visibility(page, R.id.countdown_layout_for_premium));
        // After idling 61 seconds the stored remaining time is 3661 - 61 = 3600, within one
        // second.
        idleFor(61);
        assertEquals(3600, SharedData.getInstance(page).getCountdownText(), 1);

        untilTheCountdownTicks();
        // Storing 100 seconds and opening a new page shows the countdown resumes from the stored
        // value, not from leftDuration. 100 s reads 00:01:40, or :39 after one tick.
        SharedData.getInstance(page).setCountdownText(100);
        page = page();
        assertTrue(text(page, R.id.countdown_text).matches("00:01:(40|39)"));
        // One second past the end the countdown is hidden and the yearly row is back at the full
        // $39.99.
        idleFor(101);
        assertEquals(View.GONE, visibility(page, R.id.countdown_layout_for_premium));
        assertEquals("$39.99", text(page, R.id.txt_month_pay_2));
    }

    @Test
    public void termsAndPrivacyOpenInABrowserAndExitClosesOrGoesHome() {
        NewPurchaseActivity page = page();
        click(page, R.id.new_txt_term_of_use);
        // getNextStartedActivity removes the intent it returns, so the privacy check below sees
        // only the second click.
        assertEquals("https://app-publisher.example/terms-of-use", shadowOf(page).getNextStartedActivity().getDataString());
        click(page, R.id.new_txt_privacy_policy);
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://app-publisher.example/privacy-policy", browser.getDataString());
        click(page, R.id.img_exit);
        assertTrue(page.isFinishing());

        // commit() writes synchronously, so the next page already sees notifyPremium. With it set,
        // exit starts MainActivity and leaves the page open.
        prefs("SharedData").edit().putBoolean("notifyPremium", true).commit();
        page = page();
        click(page, R.id.img_exit);
        assertFalse(page.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVipUserSeesTheyArePremiumWithoutPricesOrCountdown() throws Exception {
        write("remote-config.json", "{\"isDiscountEnabled\": true, \"leftDuration\": 3600}");
        // Billing is paid before the page opens, so it is built in its premium state. The prices,
        // countdown and information line are hidden even though the discount is on.
        Billing.paid();
        NewPurchaseActivity page = page();
        assertEquals("You're premium", text(page, R.id.txt_pay));
        assertEquals(View.GONE, visibility(page, R.id.price_gorsel));
        assertEquals(View.GONE, visibility(page, R.id.countdown_layout_for_premium));
        assertEquals(View.GONE, visibility(page, R.id.txt_information));
    }
}
