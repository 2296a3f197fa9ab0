/*
 * Shows one article passed in the starting intent. Three string extras fill the title, date and
 * body views, and the fourth is loaded by Glide as the main image. The screen keeps no state of
 * its own.
 */
package com.garrotia.dailyhoroscope.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garrotia.dailyhoroscope.R;

/**
 * Shows one article from the extras "title", "date", "text" and "image1".
 */
public class ReadArticleActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_article);

        ((TextView) findViewById(R.id.titleText)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.dateText)).setText(getIntent().getStringExtra("date"));
        ((TextView) findViewById(R.id.articleText)).setText(getIntent().getStringExtra("text"));
        // Glide is tied to this activity's lifecycle, so the image is fetched and set after
        // onCreate returns.
        Glide.with(this).load(getIntent().getStringExtra("image1")).into((ImageView) findViewById(R.id.main_image));
    }
}
