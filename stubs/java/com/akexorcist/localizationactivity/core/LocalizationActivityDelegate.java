// Stand-in for the Localization library (not served here): keeps the app's language, the one
// stored in the "localization" preferences under "language" or else the device's, and gives the
// activity's contexts that language. When it has changed since onCreate, onResume recreates the
// activity and tells the listeners.
package com.akexorcist.localizationactivity.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocalizationActivityDelegate {
    private final Activity activity;
    private final List<OnLocaleChangedListener> listeners = new ArrayList<>();
    private Locale currentLanguage;

    public LocalizationActivityDelegate(Activity activity) {
        this.activity = activity;
    }

    public void addOnLocaleChangedListener(OnLocaleChangedListener listener) {
        listeners.add(listener);
    }

    public void onCreate(Bundle savedInstanceState) {
        currentLanguage = getLanguage(activity);
    }

    public void onResume(Context context) {
        if (!getLanguage(context).equals(currentLanguage)) {
            for (OnLocaleChangedListener listener : listeners) {
                listener.onBeforeLocaleChanged();
            }
            activity.recreate();
            for (OnLocaleChangedListener listener : listeners) {
                listener.onAfterLocaleChanged();
            }
        }
    }

    public Context attachBaseContext(Context newBase) {
        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
        configuration.setLocale(getLanguage(newBase));
        return newBase.createConfigurationContext(configuration);
    }

    public Context getApplicationContext(Context applicationContext) {
        return attachBaseContext(applicationContext);
    }

    // The activity's base context already has the language.
    public Resources getResources(Resources resources) {
        return resources;
    }

    public Locale getLanguage(Context context) {
        String stored = context.getSharedPreferences("localization", Context.MODE_PRIVATE).getString("language", null);
        return stored != null ? Locale.forLanguageTag(stored) : Locale.getDefault();
    }
}
