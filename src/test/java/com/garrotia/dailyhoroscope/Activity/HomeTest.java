/*
 * Drives the home screen end to end over AppTest's stubs: the first-run sign chooser and the home
 * screen that replaces it, the sign tiles with their loading dialog and favourite stars, and the
 * billing and speech-language setup done at start. The favourite stars are checked in sign order,
 * so fav_i belongs to the sign at index i of the SharedData tables.
 */
package com.garrotia.dailyhoroscope.Activity;

import android.content.Intent;
import android.view.View;

import com.garrotia.dailyhoroscope.R;
import com.revenuecat.purchases.Billing;
import com.revenuecat.purchases.Purchases;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    private static final int[] STARS = {R.id.fav_0, R.id.fav_1, R.id.fav_2, R.id.fav_3, R.id.fav_4, R.id.fav_5,
            R.id.fav_6, R.id.fav_7, R.id.fav_8, R.id.fav_9, R.id.fav_10, R.id.fav_11};

    @Test
    public void firstRunOpensTheChooserOnceAndTheChosenSignComesBackOnAWorkingHome() {
        // Clearing the chooser's preferences undoes setUpApp's flag, so this run counts as the
        // first.
        prefs("firstTimeChooseSign").edit().clear().commit();
        MainActivity first = home();
        FirstTimeChooseSign chooser = follow(first, FirstTimeChooseSign.class);

        click(chooser, R.id.aslan);
        assertEquals("leo", SharedData.getInstance(chooser).getFavoritedSign());
        assertEquals(4, (int) SharedData.getInstance(chooser).getSelectedHoroscope());
        assertTrue(chooser.isFinishing());
        // The new home screen replaces the task, so the first one, without tile listeners, is gone.
        int flags = shadowOf(chooser).peekNextStartedActivity().getFlags();
        // peekNextStartedActivity leaves the intent queued, so follow below can still take it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, flags & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MainActivity home = follow(chooser, MainActivity.class);
        assertEquals(View.VISIBLE, visibility(home, R.id.fav_4));
        // Nothing else was started, so the chooser does not come back on the new home screen.
        assertNull(shadowOf(home).getNextStartedActivity());

        click(home, R.id.koc);
        // A working tile shows that the new home screen has its listeners.
        assertEquals(ReadHoroscope.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTileOpensItsSignWithTheSpinnerAndTheFavouriteStarShowsOnResume() {
        ActivityController<MainActivity> controller = launch();
        MainActivity home = controller.get();
        click(home, R.id.yay);
        // yay is index 8, sagittarius.
        assertEquals(8, (int) SharedData.getInstance(home).getSelectedHoroscope());
        // The loading dialog is up while the reading opens.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ReadHoroscope reading = follow(home, ReadHoroscope.class);
        assertEquals("Sagittarius", text(reading, R.id.horoscope_text));

        click(reading, R.id.fav);
        // Pausing and resuming the home screen makes it show its stars again, now with the new
        // favourite.
        controller.pause().resume();
        for (int i = 0; i < STARS.length; i++) {
            assertEquals("star " + i, i == 8 ? View.VISIBLE : View.INVISIBLE, visibility(home, STARS[i]));
        }
    }

    @Test
    public void startConfiguresBillingStoresTheVipStatusAndSpeaksTheAppsLanguage() {
        // "tr" is index 1 in languageCodes, so speech gets "tur" from the parallel table.
        prefs("localization").edit().putString("language", "tr").commit();
        SharedData.getInstance(RuntimeEnvironment.getApplication()).setIsVip(true);
        MainActivity home = home();
        assertNotNull(Purchases.getSharedInstance());
        // The stored true is overwritten, because the stub billing has no active entitlement yet.
        assertFalse(SharedData.getInstance(home).getIsVip());
        assertEquals("tur", SharedData.getLanguageCodeforSpeech());

        // After paid(), a second start finds an entitlement and stores true.
        Billing.paid();
        home();
        assertTrue(SharedData.getInstance(home).getIsVip());

        // A language that the app does not list speaks English, on the home screen and the reading.
        prefs("localization").edit().putString("language", "zh").commit();
        leo();
        assertEquals("eng", SharedData.getLanguageCodeforSpeech());
    }
}
