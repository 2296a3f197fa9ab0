// Stand-in for RevenueCat billing (a billing service, not rebuilt): how the app configures it.
package com.revenuecat.purchases;

import android.content.Context;

public class PurchasesConfiguration {

    public static class Builder {
        public Builder(Context context, String apiKey) {
        }

        public PurchasesConfiguration build() {
            return new PurchasesConfiguration();
        }
    }
}
