/*
 * Static helpers that each wrap one platform call: fetching a dialog's back-invoked dispatcher,
 * setting a configuration's color mode, building a notification channel, and casting untyped
 * callback objects to platform callback interfaces. The methods keep no state and can be called in
 * any order.
 */
package androidx.activity

import android.app.NotificationChannel
import android.content.res.Configuration
import android.view.autofill.AutofillManager
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

object ComponentDialogExternalSyntheticApiModelOutline0 {
    @JvmStatic
    fun getOnBackInvokedDispatcher(componentDialog: ComponentDialog): OnBackInvokedDispatcher {
        return componentDialog.getOnBackInvokedDispatcher()
    }

    @JvmStatic
    fun setColorMode(configuration: Configuration, colorMode: Int) {
        configuration.colorMode = colorMode
    }

    @JvmStatic
    fun toAutofillCallback(autofillManagerAutofillCallback: Any?): AutofillManager.AutofillCallback? {
        // A null argument returns null; a non-null object of any other type throws
        // ClassCastException.
        return autofillManagerAutofillCallback as AutofillManager.AutofillCallback?
    }

    @JvmStatic
    fun newNotificationChannel(
        channelId: String, name: CharSequence, importance: Int
    ): NotificationChannel {
        return NotificationChannel(channelId, name, importance)
    }

    @JvmStatic
    fun toOnBackInvokedCallback(backEventCompatOnBackInvokedCallback: Any?): OnBackInvokedCallback? {
        // Same cast rule as toAutofillCallback: null passes through, and a mismatched type throws.
        return backEventCompatOnBackInvokedCallback as OnBackInvokedCallback?
    }
}
