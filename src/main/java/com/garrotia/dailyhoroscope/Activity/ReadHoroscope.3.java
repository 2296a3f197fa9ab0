package com.garrotia.dailyhoroscope.Activity;
import android.content.Context;
import android.graphics.Color;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.garrotia.dailyhoroscope.DemoBase;
import com.garrotia.dailyhoroscope.R;
import com.garrotia.dailyhoroscope.RadarMarkerView;
import java.util.Calendar;

/**
 * Reading screen with four scores shown as progress bars and a radar chart, plus a discount
 * countdown and VIP flags driven by remote config.
 */
public class ReadHoroscope extends DemoBase implements OnLocaleChangedListener, TextToSpeech.OnUtteranceCompletedListener {
    Context mContext;
    int physical,emotional,intellectual,social;

    ProgressBar progressBar,progressBar1,progressBar2,progressBar3;
    TextView txtProgress,txtProgress1,txtProgress2,txtProgress3;


    ImageButton top_today;
    TextView txt_year;
    //timer
    View included_countdown;
    private FirebaseRemoteConfig remoteConfig;
    boolean audioButtonEnabled=false;

    //FLAG
    boolean showNewVIPScreen=false;

    //CHART
    private RadarChart chart;
    Integer selectedYear = 2023;



    private void getRemoteConfig() {

        // Within 1200 seconds (20 minutes) of the last fetch, fetchAndActivate uses the cached
        // values instead of fetching again.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(1200)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);

        // If the fetch fails, nothing here runs, so all stored flags and the counter visibility
        // keep their earlier values.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if (task.isSuccessful()) {
                    boolean isDiscountEnabled = remoteConfig.getBoolean("isDiscountEnabled");
                    // The long is cast to int, so durations beyond the int range wrap.
                    int leftDuration = (int) remoteConfig.getLong("leftDuration");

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
                        // The remote first-screen flag is copied only while the first-start flag
                        // is set. Clearing it right after means later fetches cannot change the
                        // choice.
                        if(SharedData.getInstance(mContext).getVIPfirstStart()){
                            SharedData.getInstance(mContext).setShowVIPScreenFirstTime(showPremiumFirstScreen);
                            SharedData.getInstance(mContext).setVIPfirstStart(false);
                        }
                    }
                    else{
                        // VIP users never get the first-time VIP screen, whatever the remote value
                        // says.
                        SharedData.getInstance(mContext).setShowVIPScreenFirstTime(false);
                    }
                    //NEW VIP PAGE FLAG
                    if(showNewVIPScreen){
                        // Purchase layout 1 selects the new VIP page and 0 the current one.
                        SharedData.getInstance(mContext).setPurchaseLayout(1);

                    }
                    else{
                        //CURRENT VIP PAGE FLAG
                            SharedData.getInstance(mContext).setPurchaseLayout(0);
                    }

                    // Check if the discount is enabled
                    if (!isDiscountEnabled) {
                        // With the discount off, the countdown is marked finished before the
                        // stored value is read below.
                        SharedData.getInstance(mContext).setIscountdownFinished(true);
                    }

                    // Get the stored countdown value
                    int countdownValue = SharedData.getInstance(mContext).getCountdownText();

                    // The countdown resumes only when the discount is on, a positive value is
                    // stored and the countdown is not marked finished. Any other case falls
                    // through to the fresh start or hide logic below.
                    if (!isDiscountEnabled || !(countdownValue > 0 && !SharedData.getInstance(mContext).iscountdownFinished)) {
                        // No running countdown to resume

                        // Check if countdown is not finished
                        if (!SharedData.getInstance(mContext).iscountdownFinished) {
                            // Countdown not started yet, start it with the remote duration
                            included_countdown.setVisibility(View.VISIBLE);
                            // Stored before the timer starts, so a later launch finds a positive
                            // value and takes the resume branch instead of starting over.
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
                        // Resumes from the stored value rather than the remote leftDuration, so
                        // reopening the screen does not restart the timer from the full length.
                        makeCountdownTimer(countdownValue);
                    }

                    // This check runs after every visibility change above, so VIP users never see
                    // the counter, whichever branch ran.
                    if (SharedData.getInstance(mContext).getIsVip()) {
                        // VIP status is active, hide the counter
                        included_countdown.setVisibility(View.GONE);

                    }

                }
            }
        });
    }
    private void getCurrentYearAndSet(){
        //CHART YEAR SETTING
        Integer thisYear = Calendar.getInstance().get(Calendar.YEAR);
        String currentYear = String.valueOf(thisYear);

        txt_year.setText(currentYear);
        // Replaces the 2023 default with the device's current year.
        selectedYear = thisYear;
    }

    private void changeTodayYellow(){
        // yearToday holds the day of the month (1 to 31). The image index is the day minus one, so
        // the 15th uses day[14]. SharedData.day therefore needs at least 31 entries.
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
     * ProgressBar clamps its progress to its range, but the text shows the raw number. A value
     * over the bar's maximum shows a full bar next to the larger number.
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
        // The marker needs the chart reference to stay inside the chart bounds.
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart
        // Create data entries/data points, this is the actual data that will be visible in the chart

        setData(physical,emotional,intellectual,social);
        // setData reads the four score fields as they are now, so they must be set before this
        // method runs.
        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(9f);
        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);
        xAxis.setValueFormatter(new ValueFormatter() {

            private final String[] mActivities = new String[]{getString(R.string.lcl_Physical), getString(R.string.lcl_Emotional), getString(R.string.lcl_Intellectual),getString(R.string.lcl_Social),getString(R.string.lcl_average)};

            @Override
            public String getFormattedValue(float value) {
                // The index wraps over the five labels, so 5 maps back to Physical. The cast drops
                // fractions, so 2.7 gives Intellectual.
                return mActivities[(int) value % mActivities.length];
            }
        });
        xAxis.setTextColor(Color.WHITE);

        YAxis yAxis = chart.getYAxis();
        yAxis.setLabelCount(5, false);
        yAxis.setMaxWidth(150);
        yAxis.setTextSize(95f);
        // Scores are plotted on a fixed 100 to 180 scale. With labels disabled below, the label
        // count and text size have no visible effect.
        yAxis.setAxisMinimum(100f);
        yAxis.setAxisMaximum(180f);
        yAxis.setDrawLabels(false);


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




}
