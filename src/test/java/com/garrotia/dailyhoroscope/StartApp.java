/*
 * Walks the app's screens from the launcher intent: each pass builds the activity that the current
 * intent names, prints its visible text, and then follows the first activity that screen started,
 * ending at a screen that starts none.
 */
package com.garrotia.dailyhoroscope;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does (the manifest's launcher intent), follows the screens it opens
 * and prints what each shows. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // This is null when the manifest declares no launcher activity, and then the loop never
        // runs.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.garrotia.dailyhoroscope");
        while (intent != null) {
            // The intent must name its class explicitly, and asSubclass throws ClassCastException
            // if that class is not an Activity.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            ShadowLooper.idleMainLooper();
            System.out.println("== " + screen.getSimpleName());
            print(activity.getWindow().getDecorView());
            // Takes only the first activity this screen started off Robolectric's queue, so any
            // later ones are not followed.
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                System.out.println("-> starts " + intent.getComponent().getShortClassName());
            }
        }
    }

    /**
     * The walk is pre-order, and a view that is not VISIBLE skips its whole subtree; buttons are
     * TextViews, so their labels print too.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
