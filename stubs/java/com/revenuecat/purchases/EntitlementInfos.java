// Stand-in for RevenueCat billing (a billing service, not rebuilt): entitlements by id; the
// stand-in never has an active one.
package com.revenuecat.purchases;

import java.util.Map;

public class EntitlementInfos {
    private final Map<String, Object> active;

    EntitlementInfos(Map<String, Object> active) {
        this.active = active;
    }

    public Map<String, Object> getActive() {
        return active;
    }
}
