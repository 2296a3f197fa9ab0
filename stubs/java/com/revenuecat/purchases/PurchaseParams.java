// Stand-in for RevenueCat billing (a billing service, not rebuilt): what a purchase asks for.
package com.revenuecat.purchases;

import android.app.Activity;

public class PurchaseParams {

    public static class Builder {
        public Builder(Activity activity, Package packageToPurchase) {
        }

        public PurchaseParams build() {
            return new PurchaseParams();
        }
    }
}
