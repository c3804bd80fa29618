/*
 * Runs synchronously: run waits for launchBillingFlow on the manager's activity and client, and
 * only the code it returns reaches the callback, so nothing is reported when the launch throws.
 */
package app.billing;

import com.android.billingclient.api.SkuDetails;

/**
 * Buys one product and reports the response code to the manager's callback.
 */
public final class PurchaseRequest implements Runnable {
    public final BillingManager manager;
    public final SkuDetails skuDetails;

    public PurchaseRequest(BillingManager manager, SkuDetails skuDetails) {
        this.manager = manager;
        this.skuDetails = skuDetails;
    }

    @Override
    public void run() {
        int responseCode = manager.client.launchBillingFlow(manager.activity, skuDetails);
        manager.callback.onPurchaseFinished(responseCode);
    }
}
