// Stand-in for the Facebook SDK (a social sign-in and sharing service, not rebuilt): nothing to
// set up.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}
