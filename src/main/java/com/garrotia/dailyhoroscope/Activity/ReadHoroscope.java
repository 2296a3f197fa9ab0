package com.garrotia.dailyhoroscope.Activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate;
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.widget.ShareDialog;
import com.github.mikephil.charting.charts.RadarChart;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.garrotia.dailyhoroscope.DemoBase;
import com.garrotia.dailyhoroscope.Item.ArticlesItem;
import com.garrotia.dailyhoroscope.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Timer;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that reads a sign's forecast for yesterday, today, tomorrow, weekly, monthly and yearly,
 * can speak it with text-to-speech, and shows ads only to users who are not VIP. It also takes
 * locale changes and utterance-completion callbacks.
 */
public class ReadHoroscope extends DemoBase implements OnLocaleChangedListener, TextToSpeech.OnUtteranceCompletedListener {
    String SpeechLanguage;
    String savedLanguage = "";
    private InterstitialAd mInterstitialAd;
    private static int increaseTime = 1000;
    private static int screenTime = 1500;
    Context mContext;
    RelativeLayout signgo;
    ImageButton top_moon, top_cookie, top_more, top_tarotbutton, home_button, top_today;
    View gomoon, gocookie, gotarot, share_layout, articles_menu, l_today, l_tomorrow, l_weekly, l_monthly, l_yesterday, l_yearly;
    private ScrollView mainScrollView;
    private boolean firstSendData = true;
    /**
     * Starts at the storage root. onCreate narrows it to the "icons" child, so every later use is
     * relative to that folder.
     */
    StorageReference storageReference = FirebaseStorage.getInstance().getReference();
    String data = "";
    int selectedVoice = 0;
    boolean audioButtonEnabled = false;
    boolean showNewVIPScreen = false;
    RelativeLayout locked_forecast1, locked_forecast2, locked_forecast3, locked_forecast4;
    float alpha = 1f;
    int[] ratingImages = SharedData.getRatingImages();
    List<ArticlesItem> newArticles = new ArrayList<ArticlesItem>();
    boolean isLanguageSuppported = true;
    String jsonURL = "";
    String sectionType = "daily";
    /**
     * The platform line separator, used when joining text blocks.
     */
    String newLine = System.getProperty("line.separator");
    Integer selectedYear = 2023;
    Integer selectedButton = 1;
    Integer id_2 = 0;
    Random rnd = new Random();
    ArrayList<String> workArray, communicationArray, harmonyArray;
    int physical, intellectual, emotional, social;
    Activity activity;
    ImageView third_article_image1, third_article_image2, third_article_image3;
    ImageView fourth_article_image1, fourth_article_image2, fourth_article_image3;
    ImageView fifth_article_image1, fifth_article_image2, fifth_article_image3;
    ImageView first_article_image, img_burc_imajlari_, second_article_image1, second_article_image2, second_article_image3, image_star;
    TextView first_article_title, first_article_content, second_article_title, third_article_title, fourth_article_title, fifth_article_title;
    TextView second_date, third_date, fourth_date, fifth_date, textDateLabel;
    private AdView mAdView, mAdview_wekly;
    private AdView mAdView2;
    private AdView mAdView3;
    private KProgressHUD hud;
    OkHttpClient client = new OkHttpClient();
    /**
     * Blocking HTTP GET that returns the whole body as a string and holds no state between calls.
     */
    String run(String url) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .build();

        // try-with-resources closes the response even when reading fails. A null body throws
        // NullPointerException instead of returning null, and network errors surface as
        // IOException to the caller.
        try (Response response = client.newCall(request).execute()) {
            return Objects.requireNonNull(response.body()).string();
        }
    }
    /**
     * Built at field initialisation because attachBaseContext runs before onCreate and already
     * needs the delegate.
     */
    private LocalizationActivityDelegate localizationDelegate = new LocalizationActivityDelegate(this);
    @Override
    public void onResume() {
        super.onResume();
        localizationDelegate.onResume(this);
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so resources resolve in the language the delegate holds rather
        // than the device locale.
        super.attachBaseContext(localizationDelegate.attachBaseContext(newBase));
    }
    @Override
    public Context getApplicationContext() {
        return localizationDelegate.getApplicationContext(super.getApplicationContext());
    }
    @Override
    public Resources getResources() {
        return localizationDelegate.getResources(super.getResources());
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        // t1 can be null if initialisation never ran.
        if(t1 != null) {
            t1.stop();
            t1.shutdown();
        }
    }
    @Override
    public void onPause(){
        // Speech is stopped and the engine released whenever the activity leaves the foreground,
        // so it never keeps talking in the background.
        if(t1 !=null) {
            t1.stop();
            t1.shutdown();
        }
        super.onPause();
    }
    TextView txtProgress, txtProgress1, txtProgress2, txtProgress3, tv_forecast_title1, tv_forecast_title2, tv_forecast_title3, tv_forecast_title4, tv_forecast_text1, yearlytext, tomorrowtext, yesterdaytext, textView_75,
            tv_forecast_text2, tv_forecast_text3, tv_forecast_text4, workText, loveText, healthText,txt_quizes,  monthlytext,  weeklytext,txt_articles,
            minimizeTextSize, enlargeTextSize, txt_premium_icerik, todaytext, read_more, txt_premium, txt_pay, signTextLeft;
    ProgressBar progressBar, progressBar1, progressBar2, progressBar3;
    private FirebaseFunctions mFunctions;
    FirebaseAnalytics mFirebaseAnalytics;
    private FirebaseRemoteConfig remoteConfig;
    LinearLayout top_bar, linear_memes_and_quotes, linear_tomorrow, linear_select_year, linear_yearly, linear_weekly, linear_monthly, linear_yesterday, todaysAdditionalButtons,
            linear_quizzes, linear_articles, linear_today, linear_read_now, linear_premium, linear_share, linear_share_layout, linear_locked,
            facebook_share_layout, transparent_layout, linear_work_love_health, radar_chart, locked_layout;
    TextView monthlyYearlyTxt2, monthlyYearlyTxt, txt_tomorrow_forecast, txt_celebrity_match,txt_select_year ,txt_year, txt_read_now;
    String forecast_title1, forecast_title2, forecast_title3, forecast_title4;
    String forecast_image1, forecast_image2, forecast_image3, forecast_image4;
    String forecast_text1, forecast_text2, forecast_text3, forecast_text4;
    LinearLayout forecast_layout1, forecast_layout2, forecast_layout3, forecast_layout4;
    ImageView forecast_imageView1, forecast_imageView2, forecast_imageView3, forecast_imageView4;
    LinearLayout linear_chart;
    View weekly_rating_layout;
    JSONObject todayJson, yesterdayJson;
    Map<String, Object> monthJsonMap, weekJsonMap, yearJsonMap, yesterdayJsonMap, todayJsonMap, tomorrowJsonMap;
    String oneSignalUserId, oneSignalId, yesterdayString, todayString;
    String number, number1, number2, number3;
    Map<String, Object> compatibles_aquarius, compatibles_aries, compatibles_cancer, compatibles_capricorn, compatibles_gemini, compatibles_leo, compatibles_libra, compatibles_pisces, compatibles_sagittarius, compatibles_scorpio, compatibles_taurus, compatibles_virgo;
    boolean isYesterdayDownloaded, isTodayDownloaded, isTomorrowDownloaded, isWeeklyDownloaded, isMonthlyDownloaded, isYearlyDownloaded;

    private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;
    ListView compatiblesList;
    RelativeLayout compatibleMenu;
    TextView close_compatible_menu;
    ImageView rating_harmony, rating_communication, rating_work, love_rating, health_rating, money_rating, average_rating, image_go, img_quizes,
            image_voice1, image_voice2, image_voice3, image_Aa, signImageLeft, img_baloon, image_voice5, image_voice6, image_voice7, image_voice8, image_voice_monthly,
            img_articles, img_locked, career_rating, horoscope_image;
    LinearLayout health_gorsel, love_gorsel, compatible_liear1, compatible_liear2, compatible_liear3, work_gorsel, luckynumbers_gorsel, todaylikehate_gorsel, premium_gorsel;
    View included_Second_layout, included_third_layout, included_fourth_layout, included_fifth_layout, included_countdown;
    RelativeLayout included_first_layout;
    private RelativeLayout changeSizeLayout;
    private RadarChart chart;
    private TextView countdown_text;
    Button fav;
    CallbackManager callbackManager;
    ShareDialog shareDialog;
    private TextToSpeech t1;
    private Timer timer;
    ActivityResultLauncher<Intent> purchaseActivityResultLauncher;
    private String firebaseUid;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The listener is added before the delegate's onCreate so that a locale change detected
        // there can reach this activity.
        localizationDelegate.addOnLocaleChangedListener(this);
        localizationDelegate.onCreate(savedInstanceState);
        // The Facebook SDK is initialised before super.onCreate and before the CallbackManager and
        // ShareDialog are created below.
        FacebookSdk.sdkInitialize(getApplicationContext());
        super.onCreate(savedInstanceState);

        mContext = this;
        activity = this;
        mFunctions = FirebaseFunctions.getInstance();
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // From here on, storageReference points at "icons". Calling child("icons") again would
        // nest a second "icons" level.
        storageReference = storageReference.child("icons");
        firstSendData = SharedData.getInstance(mContext).getFirstSendData();
        FirebaseUser user;
        user = FirebaseAuth.getInstance().getCurrentUser();
        // With no signed-in user, firebaseUid stays null.
        if(user !=null) {
            firebaseUid  = user.getUid();                                  // firebaseUid  is the user's uid in firebase
        }
        // after a successful purchase, recheck VIP status and go back to the main screen
        purchaseActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Only RESULT_OK triggers the VIP recheck. A cancelled purchase leaves the
                        // user on this screen.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            SharedData.getInstance(mContext).checkVIP(new SharedData.ResultHandler<Boolean>() {
                                @Override
                                public void onSuccess(Boolean isVip) {
                                    // Opens MainActivity whatever the value of isVip. A failed
                                    // check leaves the user here.
                                    Intent intent = new Intent(ReadHoroscope.this, MainActivity.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void onFailure(Exception e) {
                                }
                            });
                        }
                    }
                });
        // All period flags start false on each creation of the activity.
        isYesterdayDownloaded = false;
        isTodayDownloaded = false;
        isTomorrowDownloaded = false;
        isWeeklyDownloaded = false;
        isMonthlyDownloaded = false;
        isYearlyDownloaded = false;
        getToken();

        // requestWindowFeature has to run before setContentView, otherwise Android throws. Keep
        // this order if the layout call moves.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The layout is inflated here, before any view field below (share_layout, mAdView and the
        // rest) is used.
        setContentView(R.layout.activity_read_horoscope);
        // permitAll lifts the main-thread network check, so a blocking call such as run() made on
        // the UI thread does not throw NetworkOnMainThreadException.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);


        savedLanguage = localizationDelegate.getLanguage(mContext).getLanguage();
        // Java reports Indonesian with the legacy code "in", so it is turned into "id" before it
        // is logged or sent as the analytics language.
        if(savedLanguage.equals("in")) savedLanguage = "id";
        Log.d("savedLan", savedLanguage);
        fndbyıd();
        SharedData.getInstance(mContext).changeBackgroundIcon(top_cookie);
        checkBaloon();
        onclick();
        changeIconSize();
        SignName();
        setHomeButton();
        setSpeechLanguage();
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        share_layout.setVisibility(View.GONE);
        linear_locked.setVisibility(View.GONE);
        locked_layout.setVisibility(View.GONE);
        visibleStartItem(true);
        changeTodayYellow();
        getArticlesResult();
        checkFavorite();
        initTexttoSpeech();
        int fontsize = SharedData.getInstance(mContext).getSavedFontSize();
        // The saved value is an index that getTextSizes maps to a text size, so every forecast
        // text shares one size.
        workText.setTextSize(SharedData.getTextSizes(fontsize));
        loveText.setTextSize(SharedData.getTextSizes(fontsize));
        healthText.setTextSize(SharedData.getTextSizes(fontsize));
        monthlyYearlyTxt.setTextSize(SharedData.getTextSizes(fontsize));
        monthlyYearlyTxt2.setTextSize(SharedData.getTextSizes(fontsize));
        tv_forecast_text1.setTextSize(SharedData.getTextSizes(fontsize));
        tv_forecast_text2.setTextSize(SharedData.getTextSizes(fontsize));
        tv_forecast_text3.setTextSize(SharedData.getTextSizes(fontsize));
        tv_forecast_text4.setTextSize(SharedData.getTextSizes(fontsize));
        // The percent sign comes before the stored value, so a stored 75 shows as "%75".
        textView_75.setText("%" + SharedData.getInstance(mContext).getTextpercent());
        // Today is highlighted in blue and every other period in black, in line with the default
        // sectionType "daily".
        todaytext.setTextColor(Color.parseColor("#FF008CFF"));
        yearlytext.setTextColor(Color.parseColor("#000000"));
        monthlytext.setTextColor(Color.parseColor("#000000"));
        weeklytext.setTextColor(Color.parseColor("#000000"));
        yesterdaytext.setTextColor(Color.parseColor("#000000"));
        tomorrowtext.setTextColor(Color.parseColor("#000000"));
        getRemoteConfig();
        // Both branches log a "locked" flag and the language. It is true in this branch and false
        // in the VIP branch, and the event name differs as well.
        if(!SharedData.getInstance(mContext).getIsVip()) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
            Bundle bundle = new Bundle();
            bundle.putBoolean("locked", !SharedData.getInstance(mContext).getIsVip());
            bundle.putString("language", savedLanguage);
            mFirebaseAnalytics.logEvent("today_horoscope_premium", bundle);
            //advertisement
            //add mobile ad
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView2.loadAd(adRequest);
            mAdView3.loadAd(adRequest);
            mAdview_wekly.loadAd(adRequest);
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                    // getHeightInPixels converts the banner height for this screen density. For a
                    // 50dp banner at density 3 that gives 150px, so the bottom padding is 180px
                    // and the last content is not hidden under the banner.
                    int adHeight = mAdView.getAdSize().getHeightInPixels(mContext);
                    mainScrollView.setPadding(0, 0, 0, adHeight + 30);


                    // Code to be executed when an ad finishes loading.
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    // Code to be executed when an ad request fails.
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                }

                @Override
                public void onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                }
            });

            InterstitialAd.load(this, getString(R.string.interstitial_full_screen_google), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            super.onAdLoaded(interstitialAd);
                            mInterstitialAd = interstitialAd;
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    super.onAdShowedFullScreenContent();
                                    // The reference is cleared as soon as the ad shows, so the
                                    // same interstitial is never shown twice.
                                    mInterstitialAd = null;
                                    // Monthly data is requested when the ad appears, not when it
                                    // is dismissed.
                                    getWeek_month_yearFunction("monthly");
                                    InterstitialAd.load(ReadHoroscope.this, getString(R.string.interstitial_full_screen_google), adRequest,
                                            null);
                                }
                            });
                        }
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Handle the error
                            super.onAdFailedToLoad(loadAdError);
                            // mInterstitialAd stays null after a failed load, so any code that
                            // shows it must check for null first.
                            mInterstitialAd = null;
                        }
                    });


        } else {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
            Bundle bundle = new Bundle();
            bundle.putBoolean("locked", !SharedData.getInstance(mContext).getIsVip());
            bundle.putString("language", savedLanguage);
            mFirebaseAnalytics.logEvent("today_horoscope_vip", bundle);
            //advertisement
            mAdView.setVisibility(View.GONE);
            mAdView2.setVisibility(View.GONE);
            mAdView3.setVisibility(View.GONE);
            mAdview_wekly.setVisibility(View.GONE);
            included_countdown.setVisibility(View.GONE);
        }
        // Taken from the application context so the service is not tied to this activity's
        // context.
        alarmMgr = (AlarmManager)getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        getCurrentYearAndSet();

        // IOException and JSONException are only logged here. The screen keeps whatever was shown
        // before the call, and onCreate still completes.
        try {
            getFirstDailyData();
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }

    }

}
