// Stand-in for RevenueCat billing (a billing service, not rebuilt): the store's offerings by id.
package com.revenuecat.purchases;

import java.util.Map;

public class Offerings {
    private final String current;
    private final Map<String, Offering> all;

    Offerings(String current, Map<String, Offering> all) {
        this.current = current;
        this.all = all;
    }

    public Offering getCurrent() {
        return current == null ? null : all.get(current);
    }

    public Offering getOffering(String identifier) {
        return all.get(identifier);
    }
}
