/*
 * Replaces the shared Purchases instance: reset clears it, and paid installs a subclass whose
 * customer lookups and purchases hand their callbacks, through post, a customer whose entitlement
 * map holds "premium" set to true.
 */
package com.revenuecat.purchases;

import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.models.StoreTransaction;

import java.util.HashMap;
import java.util.Map;

/**
 * Test-only control of the billing stand-in: a fresh unpaid customer, or a paid one.
 */
public final class Billing {

    public static void reset() {
        Purchases.sharedInstance = null;
    }

    public static void paid() {
        // Only these two methods are overridden, and each call to reset or paid replaces whatever
        // instance the previous call left.
        Purchases.sharedInstance = new Purchases() {
            @Override
            public void getCustomerInfo(ReceiveCustomerInfoCallback callback) {
                post(() -> callback.onReceived(paidCustomer()));
            }

            @Override
            public void purchase(PurchaseParams params, PurchaseCallback callback) {
                post(() -> callback.onCompleted(new StoreTransaction(), paidCustomer()));
            }
        };
    }

    /**
     * Builds a new CustomerInfo on each call, with a fresh map holding the single key "premium"
     * mapped to true.
     */
    private static CustomerInfo paidCustomer() {
        Map<String, Object> active = new HashMap<>();
        active.put("premium", true);
        return new CustomerInfo(new EntitlementInfos(active));
    }
}
