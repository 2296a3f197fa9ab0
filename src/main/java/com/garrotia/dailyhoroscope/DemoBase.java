package com.garrotia.dailyhoroscope;

import androidx.activity.ComponentActivity;

/**
 * Base class of the screens that draw charts. It is a ComponentActivity so that they can register
 * for activity results.
 */
public abstract class DemoBase extends ComponentActivity {
}
