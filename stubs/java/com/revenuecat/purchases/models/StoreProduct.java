// Stand-in for RevenueCat billing (a billing service, not rebuilt): a store product's SKU and its
// formatted price.
package com.revenuecat.purchases.models;

public class StoreProduct {
    private final String sku, price;

    public StoreProduct(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }
}
