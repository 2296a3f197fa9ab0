// Stand-in for Google Mobile Ads (an ad service, not rebuilt): why an ad did not load. The
// stand-in's ads always load.
package com.google.android.gms.ads;

public class LoadAdError {
}
