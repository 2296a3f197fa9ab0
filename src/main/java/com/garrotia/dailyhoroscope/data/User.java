/*
 * Sends the stored push ids to a cloud callable function as one map.
 */
package com.garrotia.dailyhoroscope.data;

import android.content.Context;
import android.util.Log;

import com.garrotia.dailyhoroscope.Activity.SharedData;
import com.google.firebase.functions.FirebaseFunctions;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's profile in the cloud.
 */
public class User {

    // Sends the device's push ids to the "userProfileCloud" callable.
    public static void createUser(Context context) {
        Map<String, Object> user = new HashMap<>();
        // Either id is null when none has been stored, and it goes into the map as null.
        user.put("fcmToken", SharedData.getInstance(context).getFcmToken());
        user.put("oneSignalId", SharedData.getInstance(context).getOneSignalId());

        // Only success is logged. The call runs asynchronously, so createUser returns before it
        // ends.
        FirebaseFunctions.getInstance().getHttpsCallable("userProfileCloud")
                .call(user)
                .addOnSuccessListener(result -> Log.d("UserData Pushed:", "successful"));
    }
}
