// Stand-in for RevenueCat billing (a billing service, not rebuilt): the customer's entitlements.
package com.revenuecat.purchases;

public class CustomerInfo {
    private final EntitlementInfos entitlements;

    CustomerInfo(EntitlementInfos entitlements) {
        this.entitlements = entitlements;
    }

    public EntitlementInfos getEntitlements() {
        return entitlements;
    }
}
