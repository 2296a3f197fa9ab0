package com.garrotia.dailyhoroscope.Activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener;
import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.google.android.gms.ads.AdView;
import com.google.firebase.storage.StorageReference;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.garrotia.dailyhoroscope.DemoBase;
import com.garrotia.dailyhoroscope.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;

/**
 * Screen that shows the selected sign's readings. The value of selectedButton picks the panel: 0
 * or 1 for the daily layout, 2 for the locked layout, 3 and 4 for the month views and 5 for the
 * year view. The daily, yesterday and tomorrow data are kept in maps once downloaded.
 */
public class ReadHoroscope extends DemoBase implements OnLocaleChangedListener, TextToSpeech.OnUtteranceCompletedListener {

    Context mContext;
    Activity activity;
    private AdView mAdView2;
    private RadarChart chart;

    TextView txt_year;

    private KProgressHUD hud;
    private ScrollView mainScrollView;
    private AdView mAdView3, mAdview_wekly;
    LinearLayout forecast_layout1, forecast_layout2, forecast_layout3, forecast_layout4, love_gorsel, premium_gorsel, luckynumbers_gorsel, todaylikehate_gorsel, work_gorsel, health_gorsel;
    View included_countdown;
    View share_layout, articles_menu, weekly_rating_layout;
    /**
     * hideShow compares this boxed value with int literals, which unboxes it, so it must never be
     * null. Values outside 0 to 5 leave every view as it was.
     */
    Integer selectedButton = 1;
    LinearLayout linear_locked, linear_chart, linear_select_year;
    LinearLayout todaysAdditionalButtons;
    LinearLayout locked_layout;
    ImageView image_voice1, image_voice2, image_voice3, image_voice_monthly, horoscope_image;
    TextView signTextLeft;
    ImageView signImageLeft;
    TextView monthlyYearlyTxt, monthlyYearlyTxt2;
    ImageButton home_button, top_moon, top_tarotbutton, top_cookie, top_today, top_more;

    boolean isTodayDownloaded, isYesterdayDownloaded, isTomorrowDownloaded;
    Map<String, Object> todayJsonMap, yesterdayJsonMap, tomorrowJsonMap;
    private TextToSpeech t1;

    /**
     * The order of these entries sets the order of the radar axes. The fifth axis is the integer
     * mean of the other four, so it is truncated: 70, 50, 80 and 61 sum to 261, and 261 / 4 gives
     * 65.
     */
    private void setData(int lovePercente, int healthPercente, int workPercente, int luckyPercente) {

        int commonPercente = (lovePercente + healthPercente + workPercente + luckyPercente) / 4;

        ArrayList<RadarEntry> yVals1 = new ArrayList<>();

        yVals1.add(new RadarEntry(lovePercente));
        yVals1.add(new RadarEntry(healthPercente));
        yVals1.add(new RadarEntry(workPercente));
        yVals1.add(new RadarEntry(luckyPercente));
        yVals1.add(new RadarEntry(commonPercente));

        RadarDataSet set1 = new RadarDataSet(yVals1, " ");
        set1.setColor(Color.parseColor("#f7be16"));
        set1.setFillColor(Color.parseColor("#f7be16"));
        set1.setDrawFilled(true);
        // The alpha runs from 0 to 255, so 180 is about 70 percent opaque.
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
     * Gives the physical diagonal from the pixel size and the x and y densities. For example, 1080
     * x 1920 px at 420 dpi gives 2.571 in and 4.571 in, and sqrt(6.61 + 20.90) is about 5.25 in.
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
        double screenInches = Math.sqrt(x+y);


        return screenInches;
    }
    private void changeIconSize() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        Log.e("Width", "" + width);
        Log.e("height", "" + height);

        // The thresholds are exclusive upper bounds, so a 5.0 in screen gets 48, not 30.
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

        // Six buttons share the width. Integer division truncates: a width of 1080 with iconWidth
        // 48 gives (1080 - 288) / 6 = 132 px, which is used as both width and height, so the
        // buttons are square.
        int calculatedWidht = (width-(iconWidth*6))/6;
        Log.d("hesaplanan width:",String.valueOf(calculatedWidht));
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
        // Changing the LayoutParams fields alone does not relayout the view, so each button asks
        // for a new layout pass.
        home_button.requestLayout();
        top_today.requestLayout();
        top_moon.requestLayout();
        top_tarotbutton.requestLayout();
        top_cookie.requestLayout();
        top_more.requestLayout();
    }
    private void changeImageAndName() {
        // getSelectedHoroscope is used as an index into both horoscopeImages and horoscopeNames,
        // so it must be in range for both arrays, and both arrays must list the signs in the same
        // order.
        home_button.setBackgroundResource(SharedData.horoscopeImages[SharedData.getInstance(mContext).getSelectedHoroscope()]);
        horoscope_image.setBackgroundResource(SharedData.horoscopeImages[SharedData.getInstance(mContext).getSelectedHoroscope()]);
        signTextLeft.setText(SharedData.horoscopeNames[SharedData.getInstance(mContext).getSelectedHoroscope()]);
    }

    private void showHideProgressHud(Boolean state) {
        if (state) {
            // Creates the HUD only when none is showing, so repeated show calls never stack
            // several overlays.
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
            // Dismissal waits 1000 ms on this thread's Looper. Clearing the field afterwards lets
            // the next show call build a new HUD.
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
        mainScrollView.smoothScrollTo(0, 0);
        // The download flag decides whether to fetch the data or reuse the stored map. Unlike the
        // yesterday and tomorrow paths, this one leaves articles_menu visible.
        if (!isTodayDownloaded) {
            getFunction("daily");
        } else {
            setFunctionfromMap(todayJsonMap, "daily");
            Log.d("gelenJson", "" + todayJsonMap);
        }
    }

    private void getYesterdayJson() throws IOException, JSONException {
        mainScrollView.smoothScrollTo(0, 0);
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

    public void SignName() {
        Date c = new Date();
        // Uses the default locale, so the month and the short weekday follow the device language.
        SimpleDateFormat df = new SimpleDateFormat("dd MMMM yyyy, E");
        String date = df.format(c);
        TextView textDate = (TextView) findViewById(R.id.textDate);
        textDate.setText(date);

        signImageLeft.setBackgroundResource(SharedData.horoscopeImages[SharedData.getInstance(mContext).getSelectedHoroscope()]);
        signTextLeft.setText(SharedData.horoscopeNames[SharedData.getInstance(mContext).getSelectedHoroscope()]);
        home_button.setBackgroundResource(SharedData.horoscopeImages[SharedData.getInstance(mContext).getSelectedHoroscope()]);
    }

    /**
     * Stopping speech resets all four play icons, whichever one was playing.
     */
    private void stopSpeech() {
        t1.stop();
        image_voice1.setBackgroundResource(R.drawable.play_button3x);
        image_voice2.setBackgroundResource(R.drawable.play_button3x);
        image_voice3.setBackgroundResource(R.drawable.play_button3x);
        image_voice_monthly.setBackgroundResource(R.drawable.play_button3x);
    }

    public void hideShow() {
        // The year and the sign image are refreshed before the visibility switch, so every panel
        // shows the current selection.
        getCurrentYearAndSet();
        changeImageAndName();
        if (selectedButton == 0 || selectedButton == 1) {
            image_voice_monthly.setVisibility(View.GONE);
            // Speech is stopped on every panel change, so audio from the previous panel does not
            // keep playing over the new one.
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
            // The banner ad is hidden for VIP users and shown for everyone else.
            if (SharedData.getInstance(mContext).getIsVip()) {
                mAdView2.setVisibility(View.GONE);
            } else {
                mAdView2.setVisibility(View.VISIBLE);
            }
        } else if (selectedButton == 2 || selectedButton == 3 || selectedButton == 4 || selectedButton == 5) {
            stopSpeech();
            included_countdown.setVisibility(View.GONE);
            if (selectedButton == 2) {
                // For VIP users this branch hides the lock views but does not touch mAdView2,
                // which keeps its previous visibility.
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
                // This is made visible for both the month and the year views. The branch for 3
                // then sets it back to GONE.
                linear_select_year.setVisibility(View.VISIBLE);
                if (selectedButton == 3) {
                    image_voice_monthly.setVisibility(View.VISIBLE);
                    mAdView3.setVisibility(View.GONE);
                    linear_locked.setVisibility(View.GONE);
                    linear_chart.setVisibility(View.GONE);
                    // This is set VISIBLE here, and the VIP check further down decides the final
                    // state.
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

                    // Buttons 3 and 4 attach the month year picker, and button 5 attaches the year
                    // picker. The listener is replaced each time the panel is shown, so only the
                    // last one set stays active.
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
     * A null context, or an Activity that is destroyed or finishing, is rejected because Glide
     * refuses to start a load for a destroyed Activity. Any context that is not an Activity
     * passes.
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
        // The check runs only once, before the download URL is requested. The success callback
        // loads the image into img without checking again.
        if (!activity.isFinishing() && isValidContextForGlide(mContext)) {
            storageRef.child(imgSrcNo).getDownloadUrl().addOnSuccessListener(uri -> {
                Log.d("gelenUri", "" + uri);
                Glide.with(mContext).load(uri).into(img);
            }).addOnFailureListener(exception -> {
                Log.d("StorageError", exception.getMessage());
            });
        }
    }
}
