package com.garrotia.dailyhoroscope.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.garrotia.dailyhoroscope.DemoBase;
import com.garrotia.dailyhoroscope.Item.ArticlesItem;
import com.garrotia.dailyhoroscope.R;

import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Screen that shows the horoscope sections (today, yesterday, tomorrow, weekly, monthly, yearly)
 * with article links, text-to-speech voices, sharing and links to the other feature screens.
 */
public class ReadHoroscope extends DemoBase implements OnLocaleChangedListener, TextToSpeech.OnUtteranceCompletedListener  {

    Context mContext;


    /**
     * Sent as the language parameter with every analytics event below.
     */
    String savedLanguage = "";

    FirebaseAnalytics mFirebaseAnalytics;


    // 0 today -- 1 yesterday -- 2 tomorrow -- 3 weekly -- 4 monthly -- 5 yearly
     Integer selectedButton = 1;


    ImageView img_baloon,image_Aa;

    ImageView image_voice1,image_voice2,image_voice3;
    ImageView image_voice5,image_voice6,image_voice7;
    ImageView image_voice8, image_voice_monthly;

    ImageButton top_more, top_today, top_tarotbutton, top_cookie, top_moon, home_button;
     RelativeLayout included_first_layout;
     View included_Second_layout,included_third_layout;
     View included_fourth_layout,included_fifth_layout;
     View included_countdown;
     LinearLayout linear_share_layout;
     View articles_menu;


    RelativeLayout signgo;
    View gotarot, gocookie, gomoon;
    RelativeLayout compatibleMenu;
    RelativeLayout locked_forecast1, locked_forecast2, locked_forecast3, locked_forecast4;

    LinearLayout linear_premium,linear_locked;
    LinearLayout linear_today, linear_yesterday,linear_tomorrow, linear_articles;
    TextView minimizeTextSize, enlargeTextSize;
    LinearLayout linear_weekly, linear_monthly, linear_yearly,linear_read_now;
    LinearLayout linear_share, compatible_liear1,compatible_liear2,compatible_liear3;
    LinearLayout transparent_layout,facebook_share_layout;

    TextView textDateLabel, close_compatible_menu,read_more;
    Button fav;
    TextView txt_celebrity_match;

    private RelativeLayout changeSizeLayout;

    TextView monthlyYearlyTxt,monthlyYearlyTxt2;

    ShareDialog shareDialog;

    /**
     * Filled elsewhere. The five article layouts index into it directly.
     */
    List<ArticlesItem> newArticles = new ArrayList<ArticlesItem>();

    String sectionType = "daily";

    ImageView horoscope_image;

    /**
     * Per-period flags that decide whether a tab click fetches data or reuses the cached map
     * below.
     */
    boolean isWeeklyDownloaded;
    boolean isMonthlyDownloaded;
    boolean isYearlyDownloaded;

    /**
     * Cached parsed data for each period, passed to setWeekMonthYearFromMap once the matching flag
     * is set.
     */
    Map<String, Object> weekJsonMap;
    Map<String, Object> monthJsonMap;
    Map<String, Object> yearJsonMap;
    /**
     * Id of the last voice button pressed. 0 means none has been chosen yet.
     */
    int selectedVoice = 0;

    /**
     * Line separator taken from the system property. It joins the sections of shared text.
     */
    String newLine = System.getProperty("line.separator");

    private ScrollView mainScrollView;

    /**
     * Wires every click listener on this screen. Every view field used here must already be bound,
     * or the first setOnClickListener on a null field throws.
     */
    private void onclick() {

        // Voice buttons
        image_voice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setTexttoVoice runs before selectedVoice is assigned, so during that call the
                // field still holds the previous choice. Swapping these two lines changes what
                // setTexttoVoice can observe.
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
                // The monthly voice button uses id 4, which sits between the numbered buttons 3
                // and 5. Keep this mapping if voice ids are renumbered.
                setTexttoVoice(4);
                selectedVoice = 4;
            }
        });


        // Get Share
        linear_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TextView workText = (TextView) findViewById(R.id.work_label);
                TextView loveText = (TextView) findViewById(R.id.love_label);
                TextView healthText = (TextView) findViewById(R.id.health_label);

                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The shared text is built from whatever the work, love and health labels show at
                // the moment of the click, each under its localized heading.
                String shareBody = (
                        getString(R.string.lcl_WORK) + newLine + workText.getText() + newLine +
                        getString(R.string.lcl_LOVE) + newLine + loveText.getText() + newLine +
                        getString(R.string.lcl_HEALTH) + newLine + healthText.getText() + newLine +
                        "Read top_more: " + "https://play.google.com/store/apps/details?id=com.garrotia.dailyhoroscope");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"Daily Horoscope");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                // A chooser is used so the user picks the target app each time.
                startActivity(Intent.createChooser(sharingIntent, getString(R.string.lcl_share_using)));
            }
        });

        // First layout article
        included_first_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getInstance is called again on every click and the result is stored in the
                // shared field. The same pattern repeats in every handler below.
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                Bundle bundle = new Bundle();
                // locked is the inverse of VIP status, so non-VIP users are reported as locked.
                bundle.putBoolean("locked", !SharedData.getInstance(mContext).getIsVip());
                bundle.putString("language", savedLanguage);

                mFirebaseAnalytics.logEvent("today_horoscope_article", bundle);

                Intent intent = new Intent(mContext, ReadArticleActivity.class);
                // Each article handler reads a fixed index of newArticles, which starts empty.
                // Clicking this layout before the list holds at least one entry makes get throw
                // IndexOutOfBoundsException; the second to fifth layouts need two to five entries
                // in the same way.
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
                // startActivity returns at once without waiting for the new screen, so the
                // progress HUD is shown and hidden within this same click.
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
                // here. They stay hidden when the user comes back to this activity.
                linear_weekly.setVisibility(View.INVISIBLE);
                linear_monthly.setVisibility(View.INVISIBLE);
                linear_yearly.setVisibility(View.INVISIBLE);

                showHideProgressHud(false);
            }
        });

        // Today Horoscope
        linear_today.setOnClickListener(view -> {
            selectedButton = 0;
            sectionType = "daily";
            hideShow();

            // VIP users skip this block, so the countdown keeps whatever visibility it already
            // had. Non-VIP users see it only while the countdown has not finished.
            if (!SharedData.getInstance(mContext).getIsVip()) {
                boolean isFinished = SharedData.getInstance(mContext).iscountdownFinished;
                if (!isFinished) {
                    included_countdown.setVisibility(View.VISIBLE);
                } else {
                    included_countdown.setVisibility(View.GONE);
                }
            }
            changeTopNavigationColor(selectedButton);

            DateFormat dateFormat = DateFormat.getDateInstance();
            String ftoday = dateFormat.format(new Date());

            textDateLabel.setText(ftoday);
            textDateLabel.setVisibility(View.VISIBLE);
            linear_locked.setVisibility(View.GONE);
            // A read or parse failure is only printed. The articles menu below is still made
            // visible either way.
            try {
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

            // Yesterday never shows the countdown or the articles menu, whatever the VIP state.
            included_countdown.setVisibility(View.GONE);
            articles_menu.setVisibility(View.GONE);

            DateFormat dateFormat = DateFormat.getDateInstance();
            // 1000 * 60 * 60 * 24 is 86,400,000 ms, one fixed 24-hour day. It fits in an int, and
            // is widened to long when subtracted from currentTimeMillis.
            String fyesterday = dateFormat.format(new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24)));

            textDateLabel.setText(fyesterday);
            textDateLabel.setVisibility(View.VISIBLE);
            linear_locked.setVisibility(View.GONE);

            changeTopNavigationColor(selectedButton);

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
            // Same fixed 86,400,000 ms offset as yesterday, added instead of subtracted, so the
            // label shows the calendar date one 24-hour span from now.
            String tomorrow = dateFormat.format(new Date(System.currentTimeMillis() + (1000 * 60 * 60 * 24)));

            textDateLabel.setText(tomorrow);

            hideShow();

            getTomorrowHoroscope();

            mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
            Bundle bundle = new Bundle();
            bundle.putBoolean("locked", !SharedData.getInstance(mContext).getIsVip());
            bundle.putString("language", savedLanguage);

            mFirebaseAnalytics.logEvent("tomorrow_horoscope", bundle);

            // setOnClickListener keeps a single listener, so rebinding on every tomorrow click
            // replaces the previous one rather than stacking handlers.
            linear_read_now.setOnClickListener(view1 -> {
                openPremiumPage();
            });

        });

        // Weekly Horoscope
        linear_weekly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Weekly text is fetched once and afterwards served from weekJsonMap. This relies
                // on the fetch setting isWeeklyDownloaded and filling the map.
                if (isWeeklyDownloaded == false) {
                    getWeek_month_yearFunction("weekly");
                } else {
                    setWeekMonthYearFromMap(weekJsonMap, "weekly");
                }

                // selectedButton and sectionType change only after the fetch or cache call, so
                // that call still sees the previous section's values. Monthly and yearly set
                // selectedButton before fetching.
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

                // The locked overlay is cleared before loading, so it does not carry over from
                // another tab.
                linear_locked.setVisibility(View.GONE);


                if (isMonthlyDownloaded == false) {
                    getWeek_month_yearFunction("monthly");
                } else {
                    setWeekMonthYearFromMap(monthJsonMap, "monthly");
                }

                hideShow();
                changeTopNavigationColor(selectedButton);
                // Hides the progress HUD straight after a fetch or cache call. This does not wait
                // for an asynchronous download to finish.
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

            // Same fetch-once rule as weekly, keyed on isYearlyDownloaded and yearJsonMap.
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

        top_today.setOnClickListener(view -> {
            showHideProgressHud(true);
            // Starts a fresh ReadHoroscope on top of this one. The current instance and its state
            // stay on the back stack.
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

                // This event is logged with no parameters, unlike the others, which carry locked
                // and language.
                mFirebaseAnalytics.logEvent("compatibility_more_page", null);
            }
        });

        // Text Size Menu
        minimizeTextSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 0 shrinks and 1 enlarges the text. These are the only two values passed to
                // setTextSize here.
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
                transparent_layout.setVisibility(View.VISIBLE);
                changeSizeLayout.setVisibility(View.VISIBLE);
                // Opening the size popup also triggers voice 1 but leaves selectedVoice unchanged.
                setTexttoVoice(1);
            }
        });

        // Tapping the dimmed backdrop closes the size popup together with the backdrop.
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
                // Scrolls the main view back to the top.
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
                // The quote joins the two monthly or yearly text views with no separator between
                // them.
                ShareLinkContent content = new ShareLinkContent.Builder()
                        .setQuote(monthlyYearlyTxt.getText().toString()+monthlyYearlyTxt2.getText().toString())
                        .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.garrotia.dailyhoroscope"))
                        .build();
                // When the share dialog cannot show link content, the click does nothing and gives
                // the user no feedback.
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
                // Unlike the Facebook share, a line break separates the text from the app link.
                String shareBody = monthlyYearlyTxt.getText().toString()+monthlyYearlyTxt2.getText().toString()+newLine+
                        "Read top_more:"+getString(R.string.app_link_horoscope);
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, getString(R.string.lcl_share_using)));

            }
        });
        // Each locked forecast tile leads to the premium page.
        locked_forecast1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

}
