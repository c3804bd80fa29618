/*
 * Creates a BillingClient for the activity and, still inside the constructor, queries the products
 * and hands them to the callback, so the callback must be ready to receive them before
 * construction ends. PurchaseRequest reads the public activity, client and callback fields, and
 * executeRequest runs it on the calling thread.
 */
package app.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;

/**
 * Connects to the billing client, lists the products and runs purchase requests.
 */
public final class BillingManager {
    public final Activity activity;
    public final BillingCallback callback;
    public final BillingClient client;

    public BillingManager(Activity activity, BillingCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.client = new BillingClient(activity);
        callback.onSkuDetailsLoaded(client.querySkuDetails());
    }

    public void executeRequest(PurchaseRequest request) {
        request.run();
    }
}
