/*
 * Shows the premium subscription screen, with three plans (monthly, 6-month and yearly), an
 * optional discount countdown, and purchase and restore actions. onCreate finds the views, wires
 * the click handlers, loads the packages and their prices, and fetches remote config. Remote
 * config decides whether the discount countdown runs, and the countdown's state decides which
 * package set is loaded. SharedData holds the state the parts share: the VIP flag, the remaining
 * countdown seconds and whether the countdown has finished. A successful purchase or restore sets
 * VIP, switches the screen to its premium state and sends a usage record to a cloud function from
 * a background thread.
 */
package com.garrotia.dailyhoroscope.Activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate;
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.HttpsCallableResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.garrotia.dailyhoroscope.R;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.PurchaseParams;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;
import com.revenuecat.purchases.models.StoreTransaction;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class NewPurchaseActivity extends Activity implements OnLocaleChangedListener {

    //xml Referances
    TextView text_daily_name, text_premium, text_tarot_app, txt1, txt2, txt3, txt4, txt_pay, txt_detail;
    TextView txt_term_of_use, txt_restore, txt_privacy_policy, img_exit;
    TextView txt_month1, txt_month2, txt_month3, txt_month_1, txt_month_2, txt_month_3, txt_month_pay_1, txt_month_pay_2, txt_month_pay_3;

    LinearLayout linear1, linear2, linear3, linear4, linear5, linear6, linear_month1, linear_month2, linear_month3;
    LinearLayout linear_month1_inside, linear_month2_inside, linear_month3_inside;
    LinearLayout linear_free;
    LinearLayout save_40, save_50;

    ImageView image_icon, img1, img2, img3, img4;

    //Other Grapichs
    View price_gorsel;
    /**
     * Countdown banner layout; it is shown while a discount runs and hidden when the countdown
     * finishes, when discounts are off, or when the user is VIP.
     */
    private View included_countdown;
    private TextView countdown_text;

    //Text infos
    TextView txt_information;
    //from SharedPreferences
    private boolean isPurchaseNotify;

    //button pressed color
    boolean iscolor = true;

    private Context mContext;
    private FirebaseFunctions mFunctions;
    private FirebaseRemoteConfig remoteConfig;

    //check pressed for products
    private Boolean[] collesion = {false, false, false};

    private List<Package> allPackages;
    /**
     * Index of the chosen plan: 0 is monthly (product1), 1 is yearly (product12), 2 is 6-month
     * (product6). The default of 1 matches the yearly discount badge being shown at start.
     */
    private Integer selectedPackage = 1;

    private String firebaseUid;
    private String savedLanguage = "";

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Filled by SKU match in getEntitlements. Each stays null until its SKU appears, and a later
     * reload overwrites only the SKUs it finds.
     */
    private Package product1, product12, product6;

    /**
     * Created at field initialisation, not in onCreate, because attachBaseContext runs before
     * onCreate and already needs the delegate.
     */
    private LocalizationActivityDelegate localizationDelegate = new LocalizationActivityDelegate(this);

    @Override
    public void onResume() {
        super.onResume();
        localizationDelegate.onResume(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that resources resolve in the language the delegate stores
        // instead of the device language.
        super.attachBaseContext(localizationDelegate.attachBaseContext(newBase));
    }

    @Override
    public Context getApplicationContext() {
        return localizationDelegate.getApplicationContext(super.getApplicationContext());
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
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
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The delegate's listener and onCreate must run before super.onCreate so the chosen locale
        // is in place before any view is inflated.
        localizationDelegate.addOnLocaleChangedListener(this);
        localizationDelegate.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_new_purchase);

        mContext = this;
        mFunctions = FirebaseFunctions.getInstance();
        remoteConfig = FirebaseRemoteConfig.getInstance();

        // Read before the "in" remapping below, so later analytics get the normalised code.
        savedLanguage = localizationDelegate.getLanguage(mContext).getLanguage();

        // Runs asynchronously; its callback may reset the countdown state that the lines below
        // read from SharedData's last stored values.
        getRemoteConfig();

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

        if (user != null) {
            firebaseUid = user.getUid();
        }

        // Java's Locale reports Indonesian with the legacy code "in", so it is normalised to "id"
        // before being logged.
        if (savedLanguage.equals("in")) {
            savedLanguage = "id";
        }

        // findViews must run first, because onclick and the offerings callback both use the fields
        // it fills.
        findViews();//this is deploy for xmls buttons, textviews etc.
        onclick(); // all button and relative layout onclick methods
        getEntitlements(); // load the subscription packages and their prices

        // Remaining discount seconds saved by the last tick, so reopening the screen resumes the
        // countdown instead of restarting it.
        int time_ = SharedData.getInstance(mContext).getCountdownText();

        if (!SharedData.getInstance(mContext).iscountdownFinished) {
            makeCountdownTimer(time_);
            included_countdown.setVisibility(View.VISIBLE);
        } else {
            included_countdown.setVisibility(View.GONE);
        }

        // save_50 is the yearly plan's discount badge, and the yearly plan is preselected, so it
        // follows the countdown state.
        if (!SharedData.getInstance(mContext).iscountdownFinished) {
            save_50.setVisibility(View.VISIBLE);
        } else {
            save_50.setVisibility(View.INVISIBLE);
        }

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);

        // Logs one "premium_page" event per screen creation, with whether the user is still locked
        // out of premium and which UI language is in use.
        Bundle params = new Bundle();
        params.putBoolean("locked", !SharedData.getInstance(mContext).getIsVip());
        params.putString("language", savedLanguage);
        mFirebaseAnalytics.logEvent("premium_page", params);

        if (SharedData.getInstance(mContext).getIsVip()) {
            changeToPremium();
        }

    }

    // this is where set time for members get discount. if it took his maximum time, this method will be finish at the end
    private void makeCountdownTimer(int time) {
        // Converts seconds to milliseconds for CountDownTimer, ticking once a second; for example,
        // 3600 seconds gives 3,600,000 ms.
        long milliseconds = time * 1000;
        CountDownTimer countDownTimer = new CountDownTimer(milliseconds, 1000) {

            @Override
            public void onTick(long l) {

                // Splits the remaining milliseconds into hours, minutes within the hour and
                // seconds within the minute. For example, 3,725,000 ms gives 1 hour, 62 − 60 = 2
                // minutes and 3725 − 3720 = 5 seconds, shown as "01:02:05".
                @SuppressLint("DefaultLocale") String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(l),
                        TimeUnit.MILLISECONDS.toMinutes(l) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(l)),
                        TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l))
                );
                countdown_text.setText(hms);

                // Stores the remaining whole seconds on each tick; this is the value onCreate and
                // getRemoteConfig resume from.
                int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(l);
                SharedData.getInstance(mContext).setCountdownText(seconds);
            }

            @Override
            public void onFinish() {
                // Marks the discount as over so the next getEntitlements call, and later screen
                // openings, use the "pro-full" offering.
                SharedData.getInstance(mContext).setIscountdownFinished(true);
                included_countdown.setVisibility(View.GONE);
                // Reloads the packages so the shown prices switch from the discounted set to the
                // full-price set without leaving the screen.
                getEntitlements();
            }
        }.start();
    }

    //Loads the subscription packages from RevenueCat and shows their prices.
    private void getEntitlements() {
        Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsCallback() {
            @Override
            public void onReceived(Offerings offerings) {

                // Nothing is shown unless a current offering exists, and if any of the three SKUs
                // is missing the layout's default price texts stay.
                if (offerings.getCurrent() != null) {

                    List<Package> pack = offerings.getCurrent().getAvailablePackages();

                    // Chooses the package set: after the countdown, the "pro-full" offering with
                    // the ".full" 6- and 12-month SKUs; during it, the "pro" offering with the
                    // plain SKUs. The monthly SKU is the same in both.
                    if (SharedData.getInstance(mContext).iscountdownFinished) {

                        if (offerings.getOffering("pro-full") != null) {
                            List<Package> packages = offerings.getOffering("pro-full").getAvailablePackages();

                            allPackages = packages;

                            Log.d("gelenPackage", "" + String.valueOf(allPackages));

                            for (int i = 0; i < allPackages.size(); i++) {
                                if (allPackages.get(i).getProduct().getSku().equals("com.garrotia.dailyhoroscope.month1")) {
                                    product1 = allPackages.get(i);
                                } else if (allPackages.get(i).getProduct().getSku().equals("com.garrotia.dailyhoroscope.month6.full")) {
                                    product6 = allPackages.get(i);
                                } else if (allPackages.get(i).getProduct().getSku().equals("com.garrotia.dailyhoroscope.month12.full")) {
                                    product12 = allPackages.get(i);
                                }
                            }
                        }
                    } else {
                        if (offerings.getCurrent() != null) {
                            List<Package> packages = offerings.getOffering("pro").getAvailablePackages();

                            allPackages = packages;
                            for (int i = 0; i < allPackages.size(); i++) {
                                if (allPackages.get(i).getProduct().getSku()
                                        .equals("com.garrotia.dailyhoroscope.month1")) {
                                    product1 = allPackages.get(i);

                                } else if (allPackages.get(i).getProduct().getSku().
                                        equals("com.garrotia.dailyhoroscope.month6")) {
                                    product6 = allPackages.get(i);
                                } else if (allPackages.get(i).getProduct().
                                        getSku().equals("com.garrotia.dailyhoroscope.month12")) {
                                    product12 = allPackages.get(i);
                                }

                            }
                            Log.d("gelen paketler", "" + String.valueOf(allPackages));
                        }
                    }

                    // Prices appear only when all three plans were matched. The text views follow
                    // the selection indices: pay_1 is monthly, pay_2 is yearly, pay_3 is 6-month.
                    if (product1 != null && product6 != null && product12 != null) {

                        txt_month_pay_1.setText(product1.getProduct().getPrice().toString());
                        txt_month_pay_2.setText(product12.getProduct().getPrice().toString());
                        txt_month_pay_3.setText(product6.getProduct().getPrice().toString());
                        // The bottom line starts with the monthly price; the plan click handlers
                        // replace it with the chosen plan's price.
                        txt_information.setText(product1.getProduct().getPrice().toString() + "/" + mContext.getString(R.string.lcl_premiumSub1));
                    }
                }
            }

            // Errors are ignored, so the prices keep their layout defaults and purchase taps do
            // nothing while the packages stay null.
            @Override
            public void onError(PurchasesError error) {

            }
        });
    }

    /**
     * Puts the screen in its premium state: shows the "you're premium" label and hides the price
     * block, countdown and price line.
     */
    private void changeToPremium() {

        txt_pay.setText(mContext.getString(R.string.lcl_yourepremium));
        price_gorsel.setVisibility(View.GONE);
        included_countdown.setVisibility(View.GONE);
        //bottom price info
        txt_information.setVisibility(View.GONE);

        // Lets a caller that started this screen for a result learn that premium is active.
        setResult(RESULT_OK);
    }

    // makePurchase runs when the member taps the purchase button.
    // its parameter is the subscription chosen by them

    private void makePurchase(Package myPackage) {

        // The packages load asynchronously, so a tap before they arrive, or after a failed load,
        // does nothing.
        if (myPackage != null) {
            Purchases.getSharedInstance().purchase(
                    new PurchaseParams.Builder(this, myPackage).build(),
                    new PurchaseCallback() {

                        @Override
                        public void onCompleted(StoreTransaction storeTransaction, CustomerInfo customerInfo) {

                            // Any active entitlement counts as VIP; the flag is not tied to the
                            // product just bought.
                            if (customerInfo.getEntitlements().getActive().size() > 0) {
                                SharedData.getInstance(mContext).setIsVip(true);
                                changeToPremium();
                                try {
                                    sendProData();
                                } catch (GooglePlayServicesNotAvailableException | IOException | GooglePlayServicesRepairableException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                SharedData.getInstance(mContext).setIsVip(false);
                            }
                        }

                        // Failures and user cancellations leave the VIP flag and the screen
                        // unchanged.
                        @Override
                        public void onError(PurchasesError error, boolean userCancelled) {

                        }

                    }
            );
        }
    }

    // the part of the all onclick events for xml documents
    private void onclick() {
        txt_restore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Restore Purchases
                Purchases.getSharedInstance().restorePurchases(new ReceiveCustomerInfoCallback() {
                    @Override
                    public void onReceived(CustomerInfo customerInfo) {

                        // Applies the same rule as a completed purchase: any active entitlement
                        // marks VIP and switches to the premium view.
                        if (customerInfo.getEntitlements().getActive().size() > 0) {
                            SharedData.getInstance(mContext).setIsVip(true);
                            changeToPremium();
                            try {
                                sendProData();
                            } catch (GooglePlayServicesNotAvailableException | IOException | GooglePlayServicesRepairableException e) {
                                e.printStackTrace();
                            }
                        } else {
                            SharedData.getInstance(mContext).setIsVip(false);
                        }
                    }

                    @Override
                    public void onError(PurchasesError error) {
                        // Unlike a purchase error, a failed restore clears the VIP flag.
                        SharedData.getInstance(mContext).setIsVip(false);
                    }
                });
            }
        });

        txt_privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPrivacyPolicyPage();
            }
        });

        txt_term_of_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goTermofUsePage();
            }
        });

        linear_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The purchase button does nothing for users already VIP. Otherwise it buys the
                // package that matches selectedPackage.
                if (!SharedData.getInstance(mContext).getIsVip()) {
                    if (selectedPackage == 0) {
                        makePurchase(product1);
                    } else if (selectedPackage == 1) {
                        makePurchase(product12);
                    } else if (selectedPackage == 2) {
                        makePurchase(product6);
                    }
                }
            }
        });

        // this is mounthly payment
        linear_month1_inside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Choosing monthly hides both discount badges, since neither belongs to the
                // monthly plan.
                save_40.setVisibility(View.INVISIBLE);
                save_50.setVisibility(View.INVISIBLE);

                selectedPackage = 0;

                if (product1 != null) {
                    txt_information.setText(product1.getProduct().getPrice() + "/" + mContext.getString(R.string.lcl_premiumSub1));
                }

                linear_month1.setBackgroundResource(R.drawable.rounded_corner_inside_purchase);
                linear_month2.setBackgroundColor(Color.parseColor("#ffffff"));
                linear_month3.setBackgroundColor(Color.parseColor("#ffffff"));

            }
        });

        // this is yearly payment
        linear_month2_inside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save_40.setVisibility(View.INVISIBLE);

                // The yearly badge shows only while the discount countdown is still running.
                if (SharedData.getInstance(mContext).iscountdownFinished) {
                    save_50.setVisibility(View.INVISIBLE);
                } else {
                    save_50.setVisibility(View.VISIBLE);
                }

                selectedPackage = 1;

                if (product12 != null) {
                    txt_information.setText(product12.getProduct().getPrice() + "/" + mContext.getString(R.string.lcl_premiumSub2));
                }

                // Only the selected plan gets the rounded highlight; the other two are reset to
                // plain white.
                linear_month1.setBackgroundColor(Color.parseColor("#ffffff"));
                linear_month2.setBackgroundResource(R.drawable.rounded_corner_inside_purchase);
                linear_month3.setBackgroundColor(Color.parseColor("#ffffff"));

            }
        });

        linear_month3_inside.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // save_40 is the 6-month plan's badge and, like the yearly one, shows only while
                // the countdown runs.
                save_50.setVisibility(View.INVISIBLE);

                if (SharedData.getInstance(mContext).iscountdownFinished) {
                    save_40.setVisibility(View.INVISIBLE);
                } else {
                    save_40.setVisibility(View.VISIBLE);
                }

                selectedPackage = 2;

                if (product6 != null) {
                    txt_information.setText((product6.getProduct().getPrice() + "/" + mContext.getString(R.string.lcl_premiumSub3)));
                }

                linear_month1.setBackgroundColor(Color.parseColor("#ffffff"));
                linear_month2.setBackgroundColor(Color.parseColor("#ffffff"));
                linear_month3.setBackgroundResource(R.drawable.rounded_corner_inside_purchase);
            }
        });

        img_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the premium notification flag is set, closing opens MainActivity without
                // finishing this screen; otherwise it just finishes.
                isPurchaseNotify = SharedData.getInstance(mContext).isNotifyPremium();

                if (isPurchaseNotify) {
                    Intent intent = new Intent(NewPurchaseActivity.this, MainActivity.class);
                    startActivity(intent);
                } else {
                    NewPurchaseActivity.this.finish();
                }
            }
        });
    }

    //get app version code
    private String getAppVersion() {
        PackageInfo pInfo = null;
        try {
            pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returns the integer versionCode as text, for sendProData's payload.
        return String.valueOf(pInfo.versionCode);
    }

    /**
     * Gives a lowercase two-letter country code, taken first from the SIM and otherwise from the
     * network. The network code is skipped on CDMA phones. Any exception or missing code gives
     * null.
     */
    public static String getUserCountry(Context context) {
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String simCountry = tm.getSimCountryIso();
            if (simCountry != null && simCountry.length() == 2) { // SIM country code is available
                // Lowercases with Locale.US so the result does not depend on device-locale case
                // rules, such as Turkish dotted and dotless i.
                return simCountry.toLowerCase(Locale.US);
            } else if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) { // network country is unreliable on CDMA
                String networkCountry = tm.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) { // network country code is available
                    return networkCountry.toLowerCase(Locale.US);
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    //this method sends google adid, success information, user's Version code to cloud

    private void sendProData() throws GooglePlayServicesNotAvailableException, IOException, GooglePlayServicesRepairableException {

        // Runs off the main thread because AdvertisingIdClient.getAdvertisingIdInfo blocks and may
        // not be called on the main thread.
        AsyncTask.execute(new Runnable() {
            public void run() {
                AdvertisingIdClient.Info adInfo = null;
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(mContext);
                    String advID = null;
                    if (adInfo != null) {
                        advID = adInfo.getId();
                    }
                    Log.d("gelenadvid", advID);

                    mFunctions = FirebaseFunctions.getInstance();

                    // Payload for the "userProfileCloud" callable: the advertising ID as "uuid",
                    // the app version code, and a true "vipPurchasedAt" flag.
                    Map<String, Object> user = new HashMap<>();
                    user.put("uuid", advID);
                    user.put("appVersion", getAppVersion());
                    user.put("vipPurchasedAt", true);

                    mFunctions.getHttpsCallable("userProfileCloud")
                            .call(user)
                            .addOnSuccessListener(NewPurchaseActivity.this, new OnSuccessListener<HttpsCallableResult>() {
                                @Override
                                public void onSuccess(HttpsCallableResult httpsCallableResult) {
                                    Log.d("UserData Pushed:", "successful");
                                }
                            });
                } catch (IOException | GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException exception) {
                    Log.d("UserData didn't Pushed:", "successful");
                }
            }
        });
    }

    private void findViews() {

        linear1 = findViewById(R.id.linear1);
        linear2 = findViewById(R.id.linear2);
        linear3 = findViewById(R.id.linear3);
        linear4 = findViewById(R.id.linear4);
        linear5 = findViewById(R.id.linear5);
        linear6 = findViewById(R.id.linear6);
        price_gorsel = findViewById(R.id.price_gorsel);

        linear_month1 = findViewById(R.id.linear_month1);
        linear_month2 = findViewById(R.id.linear_month2);
        linear_month3 = findViewById(R.id.linear_month3);

        image_icon = findViewById(R.id.image_icon);
        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        img3 = findViewById(R.id.img3);
        img4 = findViewById(R.id.img4);

        text_daily_name = findViewById(R.id.text_daily_name);
        text_premium = findViewById(R.id.text_premium);
        text_tarot_app = findViewById(R.id.text_tarot_app);

        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);
        txt3 = findViewById(R.id.txt3);
        txt4 = findViewById(R.id.txt4);
        txt_information = findViewById(R.id.txt_information);
        txt_pay = findViewById(R.id.txt_pay);
        img_exit = findViewById(R.id.img_exit);
        // The restore, terms and privacy views use IDs prefixed with "new_" in the layout, unlike
        // their field names.
        txt_term_of_use = findViewById(R.id.new_txt_term_of_use);
        txt_restore = findViewById(R.id.new_txt_restore);
        txt_privacy_policy = findViewById(R.id.new_txt_privacy_policy);
        txt_detail = findViewById(R.id.txt_detail);
        save_40 = findViewById(R.id.save_40);
        save_50 = findViewById(R.id.save_50);

        txt_month1 = findViewById(R.id.txt_month1);
        txt_month2 = findViewById(R.id.txt_month2);
        txt_month3 = findViewById(R.id.txt_month3);
        txt_month_1 = findViewById(R.id.txt_month_1);
        txt_month_2 = findViewById(R.id.txt_month_2);
        txt_month_3 = findViewById(R.id.txt_month_3);
        txt_month_pay_1 = findViewById(R.id.txt_month_pay_1);
        txt_month_pay_2 = findViewById(R.id.txt_month_pay_2);
        txt_month_pay_3 = findViewById(R.id.txt_month_pay_3);

        countdown_text = findViewById(R.id.countdown_text);
        // The countdown banner is an included layout; countdown_text is the label inside it that
        // onTick updates.
        included_countdown = findViewById(R.id.countdown_layout_for_premium);

        linear_month1_inside = findViewById(R.id.linear_month1_inside);
        linear_month2_inside = findViewById(R.id.linear_month2_inside);
        linear_month3_inside = findViewById(R.id.linear_month3_inside);

        linear_free = findViewById(R.id.linear_free);

    }

    private void goTermofUsePage() {
        String url = "https://app-publisher.example/terms-of-use";

        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        // Pins the intent to one browser package first; if that package is absent, the fallback
        // lets the system pick any app that handles the link.
        intent.setPackage("com.chrome.android");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // Chrome browser presumably not installed so allow user to choose instead
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    private void goPrivacyPolicyPage() {
        String url = "https://app-publisher.example/privacy-policy";

        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        // Same browser-pinning and fallback steps as the terms-of-use page, for the privacy policy
        // link.
        intent.setPackage("com.chrome.android");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // Chrome browser presumably not installed so allow user to choose instead
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    private void getRemoteConfig() {
        // Allows a real fetch at most every 1200 seconds (20 minutes); calls sooner get the cached
        // values.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(1200)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);

        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            boolean isDiscountEnabled = remoteConfig.getBoolean("isDiscountEnabled");
                            int duration = (int) remoteConfig.getLong("leftDuration");

                            // The remote "isDiscountEnabled" flag overrides the stored finished
                            // state each time a fetch succeeds, so the discount can be switched on
                            // again remotely.
                            if (!isDiscountEnabled) {
                                SharedData.getInstance(mContext).setIscountdownFinished(true);
                            } else {
                                SharedData.getInstance(mContext).setIscountdownFinished(false);
                            }

                            int time_ = SharedData.getInstance(mContext).getCountdownText();

                            // Resumes from the stored seconds when the discount is on and time is
                            // left. Note that onCreate may already have started a timer from that
                            // same stored value.
                            if (isDiscountEnabled && time_ > 0 && !SharedData.getInstance(mContext).iscountdownFinished) {
                                included_countdown.setVisibility(View.VISIBLE);
                                makeCountdownTimer(time_);
                            } else {
                                // A discount that is on but has no time left starts over from
                                // remote "leftDuration". For example, a stored value of 0 and a
                                // leftDuration of 86400 store 86400 and start a 24-hour countdown.
                                if (!SharedData.getInstance(mContext).iscountdownFinished) {
                                    included_countdown.setVisibility(View.VISIBLE);
                                    SharedData.getInstance(mContext).setCountdownText(duration);
                                    makeCountdownTimer(duration);
                                } else {
                                    included_countdown.setVisibility(View.GONE);
                                }
                            }

                            // Checked last, so VIP users never see the banner, whatever the
                            // branches above decided.
                            if (SharedData.getInstance(mContext).getIsVip()) {
                                included_countdown.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }
}
