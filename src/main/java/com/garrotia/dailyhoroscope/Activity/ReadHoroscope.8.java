package com.garrotia.dailyhoroscope.Activity;

import android.app.Activity;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.HttpsCallableResult;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.garrotia.dailyhoroscope.DemoBase;
import com.garrotia.dailyhoroscope.R;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

/**
 * Screen that loads one horoscope section from the "getHoroscopeCloud" callable and fills the
 * forecast, rating, compatibility and lucky-number views from the response.
 */
public class ReadHoroscope extends DemoBase implements OnLocaleChangedListener, TextToSpeech.OnUtteranceCompletedListener  {

    private FirebaseFunctions mFunctions;
    /**
     * Last successful response per section, keyed by the "daily", "yesterday" and "tomorrow"
     * values of choose. Each stays null until that section has loaded once.
     */
    Map<String, Object> todayJsonMap, yesterdayJsonMap, tomorrowJsonMap;
    String savedLanguage = "";
    StorageReference storageReference = FirebaseStorage.getInstance().getReference();
    int[] ratingImages = SharedData.getRatingImages();

    /**
     * Set only after a response has been parsed fully enough to reach the end of onSuccess. A
     * response that throws part way leaves its flag unchanged.
     */
    boolean isTodayDownloaded, isYesterdayDownloaded, isTomorrowDownloaded;
    View articles_menu;
    LinearLayout forecast_layout1, forecast_layout2, forecast_layout3, forecast_layout4;
    ImageView forecast_imageView1, forecast_imageView2, forecast_imageView3, forecast_imageView4;
    TextView tv_forecast_title1, tv_forecast_title2, tv_forecast_title3, tv_forecast_title4;
    TextView tv_forecast_text1, tv_forecast_text2, tv_forecast_text3, tv_forecast_text4;
    ImageView image_voice5, image_voice6, image_voice7, image_voice8;
    ImageView rating_work, rating_harmony, rating_communication;
    ArrayList<String> harmonyArray, workArray, communicationArray;

    /** Horoscope data fields **/
    int physical, emotional, intellectual, social;
    String forecast_title1, forecast_image1, forecast_text1;
    String forecast_title2, forecast_image2, forecast_text2;
    String forecast_title3, forecast_image3, forecast_text3;
    String forecast_title4, forecast_image4, forecast_text4;
    Map<String, Object> compatibles_aries;
    Map<String, Object> compatibles_taurus;
    Map<String, Object> compatibles_gemini;
    Map<String, Object> compatibles_cancer;
    Map<String, Object> compatibles_leo;
    Map<String, Object> compatibles_virgo;
    Map<String, Object> compatibles_libra;
    Map<String, Object> compatibles_scorpio;
    Map<String, Object> compatibles_sagittarius;
    Map<String, Object> compatibles_capricorn;
    Map<String, Object> compatibles_aquarius;
    Map<String, Object> compatibles_pisces;


    /**
     * Requests the section named by choose for the selected sign, device time zone and saved
     * language, then renders the result. The progress HUD is shown here and hidden inside the
     * success listener.
     */
    private void getFunction(String choose){
        showHideProgressHud(true);
        Integer getHoroscopeType = SharedData.getInstance(mContext).getSelectedHoroscope();
        // Sends the device zone ID, such as "America/New_York", rather than an offset.
        String timeZone = TimeZone.getDefault().getID();

        Map<String, Object> data = new HashMap<>();
        data.put("language", savedLanguage);
        // The selected horoscope index must be a valid index into the API name array.
        data.put("sign", SharedData.getHoroscopeAPINames()[getHoroscopeType]);
        data.put("section", choose);
        data.put("timeZone", timeZone);


        mFunctions
                .getHttpsCallable("getHoroscopeCloud")
                .call(data)
                .addOnSuccessListener(activity, new OnSuccessListener<HttpsCallableResult>() {
                    @Override
                    public void onSuccess(HttpsCallableResult result) {
                        try {
                            // The payload must be a list whose first element is the result map.
                            // Any other shape throws, and the catch block handles it.
                            Map<String, Object> resultMap = (Map<String, Object>) ((ArrayList<Object>) result.getData()).get(0);
                            // Only the three known section names are cached. Any other value is
                            // still rendered but never stored.
                            if(choose.equals("daily"))
                                todayJsonMap = resultMap;
                            if(choose.equals("yesterday"))
                                yesterdayJsonMap = resultMap;
                            if(choose.equals("tomorrow"))
                                tomorrowJsonMap = resultMap;

                            // love, work and health are required. A missing key throws here before
                            // any forecast field has been assigned.
                            String love = resultMap.get("love").toString();
                            String work = resultMap.get("work").toString();
                            String health = resultMap.get("health").toString();
                            // The four forecast blocks are optional. An absent key becomes null,
                            // which hides that block below.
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

                            // Visibility depends on the title only, so a block with a title but no
                            // image or text is still shown.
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


                            // Text is shown only to VIP users, and others get an empty string. The
                            // voice icon is hidden only when the text itself is absent.
                            if(forecast_text1 != null){ tv_forecast_text1.setText(SharedData.getInstance(mContext).getIsVip() ? forecast_text1 : ""); } else { image_voice5.setVisibility(View.GONE);}
                            if(forecast_text2 != null){ tv_forecast_text2.setText(SharedData.getInstance(mContext).getIsVip() ? forecast_text2 : ""); } else { image_voice6.setVisibility(View.GONE);}
                            if(forecast_text3 != null){ tv_forecast_text3.setText(SharedData.getInstance(mContext).getIsVip() ? forecast_text3 : ""); } else { image_voice7.setVisibility(View.GONE);}
                            if(forecast_text4 != null){ tv_forecast_text4.setText(SharedData.getInstance(mContext).getIsVip() ? forecast_text4 : ""); } else { image_voice8.setVisibility(View.GONE);}

                            // luckyNumbers needs at least three entries for the get(0..2) calls
                            // below. With fewer, it throws after the charts and compatibility list
                            // have already been updated.
                            ArrayList<Object> luckyNumbers = (ArrayList<Object>) resultMap.get("luckyNumbers");
                            ArrayList<String> compatible = (ArrayList<String>) resultMap.get("compatible");
                            ArrayList<String> notCompatible = (ArrayList<String>) resultMap.get("notCompatible");
                            ((Integer) resultMap.get("day")).intValue();

                            // Each score must be present as an Integer. Null throws a
                            // NullPointerException, and a Long or Double throws a
                            // ClassCastException.
                            physical = (Integer) resultMap.get("physical");
                            emotional = (Integer) resultMap.get("emotional");
                            intellectual = (Integer) resultMap.get("intellectual");
                            social = (Integer) resultMap.get("social");

                            // All twelve sign maps are required. A missing one is null and throws
                            // in the list builders below.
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

                            // List order is aries through pisces, so index 0..11 matches the sign
                            // order used elsewhere. A missing inner key becomes the string "null",
                            // not a Java null.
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

                            // workArray holds compatible2, matching the "compatible2" rating used
                            // for rating_work below.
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
                            // communicationArray holds compatible3. harmonyArray above holds
                            // compatible1.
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


                            // These read the fields assigned above, so they must run after
                            // parsing.
                            progresslayout(physical, emotional, intellectual, social);
                            radar_chart_layout();

                            setCompatiblesList();

                            ((TextView) findViewById(R.id.work_label)).setText(work);
                            ((TextView) findViewById(R.id.love_label)).setText(love);
                            ((TextView) findViewById(R.id.health_label)).setText(health);

                            ((TextView) findViewById(R.id.textView45)).setText(luckyNumbers.get(0).toString());
                            ((TextView) findViewById(R.id.textView46)).setText(luckyNumbers.get(1).toString());
                            ((TextView) findViewById(R.id.textView44)).setText(luckyNumbers.get(2).toString());

                            // A new random sign is picked for each of the three ratings on every
                            // load. The picks are independent and may repeat.
                            Random rand = new Random();
                            // nextInt(12) gives 0..11, and the +1 makes it 1..12. The "- 1" below
                            // brings it back to 0..11, so each array indexed with it needs at
                            // least twelve entries.
                            int compatible_number1 =rand.nextInt(12) + 1; // [1,12]
                            int compatible_number2 =rand.nextInt(12) + 1; // [1,12]
                            int compatible_number3 =rand.nextInt(12) + 1; // [1,12]

                            /** Ratings will set here **/
                            ((ImageView) findViewById(R.id.imageView6)).setBackgroundResource(SharedData.getHoroscopeImages()[compatible_number1 - 1]);
                            // The image and the rating lookup use the same random index, so the
                            // picture always matches the rated sign.
                            Map<String, Object> findedZodiac = findCompatibles(SharedData.horoscopeAPINames[compatible_number1 - 1]);
                            // The rating reads compatible2 from the response entry for the sign
                            // chosen above and shows it in rating_work.
                            setRating(findedZodiac, ratingImages, "compatible2", rating_work);

                            ((ImageView) findViewById(R.id.imageView7)).setBackgroundResource(SharedData.getHoroscopeImages()[compatible_number2 - 1]);
                            findedZodiac = findCompatibles(SharedData.horoscopeAPINames[compatible_number2 - 1]);
                            setRating(findedZodiac, ratingImages, "compatible1", rating_harmony);

                            ((ImageView) findViewById(R.id.imageView8)).setBackgroundResource(SharedData.getHoroscopeImages()[compatible_number3 - 1]);
                            findedZodiac = findCompatibles(SharedData.horoscopeAPINames[compatible_number3 - 1]);
                            setRating(findedZodiac, ratingImages, "compatible3", rating_communication);


                            // Runs only when every step above has succeeded. On an exception, the
                            // catch block calls it instead.
                            visibleStartItem(false);
                            // The articles menu is visible only for the daily section. The
                            // yesterday and tomorrow branches below hide it again.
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

                            // Checked after every successful load. A user with no active
                            // entitlements is sent to the premium page.
                            Purchases.getSharedInstance().getCustomerInfo(new ReceiveCustomerInfoCallback() {
                                @Override public void onReceived(CustomerInfo customerInfo) {
                                    if (customerInfo.getEntitlements().getActive().size() == 0) {
                                        openPremiumPageFirstOpen();
                                    }
                                }

                                // On error, the premium page is not opened.
                                @Override public void onError(PurchasesError error) {
                                }
                            });

                            // Runs before the customer-info callback, which is asynchronous.
                            showHideProgressHud(false);

                        } catch (Exception e) {
                            // Views updated before the failing step keep their new values. Only
                            // the download flag and the remaining views are skipped.
                            visibleStartItem(false);
                            showHideProgressHud(false);
                            Log.d("ErrorGetDailyData", e.toString());
                        }
                    }
                });
    }

    /**
     * The activity is used to scope the task listener, and mContext is used for SharedData
     * lookups. Both must be set before getFunction runs.
     */
    Activity activity;
    Context mContext;

}
