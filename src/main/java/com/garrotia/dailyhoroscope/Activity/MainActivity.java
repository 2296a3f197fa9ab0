/*
 * Shows a home screen of twelve sign tiles, each with a favorite marker image, and localizes its
 * contexts and resources through a LocalizationActivityDelegate. onCreate sets a fullscreen
 * layout, logs an analytics event, picks the speech language, configures the purchases SDK and
 * starts a VIP check whose result is stored in SharedData. It then sends a first-time user to
 * FirstTimeChooseSign, or else wires the tiles and initializes mobile ads. A tile tap stores the
 * sign index in SharedData, shows a loading HUD and starts ReadHoroscope; onResume hides that HUD
 * and redraws the favorite marker. The auth listener is added in onStart and removed in onStop.
 */
package com.garrotia.dailyhoroscope.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate;
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.garrotia.dailyhoroscope.R;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;

import java.util.Arrays;

public class MainActivity extends Activity implements OnLocaleChangedListener {

    /**
     * Twelve tile layouts, looked up in findViews; the click listeners are set on them only in
     * onclick.
     */
    LinearLayout LEO, GEMINI, AQUARIUS, SAGITTARIUS, PISCES, TAURUS, SCORPIO, ARIES, VIRGO, LIBRA, CANCER, CAPRICORN;
    FirebaseUser user;
    FirebaseAuth auth;
    AdvertisingIdClient.Info adInfo = null;
    ImageButton img_btn_home;
    boolean isPurchaseNotify = false;
    private String emailLink = null;
    /**
     * imageViews is built parallel to this array, so imageViews[i] is the view for
     * imageview_id[i]; getFavoriteSign indexes it by position in
     * SharedData.getHoroscopeAPINames(), so that array must list signs in the same order.
     */
    int[] imageview_id = {R.id.fav_0, R.id.fav_1, R.id.fav_2, R.id.fav_3, R.id.fav_4, R.id.fav_5, R.id.fav_6, R.id.fav_7, R.id.fav_8, R.id.fav_9, R.id.fav_10, R.id.fav_11};
    ImageView[] imageViews;
    private Context mContext;
    /**
     * Created at field initialization because attachBaseContext, which uses it, runs before
     * onCreate.
     */
    private LocalizationActivityDelegate localizationDelegate = new LocalizationActivityDelegate(this);
    FirebaseAnalytics mFirebaseAnalytics;
    private boolean firststart = true;
    private String firebaseUid;

    /**
     * Null whenever no HUD is kept; showHideProgressHud builds one only while this is null, so
     * repeated taps do not stack HUDs.
     */
    private KProgressHUD hud;

    private FirebaseAuth.AuthStateListener mAuthListener;

    @Override
    public void onResume() {
        super.onResume();
        localizationDelegate.onResume(this);
        // This runs on every resume so a favorite changed on another screen shows up on return. It
        // relies on findViews having filled imageViews in onCreate.
        getFavoriteSign();
        // Hides the HUD a tile tap showed before leaving; the dismissal itself happens one second
        // later inside showHideProgressHud.
        showHideProgressHud(false);

    }

    @Override
    protected void onDestroy() {
        // The HUD is dismissed at once, so its window does not outlive the activity; the delayed
        // hide then clears the field.
        if (hud != null) {
            hud.dismiss();
        }
        showHideProgressHud(false);
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so resources looked up through it follow the delegate's language.
        super.attachBaseContext(localizationDelegate.attachBaseContext(newBase));
    }

    @Override
    public Context getApplicationContext() {
        // Returns the delegate-wrapped context, so strings read through it follow the chosen
        // language as well.
        return localizationDelegate.getApplicationContext(super.getApplicationContext());
    }

    @Override
    public Resources getResources() {
        return localizationDelegate.getResources(super.getResources());
    }

    @Override
    public void onBeforeLocaleChanged() {
    }

    @Override
    public void onAfterLocaleChanged() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // mAuthListener is assigned in onCreate, which always runs before onStart, so it is set
        // here.
        auth.addAuthStateListener(mAuthListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStart adds it again, so listeners do not pile up and keep a stopped activity.
        auth.removeAuthStateListener(mAuthListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        localizationDelegate.addOnLocaleChangedListener(this);
        localizationDelegate.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; Android throws if a window feature
        // is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        mContext = this;
        auth = FirebaseAuth.getInstance();
        user = auth.getCurrentUser();
        firststart = SharedData.getInstance(mContext).getFirstStart();
        mAuthListener = firebaseAuth -> {
            FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        };
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("homepage",null);
        // The language code's index in getLanguageCodes() picks the matching speech code, so the
        // two arrays must stay in the same order. A language that is not listed speaks the first,
        // English.
        int defaultLangIndex = Math.max(0, findIndex(SharedData.getLanguageCodes(), localizationDelegate.getLanguage(mContext).getLanguage()));
        SharedData.setLanguageCodesforSpeech(SharedData.getLanguageCodesforSpeech()[defaultLangIndex]);
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if(currentUser != null) {
            // firebaseUid stays null when no user is signed in.
            firebaseUid = currentUser.getUid();
        }
        Purchases.setDebugLogsEnabled(true);
        // The purchases SDK is configured here, before the VIP check below is started.
        Purchases.configure(new PurchasesConfiguration.Builder(this, mContext.getString(R.string.revenuecat_key_google)).build());
        // The result arrives through the callback, not as a return value; a failed check is stored
        // as not VIP.
        SharedData.getInstance(mContext).checkVIP(new SharedData.ResultHandler<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                SharedData.getInstance(mContext).setIsVip(result);
            }

            @Override
            public void onFailure(Exception exception) {
                SharedData.getInstance(mContext).setIsVip(false);
            }
        });
        final SharedPreferences sharedPref = mContext.getSharedPreferences("firstTimeChooseSign", Context.MODE_PRIVATE);
        // Defaults to true on a fresh install; OpenBirthdayScreenFirstTime writes false, so later
        // creates take the else branch.
        boolean firstTimeSign = sharedPref.getBoolean("firstTimeSign", true);

        // Runs in both branches because getFavoriteSign, called again from onResume, needs
        // imageViews filled.
        findViews();
        if (firstTimeSign) {
            // In this branch the tiles get no click listeners and ads are not initialized for this
            // activity instance; those happen on a later onCreate when the flag is false.
            OpenBirthdayScreenFirstTime();
        } else {
            onclick();
            getFavoriteSign();
            MobileAds.initialize(this, initializationStatus -> {
            });

        }
    }

    /**
     * Linear search by equals that returns the first match; a null array gives -1, as does a value
     * not present. Example: searching {"en","tr"} for "tr" returns 1.
     */
    public static int findIndex(String arr[], String t) {
        if (arr == null) {
            return -1;
        }
        int len = arr.length;
        int i = 0;
        while (i < len) {
            if (arr[i].equals(t)) {
                return i;
            } else {
                i = i + 1;
            }
        }
        return -1;
    }

    private void onclick() {
        // Each listener stores its index in SharedData before calling startActivity, so the
        // selection is set by the time ReadHoroscope is started.
        ARIES.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Indexes 0 to 11 follow the tile order in findViews and the fav_ image order in
                // imageview_id.
                SharedData.getInstance(mContext).setSelectedHoroscope(0);
                // The HUD is cancellable, so the user can dismiss it; on return onResume hides it
                // too.
                showHideProgressHud(true);
                Intent i = new Intent(MainActivity.this, ReadHoroscope.class);
                startActivity(i);
            }
        });

        TAURUS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedData.getInstance(mContext).setSelectedHoroscope(1);
                showHideProgressHud(true);
                Intent i = new Intent(MainActivity.this, ReadHoroscope.class);
                // The extra carries the same number as the index passed to setSelectedHoroscope.
                i.putExtra("areas", 1);
                startActivity(i);
            }
        });

        GEMINI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedData.getInstance(mContext).setSelectedHoroscope(2);
                showHideProgressHud(true);
                Intent i = new Intent(MainActivity.this, ReadHoroscope.class);
                i.putExtra("areas", 2);

                startActivity(i);
            }
        });

        CANCER.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedData.getInstance(mContext).setSelectedHoroscope(3);
                showHideProgressHud(true);
                Intent i = new Intent(MainActivity.this, ReadHoroscope.class);
                i.putExtra("areas", 3);

                startActivity(i);
            }
        });

        LEO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedData.getInstance(mContext).setSelectedHoroscope(4);
                showHideProgressHud(true);
                Intent i = new Intent(MainActivity.this, ReadHoroscope.class);

                startActivity(i);
            }
        });

        VIRGO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedData.getInstance(mContext).setSelectedHoroscope(5);
                showHideProgressHud(true);
                Intent i = new Intent(MainActivity.this, ReadHoroscope.class);

                startActivity(i);
            }
        });

        LIBRA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedData.getInstance(mContext).setSelectedHoroscope(6);
                showHideProgressHud(true);
                Intent i = new Intent(MainActivity.this, ReadHoroscope.class);

                startActivity(i);

            }
        });

        SCORPIO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedData.getInstance(mContext).setSelectedHoroscope(7);
                showHideProgressHud(true);
                Intent i = new Intent(MainActivity.this, ReadHoroscope.class);

                startActivity(i);
            }
        });

        SAGITTARIUS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedData.getInstance(mContext).setSelectedHoroscope(8);
                showHideProgressHud(true);
                Intent i = new Intent(MainActivity.this, ReadHoroscope.class);

                startActivity(i);
            }
        });

        CAPRICORN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedData.getInstance(mContext).setSelectedHoroscope(9);
                showHideProgressHud(true);
                Intent i = new Intent(MainActivity.this, ReadHoroscope.class);

                startActivity(i);
            }
        });

        AQUARIUS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedData.getInstance(mContext).setSelectedHoroscope(10);
                showHideProgressHud(true);
                Intent i = new Intent(MainActivity.this, ReadHoroscope.class);

                startActivity(i);
            }
        });

        PISCES.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedData.getInstance(mContext).setSelectedHoroscope(11);
                showHideProgressHud(true);
                Intent i = new Intent(MainActivity.this, ReadHoroscope.class);

                startActivity(i);
            }
        });


    }

    private void findViews() {
        ARIES = findViewById(R.id.koc);
        TAURUS = findViewById(R.id.boga);
        GEMINI = findViewById(R.id.ikizler);
        CANCER = findViewById(R.id.yengec);
        LEO = findViewById(R.id.aslan);
        VIRGO = findViewById(R.id.basak);
        LIBRA = findViewById(R.id.terazi);
        SCORPIO = findViewById(R.id.akrep);
        SAGITTARIUS = findViewById(R.id.yay);
        CAPRICORN = findViewById(R.id.oglak);
        AQUARIUS = findViewById(R.id.kova);
        PISCES = findViewById(R.id.balik);
        img_btn_home = findViewById(R.id.img_btn_home);
        // Sized from imageview_id so both arrays keep the same length.
        imageViews = new ImageView[imageview_id.length];
        for (int i = 0; i < imageview_id.length; i++) {
            // findViewById returns null for an id that is not in activity_main.
            imageViews[i] = findViewById(imageview_id[i]);
        }
    }

    /**
     * Showing is immediate; hiding posts the dismissal 1000 ms later on a Handler created on the
     * calling thread. Example: a tile tap shows the HUD, on return onResume asks to hide it, and a
     * second later it is dismissed.
     */
    private void showHideProgressHud(Boolean show) {
        if (show) {
            if (hud == null) {
                hud = KProgressHUD.create(mContext)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setLabel(mContext.getString(R.string.Localization_Loading))
                        .setCancellable(true)
                        .setAnimationSpeed(2)
                        .setDimAmount(0.5f)
                        .show();
            }
        } else {
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                try {
                    // isShowing is checked because a cancellable HUD may already be gone when the
                    // delayed task runs.
                    if (hud != null && hud.isShowing()) {
                        hud.dismiss();
                    }
                    // Also cleared when the user cancelled it, so the next show builds a new one.
                    hud = null;
                } catch (Exception e) {
                    // Any exception from dismissing is logged, so the delayed task does not crash
                    // the app.
                    Log.e("HUD error", e.toString());
                }
            }, 1000);
        }
    }
    private void OpenBirthdayScreenFirstTime() {
        SharedPreferences sharedPref = mContext.getSharedPreferences("firstTimeChooseSign", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("firstTimeSign", false);
        // The flag is written before the chooser starts, so the chooser opens automatically only
        // once, even if the user leaves it; apply saves in the background.
        editor.apply();
        Intent _intent = new Intent(mContext, FirstTimeChooseSign.class);
        _intent.putExtra("firstTimeSign", true);
        // This activity is not finished, so it stays below the chooser in the back stack.
        mContext.startActivity(_intent);
    }

    private void getFavoriteSign() {
        // A null favorite means none was chosen, and every marker is hidden.
        if (SharedData.getInstance(mContext).getFavoritedSign() == null) {
            for (int i = 0; i < imageview_id.length; i++) {
                imageViews[i].setVisibility(View.INVISIBLE);
            }
        } else {
            // All markers are hidden first, so only one stays visible after the favorite changes.
            for (int i = 0; i < imageview_id.length; i++) {
                imageViews[i].setVisibility(View.INVISIBLE);
            }
            // The favorite is matched by its position in getHoroscopeAPINames; if it equals the
            // third entry, position is 2 and the view for fav_2 is shown.
            int position = Arrays.asList(SharedData.getHoroscopeAPINames()).indexOf(SharedData.getInstance(mContext).getFavoritedSign());
            imageViews[position].setVisibility(View.VISIBLE);
        }
    }


}
