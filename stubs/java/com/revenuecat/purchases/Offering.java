// Stand-in for RevenueCat billing (a billing service, not rebuilt): one offering's packages.
package com.revenuecat.purchases;

import java.util.List;

public class Offering {
    private final List<Package> availablePackages;

    Offering(List<Package> availablePackages) {
        this.availablePackages = availablePackages;
    }

    public List<Package> getAvailablePackages() {
        return availablePackages;
    }
}
