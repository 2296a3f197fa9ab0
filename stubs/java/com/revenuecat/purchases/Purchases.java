// Stand-in for RevenueCat billing (a billing service, not rebuilt). It answers unpaid: offerings
// and prices come from offerings.json in the folder that the "stubs.data" system property names
// (default stubs/data); a purchase reports an error and a restore or customer-info request reports
// no active entitlement. Answers come later on the main thread, as the real ones do.
//
// offerings.json: {"current": "<id>", "offerings": {"<id>": [{"sku": "...", "price": "..."}, ...]}}
package com.revenuecat.purchases;

import android.os.Handler;
import android.os.Looper;

import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;
import com.revenuecat.purchases.models.StoreProduct;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Purchases {
    static Purchases sharedInstance;

    Purchases() {
    }

    public static void setDebugLogsEnabled(boolean enabled) {
    }

    // The customer stays the same for the whole run, however often the app configures billing.
    public static Purchases configure(PurchasesConfiguration configuration) {
        if (sharedInstance == null) {
            sharedInstance = new Purchases();
        }
        return sharedInstance;
    }

    public static Purchases getSharedInstance() {
        if (sharedInstance == null) {
            throw new IllegalStateException("Purchases is not configured: call Purchases.configure first.");
        }
        return sharedInstance;
    }

    public void getOfferings(ReceiveOfferingsCallback callback) {
        try {
            File file = new File(System.getProperty("stubs.data", "stubs/data"), "offerings.json");
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            Map<String, Offering> all = new HashMap<>();
            JSONObject offerings = json.getJSONObject("offerings");
            for (Iterator<String> ids = offerings.keys(); ids.hasNext(); ) {
                String id = ids.next();
                JSONArray products = offerings.getJSONArray(id);
                List<Package> packages = new ArrayList<>();
                for (int i = 0; i < products.length(); i++) {
                    JSONObject product = products.getJSONObject(i);
                    packages.add(new Package(new StoreProduct(product.getString("sku"), product.getString("price"))));
                }
                all.put(id, new Offering(packages));
            }
            Offerings answer = new Offerings(json.optString("current", null), all);
            post(() -> callback.onReceived(answer));
        } catch (Exception e) {
            post(() -> callback.onError(new PurchasesError(e.toString())));
        }
    }

    public void getCustomerInfo(ReceiveCustomerInfoCallback callback) {
        post(() -> callback.onReceived(new CustomerInfo(new EntitlementInfos(new HashMap<>()))));
    }

    public void restorePurchases(ReceiveCustomerInfoCallback callback) {
        getCustomerInfo(callback);
    }

    public void purchase(PurchaseParams params, PurchaseCallback callback) {
        post(() -> callback.onError(new PurchasesError("The store is not available here: nothing was bought."), false));
    }

    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
