package com.garrotia.dailyhoroscope.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.HttpsCallableResult;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.garrotia.dailyhoroscope.DemoBase;
import com.garrotia.dailyhoroscope.Item.ArticlesItem;
import com.garrotia.dailyhoroscope.data.User;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This screen shows the weekly, monthly and yearly horoscope, the articles and the font size
 * controls. The locale and speech callbacks have empty bodies.
 */
public class ReadHoroscope extends DemoBase implements OnLocaleChangedListener, TextToSpeech.OnUtteranceCompletedListener {
    TextView workText, loveText, healthText;
    LinearLayout luckynumbers_gorsel, premium_gorsel, linear_chart, todaylikehate_gorsel, todaysAdditionalButtons, linear_work_love_health;
    private AdView mAdView3;
    TextView fifth_date, tv_forecast_text1, tv_forecast_text2, tv_forecast_text3, tv_forecast_text4, fourth_date, third_date, second_date;
    TextView fifth_article_title, fourth_article_title, third_article_title, second_article_title, first_article_title, textView_75;
    TextView monthlyYearlyTxt, monthlyYearlyTxt2, first_article_content;
    RelativeLayout compatibleMenu;
    Context mContext;
    Activity activity;
    ImageView fifth_article_image3, fifth_article_image2, fifth_article_image1, first_article_image, second_article_image1, second_article_image2, second_article_image3, third_article_image1, third_article_image2, third_article_image3, fourth_article_image1, fourth_article_image2, fourth_article_image3;
    ImageView average_rating, love_rating, money_rating, health_rating, career_rating;
    Map<String, Object> weekJsonMap, monthJsonMap, yearJsonMap;
    String savedLanguage = "";
    private FirebaseFunctions mFunctions;
    /**
     * The value is static, so every instance shares this delay in milliseconds.
     */
    private static int increaseTime = 1000;
    private boolean firstSendData = true;
    View articles_menu, share_layout;
    private ScrollView mainScrollView;
    ImageView img_baloon;
    float alpha = 1;
    private Timer timer;
    int[] ratingImages = SharedData.getRatingImages();
    boolean isWeeklyDownloaded, isMonthlyDownloaded, isYearlyDownloaded;
    List<ArticlesItem> newArticles = new ArrayList<>();
    String newLine = System.getProperty("line.separator");
    TextView txt_premium;
    /**
     * The year is sent only with non-weekly requests.
     */
    Integer selectedYear = 2023;
    private void setArticles(){
        if(newArticles!=null){
            // The null check does not cover size. The list needs at least five items, or
            // get(1)..get(4) throws IndexOutOfBoundsException.
            first_article_title.setText(newArticles.get(0).title);
            first_article_content.setText(newArticles.get(0).text);
            Glide.with(this).load(newArticles.get(0).getImage1()).into(first_article_image);
            second_article_title.setText(newArticles.get(1).title);
            third_article_title.setText(newArticles.get(2).title);
            fourth_article_title.setText(newArticles.get(3).title);
            fifth_article_title.setText(newArticles.get(4).title);
            second_date.setText(newArticles.get(1).date);
            third_date.setText(newArticles.get(2).date);
            fourth_date.setText(newArticles.get(3).date);
            fifth_date.setText(newArticles.get(4).date);
            // Glide refuses to load into a finishing or destroyed activity, so the images for
            // articles 2 to 5 are skipped in that case. Titles and dates are still set above.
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
    private int setTextSize(int percentage) {
        int percentageNew;

        // The result of this split is not used.
        textView_75.getText().toString().split("%");
        percentageNew = SharedData.getInstance(mContext).getSavedFontSize();
        // Size steps by 5 inside 40..125. Worked example: 120 grows to 125, and 125 stays 125. Any
        // argument other than 1 or 0 just applies the saved size again.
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
            SharedData.getInstance(mContext).setTextSize(SharedData.getTextSizes(percentageNew));
            SharedData.getInstance(mContext).setTextpercent(percentageNew);
            SharedData.getInstance(mContext).setFontSize(percentageNew);
            // The label puts the percent sign first, e.g. "%85".
            textView_75.setText("%" + percentageNew);
        } else {
            // Shrinking stops at 40: 45 becomes 40, and 40 stays 40.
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
        // The result is always 0.
        return 0;
    }

    private void getWeek_month_yearFunction(String choose) {
        Integer sign = SharedData.getInstance(mContext).getSelectedHoroscope();

        // This is the device's zone ID, such as "America/New_York".
        String timeZone = TimeZone.getDefault().getID();

        Map<String, Object> data = new HashMap<>();

        data.put("language", savedLanguage);
        // The stored sign is used as an index into the API name table, so it must be a valid
        // index. A null Integer throws on unboxing.
        data.put("sign", SharedData.getHoroscopeAPINames()[sign]);
        data.put("section", choose);
        data.put("timeZone", timeZone);
        if (choose != "weekly") {
            data.put("year", selectedYear);
        }
        mFunctions.getHttpsCallable("getHoroscopeCloud")
                .call(data)
                .addOnSuccessListener(activity, new OnSuccessListener<HttpsCallableResult>() {
                    @Override
                    public void onSuccess(HttpsCallableResult httpsCallableResult) {
                        try {
                            // The callable's result must be a list of maps, and only its first
                            // element is used. A result of another type or an empty list throws
                            // here, and the catch just hides the progress HUD.
                            Map<String, Object> getArr = ((ArrayList<Map<String, Object>>) httpsCallableResult.getData()).get(0);
                            int love, money, health, career, average;
                            String text, textCopy, textS;
                            if (choose == "weekly") {
                                // The downloaded flag and the cached map are set before any field
                                // is read, so they stay set even when parsing below throws.
                                isWeeklyDownloaded = true;
                                weekJsonMap = getArr;
                                Log.d("gelenWeekly", "" + getArr);
                                love = (Integer) getArr.get("love");
                                money = (Integer) getArr.get("money");
                                health = (Integer) getArr.get("health");
                                career = (Integer) getArr.get("career");
                                average = (Integer) getArr.get("average");
                                text = (String) getArr.get("text");
                                textCopy = (String) getArr.get("text");
                                // Ratings index the image table as value - 1, so each must lie
                                // between 1 and ratingImages.length. A 0, a larger value or a
                                // missing key throws, and nothing after this line is drawn.
                                average_rating.setImageResource(ratingImages[average - 1]);
                                love_rating.setImageResource(ratingImages[love - 1]);
                                money_rating.setImageResource(ratingImages[money - 1]);
                                health_rating.setImageResource(ratingImages[health - 1]);
                                career_rating.setImageResource(ratingImages[career - 1]);
                                Log.d("gelenWeekstring", "" + text);
                                // "/n" is the text's line break marker. The platform separator
                                // replaces it here, so "a/nb" shows as two lines.
                                textS = textCopy.replace("/n", newLine);

                                monthlyYearlyTxt.setText(textS);
                                share_layout.setVisibility(View.VISIBLE);
                                showHideProgressHud(false);
                            } else if (choose == "monthly") {
                                isMonthlyDownloaded = true;
                                monthJsonMap = getArr;
                                String textDay, textNight;
                                text = (String) getArr.get("text");
                                Log.d("gelenMonthlytring", "" + text);
                                textDay = "";
                                textNight = "";
                                String[] textAr = text.split("/n/n");

                                // First half of the paragraphs goes to the first text view, the rest to the second
                                for (int day = 0; day < (textAr.length) / 2; day++) {
                                    // The "/n/n" removed by split is added back after every
                                    // paragraph, the last one too. It becomes two platform line
                                    // breaks below, so each half ends with a blank line.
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

    /**
     * This redraws a section from a map that was already downloaded, without a network call.
     * Errors are handled as in the callable path: the HUD is hidden and the error is logged.
     */
    private void setWeekMonthYearFromMap(Map<String, Object> getArr, String choose) {
        try {
            int love, money, health, career, average;
            String text, textCopy, textS;
            if (choose == "weekly") {
                Log.d("gelenWeekly", "" + getArr);
                love = (Integer) getArr.get("love");
                money = (Integer) getArr.get("money");
                health = (Integer) getArr.get("health");
                career = (Integer) getArr.get("career");
                average = (Integer) getArr.get("average");
                text = (String) getArr.get("text");
                textCopy = (String) getArr.get("text");
                average_rating.setImageResource(ratingImages[average - 1]);
                love_rating.setImageResource(ratingImages[love - 1]);
                money_rating.setImageResource(ratingImages[money - 1]);
                health_rating.setImageResource(ratingImages[health - 1]);
                career_rating.setImageResource(ratingImages[career - 1]);
                Log.d("gelenWeekstring", "" + text);
                textS = textCopy.replace("/n", newLine);

                monthlyYearlyTxt.setText(textS);
                share_layout.setVisibility(View.VISIBLE);
                showHideProgressHud(false);
            } else if (choose == "monthly") {
                String textDay, textNight;
                text = (String) getArr.get("text");
                Log.d("gelenMonthlytring", "" + text);
                textDay = "";
                textNight = "";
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

    /**
     * true hides every section, the compatibility and article menus included. false shows the
     * sections again but leaves those two menus as they are. The ad view is hidden in both cases.
     */
    private void visibleStartItem(boolean isVisible) {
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
        mainScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                int[] location = new int[2];
                txt_premium.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                // The 230 is screen pixels from the top. The visibility checks make each show or
                // hide run once per crossing, not on every scroll event.
                if (y < 230) {
                    if (img_baloon.getVisibility() == View.GONE) {
                        // The slide moves the balloon sideways by the width of the premium label.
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

    /**
     * Alpha restarts at 1 on every call and moves by 0.005 per 100 ms tick. Ticks start after
     * increaseTime.
     */
    private void changeImageAlpha(boolean alphaChanging) {
        alpha = 1.0f;
        final boolean alphaChanged = alphaChanging;

        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on a background thread, so the view change is posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (alphaChanged) {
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
        Handler handler2 = new Handler();
        // This runs on the thread that calls the method, which here is the UI thread from the
        // scroll listener. It ends the timer after increaseTime milliseconds.
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                timer.cancel();
            }
        }, increaseTime);
    }


    private void getToken() {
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
                        // The token is stored on every successful fetch. The user is created only
                        // once a OneSignal ID exists and the first-send flag is still true.
                        SharedData.getInstance(mContext).setFcmToken(token);
                        if (SharedData.getInstance(mContext).getOneSignalId() != null && firstSendData) {
                            User.createUser(mContext);
                            // The persisted flag is cleared so later launches do not create the
                            // user again.
                            SharedData.getInstance(mContext).setFirstSendData(false);
                        }
                    }
                });
    }

    // Normalizes the different line break forms to the "/n" marker
    private String correctText(String text) {
        // Every break form ends as the "/n" marker used by the parsers above. Worked example:
        // "a//nb", "a\\nb" and "a\nb" all become "a/nb", and a real "\n\n" becomes "/n/n".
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
