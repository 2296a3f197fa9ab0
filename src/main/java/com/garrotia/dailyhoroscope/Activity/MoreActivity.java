package com.garrotia.dailyhoroscope.Activity;

import android.app.Activity;

/**
 * A screen that the reading page opens; this part of the program holds none of its content.
 */
public class MoreActivity extends Activity {
}
