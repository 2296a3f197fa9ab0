// Stand-in for RevenueCat billing (a billing service, not rebuilt): why a request failed.
package com.revenuecat.purchases;

public class PurchasesError {
    private final String message;

    PurchasesError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
