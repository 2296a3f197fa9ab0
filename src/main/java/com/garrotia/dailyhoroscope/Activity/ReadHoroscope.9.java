package com.garrotia.dailyhoroscope.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.garrotia.dailyhoroscope.Adapters.CompatiblesAdapter;
import com.garrotia.dailyhoroscope.DemoBase;
import com.garrotia.dailyhoroscope.Item.ArticlesItem;
import com.garrotia.dailyhoroscope.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class ReadHoroscope extends DemoBase implements OnLocaleChangedListener,
        TextToSpeech.OnUtteranceCompletedListener {

    StorageReference storageReference = FirebaseStorage.getInstance().getReference();
    private FirebaseFunctions mFunctions;
    private TextView countdown_text;

    Context mContext;
    Activity activity;

    View articles_menu,included_countdown;

    Map<String, Object> compatibles_aries,compatibles_taurus,compatibles_gemini,compatibles_cancer,
            compatibles_leo,compatibles_virgo,compatibles_libra,compatibles_scorpio,
            compatibles_sagittarius,compatibles_capricorn,compatibles_aquarius,compatibles_pisces;

    ArrayList<String> harmonyArray,workArray,communicationArray;

    ListView compatiblesList;
    String savedLanguage = "";

    int physical,emotional,intellectual,social;

    String forecast_title1,forecast_text1,forecast_image1,
            forecast_title2,forecast_text2,forecast_image2,
            forecast_title3,forecast_text3,forecast_image3,
            forecast_title4,forecast_text4,forecast_image4;

    LinearLayout forecast_layout1,forecast_layout2,forecast_layout3,forecast_layout4;
    ImageView image_voice5,image_voice6,image_voice7,image_voice8;
    TextView tv_forecast_title1,tv_forecast_text1,
            tv_forecast_title2,tv_forecast_text2,
            tv_forecast_title3,tv_forecast_text3,
            tv_forecast_title4,tv_forecast_text4;

    ImageView rating_work,rating_harmony,rating_communication,forecast_imageView1,forecast_imageView2,forecast_imageView3,forecast_imageView4;

    int[] ratingImages = SharedData.getRatingImages();
    List<ArticlesItem> newArticles = new ArrayList<>();

    /**
     * Opens the premium page at most once, and only for non-VIP users.
     */
    private void openPremiumPageFirstOpen(){

        if (SharedData.getInstance(mContext).getIsVip() || !SharedData.getInstance(mContext).isShowVIPScreenFirstTime()){
            return;
        }
        // The flag is cleared before the page opens, so the page is not shown again even if the
        // user leaves it at once.
        SharedData.getInstance(mContext).setShowVIPScreenFirstTime(false);
        openPremiumPage();

    }

    /**
     * Fills the reading screen from one horoscope map. Any missing required key or wrong value
     * type throws, and the catch only hides the progress HUD. Views set before the failure keep
     * their new values, and later ones keep the old ones.
     */
    private void setFunctionfromMap(Map<String, Object> map , String period)
    {
        try
        {


            // love, work and health are required. A missing key throws a NullPointerException
            // here, before any view is touched.
            String love = map.get("love").toString();
            String work = map.get("work").toString();
            String health = map.get("health").toString();

            // The forecast fields are optional. A missing key leaves the field null, which drives
            // the visibility rules below.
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

            // A forecast block is shown only when its title exists. The text and image alone do
            // not make it visible.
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
                // Non-VIP users get an empty string, so the block still shows its title and image
                // but no text.
                tv_forecast_text1.setText(SharedData.getInstance(mContext).getIsVip() ? forecast_text1 : "");
            } else {
                // With no text the voice icon is hidden, even if the title and block are visible.
                image_voice5.setVisibility(View.GONE);
            }

            if (forecast_text2 != null) {
                tv_forecast_text2.setText(SharedData.getInstance(mContext).getIsVip() ? forecast_text2 : "");
            } else {
                image_voice6.setVisibility(View.GONE);
            }

            if (forecast_text3 != null) {
                tv_forecast_text3.setText(SharedData.getInstance(mContext).getIsVip() ? forecast_text3 : "");
            } else {
                image_voice7.setVisibility(View.GONE);
            }

            if (forecast_text4 != null) {
                tv_forecast_text4.setText(SharedData.getInstance(mContext).getIsVip() ? forecast_text4 : "");
            } else {
                image_voice8.setVisibility(View.GONE);
            }


            // luckyNumbers must hold at least three entries, because indices 0 to 2 are read
            // below.
            ArrayList<Object> luckyNumbers = (ArrayList<Object>) map.get("luckyNumbers");
            ArrayList<String> compatible = (ArrayList<String>) map.get("compatible");
            ArrayList<String> notCompatible = (ArrayList<String>) map.get("notCompatible");

            // These are unboxed from Integer. A null or a non-Integer number type throws and ends
            // the update in the catch.
            int day               = ((Integer)   map.get("day")).intValue();
            physical     =  (Integer)   map.get("physical");
            emotional    =  (Integer)   map.get("emotional");
            intellectual =  (Integer)   map.get("intellectual");
            social       =  (Integer)   map.get("social");

            // All twelve sign maps must be present. A null map throws inside the list initializers
            // below.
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

            // Each list has one entry per sign, in the fixed order aries through pisces.
            // String.valueOf turns a missing key into the text "null" instead of failing.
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

            // The three lists must be built before setCompatiblesList, because the adapter is
            // created from them.
            progresslayout(physical,emotional,intellectual,social);
            setCompatiblesList();
            Log.d("harmonyArray",""+harmonyArray.get(0));

            TextView tvWork = (TextView)findViewById(R.id.work_label);
            tvWork.setText(work); 
            TextView tvLove = (TextView)findViewById(R.id.love_label);
            tvLove.setText(love);   
            TextView tvHealth = (TextView)findViewById(R.id.health_label);
            tvHealth.setText(health);

            TextView tvLuckyNumber1 = (TextView)findViewById(R.id.textView45);
            tvLuckyNumber1.setText(luckyNumbers.get(0).toString());
            TextView tvLuckyNumber2 = (TextView)findViewById(R.id.textView46);
            tvLuckyNumber2.setText(luckyNumbers.get(1).toString());
            TextView tvLuckyNumber3 = (TextView)findViewById(R.id.textView44);
            tvLuckyNumber3.setText(luckyNumbers.get(2).toString());


            Random r = new Random();
            // nextInt(12)+1 gives 1 to 12, so the index below runs from 0 to 11. SharedData's
            // image and name arrays need at least twelve entries.
            int workNumber = r.nextInt(12)+1;
            int harmonyNumber = r.nextInt(12)+1;
            int communicationNumber = r.nextInt(12)+1;

            //============== WORK =====================
            ImageView fixedFeedbackImageShow2 = (ImageView) findViewById(R.id.imageView6);
            fixedFeedbackImageShow2.setBackgroundResource(SharedData.getHoroscopeImages()[workNumber-1]);
            // The sign drawn for the image is the same sign whose compatibility rating is shown.
            Map<String,Object> workHashMap = findCompatibles(SharedData.horoscopeAPINames[workNumber-1]);
            setRating(workHashMap,ratingImages,"compatible2",rating_work);

            //============== HARMONY =====================
            ImageView fixedFeedbackImageShow1 = (ImageView) findViewById(R.id.imageView7);
            fixedFeedbackImageShow1.setBackgroundResource(SharedData.getHoroscopeImages()[harmonyNumber-1]);
            Map<String,Object> harmonyHashMap = findCompatibles(SharedData.horoscopeAPINames[harmonyNumber-1]);
            setRating(harmonyHashMap,ratingImages,"compatible1",rating_harmony);

            //============== COMMUNICATION =====================
            ImageView fixedFeedbackImageShow3 = (ImageView) findViewById(R.id.imageView8);
            fixedFeedbackImageShow3.setBackgroundResource(SharedData.getHoroscopeImages()[communicationNumber-1]);
            Map<String,Object> communicationHashMap = findCompatibles(SharedData.horoscopeAPINames[communicationNumber-1]);
            setRating(communicationHashMap,ratingImages,"compatible3",rating_communication);

            // Only "daily" shows the articles menu. Every other period string hides it.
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

    /**
     * Builds the row names from SharedData's API names and hands the adapter the three rating
     * lists, which were built in aries-to-pisces order.
     */
    private void setCompatiblesList() {

        final ArrayList<String> names = new ArrayList<String>(){{
            for(int i=0; i < SharedData.getHoroscopeAPINames().length; i++){
                add(SharedData.getHoroscopeAPINames()[i]);
            }
        }};

        int compatibles[] = SharedData.getHoroscopeImages();
        CompatiblesAdapter adapter = new CompatiblesAdapter(activity, names,compatibles,harmonyArray,workArray,communicationArray);
        compatiblesList.setAdapter(adapter);
    }

    /**
     * Ratings 1 to 4 map to indices 0 to 3. Any other number, including 0 or 5, uses index 4, so
     * ratingImages needs at least five entries. A missing or non-numeric value makes parseInt
     * throw; here that is caught by setFunctionfromMap.
     */
    private void setRating(Map<String, Object> map,int[] ratingImages,String compatible, ImageView compatibleImage)
    {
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

    /**
     * An unknown sign name falls back to the aries map. A null name throws, because switching on a
     * null String raises a NullPointerException.
     */
    private Map<String,Object> findCompatibles(String zodiac) {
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

    /**
     * Asks the getArticles callable for page 0 in the saved language. The listener is tied to this
     * activity, so it is dropped once the activity stops.
     */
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

                    // The response must be a list whose first element is the list of article maps.
                    // Every listed field must be present in each article, or toString throws.
                    ArrayList outputData = (ArrayList) result.getData();
                    ArrayList articlesList = (ArrayList) outputData.get(0);

                    for (int i = 0; i < articlesList.size(); i++) {
                        Map obj = (Map) articlesList.get(i);

                        String title = obj.get("title").toString();
                        String text = obj.get("text").toString();
                        String image1 = obj.get("image1").toString();
                        String image2 = obj.get("image2").toString();
                        String image3 = obj.get("image3").toString();
                        String date = obj.get("date").toString();

                        ArticlesItem articlesItem = new ArticlesItem(title, image1, image2, image3, text, date);
                        // Articles are appended to newArticles and never cleared here, so a second
                        // call adds duplicates.
                        newArticles.add(articlesItem);
                        Log.d("Articles=",""+newArticles.get(0).title);

                    }
                    // setArticles runs once, after every article in the response has been added.
                    setArticles();
                });
    }

    /**
     * Counts down in one-second ticks. seconds*1000 is computed as an int, so seconds must stay
     * below 2,147,484.
     */
    private void makeCountdownTimer(int seconds) {

        new CountDownTimer(seconds*1000, 1000) {

            public void onTick(long millisUntilFinished) {

                // The text is formatted as hours:minutes:seconds, each part taking only what
                // remains after the larger units. For example, 3,725,000 ms shows as 01:02:05.
                String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                countdown_text.setText(hms);//set text


                // The remaining whole seconds are saved on every tick, so the stored value is at
                // most about one second stale.
                SharedData.getInstance(mContext).setCountdownText(((int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
            }

            public void onFinish() {
                // The finished flag is stored before the countdown view is hidden.
                SharedData.getInstance(mContext).setIscountdownFinished(true);
                included_countdown.setVisibility(View.GONE);
            }

        }.start();
    }

}
