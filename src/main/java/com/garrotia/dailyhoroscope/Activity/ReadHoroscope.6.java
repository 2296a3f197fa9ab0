package com.garrotia.dailyhoroscope.Activity;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener;
import com.google.android.gms.ads.AdView;
import com.garrotia.dailyhoroscope.DemoBase;
import com.garrotia.dailyhoroscope.R;

/**
 * Horoscope reading screen. It receives locale-change callbacks and text-to-speech
 * utterance-completion callbacks alongside the DemoBase behaviour.
 */
public class ReadHoroscope extends DemoBase implements OnLocaleChangedListener, TextToSpeech.OnUtteranceCompletedListener {

    /**
     * The view fields below stay null until fndbyıd assigns them. Activity.findViewById only finds
     * views after the content view is set, so binding has to follow that.
     */
    View articles_menu;
    ImageView average_rating;
    ImageView career_rating;
    private RelativeLayout changeSizeLayout;
    TextView close_compatible_menu;
    RelativeLayout compatibleMenu;
    LinearLayout compatible_liear1;
    LinearLayout compatible_liear2;
    LinearLayout compatible_liear3;
    ListView compatiblesList;
    private TextView countdown_text;
    TextView enlargeTextSize;
    LinearLayout facebook_share_layout;
    Button fav;
    ImageView fifth_article_image1;
    ImageView fifth_article_image2;
    ImageView fifth_article_image3;
    TextView fifth_article_title;
    TextView fifth_date;
    TextView first_article_content;
    ImageView first_article_image;
    TextView first_article_title;
    ImageView forecast_imageView1;
    ImageView forecast_imageView2;
    ImageView forecast_imageView3;
    ImageView forecast_imageView4;
    LinearLayout forecast_layout1;
    LinearLayout forecast_layout2;
    LinearLayout forecast_layout3;
    LinearLayout forecast_layout4;
    ImageView fourth_article_image1;
    ImageView fourth_article_image2;
    ImageView fourth_article_image3;
    TextView fourth_article_title;
    TextView fourth_date;
    View gocookie;
    View gomoon;
    View gotarot;
    TextView healthText;
    LinearLayout health_gorsel;
    ImageView health_rating;
    ImageButton home_button;
    ImageView horoscope_image;
    ImageView image_Aa;
    ImageView image_go;
    ImageView image_star;
    ImageView image_voice1;
    ImageView image_voice2;
    ImageView image_voice3;
    ImageView image_voice5;
    ImageView image_voice6;
    ImageView image_voice7;
    ImageView image_voice8;
    ImageView image_voice_monthly;
    ImageView img_articles;
    ImageView img_baloon;
    ImageView img_burc_imajlari_;
    ImageView img_locked;
    ImageView img_quizes;
    View included_Second_layout;
    View included_countdown;
    View included_fifth_layout;
    RelativeLayout included_first_layout;
    View included_fourth_layout;
    View included_third_layout;
    View l_monthly;
    View l_today;
    View l_tomorrow;
    View l_weekly;
    View l_yearly;
    View l_yesterday;
    LinearLayout linear_articles;
    LinearLayout linear_chart;
    LinearLayout linear_locked;
    LinearLayout linear_memes_and_quotes;
    LinearLayout linear_monthly;
    LinearLayout linear_premium;
    LinearLayout linear_quizzes;
    LinearLayout linear_read_now;
    LinearLayout linear_select_year;
    LinearLayout linear_share;
    LinearLayout linear_share_layout;
    LinearLayout linear_today;
    LinearLayout linear_tomorrow;
    LinearLayout linear_weekly;
    LinearLayout linear_work_love_health;
    LinearLayout linear_yearly;
    LinearLayout linear_yesterday;
    RelativeLayout locked_forecast1;
    RelativeLayout locked_forecast2;
    RelativeLayout locked_forecast3;
    RelativeLayout locked_forecast4;
    LinearLayout locked_layout;
    TextView loveText;
    LinearLayout love_gorsel;
    ImageView love_rating;
    LinearLayout luckynumbers_gorsel;
    /**
     * The ad views are private, so only this class touches them; they are bound in fndbyıd along
     * with the rest.
     */
    private AdView mAdView;
    private AdView mAdView2;
    private AdView mAdView3;
    private AdView mAdview_wekly;
    /**
     * mContext is passed to SharedData.getInstance when the VIP flag is read during binding. It
     * has to be assigned before fndbyıd runs.
     */
    Context mContext;
    private ScrollView mainScrollView;
    TextView minimizeTextSize;
    ImageView money_rating;
    TextView monthlyYearlyTxt;
    TextView monthlyYearlyTxt2;
    TextView monthlytext;
    LinearLayout premium_gorsel;
    ProgressBar progressBar;
    ProgressBar progressBar1;
    ProgressBar progressBar2;
    ProgressBar progressBar3;
    LinearLayout radar_chart;
    ImageView rating_communication;
    ImageView rating_harmony;
    ImageView rating_work;
    TextView read_more;
    ImageView second_article_image1;
    ImageView second_article_image2;
    ImageView second_article_image3;
    TextView second_article_title;
    TextView second_date;
    View share_layout;
    ImageView signImageLeft;
    TextView signTextLeft;
    RelativeLayout signgo;
    TextView textDateLabel;
    TextView textView_75;
    ImageView third_article_image1;
    ImageView third_article_image2;
    ImageView third_article_image3;
    TextView third_article_title;
    TextView third_date;
    LinearLayout todaylikehate_gorsel;
    LinearLayout todaysAdditionalButtons;
    TextView todaytext;
    TextView tomorrowtext;
    LinearLayout top_bar;
    ImageButton top_cookie;
    ImageButton top_moon;
    ImageButton top_more;
    ImageButton top_tarotbutton;
    ImageButton top_today;
    LinearLayout transparent_layout;
    TextView tv_forecast_text1;
    TextView tv_forecast_text2;
    TextView tv_forecast_text3;
    TextView tv_forecast_text4;
    TextView tv_forecast_title1;
    TextView tv_forecast_title2;

    // Binds the layout's views to fields; locked forecasts and VIP voice buttons depend on VIP state.
    private void fndbyıd() {
        txt_select_year = findViewById(R.id.txt_select_year);
        txt_year = findViewById(R.id.txt_year);
        txt_pay = findViewById(R.id.txt_pay);
        txt_premium = findViewById(R.id.txt_premium);
        txt_articles = findViewById(R.id.txt_articles);
        txt_celebrity_match = findViewById(R.id.txt_burc_imajlari);
        txt_quizes = findViewById(R.id.txt_quizes);
        txt_premium_icerik = findViewById(R.id.txt_premium_icerik);
        // signTextLeft is the view with id horoscope_text; the field name does not match the id.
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
        // signgo is bound to the id gosign, not to a signgo id.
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
        // The id uses a capital Y (linear_Yearly), unlike the field name and the other period ids.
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
        // horoscope_image was already bound to this same id. signImageLeft and horoscope_image are
        // two references to one ImageView, so a change through either shows in both.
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
        // These included layouts must be bound before the scoped lookups that follow. If one of
        // them is missing from the layout, those later lookups throw a NullPointerException.
        included_Second_layout = findViewById(R.id.second_layout_item);
        included_third_layout = findViewById(R.id.third_layout_item);
        included_fourth_layout = findViewById(R.id.fourth_layout_item);
        included_fifth_layout = findViewById(R.id.fifth_layout_item);
        // The first article's views are looked up across the whole activity, unlike the second to
        // fifth blocks. This only works while their ids appear once in the tree.
        first_article_content = findViewById(R.id.first_article_content);
        first_article_title = findViewById(R.id.first_article_title);
        // The second and fourth blocks share the ids linear_item_article_title,
        // linear_article_date and linear_*_article_image, and the third and fifth share the
        // three_* ids. Each lookup is therefore scoped to its included layout. An activity-wide
        // findViewById would return the first match in the tree, so both blocks would write to the
        // same views.
        second_article_title = included_Second_layout.findViewById(R.id.linear_item_article_title);
        third_article_title = included_third_layout.findViewById(R.id.three_item_article_title);
        fourth_article_title = included_fourth_layout.findViewById(R.id.linear_item_article_title);
        fifth_article_title = included_fifth_layout.findViewById(R.id.three_item_article_title);
        second_date = included_Second_layout.findViewById(R.id.linear_article_date);
        third_date = included_third_layout.findViewById(R.id.three_of_item_article_date);
        fourth_date = included_fourth_layout.findViewById(R.id.linear_article_date);
        fifth_date = included_fifth_layout.findViewById(R.id.three_of_item_article_date);
        first_article_image = (ImageView)findViewById(R.id.first_article_image);
        second_article_image1 = included_Second_layout.findViewById(R.id.linear_1_article_image);
        second_article_image2 = included_Second_layout.findViewById(R.id.linear_2_article_image);
        second_article_image3 = included_Second_layout.findViewById(R.id.linear_3_article_image);

        third_article_image1 = included_third_layout.findViewById(R.id.three_of_1_article_image);
        third_article_image2 = included_third_layout.findViewById(R.id.three_of_2_article_image);
        third_article_image3 = included_third_layout.findViewById(R.id.three_of_3_article_image);

        fourth_article_image1 = included_fourth_layout.findViewById(R.id.linear_1_article_image);
        fourth_article_image2 = included_fourth_layout.findViewById(R.id.linear_2_article_image);
        fourth_article_image3 = included_fourth_layout.findViewById(R.id.linear_3_article_image);

        // The fifth block uses the same three_of_* image ids as the third, so scoping to
        // included_fifth_layout is required.
        fifth_article_image1 = included_fifth_layout.findViewById(R.id.three_of_1_article_image);
        fifth_article_image2 = included_fifth_layout.findViewById(R.id.three_of_2_article_image);
        fifth_article_image3 = included_fifth_layout.findViewById(R.id.three_of_3_article_image);
        minimizeTextSize = findViewById(R.id.minimizeTextsize);
        enlargeTextSize = findViewById(R.id.enlargeTextsize);
        textView_75 = findViewById(R.id.textview_75);
        transparent_layout = findViewById(R.id.transparent_layout);
        changeSizeLayout = findViewById(R.id.changeSize_layout);
        image_Aa = findViewById(R.id.image_Aa);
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
        // The names cross over here. linear_share_layout holds R.id.share_layout, while the field
        // named share_layout holds R.id.share_layout_facebook.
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

        // The four forecast layouts hold children with the same ids (forecast_title,
        // forecast_text, forecast_imageView, locked_forecast). This is why every child below is
        // looked up through its own parent layout.
        forecast_layout1 = findViewById(R.id.forecast1_layout);
        forecast_layout2 = findViewById(R.id.forecast2_layout);
        forecast_layout3 = findViewById(R.id.forecast3_layout);
        forecast_layout4 = findViewById(R.id.forecast4_layout);
        // Four separate lookups of one shared id, each returning the child of a different forecast
        // layout.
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
        
        // Each forecast layout has its own locked_forecast child. Dereferencing these below throws
        // if a forecast layout lacks that id.
        locked_forecast1 = forecast_layout1.findViewById(R.id.locked_forecast);
        locked_forecast2 = forecast_layout2.findViewById(R.id.locked_forecast);
        locked_forecast3 = forecast_layout3.findViewById(R.id.locked_forecast);
        locked_forecast4 = forecast_layout4.findViewById(R.id.locked_forecast);

        // These visibilities are set only when this method runs. If the VIP state changes later,
        // the views keep their old state until something sets them again. GONE drops the overlay
        // from layout entirely rather than leaving an empty gap.
        locked_forecast1.setVisibility(SharedData.getInstance(mContext).getIsVip() ? View.GONE : View.VISIBLE);
        locked_forecast2.setVisibility(SharedData.getInstance(mContext).getIsVip() ? View.GONE : View.VISIBLE);
        locked_forecast3.setVisibility(SharedData.getInstance(mContext).getIsVip() ? View.GONE : View.VISIBLE);
        locked_forecast4.setVisibility(SharedData.getInstance(mContext).getIsVip() ? View.GONE : View.VISIBLE);

        // Voice buttons 5 to 8 follow the opposite rule to the locked overlays: VIP sees the
        // buttons and no lock, non-VIP sees the lock and no buttons. image_voice1 to 3 and
        // image_voice_monthly are not toggled here.
        image_voice5.setVisibility(SharedData.getInstance(mContext).getIsVip() ? View.VISIBLE : View.GONE);
        image_voice6.setVisibility(SharedData.getInstance(mContext).getIsVip() ? View.VISIBLE : View.GONE);
        image_voice7.setVisibility(SharedData.getInstance(mContext).getIsVip() ? View.VISIBLE : View.GONE);
        image_voice8.setVisibility(SharedData.getInstance(mContext).getIsVip() ? View.VISIBLE : View.GONE);

    }
}
