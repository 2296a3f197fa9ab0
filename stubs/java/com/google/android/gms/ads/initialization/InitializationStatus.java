// Stand-in for Google Mobile Ads (an ad service, not rebuilt): the state initialising reports.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
