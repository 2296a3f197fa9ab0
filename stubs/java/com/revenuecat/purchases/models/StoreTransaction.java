// Stand-in for RevenueCat billing (a billing service, not rebuilt): a completed purchase.
package com.revenuecat.purchases.models;

public class StoreTransaction {
}
