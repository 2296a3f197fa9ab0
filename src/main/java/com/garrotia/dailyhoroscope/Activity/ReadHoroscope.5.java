package com.garrotia.dailyhoroscope.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.garrotia.dailyhoroscope.DemoBase;
import com.garrotia.dailyhoroscope.R;
import java.util.ArrayList;

/**
 * Screen for reading the selected sign's horoscope by period, with a favourite toggle and year
 * pickers for the monthly and yearly readings.
 */
public class ReadHoroscope extends DemoBase implements OnLocaleChangedListener, TextToSpeech.OnUtteranceCompletedListener {

    Button fav;
    View l_monthly;
    View l_today;
    View l_tomorrow;
    View l_weekly;
    View l_yearly;
    View l_yesterday;
    Context mContext;
    private InterstitialAd mInterstitialAd;
    TextView monthlytext;
    TextView todaytext;
    TextView tomorrowtext;
    TextView txt_year;
    TextView weeklytext;
    TextView yearlytext;
    TextView yesterdaytext;
    /**
     * Year used for monthly and yearly readings until a picker changes it.
     */
    Integer selectedYear = 2023;

    ActivityResultLauncher<Intent> purchaseActivityResultLauncher;



    /**
     * purchaseActivityResultLauncher must be assigned before this runs, or launch throws a
     * NullPointerException.
     */
    private void openPremiumPage() {

        Intent intent = new Intent(this, NewPurchaseActivity.class);
        purchaseActivityResultLauncher.launch(intent);


    }

    private void checkFavorite() {

        Integer selectedHoroscopeForFavorite = SharedData.getInstance(mContext).getSelectedHoroscope();
        // The stored selected-sign index must be within the API-name array, or this throws.
        String currentSingAPIName = SharedData.getHoroscopeAPINames()[selectedHoroscopeForFavorite];

        // Favourites are matched by API name. Null means no favourite: fav1 marks an unfavourited
        // sign, fav2 a favourited one.
        if (SharedData.getInstance(mContext).getFavoritedSign() == null || !SharedData.getInstance(mContext).getFavoritedSign().equals(currentSingAPIName)) {
            fav.setBackgroundResource(R.drawable.fav1);
        } else {
            fav.setBackgroundResource(R.drawable.fav2);
        }
    }

    /**
     * Toggles the favourite. With none stored, or a different sign stored, the current sign
     * replaces it. If the current sign is already stored, it is removed. Only one favourite is
     * kept at a time.
     */
    private void updateFavorite() {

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

    /**
     * Tags 0 to 5 are today, yesterday, tomorrow, weekly, monthly and yearly. Any other value
     * leaves every tab unhighlighted.
     */
    private void changeTopNavigationColor(Integer selectedViewTag) {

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

        // The monthly list starts at 2018 and the yearly list at 2017, so one index means
        // different years: index 5 is 2023 here and 2022 in the yearly picker.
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

            // The picker index is a position in options1Items, so this ladder must match that list
            // entry for entry. An index with no branch keeps the previous year and label but still
            // loads the reading.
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

            if(SharedData.getInstance(mContext).getIsVip()){
                getWeek_month_yearFunction("monthly");
            }
            else{

                // Non-VIP users with a loaded interstitial see the ad, and this branch does not
                // load the reading; the reading is loaded here only when no ad is loaded.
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
        // The options must be set before show so the picker opens with the years listed.
        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }

    private void changeYearForYearly() {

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
}
