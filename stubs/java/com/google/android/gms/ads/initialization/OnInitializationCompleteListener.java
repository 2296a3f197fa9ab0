// Stand-in for Google Mobile Ads (an ad service, not rebuilt): told when initialising is complete.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
