/*
 * Gives every app test a fresh start. Before each test it points the "stubs.data" system property
 * at a new temporary folder, clears the SharedData singleton and the billing stub, and writes the
 * stub answers into that folder. Subclasses then drive real activities through Robolectric with
 * the static helpers: launch or home starts the launcher screen, click presses a view and runs the
 * posted work, and follow builds the screen that an activity started. After each test the property
 * goes back to its earlier value.
 */
package com.garrotia.dailyhoroscope.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garrotia.dailyhoroscope.R;
import com.revenuecat.purchases.Billing;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does, over a stubs.data folder of the test's own: Leo's readings in
 * English, five articles, the store's offerings and an empty remote config.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The stub path of Leo's English readings; the files under it answer the getHoroscopeCloud
     * function.
     */
    static final String LEO = "functions/getHoroscopeCloud/en/leo/";
    /**
     * The current year, because the monthly and yearly stubs are named by it.
     */
    static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    File data;
    private String defaultData;

    @Before
    public void setUpApp() throws Exception {
        data = folder.newFolder("data");
        defaultData = System.getProperty("stubs.data");
        System.setProperty("stubs.data", data.getPath());
        // Otherwise the singleton would keep the preferences of an earlier test's application.
        SharedData.instance = null;
        Billing.reset();
        // Text-to-speech in these tests reports "eng" as available, the code HomeTest expects for
        // unlisted languages.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("eng"));
        // Past the first run, which picks a sign.
        prefs("firstTimeChooseSign").edit().putBoolean("firstTimeSign", false).commit();
        write("remote-config.json", "{}");
        // Two offerings, with "pro" marked current, each holding a one-, six- and twelve-month
        // product and its price.
        write("offerings.json", "{\"current\": \"pro\", \"offerings\": {"
                + "\"pro\": [" + product("month1", "$4.99") + "," + product("month6", "$14.99") + "," + product("month12", "$19.99") + "],"
                + "\"pro-full\": [" + product("month1", "$4.99") + "," + product("month6.full", "$24.99") + "," + product("month12.full", "$39.99") + "]}}");
        // The daily, yesterday and tomorrow readings differ only in the section name that starts
        // their texts.
        for (String section : new String[]{"daily", "yesterday", "tomorrow"}) {
            write(LEO + section + ".json", reading(section));
        }
        write(LEO + "weekly.json", "{\"love\": 4, \"money\": 3, \"health\": 5, \"career\": 2, \"average\": 1, \"text\": \"Monday/nFriday\"}");
        write(LEO + "monthly-" + YEAR + ".json", "{\"text\": \"m1/n/nm2/n/nm3/n/nm4\"}");
        write(LEO + "yearly-" + YEAR + ".json", "{\"text\": \"y1/n/ny2\"}");
        StringBuilder articles = new StringBuilder("[");
        for (int i = 1; i <= 5; i++) {
            articles.append(i > 1 ? "," : "").append("{\"title\": \"Article ").append(i).append("\", \"text\": \"Text ").append(i)
                    .append("\", \"date\": \"2026-01-0").append(i).append("\", \"image1\": \"\", \"image2\": \"\", \"image3\": \"\"}");
        }
        // Page 0 of the English articles: five items, numbered 1 to 5.
        write("functions/getArticles/en/0.json", articles.append("]").toString());
    }

    @After
    public void restoreData() {
        System.setProperty("stubs.data", defaultData);
    }

    private static String product(String sku, String price) {
        return "{\"sku\": \"com.garrotia.dailyhoroscope." + sku + "\", \"price\": \"" + price + "\"}";
    }

    // A reading whose texts start with the section's name; every sign is rated 1, 2 and 3.
    static String reading(String section) {
        StringBuilder json = new StringBuilder("{\"work\": \"" + section + " work\", \"love\": \"" + section + " love\", \"health\": \""
                + section + " health\", \"luckyNumbers\": [7, 14, 21], \"physical\": 120, \"emotional\": 130, \"intellectual\": 140, \"social\": 150");
        // Four pairs of forecast title and text, numbered 1 to 4.
        for (int i = 1; i <= 4; i++) {
            json.append(", \"forecast_title").append(i).append("\": \"Title ").append(i).append("\", \"forecast_text").append(i)
                    .append("\": \"").append(section).append(" forecast ").append(i).append("\"");
        }
        // One entry per sign in horoscopeAPINames order, twelve in all, each rated 1, 2 and 3.
        for (String sign : SharedData.getHoroscopeAPINames()) {
            json.append(", \"").append(sign).append("\": {\"compatible1\": 1, \"compatible2\": 2, \"compatible3\": 3}");
        }
        return json.append("}").toString();
    }

    void write(String path, String text) throws Exception {
        File file = new File(data, path);
        // Creates any missing folders on the path, such as functions/getHoroscopeCloud/en/leo/.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    void delete(String path) {
        new File(data, path).delete();
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    static void idle() {
        // Runs everything already due on the main looper without moving its clock.
        ShadowLooper.idleMainLooper();
    }

    // Lets the given seconds pass on the main thread's clock.
    static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    // Lets the countdown that a page left running tick, so that its next tick, which stores its own
    // time, is a whole second away: a page opened now reads the time that the test stores.
    static void untilTheCountdownTicks() {
        SharedData shared = SharedData.getInstance(RuntimeEnvironment.getApplication());
        int stored = shared.getCountdownText();
        // Needs a countdown already running: the loop ends only when the stored seconds change,
        // and it advances the clock 1 ms at a time.
        while (shared.getCountdownText() == stored) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        }
    }

    // The home screen as the launcher starts it.
    static ActivityController<MainActivity> launch() {
        // The launcher intent makes MainActivity start as it would from the device's home screen.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.garrotia.dailyhoroscope");
        // setup runs the activity through create, start, resume and visible; idle then runs what
        // those steps posted.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, launch).setup();
        idle();
        return home;
    }

    static MainActivity home() {
        return launch().get();
    }

    // Starts the screen that from started last, as Android would.
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // getNextStartedActivity takes the intent out of the queue, so each started screen can be
        // followed only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails the test when the intent names a different screen.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        idle();
        return activity;
    }

    // Leo's reading, opened from the home screen's tile.
    static ReadHoroscope leo() {
        MainActivity home = home();
        // R.id.aslan is Leo's tile, index 4 in the sign tables.
        click(home, R.id.aslan);
        return follow(home, ReadHoroscope.class);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the work that the click posted, so its effects can be seen on return.
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    static int resourceOf(android.graphics.drawable.Drawable drawable) {
        // The resource id that a drawable was created from, for comparing images.
        return shadowOf(drawable).getCreatedFromResId();
    }
}
