// Stand-in for Firebase Remote Config (not served here): fetchAndActivate() loads
// remote-config.json from the folder that the "stubs.data" system property names (default
// stubs/data); getBoolean and getLong give its values, false and 0 when absent.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private JSONObject values = new JSONObject();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        try {
            File file = new File(System.getProperty("stubs.data", "stubs/data"), "remote-config.json");
            values = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            return Tasks.forResult(true);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public boolean getBoolean(String key) {
        return values.optBoolean(key, false);
    }

    public long getLong(String key) {
        return values.optLong(key, 0);
    }
}
