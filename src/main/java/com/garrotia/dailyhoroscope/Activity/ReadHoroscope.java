/*
 * Runs the horoscope reading screen. onCreate binds every view through findViews, reads the UI
 * language, and starts the Firebase requests for remote config, articles, the messaging token and
 * today's reading. Tab listeners set selectedButton and let hideShow switch visibility. Each then
 * calls a Firebase callable or redraws from the map cached for that period: getFunction and
 * setFunctionfromMap fill the day-style panels, and getWeek_month_yearFunction and
 * setWeekMonthYearFromMap fill the long text views. VIP state, font size, favourite sign and
 * countdown progress live in the SharedData singleton and are read again on most calls.
 */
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
import android.widget.Toast;
import java.util.Locale;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.garrotia.dailyhoroscope.RadarMarkerView;
import java.util.Calendar;
import android.net.Uri;
import com.facebook.share.model.ShareLinkContent;
import java.text.DateFormat;
import java.util.Date;
import com.bigkoo.pickerview.OptionsPickerView;
import android.graphics.Point;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import com.bumptech.glide.Glide;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import java.text.SimpleDateFormat;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.functions.HttpsCallableResult;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import java.util.HashMap;
import java.util.TimeZone;
import android.os.CountDownTimer;
import com.garrotia.dailyhoroscope.Adapters.CompatiblesAdapter;
import java.util.concurrent.TimeUnit;
import android.view.animation.TranslateAnimation;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.garrotia.dailyhoroscope.data.User;
import java.util.TimerTask;

/**
 * Screen that reads the selected sign's horoscope for yesterday, today, tomorrow, weekly, monthly
 * and yearly. Each section is loaded from the "getHoroscopeCloud" callable and kept in a map once
 * downloaded; the value of selectedButton picks the panel (0 today, 1 yesterday, 2 tomorrow, 3
 * weekly, 4 monthly, 5 yearly). It fills the forecast, rating, compatibility and lucky-number views,
 * shows four scores as progress bars and a radar chart, and reads text blocks aloud through one
 * shared TextToSpeech engine: each block has its own play/stop image, and starting a block resets
 * the others to play. It also has article links, a favourite toggle, year pickers for the monthly
 * and yearly readings, text size controls, sharing and links to the other feature screens. Users
 * who are not VIP see ads and a discount countdown driven by remote config. The locale and
 * utterance-completion callbacks have empty bodies.
 */
public class ReadHoroscope extends DemoBase implements OnLocaleChangedListener, TextToSpeech.OnUtteranceCompletedListener {
    /**
     * Speech locale code chosen by setSpeechLanguage from the parallel language arrays.
     * initTexttoSpeech builds a Locale from it inside onInit, which runs later, so onCreate calls
     * setSpeechLanguage first.
     */
    String SpeechLanguage;
    /**
     * Language code of the current UI locale, read once in onCreate, where Java's legacy code "in"
     * for Indonesian is rewritten to "id". It is sent as the "language" field of every callable
     * request and as a parameter of every analytics event, so changing it here changes both.
     */
    String savedLanguage = "";
    /**
     * Holds at most one loaded interstitial. It is null before the first load, after a failed
     * load, and from the moment an ad is shown. The year pickers show it when it is set and fetch
     * the reading directly when it is null.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Milliseconds that changeImageAlpha uses twice: as the delay before the fade timer's first
     * tick and as the delay before that same timer is cancelled.
     */
    private static int increaseTime = 1000;
    private static int screenTime = 1500;
    /**
     * mContext is passed to SharedData.getInstance when the VIP flag is read during binding. It
     * has to be assigned before findViews runs.
     */
    Context mContext;
    /**
     * The view fields below stay null until findViews assigns them. Activity.findViewById only finds
     * views after the content view is set, so binding has to follow that.
     */
    RelativeLayout signgo;
    /**
     * Six square top-bar buttons; changeIconSize gives them all the same side length, and the home
     * button carries the selected sign's image.
     */
    ImageButton top_moon, top_cookie, top_more, top_tarotbutton, home_button, top_today;
    View gomoon, gocookie, gotarot, share_layout, articles_menu, l_today, l_tomorrow, l_weekly, l_monthly, l_yesterday, l_yearly;
    private ScrollView mainScrollView;
    /**
     * True until the user record has been created once. onCreate loads it from SharedData, and
     * getToken clears it in memory and in storage right after calling User.createUser.
     */
    private boolean firstSendData = true;
    /**
     * Starts at the storage root. onCreate narrows it to the "icons" child before any request, so
     * forecast image names from the responses are resolved as paths under that folder.
     */
    StorageReference storageReference = FirebaseStorage.getInstance().getReference();
    /**
     * Text the next startVoice call hands to the engine; makeSpeech assigns it from the tapped
     * block's view before each startVoice call.
     */
    String data = "";
    /**
     * Number of the voice button tapped last, in makeSpeech's numbering (1 work, 2 love, 3 health,
     * 4 long text, 5 to 8 forecast blocks). Each click listener assigns it only after
     * setTexttoVoice returns, so inside makeSpeech it still names the previous button; that is how
     * a second tap on the same block is told apart from a tap on another. It starts at 0, which
     * matches no button.
     */
    int selectedVoice = 0;
    /**
     * Remote config flag. While true, makeSpeech runs for every user; while false, only VIP users
     * get speech and the rest are sent to the purchase screen. It stays false until a fetch in
     * getRemoteConfig succeeds.
     */
    boolean audioButtonEnabled = false;
    //FLAG
    boolean showNewVIPScreen = false;
    /**
     * Lock overlays over the four forecast blocks. findViews makes them visible for non-VIP users
     * only, and each one opens the purchase screen when tapped.
     */
    RelativeLayout locked_forecast1, locked_forecast2, locked_forecast3, locked_forecast4;
    /**
     * Current opacity of the scroll-to-top balloon while it fades. changeImageAlpha resets it to 1
     * on each call, and its timer steps it by 0.005 per tick.
     */
    float alpha = 1f;
    /**
     * Rating drawables indexed from 0. setRating maps a compatibility value of 1 to 4 onto indexes
     * 0 to 3 and any other value onto index 4. The weekly ratings use the value minus one, so a
     * weekly value of 0, or one above the array length, throws and ends that render in its catch
     * block.
     */
    int[] ratingImages = SharedData.getRatingImages();
    /**
     * Articles from the getArticles callable, appended in response order and never cleared. The
     * five article tiles and setArticles read positions 0 to 4, so they need at least five
     * entries.
     */
    List<ArticlesItem> newArticles = new ArrayList<ArticlesItem>();
    /**
     * Set by the TTS init callback: false when the chosen locale reports missing data or no
     * support. It stays true until that callback runs. When false, makeSpeech opens the engine's
     * data installer instead of speaking.
     */
    boolean isLanguageSuppported = true;
    String jsonURL = "";
    String sectionType = "daily";
    /**
     * The platform line separator, taken from the system property. It joins text blocks and the
     * sections of shared text.
     */
    String newLine = System.getProperty("line.separator");
    /**
     * Year used for monthly and yearly readings until a picker changes it. The year is sent only
     * with non-weekly requests.
     */
    Integer selectedYear = 2023;
    /**
     * In makeSpeech this field drives only the analytics event name; the button numbers passed to
     * makeSpeech use a different numbering. hideShow compares this boxed value with int literals,
     * which unboxes it, so it must never be null. Values outside 0 to 5 leave every view as it was.
     */
    // 0 today -- 1 yesterday -- 2 tomorrow -- 3 weekly -- 4 monthly -- 5 yearly
    Integer selectedButton = 1;//0 today, 1 yesterday, 2 tomorrow, 3 weekly, 4 monthly, otherwise yearly
    Integer id_2 = 0;
    Random rnd = new Random();
    /**
     * One string per sign in the fixed order aries to pisces, taken as String.valueOf of that
     * sign's compatible2, compatible3 and compatible1 entries, so a missing key gives the text
     * "null". setCompatiblesList hands all three lists to the list adapter beside the sign names.
     */
    ArrayList<String> workArray, communicationArray, harmonyArray;
    /** Horoscope data fields **/
    int physical, intellectual, emotional, social;
    /**
     * The activity itself, set in onCreate. The callable success listeners are registered with it
     * so they are dropped once the activity stops, and getForecastImage and setArticles check
     * isFinishing on it.
     */
    Activity activity;
    /**
     * Image and text views of the five article tiles. The second and fourth tiles share one
     * include layout and the third and fifth share another, which is why findViews looks their
     * children up inside each include.
     */
    ImageView third_article_image1, third_article_image2, third_article_image3;
    ImageView fourth_article_image1, fourth_article_image2, fourth_article_image3;
    ImageView fifth_article_image1, fifth_article_image2, fifth_article_image3;
    ImageView first_article_image, img_burc_imajlari_, second_article_image1, second_article_image2, second_article_image3, image_star;
    TextView first_article_title, first_article_content, second_article_title, third_article_title, fourth_article_title, fifth_article_title;
    TextView second_date, third_date, fourth_date, fifth_date, textDateLabel;
    /**
     * The ad views are private, so only this class touches them; they are bound in findViews along
     * with the rest.
     */
    private AdView mAdView, mAdview_wekly;
    private AdView mAdView2;
    private AdView mAdView3;
    /**
     * At most one progress HUD exists at a time. showHideProgressHud creates it on demand and sets
     * the field back to null after dismissing it.
     */
    private KProgressHUD hud;
    /**
     * Shared OkHttp client used only by run.
     */
    OkHttpClient client = new OkHttpClient();
    /**
     * Performs a blocking GET and returns the whole body as a string; try-with-resources closes
     * the response even when reading fails. A missing body throws NullPointerException from
     * requireNonNull, and network errors surface as IOException. On the main thread it can run
     * only because onCreate installs a permit-all StrictMode thread policy.
     */
    String run(String url) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .build();

        try (Response response = client.newCall(request).execute()) {
            return Objects.requireNonNull(response.body()).string();
        }
    }
    /**
     * Created during field initialisation because attachBaseContext, which needs it, runs before
     * onCreate. It wraps the base context, the resources and the application context so that
     * strings resolve in the language chosen in the app.
     */
    private LocalizationActivityDelegate localizationDelegate = new LocalizationActivityDelegate(this);
    @Override
    public void onResume() {
        super.onResume();
        localizationDelegate.onResume(this);
        // The moon tile hides these tabs when it opens its screen; they come back with this one.
        linear_weekly.setVisibility(View.VISIBLE);
        linear_monthly.setVisibility(View.VISIBLE);
        linear_yearly.setVisibility(View.VISIBLE);
    }
    @Override
    protected void attachBaseContext(Context newBase) {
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
        // textToSpeech can be null if initialisation never ran.
        if(textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }
    @Override
    public void onPause(){
        // Speech is stopped whenever the activity leaves the foreground, so it never keeps talking
        // in the background. The engine is released in onDestroy: only onCreate makes one.
        if(textToSpeech !=null) {
            textToSpeech.stop();
        }
        super.onPause();
    }
    TextView txtProgress, txtProgress1, txtProgress2, txtProgress3, tv_forecast_title1, tv_forecast_title2, tv_forecast_title3, tv_forecast_title4, tv_forecast_text1, yearlytext, tomorrowtext, yesterdaytext, textView_75,
            tv_forecast_text2, tv_forecast_text3, tv_forecast_text4, workText, loveText, healthText,txt_quizes,  monthlytext,  weeklytext,txt_articles,
            minimizeTextSize, enlargeTextSize, txt_premium_icerik, todaytext, read_more, txt_premium, txt_pay, signTextLeft;
    ProgressBar progressBar, progressBar1, progressBar2, progressBar3;
    /**
     * Assigned in onCreate and again in getArticlesResult; getFunction and
     * getWeek_month_yearFunction call the horoscope callable through it.
     */
    private FirebaseFunctions mFunctions;
    FirebaseAnalytics mFirebaseAnalytics;
    private FirebaseRemoteConfig remoteConfig;
    LinearLayout top_bar, linear_memes_and_quotes, linear_tomorrow, linear_select_year, linear_yearly, linear_weekly, linear_monthly, linear_yesterday, todaysAdditionalButtons,
            linear_quizzes, linear_articles, linear_today, linear_read_now, linear_premium, linear_share, linear_share_layout, linear_locked,
            facebook_share_layout, transparent_layout, linear_work_love_health, radar_chart, locked_layout;
    TextView monthlyYearlyTxt2, monthlyYearlyTxt, txt_tomorrow_forecast, txt_celebrity_match,txt_select_year ,txt_year, txt_read_now;
    /**
     * Values of the last rendered period. A null means the response had no such key: a null title
     * hides the whole block, and a null text empties the block's text and hides its voice button.
     */
    String forecast_title1, forecast_title2, forecast_title3, forecast_title4;
    String forecast_image1, forecast_image2, forecast_image3, forecast_image4;
    String forecast_text1, forecast_text2, forecast_text3, forecast_text4;
    LinearLayout forecast_layout1, forecast_layout2, forecast_layout3, forecast_layout4;
    ImageView forecast_imageView1, forecast_imageView2, forecast_imageView3, forecast_imageView4;
    LinearLayout linear_chart;
    View weekly_rating_layout;
    JSONObject todayJson, yesterdayJson;
    /**
     * The last successful response of each period, drawn again from here once the matching flag is
     * set (the weekly, monthly and yearly maps by setWeekMonthYearFromMap). Each stays null until
     * that period has loaded once.
     */
    Map<String, Object> monthJsonMap, weekJsonMap, yearJsonMap, yesterdayJsonMap, todayJsonMap, tomorrowJsonMap;
    String oneSignalUserId, oneSignalId, yesterdayString, todayString;
    String number, number1, number2, number3;
    /**
     * Per-sign compatibility maps from the latest day-style response, each holding compatible1,
     * compatible2 and compatible3. Both render paths reassign all twelve before anything reads
     * them, and findCompatibles picks one by sign name.
     */
    Map<String, Object> compatibles_aquarius, compatibles_aries, compatibles_cancer, compatibles_capricorn, compatibles_gemini, compatibles_leo, compatibles_libra, compatibles_pisces, compatibles_sagittarius, compatibles_scorpio, compatibles_taurus, compatibles_virgo;
    /**
     * Per-period flags that decide whether a tab click fetches data or reuses the cached map
     * above.
     */
    boolean isYesterdayDownloaded, isTodayDownloaded, isTomorrowDownloaded, isWeeklyDownloaded, isMonthlyDownloaded, isYearlyDownloaded;

    private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;
    /**
     * List inside the compatibility menu; setCompatiblesList gives it a new adapter on every
     * render.
     */
    ListView compatiblesList;
    RelativeLayout compatibleMenu;
    TextView close_compatible_menu;
    ImageView rating_harmony, rating_communication, rating_work, love_rating, health_rating, money_rating, average_rating, image_go, img_quizes,
            image_voice1, image_voice2, image_voice3, image_Aa, signImageLeft, img_baloon, image_voice5, image_voice6, image_voice7, image_voice8, image_voice_monthly,
            img_articles, img_locked, career_rating, horoscope_image;
    LinearLayout health_gorsel, love_gorsel, compatible_liear1, compatible_liear2, compatible_liear3, work_gorsel, luckynumbers_gorsel, todaylikehate_gorsel, premium_gorsel;
    //timer
    View included_Second_layout, included_third_layout, included_fourth_layout, included_fifth_layout, included_countdown;
    RelativeLayout included_first_layout;
    private RelativeLayout changeSizeLayout;
    //CHART
    private RadarChart chart;
    /**
     * Shows the discount countdown as hh:mm:ss and is updated once per second by
     * makeCountdownTimer.
     */
    private TextView countdown_text;
    /**
     * Favourite toggle. checkFavorite sets its background in onCreate, and updateFavorite flips it
     * on every tap.
     */
    Button fav;
    CallbackManager callbackManager;
    /**
     * Facebook share dialog, built in onCreate after the SDK is initialised. The long-text share
     * button shows it only when it reports it can show link content.
     */
    ShareDialog shareDialog;
    /**
     * Single engine shared by every voice button. It is created in onCreate, stopped in onPause
     * and released in onDestroy. makeSpeech and stopSpeech call it without a null check, so they
     * depend on onCreate having run.
     */
    private TextToSpeech textToSpeech;
    /**
     * Timer of the most recent balloon fade; changeImageAlpha replaces it on each call.
     */
    private Timer timer;
    /**
     * Registered during onCreate, as the Activity Result API requires registration before the
     * activity is started. openPremiumPage launches through it, so the purchase result reaches the
     * callback set up in onCreate.
     */
    ActivityResultLauncher<Intent> purchaseActivityResultLauncher;
    private String firebaseUid;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The delegate registers this activity for its locale callbacks and restores its state
        // before the superclass creates the activity. The order here matters: the localisation and
        // Facebook calls come before super.onCreate, the window feature comes before
        // setContentView, setContentView comes before findViews, and findViews comes before every
        // helper that touches a view.
        localizationDelegate.addOnLocaleChangedListener(this);
        localizationDelegate.onCreate(savedInstanceState);
        // The SDK is initialised before the ShareDialog is constructed further down.
        FacebookSdk.sdkInitialize(getApplicationContext());
        super.onCreate(savedInstanceState);

        mContext = this;
        activity = this;
        mFunctions = FirebaseFunctions.getInstance();
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Every forecast image name from the responses is resolved under this folder.
        storageReference = storageReference.child("icons");
        // Must be read before getToken, whose callback tests it.
        firstSendData = SharedData.getInstance(mContext).getFirstSendData();
        FirebaseUser user;
        user = FirebaseAuth.getInstance().getCurrentUser();
        // When no user is signed in, firebaseUid stays null.
        if(user !=null) {
            firebaseUid  = user.getUid();                                  // firebaseUid  is the user's uid in firebase
        }
        // after a successful purchase, recheck VIP status and go back to the main screen
        purchaseActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            // Any RESULT_OK leads to MainActivity once the VIP check succeeds,
                            // whatever value the check reports. A failed check keeps the user on
                            // this screen, and cancelling the purchase screen does nothing at all.
                            SharedData.getInstance(mContext).checkVIP(new SharedData.ResultHandler<Boolean>() {
                                @Override
                                public void onSuccess(Boolean isVip) {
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
        // Every period starts uncached, so the first tap on each tab calls the server and later
        // taps redraw from the stored map.
        isYesterdayDownloaded = false;
        isTodayDownloaded = false;
        isTomorrowDownloaded = false;
        isWeeklyDownloaded = false;
        isMonthlyDownloaded = false;
        isYearlyDownloaded = false;
        // Asynchronous. It relies on mContext and firstSendData already being set above.
        getToken();

        // requestWindowFeature has to run before setContentView; the platform throws if a window
        // feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_read_horoscope);
        // Turns off StrictMode's thread checks on the main thread, including the
        // network-on-main-thread check that a blocking call such as run would otherwise trigger.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);


        // The language saved in the delegate, not the device language, decides what the server is
        // asked for.
        savedLanguage = localizationDelegate.getLanguage(mContext).getLanguage();
        if(savedLanguage.equals("in")) savedLanguage = "id";
        Log.d("savedLan", savedLanguage);
        // Binding follows setContentView, and every call below reads the bound fields.
        findViews();
        SharedData.getInstance(mContext).changeBackgroundIcon(top_cookie);
        // Installs the scroll listener that shows and hides the scroll-to-top balloon.
        checkBaloon();
        onclick();
        changeIconSize();
        SignName();
        setHomeButton();
        // Must precede initTexttoSpeech so that SpeechLanguage is already set when the engine
        // finishes initialising.
        setSpeechLanguage();
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        // The share row, the tomorrow lock banner and the lock overlay start hidden; hideShow
        // shows them again for the tabs that use them.
        share_layout.setVisibility(View.GONE);
        linear_locked.setVisibility(View.GONE);
        locked_layout.setVisibility(View.GONE);
        // Hides the reading sections until getFunction's first render calls
        // visibleStartItem(false).
        visibleStartItem(true);
        changeTodayYellow();
        // Asynchronous; setArticles fills the article tiles when the response arrives.
        getArticlesResult();
        checkFavorite();
        initTexttoSpeech();
        // The saved size is a percentage that setTextSize steps by 5. SharedData.getTextSizes
        // turns it into a text size, and every readable text view gets that same size, as
        // setTextSize also does later.
        int fontsize = SharedData.getInstance(mContext).getSavedFontSize();
        workText.setTextSize(SharedData.getTextSizes(fontsize));
        loveText.setTextSize(SharedData.getTextSizes(fontsize));
        healthText.setTextSize(SharedData.getTextSizes(fontsize));
        monthlyYearlyTxt.setTextSize(SharedData.getTextSizes(fontsize));
        monthlyYearlyTxt2.setTextSize(SharedData.getTextSizes(fontsize));
        tv_forecast_text1.setTextSize(SharedData.getTextSizes(fontsize));
        tv_forecast_text2.setTextSize(SharedData.getTextSizes(fontsize));
        tv_forecast_text3.setTextSize(SharedData.getTextSizes(fontsize));
        tv_forecast_text4.setTextSize(SharedData.getTextSizes(fontsize));
        // Shows the saved percentage after a percent sign, the same label setTextSize updates.
        textView_75.setText("%" + SharedData.getInstance(mContext).getTextpercent());
        // Only the tab labels are coloured here: today blue, the rest black. The underline views
        // keep their layout colours until the first changeTopNavigationColor call.
        todaytext.setTextColor(Color.parseColor("#FF008CFF"));
        yearlytext.setTextColor(Color.parseColor("#000000"));
        monthlytext.setTextColor(Color.parseColor("#000000"));
        weeklytext.setTextColor(Color.parseColor("#000000"));
        yesterdaytext.setTextColor(Color.parseColor("#000000"));
        tomorrowtext.setTextColor(Color.parseColor("#000000"));
        // Asynchronous. The countdown banner and the voice gate change only when the fetch
        // completes.
        getRemoteConfig();
        // Non-VIP users get the banners, the interstitial and the countdown handling. VIP users
        // get every ad view and the countdown banner hidden. VIP status is read from SharedData at
        // this moment.
        if(!SharedData.getInstance(mContext).getIsVip()) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
            Bundle bundle = new Bundle();
            bundle.putBoolean("locked", !SharedData.getInstance(mContext).getIsVip());
            bundle.putString("language", savedLanguage);
            mFirebaseAnalytics.logEvent("today_horoscope_premium", bundle);
            //advertisement
            //add mobile ad
            AdRequest adRequest = new AdRequest.Builder().build();
            // One request object is reused for all four banners and for every interstitial load.
            mAdView.loadAd(adRequest);
            mAdView2.loadAd(adRequest);
            mAdView3.loadAd(adRequest);
            mAdview_wekly.loadAd(adRequest);
            mAdView.loadAd(adRequest);
            // Once the main banner has loaded, the scroll view gets bottom padding equal to the
            // banner height plus 30 pixels, so the end of the content can be scrolled above the
            // banner.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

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

            // Loads the interstitial that the year pickers show to non-VIP users before the year's
            // reading is fetched.
            InterstitialAd.load(this, getString(R.string.interstitial_full_screen_google), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            super.onAdLoaded(interstitialAd);
                            // The next interstitial is loaded through this same callback, so it is
                            // stored and shown in its turn.
                            InterstitialAdLoadCallback loadCallback = this;
                            mInterstitialAd = interstitialAd;
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    super.onAdShowedFullScreenContent();
                                    mInterstitialAd = null;
                                    // The picked year's data (yearly on the yearly tab, else
                                    // monthly) is requested when the ad appears, not when it is
                                    // dismissed.
                                    getWeek_month_yearFunction(selectedButton == 5 ? "yearly" : "monthly");
                                    InterstitialAd.load(ReadHoroscope.this, getString(R.string.interstitial_full_screen_google), adRequest,
                                            loadCallback);
                                }
                            });
                        }
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Handle the error
                            super.onAdFailedToLoad(loadAdError);
                            // After a failed load no ad is held, so the pickers fetch immediately
                            // instead; no new load is attempted after a failure.
                            mInterstitialAd = null;
                        }
                    });


        } else {
            // VIP users still log the screen view, under their own event name.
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
        // System alarm service, fetched through the localised application context.
        alarmMgr = (AlarmManager)getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        // Replaces the 2023 default with the current calendar year and shows that year on the year
        // label.
        getCurrentYearAndSet();

        // The checked exceptions are declared, but the data arrives asynchronously. Request
        // failures reach the listeners in getFunction, not this catch.
        try {
            getFirstDailyData();
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }

    }



    /**
     * A UI language that getLanguageCodes() does not list speaks the first code, English. The two
     * arrays are read as parallel, so position i in one matches position i in the other.
     */
    private void setSpeechLanguage() {
        Log.d("gelenDil", localizationDelegate.getLanguage(mContext).getLanguage());
        // Example: if the UI language sits at position 3 in getLanguageCodes, the speech code at
        // position 3 of getLanguageCodesforSpeech is chosen; a miss returns -1, which is clamped
        // to 0.
        int indisin = findIndex(SharedData.getLanguageCodes(), localizationDelegate.getLanguage(mContext).getLanguage());
        Log.d("gelenDil", String.valueOf(indisin));
        // The chosen code is stored in SharedData and read back from there, so other screens see
        // the same speech language.
        SharedData.setLanguageCodesforSpeech(SharedData.getLanguageCodesforSpeech()[Math.max(0, indisin)]);
        SpeechLanguage = SharedData.getLanguageCodeforSpeech();
        Log.d("kaydedilenISO", SharedData.getLanguageCodeforSpeech());
    }

    private void initTexttoSpeech() {
        // The engine binds asynchronously and onInit runs later. Until then isLanguageSuppported
        // keeps its default of true.
        textToSpeech = new TextToSpeech(getApplicationContext(),
                new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            // setLanguage returns a status code instead of throwing; only the
                            // missing-data and not-supported results mark the language as
                            // unusable.
                            int result = textToSpeech.setLanguage(new Locale(SpeechLanguage));

                            if (result == TextToSpeech.LANG_MISSING_DATA
                                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                                Log.e("TTS", "The Language is not supported!");
                                isLanguageSuppported = false;


                            } else {
                                isLanguageSuppported = true;
                                Log.i("TTS", "Language Supported.");
                            }
                            Log.i("TTS", "Initialization success.");
                        } else {
                            // A failed initialisation only shows a toast. isLanguageSuppported
                            // stays true, so the voice buttons still try to speak.
                            Toast.makeText(getApplicationContext(), "TTS Initialization failed!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        textToSpeech.setOnUtteranceCompletedListener(this);
    }

    /**
     * Linear search that returns the first position whose element equals t, or -1 when the array
     * is null or nothing matches. A null t never matches, but a null element throws
     * NullPointerException. Example: searching {"en", "tr"} for "tr" returns 1.
     */
    public static int findIndex(String arr[], String t) {
        // if array is Null
        if (arr == null) {
            return -1;
        }
        // find length of array
        int len = arr.length;
        int i = 0;

        // traverse in the array
        while (i < len) {

            // if the i-th element is equal to the target element then return its index
            if (arr[i].equals(t)) {
                return i;
            }
            i = i + 1;
        }
        return -1;
    }

    /**
     * The parameter numbering is 1 work, 2 love, 3 health, 4 the long text of the weekly, monthly
     * and yearly tabs, and 5 to 8 the four forecast blocks. The parameter shadows the tab field,
     * which is read at the end as this.selectedButton. In every branch: if the engine is speaking
     * and another block was tapped last, the icons switch and the new text replaces the old; a
     * second tap on the same block stops speech; silence just starts the block.
     */
    private void makeSpeech(int selectedButton) {
        if (isLanguageSuppported) {
            if (selectedButton == 1) {
                // This branch reads the work text in both the speaking and the silent case; only
                // the stop path has no use for it.
                if (textToSpeech.isSpeaking()) {
                    data = workText.getText().toString();
                    if (selectedVoice != 1) {
                        image_voice1.setBackgroundResource(R.drawable.stop_button3x);
                        image_voice2.setBackgroundResource(R.drawable.play_button3x);
                        image_voice3.setBackgroundResource(R.drawable.play_button3x);
                        image_voice5.setBackgroundResource(R.drawable.play_button3x);
                        image_voice6.setBackgroundResource(R.drawable.play_button3x);
                        image_voice7.setBackgroundResource(R.drawable.play_button3x);
                        image_voice8.setBackgroundResource(R.drawable.play_button3x);
                        startVoice();
                    } else {
                        textToSpeech.stop();
                        image_voice1.setBackgroundResource(R.drawable.play_button3x);
                    }
                } else {
                    data = workText.getText().toString();
                    image_voice1.setBackgroundResource(R.drawable.stop_button3x);
                    image_voice2.setBackgroundResource(R.drawable.play_button3x);
                    image_voice3.setBackgroundResource(R.drawable.play_button3x);
                    image_voice5.setBackgroundResource(R.drawable.play_button3x);
                    image_voice6.setBackgroundResource(R.drawable.play_button3x);
                    image_voice7.setBackgroundResource(R.drawable.play_button3x);
                    image_voice8.setBackgroundResource(R.drawable.play_button3x);
                    startVoice();

                }
            } else if (selectedButton == 2) {
                // Example: work is playing (selectedVoice 1) and love is tapped. The speaking
                // check is true and 1 differs from 2, so the icons flip and love is spoken. The
                // listener then sets selectedVoice to 2, so a second tap on love takes the stop
                // path.
                data = loveText.getText().toString();
                if (textToSpeech.isSpeaking()) {
                    if (selectedVoice != 2) {
                        image_voice1.setBackgroundResource(R.drawable.play_button3x);
                        image_voice2.setBackgroundResource(R.drawable.stop_button3x);
                        image_voice3.setBackgroundResource(R.drawable.play_button3x);
                        image_voice5.setBackgroundResource(R.drawable.play_button3x);
                        image_voice6.setBackgroundResource(R.drawable.play_button3x);
                        image_voice7.setBackgroundResource(R.drawable.play_button3x);
                        image_voice8.setBackgroundResource(R.drawable.play_button3x);
                        startVoice();
                    } else {
                        textToSpeech.stop();
                        image_voice2.setBackgroundResource(R.drawable.play_button3x);
                    }
                } else {
                    image_voice1.setBackgroundResource(R.drawable.play_button3x);
                    image_voice2.setBackgroundResource(R.drawable.stop_button3x);
                    image_voice3.setBackgroundResource(R.drawable.play_button3x);
                    image_voice5.setBackgroundResource(R.drawable.play_button3x);
                    image_voice6.setBackgroundResource(R.drawable.play_button3x);
                    image_voice7.setBackgroundResource(R.drawable.play_button3x);
                    image_voice8.setBackgroundResource(R.drawable.play_button3x);
                    startVoice();
                }
            } else if (selectedButton == 3) {
                data = healthText.getText().toString();
                if (textToSpeech.isSpeaking()) {
                    if (selectedVoice != 3) {
                        image_voice3.setBackgroundResource(R.drawable.stop_button3x);
                        image_voice1.setBackgroundResource(R.drawable.play_button3x);
                        image_voice2.setBackgroundResource(R.drawable.play_button3x);
                        image_voice5.setBackgroundResource(R.drawable.play_button3x);
                        image_voice6.setBackgroundResource(R.drawable.play_button3x);
                        image_voice7.setBackgroundResource(R.drawable.play_button3x);
                        image_voice8.setBackgroundResource(R.drawable.play_button3x);
                        startVoice();
                    } else {
                        textToSpeech.stop();
                        image_voice3.setBackgroundResource(R.drawable.play_button3x);
                    }
                } else {
                    image_voice3.setBackgroundResource(R.drawable.stop_button3x);
                    image_voice1.setBackgroundResource(R.drawable.play_button3x);
                    image_voice2.setBackgroundResource(R.drawable.play_button3x);
                    image_voice5.setBackgroundResource(R.drawable.play_button3x);
                    image_voice6.setBackgroundResource(R.drawable.play_button3x);
                    image_voice7.setBackgroundResource(R.drawable.play_button3x);
                    image_voice8.setBackgroundResource(R.drawable.play_button3x);
                    startVoice();
                }
                Log.i("TTS", "button clicked: " + data);
            } else if (selectedButton == 5) {
                data = tv_forecast_text1.getText().toString();
                Log.d("okunan:5", data + "");
                if (textToSpeech.isSpeaking()) {
                    if (selectedVoice != 5) {
                        image_voice5.setBackgroundResource(R.drawable.stop_button3x);
                        image_voice1.setBackgroundResource(R.drawable.play_button3x);
                        image_voice2.setBackgroundResource(R.drawable.play_button3x);
                        image_voice3.setBackgroundResource(R.drawable.play_button3x);
                        image_voice6.setBackgroundResource(R.drawable.play_button3x);
                        image_voice7.setBackgroundResource(R.drawable.play_button3x);
                        image_voice8.setBackgroundResource(R.drawable.play_button3x);
                        startVoice();
                    } else {
                        textToSpeech.stop();
                        image_voice5.setBackgroundResource(R.drawable.play_button3x);
                    }
                } else {
                    image_voice5.setBackgroundResource(R.drawable.stop_button3x);
                    image_voice1.setBackgroundResource(R.drawable.play_button3x);
                    image_voice2.setBackgroundResource(R.drawable.play_button3x);
                    image_voice3.setBackgroundResource(R.drawable.play_button3x);
                    image_voice6.setBackgroundResource(R.drawable.play_button3x);
                    image_voice7.setBackgroundResource(R.drawable.play_button3x);
                    image_voice8.setBackgroundResource(R.drawable.play_button3x);
                    startVoice();
                }
                Log.i("TTS", "button clicked: " + data);
            } else if (selectedButton == 6) {
                data = tv_forecast_text2.getText().toString();
                Log.d("okunan:6", data + "+++++");
                if (textToSpeech.isSpeaking()) {
                    if (selectedVoice != 6) {
                        image_voice6.setBackgroundResource(R.drawable.stop_button3x);
                        image_voice1.setBackgroundResource(R.drawable.play_button3x);
                        image_voice2.setBackgroundResource(R.drawable.play_button3x);
                        image_voice3.setBackgroundResource(R.drawable.play_button3x);
                        image_voice5.setBackgroundResource(R.drawable.play_button3x);
                        image_voice7.setBackgroundResource(R.drawable.play_button3x);
                        image_voice8.setBackgroundResource(R.drawable.play_button3x);
                        startVoice();
                    } else {
                        textToSpeech.stop();
                        image_voice6.setBackgroundResource(R.drawable.play_button3x);
                    }
                } else {
                    image_voice6.setBackgroundResource(R.drawable.stop_button3x);
                    image_voice1.setBackgroundResource(R.drawable.play_button3x);
                    image_voice2.setBackgroundResource(R.drawable.play_button3x);
                    image_voice3.setBackgroundResource(R.drawable.play_button3x);
                    image_voice5.setBackgroundResource(R.drawable.play_button3x);
                    image_voice7.setBackgroundResource(R.drawable.play_button3x);
                    image_voice8.setBackgroundResource(R.drawable.play_button3x);
                    startVoice();
                }
                Log.i("TTS", "button clicked: " + data);
            } else if (selectedButton == 7) {
                data = tv_forecast_text3.getText().toString();
                Log.d("okunan:7", data + "");
                if (textToSpeech.isSpeaking()) {
                    if (selectedVoice != 7) {
                        image_voice7.setBackgroundResource(R.drawable.stop_button3x);
                        image_voice1.setBackgroundResource(R.drawable.play_button3x);
                        image_voice2.setBackgroundResource(R.drawable.play_button3x);
                        image_voice3.setBackgroundResource(R.drawable.play_button3x);
                        image_voice5.setBackgroundResource(R.drawable.play_button3x);
                        image_voice6.setBackgroundResource(R.drawable.play_button3x);
                        image_voice8.setBackgroundResource(R.drawable.play_button3x);
                        startVoice();
                    } else {
                        textToSpeech.stop();
                        image_voice7.setBackgroundResource(R.drawable.play_button3x);
                    }
                } else {
                    image_voice7.setBackgroundResource(R.drawable.stop_button3x);
                    image_voice1.setBackgroundResource(R.drawable.play_button3x);
                    image_voice2.setBackgroundResource(R.drawable.play_button3x);
                    image_voice3.setBackgroundResource(R.drawable.play_button3x);
                    image_voice5.setBackgroundResource(R.drawable.play_button3x);
                    image_voice6.setBackgroundResource(R.drawable.play_button3x);
                    image_voice8.setBackgroundResource(R.drawable.play_button3x);
                    startVoice();
                }
                Log.i("TTS", "button clicked: " + data);
            } else if (selectedButton == 8) {
                data = tv_forecast_text4.getText().toString();
                Log.d("okunan:8", data + "");
                if (textToSpeech.isSpeaking()) {
                    if (selectedVoice != 8) {
                        image_voice8.setBackgroundResource(R.drawable.stop_button3x);
                        image_voice1.setBackgroundResource(R.drawable.play_button3x);
                        image_voice2.setBackgroundResource(R.drawable.play_button3x);
                        image_voice3.setBackgroundResource(R.drawable.play_button3x);
                        image_voice5.setBackgroundResource(R.drawable.play_button3x);
                        image_voice7.setBackgroundResource(R.drawable.play_button3x);
                        image_voice6.setBackgroundResource(R.drawable.play_button3x);
                        startVoice();
                    } else {
                        textToSpeech.stop();
                        image_voice8.setBackgroundResource(R.drawable.play_button3x);
                    }
                } else {
                    image_voice8.setBackgroundResource(R.drawable.stop_button3x);
                    image_voice1.setBackgroundResource(R.drawable.play_button3x);
                    image_voice2.setBackgroundResource(R.drawable.play_button3x);
                    image_voice3.setBackgroundResource(R.drawable.play_button3x);
                    image_voice5.setBackgroundResource(R.drawable.play_button3x);
                    image_voice7.setBackgroundResource(R.drawable.play_button3x);
                    image_voice6.setBackgroundResource(R.drawable.play_button3x);
                    startVoice();
                }
                Log.i("TTS", "button clicked: " + data);
            } else if (selectedButton == 4) {
                // The long text is the two views joined with no separator, so speech runs straight
                // from the first half into the second.
                data = monthlyYearlyTxt.getText().toString() + monthlyYearlyTxt2.getText().toString();
                if (textToSpeech.isSpeaking()) {
                    // Only the long-text icon changes here; the icons of the other blocks are not
                    // reset when switching to this one.
                    if (selectedVoice != 4) {
                        image_voice_monthly.setBackgroundResource(R.drawable.stop_button3x);
                        startVoice();
                    } else {
                        textToSpeech.stop();
                        image_voice_monthly.setBackgroundResource(R.drawable.play_button3x);
                    }
                } else {
                    image_voice_monthly.setBackgroundResource(R.drawable.stop_button3x);
                    startVoice();
                }
                Log.i("TTS", "button clicked: " + data);
            }
        } else {
            // With an unusable speech locale, the main screen is started first and the engine's
            // install-data screen second.
            startActivity(new Intent(this, MainActivity.class));
            Intent installIntent = new Intent();
            installIntent.setAction(
                    TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
            startActivity(installIntent);
        }

        // Logged after every tap, including the unsupported path. whichAudio is selectedVoice,
        // which the click listener has not updated yet, so it holds the block tapped before this
        // one.
        Bundle bundle = new Bundle();
        bundle.putBoolean("locked", !SharedData.getInstance(mContext).getIsVip());
        bundle.putString("language", savedLanguage);
        bundle.putInt("whichAudio", selectedVoice);
        // The event name follows the open tab, read from the field: 0 today, 1 yesterday, 2
        // tomorrow, 3 weekly, 4 monthly, and any other value yearly.
        if (this.selectedButton == 0) {
            mFirebaseAnalytics.logEvent("today_horoscope_audio", bundle);
        } else if (this.selectedButton == 1) {
            mFirebaseAnalytics.logEvent("yesterday_horoscope_audio", bundle);
        } else if (this.selectedButton == 2) {
            mFirebaseAnalytics.logEvent("tomorrow_horoscope_audio", bundle);
        } else if (this.selectedButton == 3) {
            mFirebaseAnalytics.logEvent("weekly_horoscope_audio", bundle);
        } else if (this.selectedButton == 4) {
            mFirebaseAnalytics.logEvent("monthly_horoscope_audio", bundle);
        } else {
            mFirebaseAnalytics.logEvent("yearly_horoscope_audio", bundle);
        }
    }

    /**
     * Rate 0.8 is slower than the engine's normal 1.0. Speech that is playing keeps playing, so
     * makeSpeech can tell a second tap, which stops it, from a tap on another block.
     */
    private void setTexttoVoice(int selectedButton) {
        textToSpeech.setSpeechRate(0.8f);
        // The remote flag lets every user through. Otherwise VIP status decides, and non-VIP users
        // get the purchase screen and no speech.
        if (audioButtonEnabled) {
            makeSpeech(selectedButton);
        } else {
            if (SharedData.getInstance(mContext).getIsVip()) {
                makeSpeech(selectedButton);
            } else {
                openPremiumPage();
            }
        }
    }


    private void startVoice() {
        // QUEUE_FLUSH drops anything playing or queued, so starting a block always interrupts the
        // previous one. No parameters and no utterance id are passed.
        int speechStatus = textToSpeech.speak(data, TextToSpeech.QUEUE_FLUSH, null, null);

        // An error is only logged; the icon that was already switched to stop keeps showing stop.
        if (speechStatus == TextToSpeech.ERROR) {
            Log.e("TTS", "Error in converting Text to Speech!" + speechStatus);
        }
    }



    private void getRemoteConfig() {

        // Values fetched less than 1200 seconds (20 minutes) ago are served from the local cache
        // by fetchAndActivate instead of from the server.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(1200)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);

        // This activity-scoped listener is removed when the activity stops, so a late result does
        // not touch a stopped screen. A failed fetch changes nothing: audioButtonEnabled, the
        // purchase layout and the countdown banner keep their current state.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if (task.isSuccessful()) {
                    // leftDuration is a number of seconds; a long outside the int range would wrap
                    // in this cast.
                    boolean isDiscountEnabled = remoteConfig.getBoolean("isDiscountEnabled");
                    int leftDuration = (int) remoteConfig.getLong("leftDuration");

                    // Kept in this field for setTexttoVoice and also saved in SharedData for other
                    // screens.
                    audioButtonEnabled = remoteConfig.getBoolean("audioButtonEnabled");
                    boolean showPremiumFirstScreen = remoteConfig.getBoolean("showPremiumFirstScreen");
                    showNewVIPScreen = remoteConfig.getBoolean("showNewVIPScreen");

                    boolean rateScreenCrystalShow = remoteConfig.getBoolean("showRateScreenCrystalAndroid");
                    Log.d("gelenRateScreen", "" +rateScreenCrystalShow);
                    SharedData.getInstance(mContext).setShowRateScreenCrystal(rateScreenCrystalShow);
                    SharedData.getInstance(mContext).setAudioEnabled(audioButtonEnabled);
                    Log.d("gelenAudio", "" +audioButtonEnabled );



                    //EĞER KULLANICI YENİİ YÜKLEMİŞSE VE VIP DEĞİLSE İLMK VIP EKRANI AÇILACAK
                    if (!SharedData.getInstance(mContext).getIsVip()) {
                        // The remote first-screen flag is copied only on the first start of a
                        // non-VIP install. The start flag is then cleared, so later fetches never
                        // copy it again. VIP users always get false.
                        if(SharedData.getInstance(mContext).getVIPfirstStart()){
                            SharedData.getInstance(mContext).setShowVIPScreenFirstTime(showPremiumFirstScreen);
                            SharedData.getInstance(mContext).setVIPfirstStart(false);
                        }
                    }
                    else{
                        SharedData.getInstance(mContext).setShowVIPScreenFirstTime(false);
                    }
                    //NEW VIP PAGE FLAG
                    if(showNewVIPScreen){
                        // The purchase screen reads this number to pick its layout: 1 for the new
                        // one, 0 for the current one.
                        SharedData.getInstance(mContext).setPurchaseLayout(1);

                    }
                    else{
                        //CURRENT VIP PAGE FLAG
                            SharedData.getInstance(mContext).setPurchaseLayout(0);
                    }

                    // Check if the discount is enabled
                    if (!isDiscountEnabled) {
                        // Turning the discount off in remote config marks the countdown finished
                        // in storage, and nothing in this class marks it unfinished again.
                        SharedData.getInstance(mContext).setIscountdownFinished(true);
                    }

                    // Get the stored countdown value
                    int countdownValue = SharedData.getInstance(mContext).getCountdownText();

                    // A countdown resumes only when the discount is on, the saved seconds are
                    // above 0 and the countdown is not finished. Example: discount on, saved 0,
                    // not finished, leftDuration 3600 gives a fresh countdown showing 01:00:00.
                    // Discount on with 125 saved resumes from 125 seconds. Discount off means the
                    // flag was just set, so the banner is hidden.
                    if (!isDiscountEnabled || !(countdownValue > 0 && !SharedData.getInstance(mContext).iscountdownFinished)) {
                        // No running countdown to resume

                        // Check if countdown is not finished
                        if (!SharedData.getInstance(mContext).iscountdownFinished) {
                            // Countdown not started yet, start it with the remote duration
                            included_countdown.setVisibility(View.VISIBLE);
                            SharedData.getInstance(mContext).setCountdownText(leftDuration);
                            makeCountdownTimer(leftDuration);

                            Log.d("gelenConfigAyar:", "" +audioButtonEnabled );
                        } else {
                            // Countdown is finished, hide the counter
                            included_countdown.setVisibility(View.GONE);
                        }
                    } else {
                        // Discount is enabled and countdown is not finished yet
                        included_countdown.setVisibility(View.VISIBLE);
                        makeCountdownTimer(countdownValue);
                    }

                    // VIP users only lose the banner; a countdown started above still runs and
                    // keeps saving its seconds.
                    if (SharedData.getInstance(mContext).getIsVip()) {
                        // VIP status is active, hide the counter
                        included_countdown.setVisibility(View.GONE);

                    }

                }
            }
        });
    }
    /**
     * Called from hideShow on every tab change, so a year picked in a picker lasts only until the
     * next tab tap resets selectedYear and the label to the current year.
     */
    private void getCurrentYearAndSet(){
        //CHART YEAR SETTING
        Integer thisYear = Calendar.getInstance().get(Calendar.YEAR);
        String currentYear = String.valueOf(thisYear);

        txt_year.setText(currentYear);
        selectedYear = thisYear;
    }

    private void changeTodayYellow(){
        // Amounts to an index of day-of-month minus one into SharedData.day: on the 17th, day[16]
        // becomes the today button's background. Calendar only gives days from 1 to 31, so every
        // value has a case.
        int yearToday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        //GÜNÜN TARİHİNE AİT OLAN YAPRAĞA RESİM SINIFINDA TANIMLADIĞIMIZ RESMİ ENJEKTE EDERİZ
        // SharedData sınıfından alınan icon id'leri kullanılarak ImageButton'a resim set edildi.
        if (yearToday == 1) {
            top_today.setBackgroundResource(SharedData.day[0]);
        } else if (yearToday == 2) {
            top_today.setBackgroundResource(SharedData.day[1]);
        } else if (yearToday == 3) {
            top_today.setBackgroundResource(SharedData.day[2]);
        } else if (yearToday == 4) {
            top_today.setBackgroundResource(SharedData.day[3]);
        } else if (yearToday == 5) {
            top_today.setBackgroundResource(SharedData.day[4]);
        } else if (yearToday == 6) {
            top_today.setBackgroundResource(SharedData.day[5]);
        } else if (yearToday == 7) {
            top_today.setBackgroundResource(SharedData.day[6]);
        } else if (yearToday == 8) {
            top_today.setBackgroundResource(SharedData.day[7]);
        } else if (yearToday == 9) {
            top_today.setBackgroundResource(SharedData.day[8]);
        } else if (yearToday == 10) {
            top_today.setBackgroundResource(SharedData.day[9]);
        } else if (yearToday == 11) {
            top_today.setBackgroundResource(SharedData.day[10]);
        } else if (yearToday == 12) {
            top_today.setBackgroundResource(SharedData.day[11]);
        } else if (yearToday == 13) {
            top_today.setBackgroundResource(SharedData.day[12]);
        } else if (yearToday == 14) {
            top_today.setBackgroundResource(SharedData.day[13]);
        } else if (yearToday == 15) {
            top_today.setBackgroundResource(SharedData.day[14]);
        } else if (yearToday == 16) {
            top_today.setBackgroundResource(SharedData.day[15]);
        } else if (yearToday == 17) {
            top_today.setBackgroundResource(SharedData.day[16]);
        } else if (yearToday == 18) {
            top_today.setBackgroundResource(SharedData.day[17]);
        } else if (yearToday == 19) {
            top_today.setBackgroundResource(SharedData.day[18]);
        } else if (yearToday == 20) {
            top_today.setBackgroundResource(SharedData.day[19]);
        } else if (yearToday == 21) {
            top_today.setBackgroundResource(SharedData.day[20]);
        } else if (yearToday == 22) {
            top_today.setBackgroundResource(SharedData.day[21]);
        } else if (yearToday == 23) {
            top_today.setBackgroundResource(SharedData.day[22]);
        } else if (yearToday == 24) {
            top_today.setBackgroundResource(SharedData.day[23]);
        } else if (yearToday == 25) {
            top_today.setBackgroundResource(SharedData.day[24]);
        } else if (yearToday == 26) {
            top_today.setBackgroundResource(SharedData.day[25]);
        } else if (yearToday == 27) {
            top_today.setBackgroundResource(SharedData.day[26]);
        } else if (yearToday == 28) {
            top_today.setBackgroundResource(SharedData.day[27]);
        } else if (yearToday == 29) {
            top_today.setBackgroundResource(SharedData.day[28]);
        } else if (yearToday == 30) {
            top_today.setBackgroundResource(SharedData.day[29]);
        } else if (yearToday == 31) {
            top_today.setBackgroundResource(SharedData.day[30]);
        }
    }

    /**
     * Each score goes unchanged into its bar and its label. The bars' maximum comes from the
     * layout, and ProgressBar clamps a larger score to a full bar while the label still shows the
     * raw number.
     */
    private void progresslayout(int progress,int progress1,int progress2,int progress3){
        progressBar.setProgress(progress);
        txtProgress.setText(progress+"");
        progressBar1.setProgress(progress1);
        txtProgress1.setText(progress1+"");
        progressBar2.setProgress(progress2);
        txtProgress2.setText(progress2+"");
        progressBar3.setProgress(progress3);
        txtProgress3.setText(progress3+"");
    }

    /**
     * Called on every render. It looks the chart up again, attaches a new marker and reruns the
     * 1.4 second animation on both axes.
     */
    private void radar_chart_layout(){
        chart = findViewById(R.id.radarChart);
        chart.getDescription().setEnabled(false);
        chart.animateXY(
                1400, 1400);
        chart.setWebLineWidth(1f);
        chart.setWebColor(Color.LTGRAY);
        chart.setWebLineWidthInner(1f);
        chart.setWebColorInner(Color.LTGRAY);
        chart.setWebAlpha(100);

        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        MarkerView mv = new RadarMarkerView(this, R.layout.radar_markerview);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart
        // Create data entries/data points, this is the actual data that will be visible in the chart

        setData(physical,emotional,intellectual,social);
        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(9f);
        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);
        xAxis.setValueFormatter(new ValueFormatter() {

            // Five labels match the five entries setData adds, the last one being the average.
            // value modulo 5 keeps the index in range, so an x value of 5 wraps back to the first
            // label.
            private final String[] mActivities = new String[]{getString(R.string.lcl_Physical), getString(R.string.lcl_Emotional), getString(R.string.lcl_Intellectual),getString(R.string.lcl_Social),getString(R.string.lcl_average)};

            @Override
            public String getFormattedValue(float value) {
                return mActivities[(int) value % mActivities.length];
            }
        });
        xAxis.setTextColor(Color.WHITE);

        YAxis yAxis = chart.getYAxis();
        // The radial scale is fixed at 100 to 180 with labels turned off, so the axis ignores the
        // data range and draws no scale text.
        yAxis.setLabelCount(5, false);
        yAxis.setMaxWidth(150);
        yAxis.setTextSize(95f);
        yAxis.setAxisMinimum(100f);
        yAxis.setAxisMaximum(180f);
        yAxis.setDrawLabels(false);


        // White legend centred above the chart; setData names its only set with a single space.
        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setTextSize(15f);
        l.setDrawInside(false);
        l.setXEntrySpace(30f);
        l.setYEntrySpace(30f);
        l.setTextColor(Color.WHITE);
    }

    private void onclick() {

        // Voice buttons
        image_voice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setTexttoVoice runs before selectedVoice is updated. Swapping these two lines
                // would let makeSpeech see the tapped button as the last one, so tapping a new
                // block while another plays would stop speech instead of switching.
                setTexttoVoice(1);
                selectedVoice = 1;
            }
        });

        image_voice2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTexttoVoice(2);
                selectedVoice = 2;
            }
        });

        image_voice3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTexttoVoice(3);
                selectedVoice = 3;
            }
        });

        image_voice5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTexttoVoice(5);
                selectedVoice = 5;
            }
        });

        image_voice6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTexttoVoice(6);
                selectedVoice = 6;
            }
        });

        image_voice7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTexttoVoice(7);
                selectedVoice = 7;
            }
        });

        image_voice8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTexttoVoice(8);
                selectedVoice = 8;
            }
        });

        image_voice_monthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTexttoVoice(4);
                selectedVoice = 4;
            }
        });


        // Get Share
        linear_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Looks the three labels up again by id; they are the same views that are bound to
                // workText, loveText and healthText.
                TextView workText = findViewById(R.id.work_label);
                TextView loveText = findViewById(R.id.love_label);
                TextView healthText = findViewById(R.id.health_label);

                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // Headings and texts are joined with the platform line separator, followed by a
                // store link.
                String shareBody = (
                        getString(R.string.lcl_WORK) + newLine + workText.getText() + newLine +
                        getString(R.string.lcl_LOVE) + newLine + loveText.getText() + newLine +
                        getString(R.string.lcl_HEALTH) + newLine + healthText.getText() + newLine +
                        "Read top_more: " + "https://play.google.com/store/apps/details?id=com.garrotia.dailyhoroscope");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"Daily Horoscope");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, getString(R.string.lcl_share_using)));
            }
        });

        // First layout article
        included_first_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                Bundle bundle = new Bundle();
                bundle.putBoolean("locked", !SharedData.getInstance(mContext).getIsVip());
                bundle.putString("language", savedLanguage);

                mFirebaseAnalytics.logEvent("today_horoscope_article", bundle);

                // The article is passed in extras: first image, title, date and full text.
                Intent intent = new Intent(mContext, ReadArticleActivity.class);
                intent.putExtra("image1",  newArticles.get(0).getImage1() );
                intent.putExtra("title", newArticles.get(0).title);
                intent.putExtra("date", newArticles.get(0).date);
                intent.putExtra("text", newArticles.get(0).text);
                mContext.startActivity(intent);
            }
        });

        // Second layout Article
        included_Second_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                Bundle bundle = new Bundle();
                bundle.putBoolean("locked", !SharedData.getInstance(mContext).getIsVip());
                bundle.putString("language", savedLanguage);

                mFirebaseAnalytics.logEvent("today_horoscope_article", bundle);

                Intent intent = new Intent(mContext, ReadArticleActivity.class);
                intent.putExtra("image1", newArticles.get(1).getImage1());
                intent.putExtra("title", newArticles.get(1).title);
                intent.putExtra("date", newArticles.get(1).date);
                intent.putExtra("text", newArticles.get(1).text);
                mContext.startActivity(intent);
            }
        });

        // Third layout Article
        included_third_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                Bundle bundle = new Bundle();
                bundle.putBoolean("locked", !SharedData.getInstance(mContext).getIsVip());
                bundle.putString("language", savedLanguage);

                mFirebaseAnalytics.logEvent("today_horoscope_article", bundle);

                Intent intent = new Intent(mContext, ReadArticleActivity.class);
                intent.putExtra("image1", newArticles.get(2).getImage1());
                intent.putExtra("title", newArticles.get(2).title);
                intent.putExtra("date", newArticles.get(2).date);
                intent.putExtra("text", newArticles.get(2).text);
                mContext.startActivity(intent);


            }
        });

        // Fourth layout article
        included_fourth_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                Bundle bundle = new Bundle();
                bundle.putBoolean("locked", !SharedData.getInstance(mContext).getIsVip());
                bundle.putString("language", savedLanguage);

                mFirebaseAnalytics.logEvent("today_horoscope_article", bundle);

                Intent intent = new Intent(mContext, ReadArticleActivity.class);
                intent.putExtra("image1", newArticles.get(3).getImage1());
                intent.putExtra("title", newArticles.get(3).title);
                intent.putExtra("date", newArticles.get(3).date);
                intent.putExtra("text", newArticles.get(3).text);
                mContext.startActivity(intent);
            }
        });

        // Fifth layout article
        included_fifth_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                Bundle bundle = new Bundle();
                bundle.putBoolean("locked", !SharedData.getInstance(mContext).getIsVip());
                bundle.putString("language", savedLanguage);

                mFirebaseAnalytics.logEvent("today_horoscope_article", bundle);

                Intent intent = new Intent(mContext, ReadArticleActivity.class);
                intent.putExtra("image1", newArticles.get(4).getImage1());
                intent.putExtra("title", newArticles.get(4).title);
                intent.putExtra("date", newArticles.get(4).date);
                intent.putExtra("text", newArticles.get(4).text);
                mContext.startActivity(intent);
            }
        });

        // Zodiac Sign Activity
        signgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The HUD is shown and then scheduled to close one second later, so it stays
                // briefly over the screen change; every navigation button here repeats this
                // pattern.
                showHideProgressHud(true);
                Intent intent = new Intent(ReadHoroscope.this, PersonalityActivity.class);
                startActivity(intent);
                showHideProgressHud(false);
            }
        });

        // Tarot Activity
        gotarot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHideProgressHud(true);
                Intent intent = new Intent(ReadHoroscope.this, TarotChooseActivity.class);
                startActivity(intent);
                showHideProgressHud(false);
            }
        });

        // Cookie Activity
        gocookie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHideProgressHud(true);
                Intent intent = new Intent(ReadHoroscope.this, CrystalBallActivity.class);
                startActivity(intent);
                showHideProgressHud(false);
            }
        });

        // Moon Activity
        gomoon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHideProgressHud(true);
                Intent intent = new Intent(ReadHoroscope.this, MoonForecast.class);
                startActivity(intent);
                // After launching the moon screen the weekly, monthly and yearly tabs are hidden
                // here. onResume shows them again when the user comes back to this activity.
                linear_weekly.setVisibility(View.INVISIBLE);
                linear_monthly.setVisibility(View.INVISIBLE);
                linear_yearly.setVisibility(View.INVISIBLE);

                showHideProgressHud(false);
            }
        });

        // Today Horoscope
        linear_today.setOnClickListener(view -> {
            // The tab number is set first because hideShow and changeTopNavigationColor both read
            // it.
            selectedButton = 0;
            sectionType = "daily";
            hideShow();

            // The other tabs hide the countdown banner, so this tab brings it back for non-VIP
            // users while the countdown is unfinished; for VIP users it stays hidden.
            if (!SharedData.getInstance(mContext).getIsVip()) {
                boolean isFinished = SharedData.getInstance(mContext).iscountdownFinished;
                if (!isFinished) {
                    included_countdown.setVisibility(View.VISIBLE);
                } else {
                    included_countdown.setVisibility(View.GONE);
                }
            }
            changeTopNavigationColor(selectedButton);

            // Medium-length date of the current day in the default locale.
            DateFormat dateFormat = DateFormat.getDateInstance();
            String ftoday = dateFormat.format(new Date());

            textDateLabel.setText(ftoday);
            textDateLabel.setVisibility(View.VISIBLE);
            linear_locked.setVisibility(View.GONE);
            try {
                // Fetches today on the first visit and redraws from todayJsonMap afterwards.
                getFirstDailyData();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            articles_menu.setVisibility(View.VISIBLE);
        });

        linear_yesterday.setOnClickListener(view -> {
            selectedButton = 1;
            sectionType = "yesterday";

            // The yesterday tab always hides the countdown banner and the article menu.
            included_countdown.setVisibility(View.GONE);
            articles_menu.setVisibility(View.GONE);

            DateFormat dateFormat = DateFormat.getDateInstance();
            // One day is 1000 * 60 * 60 * 24 = 86,400,000 ms, which fits in an int. Subtracting it
            // from now gives the same clock time one day earlier.
            String fyesterday = dateFormat.format(new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24)));

            textDateLabel.setText(fyesterday);
            textDateLabel.setVisibility(View.VISIBLE);
            linear_locked.setVisibility(View.GONE);

            changeTopNavigationColor(selectedButton);

            // Every tab logs its own analytics event carrying the lock state and the language.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
            Bundle bundle = new Bundle();
            bundle.putBoolean("locked", !SharedData.getInstance(mContext).getIsVip());
            bundle.putString("language", savedLanguage);

            mFirebaseAnalytics.logEvent("yesterday_horoscope", bundle);
            hideShow();
            try {
                getYesterdayJson();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

        linear_tomorrow.setOnClickListener(view -> {
            selectedButton = 2;

            changeTopNavigationColor(selectedButton);

            DateFormat dateFormat = DateFormat.getDateInstance();
            String tomorrow = dateFormat.format(new Date(System.currentTimeMillis() + (1000 * 60 * 60 * 24)));

            textDateLabel.setText(tomorrow);

            // For this tab hideShow decides the lock banner: hidden for VIP users, shown for
            // everyone else.
            hideShow();

            // Fetches on the first visit and redraws from tomorrowJsonMap afterwards.
            getTomorrowHoroscope();

            mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
            Bundle bundle = new Bundle();
            bundle.putBoolean("locked", !SharedData.getInstance(mContext).getIsVip());
            bundle.putString("language", savedLanguage);

            mFirebaseAnalytics.logEvent("tomorrow_horoscope", bundle);

            // The read-now listener is set again on every tomorrow tap. setOnClickListener
            // replaces the previous listener, so listeners never pile up.
            linear_read_now.setOnClickListener(view1 -> {
                openPremiumPage();
            });

        });

        // Weekly Horoscope
        linear_weekly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The weekly fetch starts before the tab state is set. The order does not matter
                // here because the weekly request sends no year and reads no tab field.
                if (isWeeklyDownloaded == false) {
                    getWeek_month_yearFunction("weekly");
                } else {
                    setWeekMonthYearFromMap(weekJsonMap, "weekly");
                }

                selectedButton = 3;
                sectionType = "weekly";
                hideShow();
                changeTopNavigationColor(selectedButton);

                mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                Bundle bundle = new Bundle();
                bundle.putBoolean("locked", !SharedData.getInstance(mContext).getIsVip());
                bundle.putString("language", savedLanguage);

                mFirebaseAnalytics.logEvent("weekly_horoscope", bundle);
            }
        });

        linear_monthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedButton = 4;

                linear_locked.setVisibility(View.GONE);


                // hideShow runs first, as on the yearly tab, so the reading is loaded for the year
                // that it sets and the label shows, not for a year picked on another tab.
                hideShow();
                changeTopNavigationColor(selectedButton);

                // The first visit fetches for selectedYear, which hideShow has just reset to the
                // current year; later visits redraw from monthJsonMap.
                if (isMonthlyDownloaded == false) {
                    getWeek_month_yearFunction("monthly");
                } else {
                    setWeekMonthYearFromMap(monthJsonMap, "monthly");
                }

                showHideProgressHud(false);

                mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                Bundle bundle = new Bundle();
                bundle.putBoolean("locked", !SharedData.getInstance(mContext).getIsVip());
                bundle.putString("language", savedLanguage);

                mFirebaseAnalytics.logEvent("monthly_horoscope", bundle);

            }
        });

        linear_yearly.setOnClickListener(view -> {
            selectedButton = 5;
            linear_locked.setVisibility(View.GONE);


            hideShow();
            changeTopNavigationColor(selectedButton);

            // The first visit fetches the current year's reading; later visits redraw from
            // yearJsonMap.
            if (isYearlyDownloaded == false) {
                getWeek_month_yearFunction("yearly");
            } else {
                setWeekMonthYearFromMap(yearJsonMap, "yearly");
            }

            mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
            Bundle bundle = new Bundle();
            bundle.putBoolean("locked", !SharedData.getInstance(mContext).getIsVip());
            bundle.putString("language", savedLanguage);

            mFirebaseAnalytics.logEvent("yearly_horoscope", bundle);

        });


        // Articles Activity
        linear_articles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the full article list and logs it under the same event as the article
                // tiles.
                Intent intent = new Intent(ReadHoroscope.this, ArticlesActivity.class);
                startActivity(intent);

                mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                Bundle bundle = new Bundle();
                bundle.putBoolean("locked", !SharedData.getInstance(mContext).getIsVip());
                bundle.putString("language", savedLanguage);

                mFirebaseAnalytics.logEvent("today_horoscope_article", bundle);
            }
        });

        // Celebrity
        txt_celebrity_match.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ReadHoroscope.this, CelebrityMatch.class);
                startActivity(intent);
            }
        });

        // Premium
        linear_premium.setVisibility(View.GONE);
        linear_premium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPremiumPage();
             }
        });

        // Home Button
        home_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHideProgressHud(true);
                Intent intent = new Intent(ReadHoroscope.this, MainActivity.class);
                startActivity(intent);
                showHideProgressHud(false);
            }
        });

        // Starts a new instance of this same screen on top of the current one.
        top_today.setOnClickListener(view -> {
            showHideProgressHud(true);
            Intent intent = new Intent(ReadHoroscope.this, ReadHoroscope.class);
            startActivity(intent);
            showHideProgressHud(false);
        });

        // Moon Button
        top_moon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHideProgressHud(true);
                Intent intent = new Intent(ReadHoroscope.this, MoonForecast.class);
                startActivity(intent);
                showHideProgressHud(false);

                mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                Bundle bundle = new Bundle();
                bundle.putBoolean("locked", !SharedData.getInstance(mContext).getIsVip());
                bundle.putString("language", savedLanguage);

                mFirebaseAnalytics.logEvent("today_horoscope_moon", bundle);

            }
        });

        // Cookie Button
        top_cookie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHideProgressHud(true);
                Intent intent = new Intent(ReadHoroscope.this, CrystalBallActivity.class);
                startActivity(intent);
                showHideProgressHud(false);

                mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                Bundle bundle = new Bundle();
                bundle.putBoolean("locked", !SharedData.getInstance(mContext).getIsVip());
                bundle.putString("language", savedLanguage);

                mFirebaseAnalytics.logEvent("today_horoscope_cookie", bundle);

            }
        });

        // Tarot Button
        top_tarotbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHideProgressHud(true);
                Intent intent = new Intent(ReadHoroscope.this, TarotChooseActivity.class);
                startActivity(intent);
                showHideProgressHud(false);

                mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                Bundle bundle = new Bundle();
                bundle.putBoolean("locked", !SharedData.getInstance(mContext).getIsVip());
                bundle.putString("language", savedLanguage);

                mFirebaseAnalytics.logEvent("today_horoscope_tarot", bundle);

            }
        });

        // More Button
        top_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHideProgressHud(true);
                Intent intent = new Intent(ReadHoroscope.this, MoreActivity.class);
                startActivity(intent);
                showHideProgressHud(false);
            }
        });

        // Close compatible menu
        close_compatible_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three compatibility rows and read-more all open the same compatibility list;
                // this button closes it.
                compatibleMenu.setVisibility(View.INVISIBLE);
            }
        });

        // compatible liear1 Menu
        compatible_liear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                compatibleMenu.setVisibility(View.VISIBLE);
            }
        });

        // compatible liear2 Menu
        compatible_liear2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                compatibleMenu.setVisibility(View.VISIBLE);
            }
        });

        // compatible liear3 Menu
        compatible_liear3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                compatibleMenu.setVisibility(View.VISIBLE);
            }
        });

        // Read more opens the compatibility menu
        read_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                compatibleMenu.setVisibility(View.VISIBLE);

                mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);

                // Logged without parameters, unlike the other events here.
                mFirebaseAnalytics.logEvent("compatibility_more_page", null);
            }
        });

        // Text Size Menu
        minimizeTextSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 0 shrinks the text by one step of 5 and 1 enlarges it by one step; setTextSize
                // applies the limits.
                setTextSize(0);
            }
        });

        enlargeTextSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextSize(1);
            }
        });

        // Text size popup
        image_Aa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The size panel opens with a full-screen transparent layer behind it, and tapping
                // that layer closes both.
                transparent_layout.setVisibility(View.VISIBLE);
                changeSizeLayout.setVisibility(View.VISIBLE);
            }
        });

        transparent_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeSizeLayout.setVisibility(View.INVISIBLE);
                transparent_layout.setVisibility(View.INVISIBLE);
            }
        });

        horoscope_image.setOnClickListener(view ->{
            Intent intent = new Intent(this,PersonalityActivity.class);
            startActivity(intent);
        });

        img_baloon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The balloon scrolls the page back to the top.
                mainScrollView.smoothScrollTo(0, 0);
            }
        });
        fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateFavorite();
            }
        });

        included_countdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPremiumPage();
            }
        });

        facebook_share_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quote is the two long-text halves joined with no separator. Nothing happens
                // when the dialog cannot show link content.
                ShareLinkContent content = new ShareLinkContent.Builder()
                        .setQuote(monthlyYearlyTxt.getText().toString()+monthlyYearlyTxt2.getText().toString())
                        .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.garrotia.dailyhoroscope"))
                        .build();
                if(ShareDialog.canShow(ShareLinkContent.class)){
                    shareDialog.show(content);
                }
            }
        });

        linear_share_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // Shares the long text followed by the app link string resource.
                String shareBody = monthlyYearlyTxt.getText().toString()+monthlyYearlyTxt2.getText().toString()+newLine+
                        "Read top_more:"+getString(R.string.app_link_horoscope);
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, getString(R.string.lcl_share_using)));

            }
        });
        locked_forecast1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every locked forecast overlay opens the purchase screen.
                openPremiumPage();

            }
        });
        locked_forecast2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPremiumPage();

            }
        });
        locked_forecast3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPremiumPage();

            }
        });
        locked_forecast4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPremiumPage();

            }
        });
    }



    private void openPremiumPage() {

        // Launched through the registered launcher rather than startActivity, so a successful
        // purchase reaches the result callback set up in onCreate.
        Intent intent = new Intent(this, NewPurchaseActivity.class);
        purchaseActivityResultLauncher.launch(intent);


    }

    private void checkFavorite() {

        // The selected sign's index picks its API name, which is the form stored as the favourite.
        // fav1 shows when no favourite is stored or it is another sign; fav2 shows when it is this
        // sign.
        Integer selectedHoroscopeForFavorite = SharedData.getInstance(mContext).getSelectedHoroscope();
        String currentSingAPIName = SharedData.getHoroscopeAPINames()[selectedHoroscopeForFavorite];

        if (SharedData.getInstance(mContext).getFavoritedSign() == null || !SharedData.getInstance(mContext).getFavoritedSign().equals(currentSingAPIName)) {
            fav.setBackgroundResource(R.drawable.fav1);
        } else {
            fav.setBackgroundResource(R.drawable.fav2);
        }
    }

    private void updateFavorite() {

        // Toggle with a single stored favourite: none stored sets this sign, this sign stored
        // deletes it, and another sign stored is replaced by this one. Example: one sign is the
        // favourite and the user reads another and taps, so the sign being read becomes the only
        // favourite.
        Integer selectedHoroscopeForFavorite = SharedData.getInstance(mContext).getSelectedHoroscope();
        String currentSingAPIName = SharedData.getHoroscopeAPINames()[selectedHoroscopeForFavorite];

        if (SharedData.getInstance(mContext).getFavoritedSign() == null) {
            SharedData.getInstance(mContext).setFavoriteSign(currentSingAPIName);
            fav.setBackgroundResource(R.drawable.fav2);
        } else if(SharedData.getInstance(mContext).getFavoritedSign().equals(currentSingAPIName)){
            SharedData.getInstance(mContext).deleteFavoriteSign();
            fav.setBackgroundResource(R.drawable.fav1);
        }
        else{
            SharedData.getInstance(mContext).setFavoriteSign(currentSingAPIName);
            fav.setBackgroundResource(R.drawable.fav2);
        }
    }

    private void changeTopNavigationColor(Integer selectedViewTag) {

        // The active tab gets a blue label and a blue underline; the rest get black labels and
        // white underlines. Each == unboxes the Integer, so null throws, and a value outside 0 to
        // 5 leaves every tab inactive.
        todaytext.setTextColor(Color.parseColor((selectedViewTag == 0) ? "#FF008CFF" : "#000000"));
        l_today.setBackgroundColor(Color.parseColor((selectedViewTag == 0) ? "#FF008CFF" : "#FFFFFF"));

        yesterdaytext.setTextColor(Color.parseColor((selectedViewTag == 1) ? "#FF008CFF" : "#000000"));
        l_yesterday.setBackgroundColor(Color.parseColor((selectedViewTag == 1) ? "#FF008CFF" : "#FFFFFF"));

        tomorrowtext.setTextColor(Color.parseColor((selectedViewTag == 2) ? "#FF008CFF" : "#000000"));
        l_tomorrow.setBackgroundColor(Color.parseColor((selectedViewTag == 2) ? "#FF008CFF" : "#FFFFFF"));

        weeklytext.setTextColor(Color.parseColor((selectedViewTag == 3) ? "#FF008CFF" : "#000000"));
        l_weekly.setBackgroundColor(Color.parseColor((selectedViewTag == 3) ? "#FF008CFF" : "#FFFFFF"));

        monthlytext.setTextColor(Color.parseColor((selectedViewTag == 4) ? "#FF008CFF" : "#000000"));
        l_monthly.setBackgroundColor(Color.parseColor((selectedViewTag == 4) ? "#FF008CFF" : "#FFFFFF"));

        yearlytext.setTextColor(Color.parseColor((selectedViewTag == 5) ? "#FF008CFF" : "#000000"));
        l_yearly.setBackgroundColor(Color.parseColor((selectedViewTag == 5) ? "#FF008CFF" : "#FFFFFF"));
    }

    private void changeYearForMonthly() {

        // Seven years from 2018 to 2024. Picked position p maps to year 2018 + p, so position 3
        // gives 2021.
        final ArrayList<String> options1Items = new ArrayList<String>() {
            {
                add("2018");
                add("2019");
                add("2020");
                add("2021");
                add("2022");
                add("2023");
                add("2024");
            }
        };

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(ReadHoroscope.this, (options1, option2, options3, v1) -> {

            if (options1 == 0) {
                txt_year.setText("2018");
                selectedYear = 2018;
            } else if (options1 == 1) {
                txt_year.setText("2019");
                selectedYear = 2019;
            } else if (options1 == 2) {
                txt_year.setText("2020");
                selectedYear = 2020;
            } else if (options1 == 3) {
                txt_year.setText("2021");
                selectedYear = 2021;
            } else if (options1 == 4) {
                txt_year.setText("2022");
                selectedYear = 2022;

            } else if(options1 == 5) {
                txt_year.setText("2023");
                selectedYear = 2023;
            } else if(options1 == 6) {
                txt_year.setText("2024");
                selectedYear = 2024;
            }

            // VIP users fetch at once. Other users see the interstitial if one is loaded, and the
            // fetch then happens in its shown callback; otherwise they fetch at once. The fetch
            // always goes to the server and replaces monthJsonMap.
            if(SharedData.getInstance(mContext).getIsVip()){
                getWeek_month_yearFunction("monthly");
            }
            else{

                if(mInterstitialAd!=null){
                    mInterstitialAd.show(ReadHoroscope.this);
                } else{
                    getWeek_month_yearFunction("monthly");
                }
            }


        }).setTitleText(mContext.getString(R.string.lcl_select_year))
                .setCancelText(mContext.getString(R.string.lcl_Cancel))
                .setSubmitText(mContext.getString(R.string.lcl_OK))
                .build();
        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }

    private void changeYearForYearly() {

        // Eight years from 2017 to 2024. Position p maps to 2017 + p, so position 6 gives 2023.
        final ArrayList<String> options1Items = new ArrayList<String>() {
            {
                add("2017");
                add("2018");
                add("2019");
                add("2020");
                add("2021");
                add("2022");
                add("2023");
                add("2024");
            }
        };

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(ReadHoroscope.this, (options1, option2, options3, v1) -> {

            if (options1 == 0) {
                txt_year.setText("2017");
                selectedYear = 2017;
            } else   if (options1 == 1) {
                txt_year.setText("2018");
                selectedYear = 2018;
            } else if (options1 == 2) {
                txt_year.setText("2019");
                selectedYear = 2019;
            } else if (options1 == 3) {
                txt_year.setText("2020");
                selectedYear = 2020;
            } else if (options1 == 4) {
                txt_year.setText("2021");
                selectedYear = 2021;
            } else if (options1 == 5) {
                txt_year.setText("2022");
                selectedYear = 2022;
            } else if(options1 == 6) {
                txt_year.setText("2023");
                selectedYear = 2023;
            } else if(options1 == 7) {
                txt_year.setText("2024");
                selectedYear = 2024;
            }

            // Same flow as the monthly picker but for the yearly section. The ad callback also
            // asks for yearly, because the yearly tab sets selectedButton to 5.
            if(SharedData.getInstance(mContext).getIsVip()){
                getWeek_month_yearFunction("yearly");
            }
            else{

                if(mInterstitialAd!=null){
                    mInterstitialAd.show(ReadHoroscope.this);
                } else{
                    getWeek_month_yearFunction("yearly");
                }
            }

        }).setTitleText(mContext.getString(R.string.lcl_select_year))
                .setCancelText(mContext.getString(R.string.lcl_Cancel))
                .setSubmitText(mContext.getString(R.string.lcl_OK))
                .build();
        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }

    // Binds the layout's views to fields; locked forecasts and VIP voice buttons depend on VIP state.
    private void findViews() {
        txt_select_year = findViewById(R.id.txt_select_year);
        txt_year = findViewById(R.id.txt_year);
        txt_pay = findViewById(R.id.txt_pay);
        txt_premium = findViewById(R.id.txt_premium);
        txt_articles = findViewById(R.id.txt_articles);
        txt_celebrity_match = findViewById(R.id.txt_burc_imajlari);
        txt_quizes = findViewById(R.id.txt_quizes);
        txt_premium_icerik = findViewById(R.id.txt_premium_icerik);
        signTextLeft = findViewById(R.id.horoscope_text);
        txt_tomorrow_forecast = findViewById(R.id.txt_tomorrow_forecast);
        txt_read_now = findViewById(R.id.txt_read_now);
        txtProgress = findViewById(R.id.txtProgress);
        txtProgress1 = findViewById(R.id.txtProgress1);
        txtProgress2 = findViewById(R.id.txtProgress2);
        txtProgress3 = findViewById(R.id.txtProgress3);
        image_go = findViewById(R.id.image_go);
        image_star = findViewById(R.id.image_star);
        img_articles = findViewById(R.id.img_articles);
        img_burc_imajlari_ = findViewById(R.id.img_burc_imajlari);
        img_quizes = findViewById(R.id.img_quizes);
        premium_gorsel = findViewById(R.id.premium_gorsel);
        signgo = findViewById(R.id.gosign);
        home_button = findViewById(R.id.img_btn_home);
        horoscope_image = findViewById(R.id.horoscope_image);
        img_locked = findViewById(R.id.img_locked);
        top_today = findViewById(R.id.top_today);
        top_moon = findViewById(R.id.top_moon);
        top_cookie = findViewById(R.id.top_cookie);
        top_tarotbutton = findViewById(R.id.top_tarot);
        top_more = findViewById(R.id.top_more);
        todaytext = findViewById(R.id.todaytext);
        tomorrowtext = findViewById(R.id.tomorrowtext);
        monthlytext = findViewById(R.id.monthlytext);
        yearlytext = findViewById(R.id.yearlytext);
        weeklytext = findViewById(R.id.weeklytext);
        yesterdaytext = findViewById(R.id.yesterdaytext);
        linear_premium = findViewById(R.id.linear_premium);
        fav = findViewById(R.id.fav);
        gotarot = findViewById(R.id.gotarot);
        gocookie = findViewById(R.id.gocookie);
        gomoon = findViewById(R.id.gomoon);
        top_bar = findViewById(R.id.top_bar);
        progressBar = findViewById(R.id.progressBar);
        progressBar1 = findViewById(R.id.progressBar1);
        progressBar2 = findViewById(R.id.progressBar2);
        progressBar3 = findViewById(R.id.progressBar3);
        linear_today = findViewById(R.id.linear_today);
        linear_monthly = findViewById(R.id.linear_monthly);
        linear_weekly = findViewById(R.id.linear_weekly);
        linear_yesterday = findViewById(R.id.linear_yesterday);
        linear_yearly = findViewById(R.id.linear_Yearly);
        linear_tomorrow = findViewById(R.id.linear_tomorrow);
        linear_share = findViewById(R.id.linear_share);
        linear_articles = findViewById(R.id.linear_articles);
        linear_memes_and_quotes = findViewById(R.id.linear_memes_and_quotes);
        linear_quizzes = findViewById(R.id.linear_quizzes);
        linear_locked = findViewById(R.id.linear_locked);
        linear_work_love_health = findViewById(R.id.linear_work_love_health);
        linear_read_now = findViewById(R.id.linear_read_now);
        radar_chart = findViewById(R.id.radar_chart);
        linear_chart = findViewById(R.id.linear_chart);
        l_today = findViewById(R.id.l_today);
        l_yesterday = findViewById(R.id.l_yesterday);
        l_weekly = findViewById(R.id.l_weekly);
        l_monthly = findViewById(R.id.l_monthly);
        l_yearly = findViewById(R.id.l_yearly);
        l_tomorrow = findViewById(R.id.l_tomorrow);
        linear_select_year = findViewById(R.id.linear_select_year);
        monthlyYearlyTxt = findViewById(R.id.monthlyYearlyTxt);
        monthlyYearlyTxt2 = findViewById(R.id.monthlyYearlyTxt2);
        work_gorsel = findViewById(R.id.work_gorsel);
        love_gorsel = findViewById(R.id.love_gorsel);
        health_gorsel = findViewById(R.id.health_gorsel);
        todaylikehate_gorsel = findViewById(R.id.todaylikehate_gorsel);
        luckynumbers_gorsel = findViewById(R.id.luckynumbers_gorsel);
        textDateLabel = findViewById(R.id.textDate);
        todaysAdditionalButtons = findViewById(R.id.todaysAdditionalButtons);
        // Bound to the same id as horoscope_image, so signImageLeft and horoscope_image refer to
        // one view.
        signImageLeft = findViewById(R.id.horoscope_image);
        mAdView = findViewById(R.id.adView);
        mAdView2 = findViewById(R.id.adView2);
        mAdView3 = findViewById(R.id.adView3);
        mAdview_wekly = findViewById(R.id.adView_weekly);
        mainScrollView = findViewById(R.id.mainScrollView);
        compatiblesList = findViewById(R.id.compatibles_list);
        close_compatible_menu = findViewById(R.id.close_compatibles_menu);
        compatibleMenu = findViewById(R.id.compatable_menu);
        compatible_liear1 = findViewById(R.id.compatibles_linear1);
        compatible_liear2 = findViewById(R.id.compatibles_linear2);
        compatible_liear3 = findViewById(R.id.compatibles_linear3);
        read_more = findViewById(R.id.txt_read_more);
        rating_work = findViewById(R.id.img_rating1);
        rating_harmony = findViewById(R.id.img_rating2);
        rating_communication = findViewById(R.id.img_rating3);
        img_baloon = findViewById(R.id.img_baloon);
        included_first_layout = findViewById(R.id.first_layout_item);
        included_Second_layout = findViewById(R.id.second_layout_item);
        included_third_layout = findViewById(R.id.third_layout_item);
        included_fourth_layout = findViewById(R.id.fourth_layout_item);
        included_fifth_layout = findViewById(R.id.fifth_layout_item);
        first_article_content = findViewById(R.id.first_article_content);
        first_article_title = findViewById(R.id.first_article_title);
        // The included layouts reuse their inner ids, so each inner view is looked up inside its
        // own include. The second and fourth tiles use the linear_ ids and the third and fifth the
        // three_ ids.
        second_article_title = included_Second_layout.findViewById(R.id.linear_item_article_title);
        third_article_title = included_third_layout.findViewById(R.id.three_item_article_title);
        fourth_article_title = included_fourth_layout.findViewById(R.id.linear_item_article_title);
        fifth_article_title = included_fifth_layout.findViewById(R.id.three_item_article_title);
        second_date = included_Second_layout.findViewById(R.id.linear_article_date);
        third_date = included_third_layout.findViewById(R.id.three_of_item_article_date);
        fourth_date = included_fourth_layout.findViewById(R.id.linear_article_date);
        fifth_date = included_fifth_layout.findViewById(R.id.three_of_item_article_date);
        first_article_image = findViewById(R.id.first_article_image);
        second_article_image1 = included_Second_layout.findViewById(R.id.linear_1_article_image);
        second_article_image2 = included_Second_layout.findViewById(R.id.linear_2_article_image);
        second_article_image3 = included_Second_layout.findViewById(R.id.linear_3_article_image);

        third_article_image1 = included_third_layout.findViewById(R.id.three_of_1_article_image);
        third_article_image2 = included_third_layout.findViewById(R.id.three_of_2_article_image);
        third_article_image3 = included_third_layout.findViewById(R.id.three_of_3_article_image);

        fourth_article_image1 = included_fourth_layout.findViewById(R.id.linear_1_article_image);
        fourth_article_image2 = included_fourth_layout.findViewById(R.id.linear_2_article_image);
        fourth_article_image3 = included_fourth_layout.findViewById(R.id.linear_3_article_image);

        fifth_article_image1 = included_fifth_layout.findViewById(R.id.three_of_1_article_image);
        fifth_article_image2 = included_fifth_layout.findViewById(R.id.three_of_2_article_image);
        fifth_article_image3 = included_fifth_layout.findViewById(R.id.three_of_3_article_image);
        minimizeTextSize = findViewById(R.id.minimizeTextsize);
        enlargeTextSize = findViewById(R.id.enlargeTextsize);
        textView_75 = findViewById(R.id.textview_75);
        transparent_layout = findViewById(R.id.transparent_layout);
        changeSizeLayout = findViewById(R.id.changeSize_layout);
        image_Aa = findViewById(R.id.image_Aa);
        // Bound by the same ids that getFunction and the share button look up again with
        // findViewById.
        workText = findViewById(R.id.work_label);
        loveText = findViewById(R.id.love_label);
        healthText = findViewById(R.id.health_label);
        articles_menu = findViewById(R.id.articles_menu);
        weekly_rating_layout = findViewById(R.id.weekly_rating_layout);
        locked_layout = findViewById(R.id.locked_layout);
        average_rating = findViewById(R.id.average_rating);
        love_rating = findViewById(R.id.love_rating);
        money_rating = findViewById(R.id.money_rating);
        career_rating = findViewById(R.id.career_rating);
        health_rating = findViewById(R.id.health_rating);
        facebook_share_layout = findViewById(R.id.facebook_share_layout);
        included_countdown = findViewById(R.id.included_countdown);
        // linear_share_layout is bound to share_layout, and share_layout is bound to
        // share_layout_facebook. hideShow and the render paths toggle share_layout.
        linear_share_layout = findViewById(R.id.share_layout);
        share_layout = findViewById(R.id.share_layout_facebook);
        countdown_text = findViewById(R.id.countdown_text);
        image_voice1 = findViewById(R.id.image_voice1);
        image_voice2 = findViewById(R.id.image_voice2);
        image_voice3 = findViewById(R.id.image_voice3);
        image_voice_monthly = findViewById(R.id.image_voice_monthly);
        image_voice5 = findViewById(R.id.image_voice5);
        image_voice6 = findViewById(R.id.image_voice6);
        image_voice7 = findViewById(R.id.image_voice7);
        image_voice8 = findViewById(R.id.image_voice8);

        forecast_layout1 = findViewById(R.id.forecast1_layout);
        forecast_layout2 = findViewById(R.id.forecast2_layout);
        forecast_layout3 = findViewById(R.id.forecast3_layout);
        forecast_layout4 = findViewById(R.id.forecast4_layout);
        // All four forecast blocks use one layout, so titles, texts, images and lock overlays are
        // found inside each block.
        tv_forecast_title1 = forecast_layout1.findViewById(R.id.forecast_title);
        tv_forecast_title2 = forecast_layout2.findViewById(R.id.forecast_title);
        tv_forecast_title3 = forecast_layout3.findViewById(R.id.forecast_title);
        tv_forecast_title4 = forecast_layout4.findViewById(R.id.forecast_title);
        tv_forecast_text1 = forecast_layout1.findViewById(R.id.forecast_text);
        tv_forecast_text2 = forecast_layout2.findViewById(R.id.forecast_text);
        tv_forecast_text3 = forecast_layout3.findViewById(R.id.forecast_text);
        tv_forecast_text4 = forecast_layout4.findViewById(R.id.forecast_text);
        forecast_imageView1 = forecast_layout1.findViewById(R.id.forecast_imageView);
        forecast_imageView2 = forecast_layout2.findViewById(R.id.forecast_imageView);
        forecast_imageView3 = forecast_layout3.findViewById(R.id.forecast_imageView);
        forecast_imageView4 = forecast_layout4.findViewById(R.id.forecast_imageView);
        
        locked_forecast1 = forecast_layout1.findViewById(R.id.locked_forecast);
        locked_forecast2 = forecast_layout2.findViewById(R.id.locked_forecast);
        locked_forecast3 = forecast_layout3.findViewById(R.id.locked_forecast);
        locked_forecast4 = forecast_layout4.findViewById(R.id.locked_forecast);

        // VIP status is read once here. The lock overlays keep this state, while the forecast
        // voice buttons are set again on each render.
        locked_forecast1.setVisibility(SharedData.getInstance(mContext).getIsVip() ? View.GONE : View.VISIBLE);
        locked_forecast2.setVisibility(SharedData.getInstance(mContext).getIsVip() ? View.GONE : View.VISIBLE);
        locked_forecast3.setVisibility(SharedData.getInstance(mContext).getIsVip() ? View.GONE : View.VISIBLE);
        locked_forecast4.setVisibility(SharedData.getInstance(mContext).getIsVip() ? View.GONE : View.VISIBLE);

        image_voice5.setVisibility(SharedData.getInstance(mContext).getIsVip() ? View.VISIBLE : View.GONE);
        image_voice6.setVisibility(SharedData.getInstance(mContext).getIsVip() ? View.VISIBLE : View.GONE);
        image_voice7.setVisibility(SharedData.getInstance(mContext).getIsVip() ? View.VISIBLE : View.GONE);
        image_voice8.setVisibility(SharedData.getInstance(mContext).getIsVip() ? View.VISIBLE : View.GONE);

    }

    private void setData(int lovePercente, int healthPercente, int workPercente, int luckyPercente) {

        // The average uses integer division, which truncates: 70, 55, 80 and 62 sum to 267, and
        // 267 / 4 gives 66.
        int commonPercente = (lovePercente + healthPercente + workPercente + luckyPercente) / 4;

        ArrayList<RadarEntry> yVals1 = new ArrayList<>();

        // Five entries in the order of the axis labels: the four scores, then their average. The
        // parameter names differ from the values passed; the caller supplies physical, emotional,
        // intellectual and social.
        yVals1.add(new RadarEntry(lovePercente));
        yVals1.add(new RadarEntry(healthPercente));
        yVals1.add(new RadarEntry(workPercente));
        yVals1.add(new RadarEntry(luckyPercente));
        yVals1.add(new RadarEntry(commonPercente));

        // One filled yellow set with fill alpha 180 of 255, no highlight and no value text. chart
        // must already be assigned, which radar_chart_layout does before it calls here.
        RadarDataSet set1 = new RadarDataSet(yVals1, " ");
        set1.setColor(Color.parseColor("#f7be16"));
        set1.setFillColor(Color.parseColor("#f7be16"));
        set1.setDrawFilled(true);
        set1.setFillAlpha(180);
        set1.setLineWidth(2f);
        set1.setDrawHighlightCircleEnabled(false);
        set1.setDrawHighlightIndicators(false);

        ArrayList<IRadarDataSet> sets = new ArrayList<>();
        sets.add(set1);

        RadarData data = new RadarData(sets);
        data.setDrawValues(false);
        data.setValueTextColor(Color.DKGRAY);

        chart.setData(data);
        chart.invalidate();
    }

    /**
     * Screen diagonal in inches, from the pixel counts and the density of each axis. Example: 1080
     * × 2340 pixels at 400 dpi on both axes gives 2.7 and 5.85 inches, and √(7.29 + 34.22) ≈ 6.44.
     */
    private double getInches(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;

        double wi = (double) width/(double)dm.xdpi;
        double hi = (double) height/(double)dm.ydpi;
        double x = Math.pow(wi,2);
        double y = Math.pow(hi,2);
        return Math.sqrt(x+y);
    }
    /**
     * Makes the six top icons square with one shared side: side = (screen width − 6 × spacing) / 6
     * in integer pixels, with the spacing picked from the diagonal. Example: width 1080 at 6.44
     * inches takes spacing 56, giving (1080 − 336) / 6 = 124.
     */
    private void changeIconSize() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        Log.e("Width", "" + width);
        Log.e("height", "" + height);

        double screenInches = getInches();
        // spacing per icon, chosen by the screen diagonal
        int iconWidth;

        if(screenInches < 4) {
            iconWidth = 20;
        }else if(screenInches < 5){
            iconWidth = 30;
        }else if(screenInches < 6){
            iconWidth = 48;
        }else {
            iconWidth = 56;
        }

        int calculatedWidht = (width-(iconWidth*6))/6;
        Log.d("hesaplanan width:",String.valueOf(calculatedWidht));
        // The layout params are edited in place, so the requestLayout calls below are what apply
        // them.
        home_button.getLayoutParams().width = calculatedWidht;
        home_button.getLayoutParams().height = calculatedWidht;
        top_today.getLayoutParams().width = calculatedWidht;
        top_today.getLayoutParams().height = calculatedWidht;
        top_moon.getLayoutParams().width = calculatedWidht;
        top_moon.getLayoutParams().height = calculatedWidht;
        top_tarotbutton.getLayoutParams().width = calculatedWidht;
        top_tarotbutton.getLayoutParams().height = calculatedWidht;
        top_cookie.getLayoutParams().width = calculatedWidht;
        top_cookie.getLayoutParams().height = calculatedWidht;
        top_more.getLayoutParams().width = calculatedWidht;
        top_more.getLayoutParams().height = calculatedWidht;
        home_button.requestLayout();
        top_today.requestLayout();
        top_moon.requestLayout();
        top_tarotbutton.requestLayout();
        top_cookie.requestLayout();
        top_more.requestLayout();
    }
    private void changeImageAndName() {
        // All three read the selected sign index from SharedData; hideShow calls this on every tab
        // change.
        home_button.setBackgroundResource(SharedData.horoscopeImages[SharedData.getInstance(mContext).getSelectedHoroscope()]);
        horoscope_image.setBackgroundResource(SharedData.horoscopeImages[SharedData.getInstance(mContext).getSelectedHoroscope()]);
        signTextLeft.setText(SharedData.horoscopeNames[SharedData.getInstance(mContext).getSelectedHoroscope()]);
    }

    private void showHideProgressHud(Boolean state) {
        // Showing creates the HUD only when none exists; hiding waits one second before
        // dismissing. A show inside that second finds the old HUD, does nothing, and is then
        // closed by the pending dismiss.
        if (state) {
            if (hud == null) {
                hud = KProgressHUD.create(mContext)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setLabel(mContext.getString(R.string.Localization_Loading))
                        .setCancellable(true)
                        .setAnimationSpeed(2)
                        .setDimAmount(.5f)
                        .show();
            }
        } else {
            // The Handler binds to the calling thread's looper, which is the main thread for every
            // caller here.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (hud != null) {
                        hud.dismiss();
                        hud = null;
                    }
                }
            }, 1000);
        }
    }

    private void getFirstDailyData() throws IOException, JSONException {
        // Scrolls to the top, then fetches today's reading on the first visit or redraws it from
        // the cache.
        mainScrollView.smoothScrollTo(0, 0);
        if (!isTodayDownloaded) {
            getFunction("daily");
        } else {
            setFunctionfromMap(todayJsonMap, "daily");
            Log.d("gelenJson", "" + todayJsonMap);
        }
    }

    private void getYesterdayJson() throws IOException, JSONException {
        mainScrollView.smoothScrollTo(0, 0);
        // Hides the article menu before the fetch or the redraw, and the render paths hide it
        // again for this period.
        articles_menu.setVisibility(View.GONE);
        if (!isYesterdayDownloaded) {
            getFunction("yesterday");
        } else {
            setFunctionfromMap(yesterdayJsonMap, "yesterday");
        }
    }

    private void getTomorrowHoroscope() {
        mainScrollView.smoothScrollTo(0, 0);
        articles_menu.setVisibility(View.GONE);
        if (!isTomorrowDownloaded) {
            getFunction("tomorrow");
        } else {
            setFunctionfromMap(tomorrowJsonMap, "tomorrow");
        }
    }

    /**
     * Writes the current date with the pattern "dd MMMM yyyy, E" (two-digit day, full month name,
     * year, short weekday, in the default locale) into the same view as textDateLabel, then sets
     * the sign image, the sign name and the home button.
     */
    public void SignName() {
        Date c = new Date();
        SimpleDateFormat df = new SimpleDateFormat("dd MMMM yyyy, E");
        String date = df.format(c);
        TextView textDate = findViewById(R.id.textDate);
        textDate.setText(date);

        signImageLeft.setBackgroundResource(SharedData.horoscopeImages[SharedData.getInstance(mContext).getSelectedHoroscope()]);
        signTextLeft.setText(SharedData.horoscopeNames[SharedData.getInstance(mContext).getSelectedHoroscope()]);
        home_button.setBackgroundResource(SharedData.horoscopeImages[SharedData.getInstance(mContext).getSelectedHoroscope()]);
    }

    private void stopSpeech() {
        // Stops the engine and resets the work, love, health and long-text icons; the four
        // forecast icons keep their current image.
        textToSpeech.stop();
        image_voice1.setBackgroundResource(R.drawable.play_button3x);
        image_voice2.setBackgroundResource(R.drawable.play_button3x);
        image_voice3.setBackgroundResource(R.drawable.play_button3x);
        image_voice_monthly.setBackgroundResource(R.drawable.play_button3x);
    }

    public void hideShow() {
        // Visibility switch for the tab in selectedButton. It first resets the year and refreshes
        // the sign image and name. Then 0 and 1 show the day panels; 2 shows them plus the lock
        // banner for non-VIP users; 3 shows the weekly ratings and one text view; 4 and 5 show
        // both text halves and the year picker. Every tab stops speech, and tabs 2 to 5 hide the
        // countdown banner.
        getCurrentYearAndSet();
        changeImageAndName();
        // Today and yesterday: forecast blocks and day sections are shown; the long-text views,
        // the weekly ratings and the year picker are hidden; the middle banner follows VIP status.
        if (selectedButton == 0 || selectedButton == 1) {
            image_voice_monthly.setVisibility(View.GONE);
            stopSpeech();
            forecast_layout1.setVisibility(View.VISIBLE);
            forecast_layout2.setVisibility(View.VISIBLE);
            forecast_layout3.setVisibility(View.VISIBLE);
            forecast_layout4.setVisibility(View.VISIBLE);
            share_layout.setVisibility(View.GONE);
            mAdview_wekly.setVisibility(View.GONE);
            mAdView3.setVisibility(View.GONE);
            weekly_rating_layout.setVisibility(View.GONE);
            mainScrollView.smoothScrollTo(0, 0);
            locked_layout.setVisibility(View.GONE);
            monthlyYearlyTxt.setVisibility(View.GONE);
            monthlyYearlyTxt2.setVisibility(View.GONE);
            love_gorsel.setVisibility(View.VISIBLE);
            health_gorsel.setVisibility(View.VISIBLE);
            work_gorsel.setVisibility(View.VISIBLE);
            todaylikehate_gorsel.setVisibility(View.VISIBLE);
            luckynumbers_gorsel.setVisibility(View.VISIBLE);
            premium_gorsel.setVisibility(View.VISIBLE);
            todaysAdditionalButtons.setVisibility(View.VISIBLE);
            linear_select_year.setVisibility(View.GONE);
            if (SharedData.getInstance(mContext).getIsVip()) {
                mAdView2.setVisibility(View.GONE);
            } else {
                mAdView2.setVisibility(View.VISIBLE);
            }
        } else if (selectedButton == 2 || selectedButton == 3 || selectedButton == 4 || selectedButton == 5) {
            stopSpeech();
            included_countdown.setVisibility(View.GONE);
            // Tomorrow: VIP users see the panels unlocked, while other users get the lock banner,
            // the overlay and the middle banner.
            if (selectedButton == 2) {
                if (SharedData.getInstance(mContext).getIsVip()) {
                    linear_locked.setVisibility(View.GONE);
                    locked_layout.setVisibility(View.GONE);
                } else {
                    linear_locked.setVisibility(View.VISIBLE);
                    locked_layout.setVisibility(View.VISIBLE);
                    mAdView2.setVisibility(View.VISIBLE);
                }
                forecast_layout1.setVisibility(View.VISIBLE);
                forecast_layout2.setVisibility(View.VISIBLE);
                forecast_layout3.setVisibility(View.VISIBLE);
                forecast_layout4.setVisibility(View.VISIBLE);
                image_voice_monthly.setVisibility(View.GONE);
                share_layout.setVisibility(View.GONE);
                mAdView3.setVisibility(View.GONE);
                mAdview_wekly.setVisibility(View.GONE);
                weekly_rating_layout.setVisibility(View.GONE);
                articles_menu.setVisibility(View.GONE);
                mainScrollView.smoothScrollTo(0, 0);
                monthlyYearlyTxt.setVisibility(View.GONE);
                monthlyYearlyTxt2.setVisibility(View.GONE);
                love_gorsel.setVisibility(View.VISIBLE);
                health_gorsel.setVisibility(View.VISIBLE);
                work_gorsel.setVisibility(View.VISIBLE);
                todaylikehate_gorsel.setVisibility(View.VISIBLE);
                luckynumbers_gorsel.setVisibility(View.VISIBLE);
                premium_gorsel.setVisibility(View.VISIBLE);
                todaysAdditionalButtons.setVisibility(View.VISIBLE);
                linear_select_year.setVisibility(View.GONE);

            } else {
                forecast_layout1.setVisibility(View.GONE);
                forecast_layout2.setVisibility(View.GONE);
                forecast_layout3.setVisibility(View.GONE);
                forecast_layout4.setVisibility(View.GONE);
                share_layout.setVisibility(View.VISIBLE);
                articles_menu.setVisibility(View.GONE);
                linear_select_year.setVisibility(View.VISIBLE);
                // Weekly: the ratings and the first text view only, with the year picker hidden
                // and the weekly banner shown only to non-VIP users.
                if (selectedButton == 3) {
                    image_voice_monthly.setVisibility(View.VISIBLE);
                    mAdView3.setVisibility(View.GONE);
                    linear_locked.setVisibility(View.GONE);
                    linear_chart.setVisibility(View.GONE);
                    mAdview_wekly.setVisibility(View.VISIBLE);
                    mAdView2.setVisibility(View.GONE);
                    weekly_rating_layout.setVisibility(View.VISIBLE);
                    linear_select_year.setVisibility(View.GONE);
                    mainScrollView.smoothScrollTo(0, 0);
                    locked_layout.setVisibility(View.GONE);
                    monthlyYearlyTxt.setVisibility(View.VISIBLE);
                    monthlyYearlyTxt2.setVisibility(View.GONE);
                    premium_gorsel.setVisibility(View.GONE);
                    todaysAdditionalButtons.setVisibility(View.GONE);
                    love_gorsel.setVisibility(View.GONE);
                    health_gorsel.setVisibility(View.GONE);
                    work_gorsel.setVisibility(View.GONE);
                    todaylikehate_gorsel.setVisibility(View.GONE);
                    luckynumbers_gorsel.setVisibility(View.GONE);

                    if (SharedData.getInstance(mContext).getIsVip()) {
                        mAdview_wekly.setVisibility(View.GONE);
                    } else {
                        mAdview_wekly.setVisibility(View.VISIBLE);
                    }

                    // The year label's listener is replaced on every tab switch: weekly and
                    // monthly open the monthly picker, and yearly opens the yearly one.
                    txt_year.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            changeYearForMonthly();
                        }
                    });

                } else if (selectedButton == 4) {
                    image_voice_monthly.setVisibility(View.VISIBLE);
                    linear_locked.setVisibility(View.GONE);
                    linear_chart.setVisibility(View.GONE);
                    mAdView2.setVisibility(View.GONE);
                    mAdView3.setVisibility(View.VISIBLE);
                    mAdview_wekly.setVisibility(View.GONE);
                    weekly_rating_layout.setVisibility(View.GONE);
                    articles_menu.setVisibility(View.GONE);
                    mainScrollView.smoothScrollTo(0, 0);
                    locked_layout.setVisibility(View.GONE);
                    monthlyYearlyTxt.setVisibility(View.VISIBLE);
                    monthlyYearlyTxt2.setVisibility(View.VISIBLE);
                    premium_gorsel.setVisibility(View.GONE);
                    todaysAdditionalButtons.setVisibility(View.GONE);
                    love_gorsel.setVisibility(View.GONE);
                    health_gorsel.setVisibility(View.GONE);
                    work_gorsel.setVisibility(View.GONE);
                    todaylikehate_gorsel.setVisibility(View.GONE);
                    luckynumbers_gorsel.setVisibility(View.GONE);

                    txt_year.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            changeYearForMonthly();
                        }
                    });
                } else {
                    // Yearly: the same layout as monthly, with the yearly picker on the year
                    // label.
                    image_voice_monthly.setVisibility(View.VISIBLE);
                    linear_locked.setVisibility(View.GONE);
                    linear_chart.setVisibility(View.GONE);
                    mAdView2.setVisibility(View.GONE);
                    mAdView3.setVisibility(View.VISIBLE);
                    mAdview_wekly.setVisibility(View.GONE);
                    weekly_rating_layout.setVisibility(View.GONE);
                    articles_menu.setVisibility(View.GONE);
                    mainScrollView.smoothScrollTo(0, 0);
                    locked_layout.setVisibility(View.GONE);
                    monthlyYearlyTxt.setVisibility(View.VISIBLE);
                    monthlyYearlyTxt2.setVisibility(View.VISIBLE);
                    premium_gorsel.setVisibility(View.GONE);
                    todaysAdditionalButtons.setVisibility(View.GONE);
                    love_gorsel.setVisibility(View.GONE);
                    health_gorsel.setVisibility(View.GONE);
                    work_gorsel.setVisibility(View.GONE);
                    todaylikehate_gorsel.setVisibility(View.GONE);
                    luckynumbers_gorsel.setVisibility(View.GONE);
                    txt_year.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            changeYearForYearly();
                        }
                    });
                }
            }
        }
    }

    private void setHomeButton() {
        home_button.setBackgroundResource(SharedData.horoscopeImages[SharedData.getInstance(mContext).getSelectedHoroscope()]);
    }

    /**
     * Returns false for a null context and for an activity that is destroyed or finishing, which
     * Glide refuses to load into; any other context passes.
     */
    public static boolean isValidContextForGlide(final Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }

    private void getForecastImage(StorageReference storageRef, ImageView img, String imgSrcNo) {
        // The check runs before the download URL is requested, and again when it arrives, since
        // the activity may have been destroyed in between.
        if (!activity.isFinishing() && isValidContextForGlide(mContext)) {
            // imgSrcNo is a path under the icons folder. A failed URL lookup is only logged, and
            // the image view keeps whatever it showed before.
            storageRef.child(imgSrcNo).getDownloadUrl().addOnSuccessListener(uri -> {
                Log.d("gelenUri", "" + uri);
                if (isValidContextForGlide(mContext)) Glide.with(mContext).load(uri).into(img);
            }).addOnFailureListener(exception -> {
                Log.d("StorageError", exception.getMessage());
            });
        }
    }


    /**
     * Requests the section named by choose for the selected sign, device time zone and saved
     * language, then renders the result. The progress HUD is shown here and hidden inside the
     * success or failure listener.
     */
    private void getFunction(String choose){
        showHideProgressHud(true);
        Integer getHoroscopeType = SharedData.getInstance(mContext).getSelectedHoroscope();
        // Device time zone id, such as "America/New_York", sent along with the request.
        String timeZone = TimeZone.getDefault().getID();

        Map<String, Object> data = new HashMap<>();
        data.put("language", savedLanguage);
        data.put("sign", SharedData.getHoroscopeAPINames()[getHoroscopeType]);
        data.put("section", choose);
        data.put("timeZone", timeZone);


        // The callable response is expected as a list whose first element is the reading map. Any
        // other shape throws inside the try and is caught below.
        mFunctions
                .getHttpsCallable("getHoroscopeCloud")
                .call(data)
                .addOnSuccessListener(activity, new OnSuccessListener<HttpsCallableResult>() {
                    @Override
                    public void onSuccess(HttpsCallableResult result) {
                        try {
                            Map<String, Object> resultMap = (Map<String, Object>) ((ArrayList<Object>) result.getData()).get(0);
                            // The raw map is cached before parsing, but the downloaded flag is set
                            // only after a full render, so a map that fails to parse is fetched
                            // again on the next tap.
                            if(choose.equals("daily"))
                                todayJsonMap = resultMap;
                            if(choose.equals("yesterday"))
                                yesterdayJsonMap = resultMap;
                            if(choose.equals("tomorrow"))
                                tomorrowJsonMap = resultMap;

                            // love, work and health are required. A missing one throws on
                            // toString, and the catch below ends the render with the panels half
                            // filled.
                            String love = resultMap.get("love").toString();
                            String work = resultMap.get("work").toString();
                            String health = resultMap.get("health").toString();
                            forecast_title1 = resultMap.get("forecast_title1") != null ? resultMap.get("forecast_title1").toString() : null;
                            forecast_text1 = resultMap.get("forecast_text1") != null ? resultMap.get("forecast_text1").toString() : null;
                            forecast_image1 = resultMap.get("forecast_image1") != null ? resultMap.get("forecast_image1").toString() : null;
                            forecast_title2 = resultMap.get("forecast_title2") != null ? resultMap.get("forecast_title2").toString() : null;
                            forecast_text2 = resultMap.get("forecast_text2") != null ? resultMap.get("forecast_text2").toString() : null;
                            forecast_image2 = resultMap.get("forecast_image2") != null ? resultMap.get("forecast_image2").toString() : null;
                            forecast_title3 = resultMap.get("forecast_title3") != null ? resultMap.get("forecast_title3").toString() : null;
                            forecast_text3 = resultMap.get("forecast_text3") != null ? resultMap.get("forecast_text3").toString() : null;
                            forecast_image3 = resultMap.get("forecast_image3") != null ? resultMap.get("forecast_image3").toString() : null;
                            forecast_title4 = resultMap.get("forecast_title4") != null ? resultMap.get("forecast_title4").toString() : null;
                            forecast_text4 = resultMap.get("forecast_text4") != null ? resultMap.get("forecast_text4").toString() : null;
                            forecast_image4 = resultMap.get("forecast_image4") != null ? resultMap.get("forecast_image4").toString() : null;
                            Log.d("gelen1", forecast_title1 + "-" + forecast_text1 + "-" + forecast_image1);
                            Log.d("gelen2", forecast_title2 + "-" + forecast_text2 + "-" + forecast_image2);
                            Log.d("gelen3", forecast_title3 + "-" + forecast_text3 + "-" + forecast_image3);
                            Log.d("gelen4", forecast_title4 + "-" + forecast_text4 + "-" + forecast_image4);

                            // A block is shown only when its title is present; the image and the
                            // text are optional inside it.
                            forecast_layout1.setVisibility(forecast_title1 != null ? View.VISIBLE : View.GONE);
                            forecast_layout2.setVisibility(forecast_title2 != null ? View.VISIBLE : View.GONE);
                            forecast_layout3.setVisibility(forecast_title3 != null ? View.VISIBLE : View.GONE);
                            forecast_layout4.setVisibility(forecast_title4 != null ? View.VISIBLE : View.GONE);

                            if(forecast_title1 != null){
                                tv_forecast_title1.setText(forecast_title1);
                            }
                            if(forecast_title2 != null){
                                tv_forecast_title2.setText(forecast_title2);
                            }
                            if(forecast_title3 != null){
                                tv_forecast_title3.setText(forecast_title3);
                            }
                            if(forecast_title4 != null){
                                tv_forecast_title4.setText(forecast_title4);
                            }


                            // Each image is looked up separately and arrives on its own, possibly
                            // after the rest of the render.
                            if(forecast_image1 != null){
                                getForecastImage(storageReference, forecast_imageView1, forecast_image1);
                            }
                            if(forecast_image2 != null){
                                getForecastImage(storageReference, forecast_imageView2, forecast_image2);
                            }
                            if(forecast_image3 != null){
                                getForecastImage(storageReference, forecast_imageView3, forecast_image3);
                            }
                            if(forecast_image4 != null){
                                getForecastImage(storageReference, forecast_imageView4, forecast_image4);
                            }


                            // Text is shown only to VIP users, and others get an empty string. A
                            // block without text is emptied and hides its voice icon, which VIP
                            // users get back with the next block that has text.
                            if(forecast_text1 != null){ tv_forecast_text1.setText(SharedData.getInstance(mContext).getIsVip() ? forecast_text1 : ""); image_voice5.setVisibility(SharedData.getInstance(mContext).getIsVip() ? View.VISIBLE : View.GONE); } else { tv_forecast_text1.setText(""); image_voice5.setVisibility(View.GONE);}
                            if(forecast_text2 != null){ tv_forecast_text2.setText(SharedData.getInstance(mContext).getIsVip() ? forecast_text2 : ""); image_voice6.setVisibility(SharedData.getInstance(mContext).getIsVip() ? View.VISIBLE : View.GONE); } else { tv_forecast_text2.setText(""); image_voice6.setVisibility(View.GONE);}
                            if(forecast_text3 != null){ tv_forecast_text3.setText(SharedData.getInstance(mContext).getIsVip() ? forecast_text3 : ""); image_voice7.setVisibility(SharedData.getInstance(mContext).getIsVip() ? View.VISIBLE : View.GONE); } else { tv_forecast_text3.setText(""); image_voice7.setVisibility(View.GONE);}
                            if(forecast_text4 != null){ tv_forecast_text4.setText(SharedData.getInstance(mContext).getIsVip() ? forecast_text4 : ""); image_voice8.setVisibility(SharedData.getInstance(mContext).getIsVip() ? View.VISIBLE : View.GONE); } else { tv_forecast_text4.setText(""); image_voice8.setVisibility(View.GONE);}

                            // luckyNumbers needs at least three entries, which go to three
                            // separate labels further down.
                            ArrayList<Object> luckyNumbers = (ArrayList<Object>) resultMap.get("luckyNumbers");
                            ArrayList<String> compatible = (ArrayList<String>) resultMap.get("compatible");
                            ArrayList<String> notCompatible = (ArrayList<String>) resultMap.get("notCompatible");
                            ((Integer) resultMap.get("day")).intValue();

                            // Casting to Integer and unboxing throws for a missing score or for
                            // one decoded as another number type; the catch below handles it.
                            physical = (Integer) resultMap.get("physical");
                            emotional = (Integer) resultMap.get("emotional");
                            intellectual = (Integer) resultMap.get("intellectual");
                            social = (Integer) resultMap.get("social");

                            compatibles_aries = ((Map<String, Object>) resultMap.get("aries"));
                            compatibles_taurus = ((Map<String, Object>) resultMap.get("taurus"));
                            compatibles_gemini = ((Map<String, Object>) resultMap.get("gemini"));
                            compatibles_cancer = ((Map<String, Object>) resultMap.get("cancer"));
                            compatibles_leo = ((Map<String, Object>) resultMap.get("leo"));
                            compatibles_virgo = ((Map<String, Object>) resultMap.get("virgo"));
                            compatibles_libra = ((Map<String, Object>) resultMap.get("libra"));
                            compatibles_scorpio = ((Map<String, Object>) resultMap.get("scorpio"));
                            compatibles_sagittarius = ((Map<String, Object>) resultMap.get("sagittarius"));
                            compatibles_capricorn = ((Map<String, Object>) resultMap.get("capricorn"));
                            compatibles_aquarius = ((Map<String, Object>) resultMap.get("aquarius"));
                            compatibles_pisces = ((Map<String, Object>) resultMap.get("pisces"));

                            // The lists follow the order aries to pisces, which setCompatiblesList
                            // pairs with SharedData's sign names, so both orders must match.
                            harmonyArray = new ArrayList<String>() {{
                                add(String.valueOf(compatibles_aries.get("compatible1")));
                                add(String.valueOf(compatibles_taurus.get("compatible1")));
                                add(String.valueOf(compatibles_gemini.get("compatible1")));
                                add(String.valueOf(compatibles_cancer.get("compatible1")));
                                add(String.valueOf(compatibles_leo.get("compatible1")));
                                add(String.valueOf(compatibles_virgo.get("compatible1")));
                                add(String.valueOf(compatibles_libra.get("compatible1")));
                                add(String.valueOf(compatibles_scorpio.get("compatible1")));
                                add(String.valueOf(compatibles_sagittarius.get("compatible1")));
                                add(String.valueOf(compatibles_capricorn.get("compatible1")));
                                add(String.valueOf(compatibles_aquarius.get("compatible1")));
                                add(String.valueOf(compatibles_pisces.get("compatible1")));
                            }};

                            workArray = new ArrayList<String>() {{
                                add(String.valueOf(compatibles_aries.get("compatible2")));
                                add(String.valueOf(compatibles_taurus.get("compatible2")));
                                add(String.valueOf(compatibles_gemini.get("compatible2")));
                                add(String.valueOf(compatibles_cancer.get("compatible2")));
                                add(String.valueOf(compatibles_leo.get("compatible2")));
                                add(String.valueOf(compatibles_virgo.get("compatible2")));
                                add(String.valueOf(compatibles_libra.get("compatible2")));
                                add(String.valueOf(compatibles_scorpio.get("compatible2")));
                                add(String.valueOf(compatibles_sagittarius.get("compatible2")));
                                add(String.valueOf(compatibles_capricorn.get("compatible2")));
                                add(String.valueOf(compatibles_aquarius.get("compatible2")));
                                add(String.valueOf(compatibles_pisces.get("compatible2")));
                            }};
                            communicationArray = new ArrayList<String>() {{
                                add(String.valueOf(compatibles_aries.get("compatible3")));
                                add(String.valueOf(compatibles_taurus.get("compatible3")));
                                add(String.valueOf(compatibles_gemini.get("compatible3")));
                                add(String.valueOf(compatibles_cancer.get("compatible3")));
                                add(String.valueOf(compatibles_leo.get("compatible3")));
                                add(String.valueOf(compatibles_virgo.get("compatible3")));
                                add(String.valueOf(compatibles_libra.get("compatible3")));
                                add(String.valueOf(compatibles_scorpio.get("compatible3")));
                                add(String.valueOf(compatibles_sagittarius.get("compatible3")));
                                add(String.valueOf(compatibles_capricorn.get("compatible3")));
                                add(String.valueOf(compatibles_aquarius.get("compatible3")));
                                add(String.valueOf(compatibles_pisces.get("compatible3")));
                            }};


                            // Bars and chart get the same four scores, in the order physical,
                            // emotional, intellectual, social.
                            progresslayout(physical, emotional, intellectual, social);
                            radar_chart_layout();

                            // Runs after the three lists above are rebuilt, since the adapter is
                            // built from them as they are now.
                            setCompatiblesList();

                            ((TextView) findViewById(R.id.work_label)).setText(work);
                            ((TextView) findViewById(R.id.love_label)).setText(love);
                            ((TextView) findViewById(R.id.health_label)).setText(health);

                            ((TextView) findViewById(R.id.textView45)).setText(luckyNumbers.get(0).toString());
                            ((TextView) findViewById(R.id.textView46)).setText(luckyNumbers.get(1).toString());
                            ((TextView) findViewById(R.id.textView44)).setText(luckyNumbers.get(2).toString());

                            // Three independent random signs from 1 to 12, with repeats allowed,
                            // so the three compatibility rows change on every render. Example: 5
                            // picks image index 4 and the fifth API name, and that sign's map
                            // gives the rating.
                            Random rand = new Random();
                            int compatible_number1 =rand.nextInt(12) + 1; // [1,12]
                            int compatible_number2 =rand.nextInt(12) + 1; // [1,12]
                            int compatible_number3 =rand.nextInt(12) + 1; // [1,12]

                            /** Ratings will set here **/
                            ((ImageView) findViewById(R.id.imageView6)).setBackgroundResource(SharedData.getHoroscopeImages()[compatible_number1 - 1]);
                            Map<String, Object> findedZodiac = findCompatibles(SharedData.horoscopeAPINames[compatible_number1 - 1]);
                            // Row keys: imageView6 uses compatible2 (the workArray key),
                            // imageView7 uses compatible1 (harmony) and imageView8 uses
                            // compatible3 (communication).
                            setRating(findedZodiac, ratingImages, "compatible2", rating_work);

                            ((ImageView) findViewById(R.id.imageView7)).setBackgroundResource(SharedData.getHoroscopeImages()[compatible_number2 - 1]);
                            findedZodiac = findCompatibles(SharedData.horoscopeAPINames[compatible_number2 - 1]);
                            setRating(findedZodiac, ratingImages, "compatible1", rating_harmony);

                            ((ImageView) findViewById(R.id.imageView8)).setBackgroundResource(SharedData.getHoroscopeImages()[compatible_number3 - 1]);
                            findedZodiac = findCompatibles(SharedData.horoscopeAPINames[compatible_number3 - 1]);
                            setRating(findedZodiac, ratingImages, "compatible3", rating_communication);


                            // Reveals the sections that visibleStartItem(true) hid in onCreate.
                            visibleStartItem(false);
                            // The article menu is visible for daily and hidden for every other
                            // period. Each period's flag is set here, only after the render has
                            // succeeded.
                            if(choose.equals("daily")){
                                isTodayDownloaded = true;
                                articles_menu.setVisibility(View.VISIBLE);
                            }else{
                                articles_menu.setVisibility(View.GONE);
                            }
                            if(choose.equals("yesterday")) {
                                isYesterdayDownloaded = true;
                                articles_menu.setVisibility(View.GONE);
                            }
                            if(choose.equals("tomorrow")) {
                                isTomorrowDownloaded = true;
                                articles_menu.setVisibility(View.GONE);
                            }

                            // After every successful fetch, a user with no active entitlement is
                            // offered the purchase screen, and openPremiumPageFirstOpen lets that
                            // happen only once.
                            Purchases.getSharedInstance().getCustomerInfo(new ReceiveCustomerInfoCallback() {
                                @Override public void onReceived(CustomerInfo customerInfo) {
                                    if (customerInfo.getEntitlements().getActive().size() == 0) {
                                        openPremiumPageFirstOpen();
                                    }
                                }

                                @Override public void onError(PurchasesError error) {
                                }
                            });

                            showHideProgressHud(false);

                        } catch (Exception e) {
                            // On failure the sections are still revealed and the HUD is closed,
                            // while the flag stays false.
                            visibleStartItem(false);
                            showHideProgressHud(false);
                            Log.d("ErrorGetDailyData", e.toString());
                        }
                    }
                })
                // A failed call hides the HUD too, so the screen is not left blocked.
                .addOnFailureListener(activity, e -> showHideProgressHud(false));
    }

    private void openPremiumPageFirstOpen(){

        // Opens the purchase screen at most once each time the flag is set. VIP users and a
        // cleared flag return early, and the flag is cleared before opening, so the next
        // successful fetch does not open it again.
        if (SharedData.getInstance(mContext).getIsVip() || !SharedData.getInstance(mContext).isShowVIPScreenFirstTime()){
            return;
        }
        SharedData.getInstance(mContext).setShowVIPScreenFirstTime(false);
        openPremiumPage();

    }

    private void setFunctionfromMap(Map<String, Object> map , String period)
    {
        // Redraws a day-style period from its cached map with the same steps as getFunction's
        // success path, but without caching, flags, visibleStartItem or the entitlement check. A
        // null map throws at the first get and is caught below.
        try
        {


            String love = map.get("love").toString();
            String work = map.get("work").toString();
            String health = map.get("health").toString();

            forecast_title1 = map.get("forecast_title1") != null ? map.get("forecast_title1").toString() : null;
            forecast_text1 = map.get("forecast_text1") != null ? map.get("forecast_text1").toString() : null;
            forecast_image1 = map.get("forecast_image1") != null ? map.get("forecast_image1").toString() : null;

            forecast_title2 = map.get("forecast_title2") != null ? map.get("forecast_title2").toString() : null;
            forecast_text2 = map.get("forecast_text2") != null ? map.get("forecast_text2").toString() : null;
            forecast_image2 = map.get("forecast_image2") != null ? map.get("forecast_image2").toString() : null;

            forecast_title3 = map.get("forecast_title3") != null ? map.get("forecast_title3").toString() : null;
            forecast_text3 = map.get("forecast_text3") != null ? map.get("forecast_text3").toString() : null;
            forecast_image3 = map.get("forecast_image3") != null ? map.get("forecast_image3").toString() : null;

            forecast_title4 = map.get("forecast_title4") != null ? map.get("forecast_title4").toString() : null;
            forecast_text4 = map.get("forecast_text4") != null ? map.get("forecast_text4").toString() : null;
            forecast_image4 = map.get("forecast_image4") != null ? map.get("forecast_image4").toString() : null;

            forecast_layout1.setVisibility(forecast_title1 == null ? View.GONE : View.VISIBLE);
            forecast_layout2.setVisibility(forecast_title2 == null ? View.GONE : View.VISIBLE);
            forecast_layout3.setVisibility(forecast_title3 == null ? View.GONE : View.VISIBLE);
            forecast_layout4.setVisibility(forecast_title4 == null ? View.GONE : View.VISIBLE);

            if (forecast_title1 != null) tv_forecast_title1.setText(forecast_title1);
            if (forecast_title2 != null) tv_forecast_title2.setText(forecast_title2);
            if (forecast_title3 != null) tv_forecast_title3.setText(forecast_title3);
            if (forecast_title4 != null) tv_forecast_title4.setText(forecast_title4);

            if (forecast_image1 != null) getForecastImage(storageReference, forecast_imageView1 , forecast_image1);
            if (forecast_image2 != null) getForecastImage(storageReference, forecast_imageView2 , forecast_image2);
            if (forecast_image3 != null) getForecastImage(storageReference, forecast_imageView3 , forecast_image3);
            if (forecast_image4 != null) getForecastImage(storageReference, forecast_imageView4 , forecast_image4);

            if (forecast_text1 != null) {
                tv_forecast_text1.setText(SharedData.getInstance(mContext).getIsVip() ? forecast_text1 : "");
                image_voice5.setVisibility(SharedData.getInstance(mContext).getIsVip() ? View.VISIBLE : View.GONE);
            } else {
                // With no text the block is emptied and the voice icon is hidden, even if the
                // title and block are visible.
                tv_forecast_text1.setText("");
                image_voice5.setVisibility(View.GONE);
            }

            if (forecast_text2 != null) {
                tv_forecast_text2.setText(SharedData.getInstance(mContext).getIsVip() ? forecast_text2 : "");
                image_voice6.setVisibility(SharedData.getInstance(mContext).getIsVip() ? View.VISIBLE : View.GONE);
            } else {
                tv_forecast_text2.setText("");
                image_voice6.setVisibility(View.GONE);
            }

            if (forecast_text3 != null) {
                tv_forecast_text3.setText(SharedData.getInstance(mContext).getIsVip() ? forecast_text3 : "");
                image_voice7.setVisibility(SharedData.getInstance(mContext).getIsVip() ? View.VISIBLE : View.GONE);
            } else {
                tv_forecast_text3.setText("");
                image_voice7.setVisibility(View.GONE);
            }

            if (forecast_text4 != null) {
                tv_forecast_text4.setText(SharedData.getInstance(mContext).getIsVip() ? forecast_text4 : "");
                image_voice8.setVisibility(SharedData.getInstance(mContext).getIsVip() ? View.VISIBLE : View.GONE);
            } else {
                tv_forecast_text4.setText("");
                image_voice8.setVisibility(View.GONE);
            }


            // The same three-entry minimum for lucky numbers applies to cached maps.
            ArrayList<Object> luckyNumbers = (ArrayList<Object>) map.get("luckyNumbers");
            ArrayList<String> compatible = (ArrayList<String>) map.get("compatible");
            ArrayList<String> notCompatible = (ArrayList<String>) map.get("notCompatible");

            int day               = ((Integer)   map.get("day")).intValue();
            physical     =  (Integer)   map.get("physical");
            emotional    =  (Integer)   map.get("emotional");
            intellectual =  (Integer)   map.get("intellectual");
            social       =  (Integer)   map.get("social");

            compatibles_aries= (Map<String, Object>) map.get("aries");
            compatibles_taurus= (Map<String, Object>) map.get("taurus");
            compatibles_gemini= (Map<String, Object>) map.get("gemini");
            compatibles_cancer= (Map<String, Object>) map.get("cancer");
            compatibles_leo= (Map<String, Object>) map.get("leo");
            compatibles_virgo= (Map<String, Object>) map.get("virgo");
            compatibles_libra= (Map<String, Object>) map.get("libra");
            compatibles_scorpio= (Map<String, Object>) map.get("scorpio");
            compatibles_sagittarius= (Map<String, Object>) map.get("sagittarius");
            compatibles_capricorn= (Map<String, Object>) map.get("capricorn");
            compatibles_aquarius= (Map<String, Object>) map.get("aquarius");
            compatibles_pisces= (Map<String, Object>) map.get("pisces");

            harmonyArray = new ArrayList<String>(){{
                add(String.valueOf((compatibles_aries.get("compatible1"))));
                add(String.valueOf((compatibles_taurus.get("compatible1"))));
                add(String.valueOf((compatibles_gemini.get("compatible1"))));
                add(String.valueOf((compatibles_cancer.get("compatible1"))));
                add(String.valueOf((compatibles_leo.get("compatible1"))));
                add(String.valueOf((compatibles_virgo.get("compatible1"))));
                add(String.valueOf((compatibles_libra.get("compatible1"))));
                add(String.valueOf((compatibles_scorpio.get("compatible1"))));
                add(String.valueOf((compatibles_sagittarius.get("compatible1"))));
                add(String.valueOf((compatibles_capricorn.get("compatible1"))));
                add(String.valueOf((compatibles_aquarius.get("compatible1"))));
                add(String.valueOf((compatibles_pisces.get("compatible1"))));
            }};
            workArray = new ArrayList<String>(){{
                add(String.valueOf((compatibles_aries.get("compatible2"))));
                add(String.valueOf((compatibles_taurus.get("compatible2"))));
                add(String.valueOf((compatibles_gemini.get("compatible2"))));
                add(String.valueOf((compatibles_cancer.get("compatible2"))));
                add(String.valueOf((compatibles_leo.get("compatible2"))));
                add(String.valueOf((compatibles_virgo.get("compatible2"))));
                add(String.valueOf((compatibles_libra.get("compatible2"))));
                add(String.valueOf((compatibles_scorpio.get("compatible2"))));
                add(String.valueOf((compatibles_sagittarius.get("compatible2"))));
                add(String.valueOf((compatibles_capricorn.get("compatible2"))));
                add(String.valueOf((compatibles_aquarius.get("compatible2"))));
                add(String.valueOf((compatibles_pisces.get("compatible2"))));
            }};
            communicationArray = new ArrayList<String>(){{
                add(String.valueOf((compatibles_aries.get("compatible3"))));
                add(String.valueOf((compatibles_taurus.get("compatible3"))));
                add(String.valueOf((compatibles_gemini.get("compatible3"))));
                add(String.valueOf((compatibles_cancer.get("compatible3"))));
                add(String.valueOf((compatibles_leo.get("compatible3"))));
                add(String.valueOf((compatibles_virgo.get("compatible3"))));
                add(String.valueOf((compatibles_libra.get("compatible3"))));
                add(String.valueOf((compatibles_scorpio.get("compatible3"))));
                add(String.valueOf((compatibles_sagittarius.get("compatible3"))));
                add(String.valueOf((compatibles_capricorn.get("compatible3"))));
                add(String.valueOf((compatibles_aquarius.get("compatible3"))));
                add(String.valueOf((compatibles_pisces.get("compatible3"))));
            }};

            // Bars get the cached scores in the same order as in a fresh render.
            progresslayout(physical,emotional,intellectual,social);
            // The chart is redrawn too, so it shows this period's scores like the bars.
            radar_chart_layout();
            setCompatiblesList();
            Log.d("harmonyArray",""+harmonyArray.get(0));

            // Label views are looked up by id again; they are the same views as workText, loveText
            // and healthText.
            TextView tvWork = findViewById(R.id.work_label);
            tvWork.setText(work); 
            TextView tvLove = findViewById(R.id.love_label);
            tvLove.setText(love);   
            TextView tvHealth = findViewById(R.id.health_label);
            tvHealth.setText(health);

            TextView tvLuckyNumber1 = findViewById(R.id.textView45);
            tvLuckyNumber1.setText(luckyNumbers.get(0).toString());
            TextView tvLuckyNumber2 = findViewById(R.id.textView46);
            tvLuckyNumber2.setText(luckyNumbers.get(1).toString());
            TextView tvLuckyNumber3 = findViewById(R.id.textView44);
            tvLuckyNumber3.setText(luckyNumbers.get(2).toString());


            // The three compatibility signs are drawn again, so a redraw from the cache can show
            // different signs than the first render did.
            Random r = new Random();
            int workNumber = r.nextInt(12)+1;
            int harmonyNumber = r.nextInt(12)+1;
            int communicationNumber = r.nextInt(12)+1;

            //============== WORK =====================
            ImageView fixedFeedbackImageShow2 = findViewById(R.id.imageView6);
            fixedFeedbackImageShow2.setBackgroundResource(SharedData.getHoroscopeImages()[workNumber-1]);
            Map<String,Object> workHashMap = findCompatibles(SharedData.horoscopeAPINames[workNumber-1]);
            setRating(workHashMap,ratingImages,"compatible2",rating_work);

            //============== HARMONY =====================
            ImageView fixedFeedbackImageShow1 = findViewById(R.id.imageView7);
            fixedFeedbackImageShow1.setBackgroundResource(SharedData.getHoroscopeImages()[harmonyNumber-1]);
            Map<String,Object> harmonyHashMap = findCompatibles(SharedData.horoscopeAPINames[harmonyNumber-1]);
            setRating(harmonyHashMap,ratingImages,"compatible1",rating_harmony);

            //============== COMMUNICATION =====================
            ImageView fixedFeedbackImageShow3 = findViewById(R.id.imageView8);
            fixedFeedbackImageShow3.setBackgroundResource(SharedData.getHoroscopeImages()[communicationNumber-1]);
            Map<String,Object> communicationHashMap = findCompatibles(SharedData.horoscopeAPINames[communicationNumber-1]);
            setRating(communicationHashMap,ratingImages,"compatible3",rating_communication);

            // Daily shows the article menu, and every other period hides it.
            if (period.equals("daily"))
            {
                articles_menu.setVisibility(View.VISIBLE);

            }else {
                articles_menu.setVisibility(View.GONE);
            }

            if (period.equals("yesterday"))
            {
                articles_menu.setVisibility(View.GONE);
            }
            if (period.equals("tomorrow"))
            {
                articles_menu.setVisibility(View.GONE);
            }

            showHideProgressHud(false);



        }catch(Exception ex)
        {
            showHideProgressHud(false);
            Log.d("Error",ex.toString());
        }

    }

    private void setCompatiblesList() {

        // Names come from SharedData's API name array and images from getHoroscopeImages. The
        // adapter reads them at the same positions as the three compatibility lists, which both
        // render paths build before calling here.
        final ArrayList<String> names = new ArrayList<String>(){{
            for(int i=0; i < SharedData.getHoroscopeAPINames().length; i++){
                add(SharedData.getHoroscopeAPINames()[i]);
            }
        }};

        int compatibles[] = SharedData.getHoroscopeImages();
        CompatiblesAdapter adapter = new CompatiblesAdapter(activity, names,compatibles,harmonyArray,workArray,communicationArray);
        compatiblesList.setAdapter(adapter);
    }

    private void setRating(Map<String, Object> map,int[] ratingImages,String compatible, ImageView compatibleImage)
    {
        // Each branch parses the value again. "3" gives ratingImages[2], and any value other than
        // 1 to 4 (0, 5, -1) gives ratingImages[4]. A non-numeric value, including the text "null"
        // for a missing key, throws NumberFormatException into the caller's catch.
        if (Integer.parseInt(String.valueOf(map.get(compatible))) == 1)
        {
            compatibleImage.setImageResource(ratingImages[0]);
        }else if (Integer.parseInt(String.valueOf(map.get(compatible))) == 2)
        {
            compatibleImage.setImageResource(ratingImages[1]);
        }else if (Integer.parseInt(String.valueOf(map.get(compatible))) == 3)
        {
            compatibleImage.setImageResource(ratingImages[2]);
        }
        else if (Integer.parseInt(String.valueOf(map.get(compatible))) == 4)
        {
            compatibleImage.setImageResource(ratingImages[3]);
        }
        else {
            compatibleImage.setImageResource(ratingImages[4]);
        }
    }

    private Map<String,Object> findCompatibles(String zodiac) {
        // Unknown names fall back to the aries map, and a null name throws in the switch.
        Map<String, Object> simpleMap = compatibles_aries;

        switch (zodiac) {
            case "aries":
                simpleMap = compatibles_aries;
                break;
            case "taurus":
                simpleMap = compatibles_taurus;
                break;
            case "gemini":
                simpleMap = compatibles_gemini;
                break;
            case "cancer":
                simpleMap = compatibles_cancer;
                break;
            case "leo":
                simpleMap = compatibles_leo;
                break;
            case "virgo":
                simpleMap = compatibles_virgo;
                break;
            case "libra":
                simpleMap = compatibles_libra;
                break;
            case "scorpio":
                simpleMap = compatibles_scorpio;
                break;
            case "sagittarius":
                simpleMap = compatibles_sagittarius;
                break;
            case "capricorn":
                simpleMap = compatibles_capricorn;
                break;
            case "aquarius":
                simpleMap = compatibles_aquarius;
                break;
            case "pisces":
                simpleMap = compatibles_pisces;
                break;
        }
        return simpleMap;
    }

    private void getArticlesResult(){
        //init Firebase functions
        mFunctions = FirebaseFunctions.getInstance();
        Map<String, Object> data = new HashMap<>();
        data.put("language",savedLanguage);
        data.put("currentPage",0);
        mFunctions.getHttpsCallable("getArticles")
                .call(data)
                // after getting response from cloud function
                .addOnSuccessListener(ReadHoroscope.this, (result) -> {

                    // The first element of the callable's list result is the article list itself.
                    ArrayList outputData = (ArrayList) result.getData();
                    ArrayList articlesList = (ArrayList) outputData.get(0);

                    for (int i = 0; i < articlesList.size(); i++) {
                        Map obj = (Map) articlesList.get(i);

                        // Every article needs a title, a text, three images and a date; a missing
                        // one throws on toString inside this listener.
                        String title = obj.get("title").toString();
                        String text = obj.get("text").toString();
                        String image1 = obj.get("image1").toString();
                        String image2 = obj.get("image2").toString();
                        String image3 = obj.get("image3").toString();
                        String date = obj.get("date").toString();

                        ArticlesItem articlesItem = new ArticlesItem(title, image1, image2, image3, text, date);
                        newArticles.add(articlesItem);
                        Log.d("Articles=",""+newArticles.get(0).title);

                    }
                    // setArticles runs once per response, after all items have been appended.
                    setArticles();
                });
    }

    private void makeCountdownTimer(int seconds) {

        // Counts down from seconds with a tick every second, writing hh:mm:ss and saving the
        // seconds left so that getRemoteConfig can resume later. seconds * 1000 is int arithmetic
        // and overflows above 2,147,483 seconds. Each call starts a separate timer.
        new CountDownTimer(seconds*1000, 1000) {

            public void onTick(long millisUntilFinished) {

                // Example: 3,725,000 ms left gives 1 hour, 62 − 60 = 2 minutes and 3725 − 3720 = 5
                // seconds, shown as 01:02:05.
                String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                countdown_text.setText(hms);//set text


                // Saved on every tick, so an interrupted countdown resumes near where it stopped.
                SharedData.getInstance(mContext).setCountdownText(((int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
            }

            public void onFinish() {
                // Finishing stores the done flag, so later runs of getRemoteConfig keep the banner
                // hidden.
                SharedData.getInstance(mContext).setIscountdownFinished(true);
                included_countdown.setVisibility(View.GONE);
            }

        }.start();
    }
    private void setArticles(){
        // Needs at least five articles. Position 0 fills the large tile with one image, and
        // positions 1 to 4 fill the smaller tiles with a title, a date and three images each.
        if(newArticles!=null){
            first_article_title.setText(newArticles.get(0).title);
            first_article_content.setText(newArticles.get(0).text);
            // This first image loads through the activity directly and runs before the validity
            // check below.
            Glide.with(this).load(newArticles.get(0).getImage1()).into(first_article_image);
            second_article_title.setText(newArticles.get(1).title);
            third_article_title.setText(newArticles.get(2).title);
            fourth_article_title.setText(newArticles.get(3).title);
            fifth_article_title.setText(newArticles.get(4).title);
            second_date.setText(newArticles.get(1).date);
            third_date.setText(newArticles.get(2).date);
            fourth_date.setText(newArticles.get(3).date);
            fifth_date.setText(newArticles.get(4).date);
            // The remaining twelve images load only while the activity is alive and usable by
            // Glide.
            if (!activity.isFinishing() && isValidContextForGlide(mContext)){
                Glide.with(mContext).load(newArticles.get(1).getImage1()).into(second_article_image1);
                Glide.with(mContext).load(newArticles.get(1).getImage2()).into(second_article_image2);
                Glide.with(mContext).load(newArticles.get(1).getImage3()).into(second_article_image3);
                Glide.with(mContext).load(newArticles.get(2).getImage1()).into(third_article_image1);
                Glide.with(mContext).load(newArticles.get(2).getImage2()).into(third_article_image2);
                Glide.with(mContext).load(newArticles.get(2).getImage3()).into(third_article_image3);
                Glide.with(mContext).load(newArticles.get(3).getImage1()).into(fourth_article_image1);
                Glide.with(mContext).load(newArticles.get(3).getImage2()).into(fourth_article_image2);
                Glide.with(mContext).load(newArticles.get(3).getImage3()).into(fourth_article_image3);
                Glide.with(mContext).load(newArticles.get(4).getImage1()).into(fifth_article_image1);
                Glide.with(mContext).load(newArticles.get(4).getImage2()).into(fifth_article_image2);
                Glide.with(mContext).load(newArticles.get(4).getImage3()).into(fifth_article_image3);
            }
        }
    }
    /**
     * percentage is a direction, 1 to enlarge and 0 to shrink, in steps of 5: enlarging only from
     * at least 40 up to below 125, shrinking only from above 40 up to 125. Example: 100 enlarged
     * gives 105; 125 enlarged falls to the else branch and reapplies 125; 45 shrunk gives 40; 40
     * shrunk stays 40. The method always returns 0.
     */
    private int setTextSize(int percentage) {
        int percentageNew;

        percentageNew = SharedData.getInstance(mContext).getSavedFontSize();
        if (percentage == 1 && percentageNew < 125 && percentageNew >= 40) {
            percentageNew += 5;
            workText.setTextSize(SharedData.getTextSizes(percentageNew));
            loveText.setTextSize(SharedData.getTextSizes(percentageNew));
            healthText.setTextSize(SharedData.getTextSizes(percentageNew));
            monthlyYearlyTxt.setTextSize(SharedData.getTextSizes(percentageNew));
            monthlyYearlyTxt2.setTextSize(SharedData.getTextSizes(percentageNew));
            tv_forecast_text1.setTextSize(SharedData.getTextSizes(percentageNew));
            tv_forecast_text2.setTextSize(SharedData.getTextSizes(percentageNew));
            tv_forecast_text3.setTextSize(SharedData.getTextSizes(percentageNew));
            tv_forecast_text4.setTextSize(SharedData.getTextSizes(percentageNew));
            // The size is saved through SharedData in three forms: the text size, the percentage
            // and the font setting.
            SharedData.getInstance(mContext).setTextSize(SharedData.getTextSizes(percentageNew));
            SharedData.getInstance(mContext).setTextpercent(percentageNew);
            SharedData.getInstance(mContext).setFontSize(percentageNew);
            textView_75.setText("%" + percentageNew);
        } else {
            // The else branch also reapplies and saves the current size when no step applies.
            if (percentage == 0 && percentageNew <= 125 && percentageNew > 40) {
                percentageNew = percentageNew - 5;
            }
            workText.setTextSize(SharedData.getTextSizes(percentageNew));
            loveText.setTextSize(SharedData.getTextSizes(percentageNew));
            healthText.setTextSize(SharedData.getTextSizes(percentageNew));
            monthlyYearlyTxt.setTextSize(SharedData.getTextSizes(percentageNew));
            monthlyYearlyTxt2.setTextSize(SharedData.getTextSizes(percentageNew));
            tv_forecast_text1.setTextSize(SharedData.getTextSizes(percentageNew));
            tv_forecast_text2.setTextSize(SharedData.getTextSizes(percentageNew));
            tv_forecast_text3.setTextSize(SharedData.getTextSizes(percentageNew));
            tv_forecast_text4.setTextSize(SharedData.getTextSizes(percentageNew));
            SharedData.getInstance(mContext).setTextSize(SharedData.getTextSizes(percentageNew));
            SharedData.getInstance(mContext).setTextpercent(percentageNew);
            SharedData.getInstance(mContext).setFontSize(percentageNew);
            textView_75.setText("%" + percentageNew);
        }
        return 0;
    }

    private void getWeek_month_yearFunction(String choose) {
        // Requests the weekly, monthly or yearly text for the selected sign. It shows no HUD
        // itself, and each success branch hides one. There is no failure listener, so a failed
        // call leaves the views and the flags unchanged.
        Integer sign = SharedData.getInstance(mContext).getSelectedHoroscope();

        String timeZone = TimeZone.getDefault().getID();

        Map<String, Object> data = new HashMap<>();

        data.put("language", savedLanguage);
        data.put("sign", SharedData.getHoroscopeAPINames()[sign]);
        data.put("section", choose);
        data.put("timeZone", timeZone);
        // Compares references, not contents. The callers pass the literal "weekly", which is
        // interned, so it matches. Monthly and yearly requests add selectedYear.
        if (choose != "weekly") {
            data.put("year", selectedYear);
        }
        mFunctions.getHttpsCallable("getHoroscopeCloud")
                .call(data)
                .addOnSuccessListener(activity, new OnSuccessListener<HttpsCallableResult>() {
                    @Override
                    public void onSuccess(HttpsCallableResult httpsCallableResult) {
                        try {
                            // The callable returns a list, and its first map holds this section's
                            // fields.
                            Map<String, Object> getArr = ((ArrayList<Map<String, Object>>) httpsCallableResult.getData()).get(0);
                            int love, money, health, career, average;
                            String text, textS;
                            // Weekly: five ratings, each value v shown as ratingImages[v − 1], so
                            // love 4 shows ratingImages[3] and a 0 throws into the catch. The
                            // text's literal "/n" markers become platform line separators.
                            if (choose == "weekly") {
                                isWeeklyDownloaded = true;
                                weekJsonMap = getArr;
                                Log.d("gelenWeekly", "" + getArr);
                                love = (Integer) getArr.get("love");
                                money = (Integer) getArr.get("money");
                                health = (Integer) getArr.get("health");
                                career = (Integer) getArr.get("career");
                                average = (Integer) getArr.get("average");
                                text = (String) getArr.get("text");
                                average_rating.setImageResource(ratingImages[average - 1]);
                                love_rating.setImageResource(ratingImages[love - 1]);
                                money_rating.setImageResource(ratingImages[money - 1]);
                                health_rating.setImageResource(ratingImages[health - 1]);
                                career_rating.setImageResource(ratingImages[career - 1]);
                                Log.d("gelenWeekstring", "" + text);
                                textS = text.replace("/n", newLine);

                                monthlyYearlyTxt.setText(textS);
                                share_layout.setVisibility(View.VISIBLE);
                                showHideProgressHud(false);
                            } else if (choose == "monthly") {
                                // The cache and the flag are set before the text is parsed, so a
                                // text that fails to render still counts as downloaded.
                                isMonthlyDownloaded = true;
                                monthJsonMap = getArr;
                                String textDay, textNight;
                                text = (String) getArr.get("text");
                                Log.d("gelenMonthlytring", "" + text);
                                textDay = "";
                                textNight = "";
                                // Splits on the literal "/n/n" marker, and the first floor(n/2)
                                // paragraphs go to the first view. Example: 5 paragraphs split
                                // into 2 and 3. Each paragraph gets "/n/n" appended again, so each
                                // half ends in two line separators after the replace.
                                String[] textAr = text.split("/n/n");

                                // First half of the paragraphs goes to the first text view, the rest to the second
                                for (int day = 0; day < (textAr.length) / 2; day++) {
                                    textDay = textDay + textAr[day] + "/n/n";
                                }
                                for (int day = textAr.length / 2; day < textAr.length; day++) {
                                    textNight = textNight + textAr[day] + "/n/n";
                                }
                                String modified = textDay.replace("/n", newLine);
                                String modifiedNight = textNight.replace("/n", newLine);
                                monthlyYearlyTxt.setText(modified);
                                monthlyYearlyTxt2.setText(modifiedNight);
                                share_layout.setVisibility(View.VISIBLE);
                                showHideProgressHud(false);
                            } else {
                                // Yearly, meaning any section other than weekly and monthly,
                                // renders exactly like monthly.
                                isYearlyDownloaded = true;
                                yearJsonMap = getArr;
                                String textDay, textNight;
                                text = (String) getArr.get("text");
                                Log.d("gelenYearlytring", "" + text);
                                textDay = "";
                                textNight = "";
                                String[] textAr = text.split("/n/n");

                                for (int day = 0; day < (textAr.length) / 2; day++) {
                                    textDay = textDay + textAr[day] + "/n/n";
                                }
                                for (int day = textAr.length / 2; day < textAr.length; day++) {
                                    textNight = textNight + textAr[day] + "/n/n";
                                }
                                String modified = textDay.replace("/n", newLine);
                                String modifiedNight = textNight.replace("/n", newLine);
                                monthlyYearlyTxt.setText(modified);
                                monthlyYearlyTxt2.setText(modifiedNight);
                                share_layout.setVisibility(View.VISIBLE);
                                showHideProgressHud(false);
                            }
                        } catch (Exception e) {
                            showHideProgressHud(false);
                            Log.d("Error", e.toString());
                        }
                    }
                });
    }

    private void setWeekMonthYearFromMap(Map<String, Object> getArr, String choose) {
        // Redraws weekly, monthly or yearly text from a cached map with the same steps as the
        // success listener, without any network call or caching. A null map throws and is caught
        // below.
        try {
            int love, money, health, career, average;
            String text, textS;
            // Reference comparison again; the tab listeners pass string literals.
            if (choose == "weekly") {
                Log.d("gelenWeekly", "" + getArr);
                love = (Integer) getArr.get("love");
                money = (Integer) getArr.get("money");
                health = (Integer) getArr.get("health");
                career = (Integer) getArr.get("career");
                average = (Integer) getArr.get("average");
                text = (String) getArr.get("text");
                average_rating.setImageResource(ratingImages[average - 1]);
                love_rating.setImageResource(ratingImages[love - 1]);
                money_rating.setImageResource(ratingImages[money - 1]);
                health_rating.setImageResource(ratingImages[health - 1]);
                career_rating.setImageResource(ratingImages[career - 1]);
                Log.d("gelenWeekstring", "" + text);
                textS = text.replace("/n", newLine);

                monthlyYearlyTxt.setText(textS);
                share_layout.setVisibility(View.VISIBLE);
                showHideProgressHud(false);
            } else if (choose == "monthly") {
                String textDay, textNight;
                text = (String) getArr.get("text");
                Log.d("gelenMonthlytring", "" + text);
                textDay = "";
                textNight = "";
                // A missing text throws here and is caught below.
                String[] textAr = Objects.requireNonNull(text).split("/n/n");

                for (int day = 0; day < (textAr.length) / 2; day++) {
                    textDay = textDay + textAr[day] + "/n/n";
                }
                for (int day = textAr.length / 2; day < textAr.length; day++) {
                    textNight = textNight + textAr[day] + "/n/n";
                }
                String modified = textDay.replace("/n", newLine);
                String modifiedNight = textNight.replace("/n", newLine);
                monthlyYearlyTxt.setText(modified);
                monthlyYearlyTxt2.setText(modifiedNight);
                share_layout.setVisibility(View.VISIBLE);
                showHideProgressHud(false);
            } else {
                String textDay, textNight;
                text = (String) getArr.get("text");
                Log.d("gelenYearlytring", "" + text);
                textDay = "";
                textNight = "";
                String[] textAr = text.split("/n/n");

                for (int day = 0; day < (textAr.length) / 2; day++) {
                    textDay = textDay + textAr[day] + "/n/n";
                }
                for (int day = textAr.length / 2; day < textAr.length; day++) {
                    textNight = textNight + textAr[day] + "/n/n";
                }
                String modified = textDay.replace("/n", newLine);
                String modifiedNight = textNight.replace("/n", newLine);
                monthlyYearlyTxt.setText(modified);
                monthlyYearlyTxt2.setText(modifiedNight);
                share_layout.setVisibility(View.VISIBLE);
                showHideProgressHud(false);
            }
        } catch (Exception e) {
            showHideProgressHud(false);
            Log.d("Error", e.toString());
        }
    }

    private void visibleStartItem(boolean isVisible) {
        // true hides the reading sections and the compatibility list before any data arrives.
        // false shows the sections again but leaves the compatibility list and the article menu to
        // their own controls. The bottom banner mAdView3 is hidden either way.
        if (isVisible) {
            mAdView3.setVisibility(View.GONE);
            linear_work_love_health.setVisibility(View.GONE);
            premium_gorsel.setVisibility(View.GONE);
            linear_chart.setVisibility(View.GONE);
            compatibleMenu.setVisibility(View.GONE);
            luckynumbers_gorsel.setVisibility(View.GONE);
            todaylikehate_gorsel.setVisibility(View.GONE);
            todaysAdditionalButtons.setVisibility(View.GONE);
            articles_menu.setVisibility(View.GONE);
        } else {
            mAdView3.setVisibility(View.GONE);
            linear_work_love_health.setVisibility(View.VISIBLE);
            premium_gorsel.setVisibility(View.VISIBLE);
            linear_chart.setVisibility(View.VISIBLE);
            luckynumbers_gorsel.setVisibility(View.VISIBLE);
            todaylikehate_gorsel.setVisibility(View.VISIBLE);
            todaysAdditionalButtons.setVisibility(View.VISIBLE);
        }
    }

    private void checkBaloon() {
        // On every scroll the premium label's on-screen y position is checked: below 230 pixels
        // from the top the balloon appears, otherwise it is hidden. The visibility checks make the
        // animation and the fade run only when the state flips, not on every scroll event.
        mainScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                int[] location = new int[2];
                txt_premium.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                // 230 is in raw pixels, not density-scaled, so the switch point differs between
                // screen densities.
                if (y < 230) {
                    if (img_baloon.getVisibility() == View.GONE) {
                        TranslateAnimation ta = new TranslateAnimation(0, txt_premium.getWidth(), 0, 0);
                        img_baloon.startAnimation(ta);
                        img_baloon.setVisibility(View.VISIBLE);
                        changeImageAlpha(false);
                    }
                } else {
                    if (img_baloon.getVisibility() == View.VISIBLE) {

                        TranslateAnimation ta = new TranslateAnimation(0, txt_premium.getWidth(), 0, 0);
                        img_baloon.startAnimation(ta);

                        changeImageAlpha(true);
                        img_baloon.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void changeImageAlpha(boolean alphaChanging) {
        // Steps the balloon's opacity from 1: false lowers it and true raises it, by 0.005 per
        // tick every 100 ms. Timer runs on its own thread, so each step is posted through
        // runOnUiThread.
        alpha = 1.0f;

        timer = new Timer();
        // The delayed cancel below ends this call's timer, even after a later call replaced the
        // field.
        final Timer started = timer;
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (alphaChanging) {
                            img_baloon.setAlpha(alpha);
                            alpha = alpha + .005f;

                        } else {
                            img_baloon.setAlpha(alpha);
                            alpha = alpha - .005f;
                        }

                    }
                });
            }
        }, increaseTime, 100);
        // The Handler runs on the main looper, because onScrollChange, the only caller, is
        // delivered there.
        Handler handler2 = new Handler();
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                started.cancel();
            }
        }, increaseTime);
    }


    private void getToken() {
        // Fetches the instance id token and stores it. The user record is created once, when
        // SharedData already holds the other stored id and firstSendData is still true. A failed
        // task is only logged and not retried.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            Log.w("FCMTokenLOG:", "getInstanceId failed", task.getException());
                            return;
                        }

                        // Get new Instance ID token
                        String token = Objects.requireNonNull(task.getResult()).getToken();
                        SharedData.getInstance(mContext).setFcmToken(token);
                        if (SharedData.getInstance(mContext).getOneSignalId() != null && firstSendData) {
                            User.createUser(mContext);
                            SharedData.getInstance(mContext).setFirstSendData(false);
                        }
                    }
                });
    }

    // Normalizes the different line break forms to the "/n" marker
    private String correctText(String text) {
        // Order matters: "//n" collapses first, then real double newlines, then the two-character
        // backslash-n sequence, then single real newlines. Example: "a\n\nb" becomes "a/n/nb", and
        // a text with a literal backslash-n gets a "/n" marker in its place.
        return text.replace("//n", "/n").replace("\n\n", "/n/n").replace("\\n", "/n").replace("\n", "/n");
    }

    @Override
    public void onAfterLocaleChanged() {

    }

    @Override
    public void onBeforeLocaleChanged() {

    }

    @Override
    public void onUtteranceCompleted(String s) {

    }
}
