/*
 * Checks small static helpers outside any screen flow: the
 * ComponentDialogExternalSyntheticApiModelOutline0 wrappers around platform calls, the findIndex
 * lookups of MainActivity and ReadHoroscope, ReadHoroscope's check of whether Glide may use a
 * context, and NewPurchaseActivity's country lookup. Each test builds what it needs on
 * Robolectric's application or on a plain Activity. The country test drives the shadow
 * TelephonyManager through each branch.
 */
package com.garrotia.dailyhoroscope.Activity;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.telephony.TelephonyManager;
import android.view.autofill.AutofillManager;
import android.window.OnBackInvokedCallback;

import androidx.activity.ComponentDialog;
import androidx.activity.ComponentDialogExternalSyntheticApiModelOutline0;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTelephonyManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HelpersTest extends AppTest {

    @Test
    public void theComponentDialogHelpersCallThePlatform() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ComponentDialog dialog = new ComponentDialog(activity);
        // The dispatcher it gives back is the very object that the dialog itself returns.
        assertSame(dialog.getOnBackInvokedDispatcher(), ComponentDialogExternalSyntheticApiModelOutline0.getOnBackInvokedDispatcher(dialog));

        Configuration configuration = new Configuration();
        ComponentDialogExternalSyntheticApiModelOutline0.setColorMode(configuration, Configuration.COLOR_MODE_HDR_YES);
        assertEquals(Configuration.COLOR_MODE_HDR_YES, configuration.colorMode);

        AutofillManager.AutofillCallback autofill = new AutofillManager.AutofillCallback() {
        };
        assertSame(autofill, ComponentDialogExternalSyntheticApiModelOutline0.toAutofillCallback(autofill));
        // A cast wrapper: the same object comes back, null stays null, and an object of another
        // type throws ClassCastException.
        assertNull(ComponentDialogExternalSyntheticApiModelOutline0.toAutofillCallback(null));
        assertThrows(ClassCastException.class, () -> ComponentDialogExternalSyntheticApiModelOutline0.toAutofillCallback("callback"));

        // The channel is built with the id, name and importance passed in, and each is checked
        // below.
        NotificationChannel channel = ComponentDialogExternalSyntheticApiModelOutline0.newNotificationChannel("daily", "Daily", NotificationManager.IMPORTANCE_LOW);
        assertEquals("daily", channel.getId());
        assertEquals("Daily", channel.getName());
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.getImportance());

        OnBackInvokedCallback back = () -> {
        };
        assertSame(back, ComponentDialogExternalSyntheticApiModelOutline0.toOnBackInvokedCallback(back));
        // An Integer is not an OnBackInvokedCallback, so the cast throws.
        assertThrows(ClassCastException.class, () -> ComponentDialogExternalSyntheticApiModelOutline0.toOnBackInvokedCallback(1));
    }

    @Test
    public void findIndexGivesTheFirstMatchOrMinusOne() {
        String[] codes = {"en", "tr", "tr"};
        // "tr" appears at index 1 and index 2; the first match, 1, is returned.
        assertEquals(1, MainActivity.findIndex(codes, "tr"));
        assertEquals(-1, MainActivity.findIndex(codes, "xx"));
        // A null array gives -1 rather than throwing, and ReadHoroscope's version also accepts a
        // null key.
        assertEquals(-1, MainActivity.findIndex(null, "en"));
        assertEquals(1, ReadHoroscope.findIndex(codes, "tr"));
        assertEquals(-1, ReadHoroscope.findIndex(codes, null));
        assertEquals(-1, ReadHoroscope.findIndex(null, "en"));
    }

    @Test
    public void glideTakesOnlyALiveContext() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(ReadHoroscope.isValidContextForGlide(controller.get()));
        // The application context counts as live.
        assertTrue(ReadHoroscope.isValidContextForGlide(RuntimeEnvironment.getApplication()));
        assertFalse(ReadHoroscope.isValidContextForGlide(null));
        controller.get().finish();
        // A finishing activity is refused even before it is destroyed.
        assertFalse(ReadHoroscope.isValidContextForGlide(controller.get()));
        // A destroyed activity is refused too.
        assertFalse(ReadHoroscope.isValidContextForGlide(Robolectric.buildActivity(Activity.class).setup().destroy().get()));
    }

    @Test
    public void theUsersCountryIsTheSimsElseTheNetworksElseNone() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowTelephonyManager phone = shadowOf(context.getSystemService(TelephonyManager.class));
        phone.setSimCountryIso("TR");
        phone.setNetworkCountryIso("DE");
        // The SIM's country wins over the network's, and it comes back in lower case.
        assertEquals("tr", NewPurchaseActivity.getUserCountry(context));
        phone.setSimCountryIso("");
        phone.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        // With no SIM country, a GSM phone falls back to the network country.
        assertEquals("de", NewPurchaseActivity.getUserCountry(context));
        phone.setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
        // A CDMA phone gets no network fallback.
        assertNull(NewPurchaseActivity.getUserCountry(context));
        phone.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        phone.setNetworkCountryIso("DEU");
        // A three-letter network code gives null.
        assertNull(NewPurchaseActivity.getUserCountry(context));
    }
}
