/*
 * Keeps the app's settings in one private preferences file behind a single shared object, and
 * holds the static tables that every screen indexes by sign number. getInstance builds the object
 * once on the application context, and every later getter and setter goes through its one
 * SharedPreferences. Setters use apply(), so a stored value can be read back at once from memory
 * while the disk write finishes later. The speech code and the sign, image and name tables are
 * static and need no instance. checkVIP asks the billing library and answers through a
 * ResultHandler.
 */
package com.garrotia.dailyhoroscope.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageButton;

import com.garrotia.dailyhoroscope.R;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;

/**
 * The app's settings, kept in the "SharedData" preferences, and the tables every screen shares.
 * Each getter reads the stored value and each setter stores it.
 */
public class SharedData {

    /**
     * Callback for answers that arrive later, such as checkVIP's; checkVIP calls one of the two
     * methods for each answer the billing library gives.
     */
    public interface ResultHandler<T> {
        void onSuccess(T result);

        void onFailure(Exception exception);
    }

    /**
     * Package-visible so that tests can set it to null and have the next getInstance build a fresh
     * object on their own application.
     */
    static SharedData instance;

    // The order of every sign table below is the tile order of MainActivity: aries to pisces.
    public static String[] horoscopeAPINames = {"aries", "taurus", "gemini", "cancer", "leo", "virgo", "libra",
            "scorpio", "sagittarius", "capricorn", "aquarius", "pisces"};
    /**
     * These drawable and string ids are in the same index order as horoscopeAPINames, so index 4
     * gives leo's API name, picture and display name together.
     */
    public static int[] horoscopeImages = {R.drawable.aries2x, R.drawable.taurus2x, R.drawable.gemini2x,
            R.drawable.cancer2x, R.drawable.leo2x, R.drawable.virgo2x, R.drawable.libra2x, R.drawable.scorpio2x,
            R.drawable.sagittarius2x, R.drawable.capricorn2x, R.drawable.aquarius2x, R.drawable.pisces2x};
    public static int[] horoscopeNames = {R.string.lcl_aries, R.string.lcl_TAURUS, R.string.lcl_GEMINI,
            R.string.lcl_CANCER, R.string.lcl_LEO, R.string.lcl_VIRGO, R.string.lcl_LIBRA, R.string.lcl_SCORPIO,
            R.string.lcl_SAGITTARIUS, R.string.lcl_CAPRICORN, R.string.lcl_AQUARIUS, R.string.lcl_PISCES};
    // Ratings 1 to 5.
    private static int[] ratingImages = {R.drawable.star_1, R.drawable.star_2, R.drawable.star_3,
            R.drawable.star_4, R.drawable.star_5};
    // The calendar icon of each day of the month, day 1 first.
    public static int[] day = {R.drawable.daily_1_yellow3x, R.drawable.daily_2_yellow3x, R.drawable.daily_3_yellow3x,
            R.drawable.daily_4_yellow3x, R.drawable.daily_5_yellow3x, R.drawable.daily_6_yellow3x,
            R.drawable.daily_7_yellow3x, R.drawable.daily_8_yellow3x, R.drawable.daily_9_yellow3x,
            R.drawable.daily_10_yellow3x, R.drawable.daily_11_yellow3x, R.drawable.daily_12_yellow3x,
            R.drawable.daily_13_yellow3x, R.drawable.daily_14_yellow3x, R.drawable.daily_15_yellow3x,
            R.drawable.daily_16_yellow3x, R.drawable.daily_17_yellow3x, R.drawable.daily_18_yellow3x,
            R.drawable.daily_19_yellow3x, R.drawable.daily_20_yellow3x, R.drawable.daily_21_yellow3x,
            R.drawable.daily_22_yellow3x, R.drawable.daily_23_yellow3x, R.drawable.daily_24_yellow3x,
            R.drawable.daily_25_yellow3x, R.drawable.daily_26_yellow3x, R.drawable.daily_27_yellow3x,
            R.drawable.daily_28_yellow3x, R.drawable.daily_29_yellow3x, R.drawable.daily_30_yellow3x,
            R.drawable.daily_31_yellow3x};
    // The languages the app speaks, as Locale.getLanguage() gives them, and the matching
    // text-to-speech codes in the same order.
    private static String[] languageCodes = {"en", "tr", "es", "fr", "de", "it", "pt", "ru", "ja", "el", "da", "cs", "id"};
    /**
     * Parallel to languageCodes: the same index gives the speech code, so "tr" at index 1 maps to
     * "tur".
     */
    private static String[] languageCodesforSpeech = {"eng", "tur", "spa", "fra", "deu", "ita", "por", "rus", "jpn", "ell",
            "dan", "ces", "ind"};
    /**
     * The speech code in use. It is static and not stored, so it is null until
     * setLanguageCodesforSpeech is called in this process.
     */
    private static String languageCodeforSpeech;

    private final SharedPreferences preferences;
    /**
     * Read from the preferences once, when the object is built. setIscountdownFinished keeps this
     * field and the stored value in step; changing only one of them leaves the two apart.
     */
    public boolean iscountdownFinished;

    private SharedData(Context context) {
        // MODE_PRIVATE keeps the file to this app.
        preferences = context.getSharedPreferences("SharedData", Context.MODE_PRIVATE);
        iscountdownFinished = preferences.getBoolean("iscountdownFinished", false);
    }

    public static SharedData getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so that the singleton outlives whichever activity
            // first asked for it; once the object exists, the context of a later call is ignored.
            instance = new SharedData(context.getApplicationContext());
        }
        return instance;
    }

    // Asks billing for the customer's entitlements: any active one makes the user VIP.
    public void checkVIP(ResultHandler<Boolean> handler) {
        Purchases.getSharedInstance().getCustomerInfo(new ReceiveCustomerInfoCallback() {
            @Override
            public void onReceived(CustomerInfo customerInfo) {
                // Any active entitlement counts and which one is not checked, so zero active gives
                // false and one or more gives true.
                handler.onSuccess(customerInfo.getEntitlements().getActive().size() > 0);
            }

            @Override
            public void onError(PurchasesError error) {
                // The billing error is passed on as a plain Exception that carries only its
                // message.
                handler.onFailure(new Exception(error.getMessage()));
            }
        });
    }

    public static String[] getLanguageCodes() {
        // Returns the shared array itself, so a caller that writes into it changes the table for
        // every screen.
        return languageCodes;
    }

    public static String[] getLanguageCodesforSpeech() {
        return languageCodesforSpeech;
    }

    public static void setLanguageCodesforSpeech(String code) {
        languageCodeforSpeech = code;
    }

    public static String getLanguageCodeforSpeech() {
        return languageCodeforSpeech;
    }

    public static String[] getHoroscopeAPINames() {
        return horoscopeAPINames;
    }

    public static int[] getHoroscopeImages() {
        return horoscopeImages;
    }

    public static int[] getRatingImages() {
        return ratingImages;
    }

    // A text size in sp from a percentage of 20 sp: 75 gives 15.
    public static float getTextSizes(int percent) {
        // percent * 20 is integer arithmetic before the float division: 40 gives 8 sp and 125
        // gives 25 sp, the two ends of the saved font-size range.
        return percent * 20 / 100f;
    }

    public boolean getIsVip() {
        return preferences.getBoolean("isVip", false);
    }

    public void setIsVip(boolean isVip) {
        preferences.edit().putBoolean("isVip", isVip).apply();
    }

    public Integer getSelectedHoroscope() {
        // The default 0 is aries, so a fresh install reads as aries; the value is an index into
        // the sign tables.
        return preferences.getInt("selectedHoroscope", 0);
    }

    public void setSelectedHoroscope(int sign) {
        preferences.edit().putInt("selectedHoroscope", sign).apply();
    }

    public String getFavoritedSign() {
        // null means that no favourite has been stored, or that deleteFavoriteSign removed it.
        return preferences.getString("favoriteSign", null);
    }

    public void setFavoriteSign(String sign) {
        preferences.edit().putString("favoriteSign", sign).apply();
    }

    public void deleteFavoriteSign() {
        preferences.edit().remove("favoriteSign").apply();
    }

    public boolean getFirstStart() {
        // Stays true until false is stored under "firstStart", so a fresh install counts as a
        // first start.
        return preferences.getBoolean("firstStart", true);
    }

    public boolean getFirstSendData() {
        return preferences.getBoolean("firstSendData", true);
    }

    public void setFirstSendData(boolean firstSendData) {
        preferences.edit().putBoolean("firstSendData", firstSendData).apply();
    }

    public String getFcmToken() {
        // Each of these push ids is null until stored, and User.createUser sends them as they are.
        return preferences.getString("fcmToken", null);
    }

    public void setFcmToken(String token) {
        preferences.edit().putString("fcmToken", token).apply();
    }

    public String getOneSignalId() {
        return preferences.getString("oneSignalId", null);
    }

    public void setShowRateScreenCrystal(boolean show) {
        preferences.edit().putBoolean("showRateScreenCrystal", show).apply();
    }

    public void setAudioEnabled(boolean enabled) {
        preferences.edit().putBoolean("audioEnabled", enabled).apply();
    }

    public boolean getVIPfirstStart() {
        return preferences.getBoolean("VIPfirstStart", true);
    }

    public void setVIPfirstStart(boolean firstStart) {
        preferences.edit().putBoolean("VIPfirstStart", firstStart).apply();
    }

    public boolean isShowVIPScreenFirstTime() {
        // Unlike the first-start flags, this one defaults to false.
        return preferences.getBoolean("showVIPScreenFirstTime", false);
    }

    public void setShowVIPScreenFirstTime(boolean show) {
        preferences.edit().putBoolean("showVIPScreenFirstTime", show).apply();
    }

    public void setPurchaseLayout(int layout) {
        preferences.edit().putInt("purchaseLayout", layout).apply();
    }

    public boolean isNotifyPremium() {
        return preferences.getBoolean("notifyPremium", false);
    }

    // The discount countdown's remaining seconds.
    public int getCountdownText() {
        // 0 when no countdown time has been stored.
        return preferences.getInt("countdownText", 0);
    }

    public void setCountdownText(int seconds) {
        preferences.edit().putInt("countdownText", seconds).apply();
    }

    public void setIscountdownFinished(boolean finished) {
        iscountdownFinished = finished;
        // The field is set first and the preferences second, so this object sees the new value at
        // once and later instances read it from the file.
        preferences.edit().putBoolean("iscountdownFinished", finished).apply();
    }

    // The reading text size in percent, 40 to 125 in steps of 5.
    public int getSavedFontSize() {
        // Defaults to 75 percent, which getTextSizes turns into 15 sp.
        return preferences.getInt("fontSize", 75);
    }

    public void setFontSize(int percent) {
        preferences.edit().putInt("fontSize", percent).apply();
    }

    public int getTextpercent() {
        // A separate key from fontSize with the same default of 75; the two are stored
        // independently.
        return preferences.getInt("textPercent", 75);
    }

    public void setTextpercent(int percent) {
        preferences.edit().putInt("textPercent", percent).apply();
    }

    // The reading text size in sp.
    public void setTextSize(float size) {
        preferences.edit().putFloat("textSize", size).apply();
    }

    // The top bar's crystal-ball button gets that screen's icon.
    public void changeBackgroundIcon(ImageButton button) {
        // The same drawable is set whatever the button currently shows.
        button.setBackgroundResource(R.drawable.icon_crystalball3x);
    }
}
