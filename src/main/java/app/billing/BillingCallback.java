/*
 * Receives the product list once, while BillingManager is being built, and then the response code
 * of each purchase that PurchaseRequest launches.
 */
package app.billing;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * The screen that BillingManager reports to.
 */
public interface BillingCallback {

    void onSkuDetailsLoaded(List<SkuDetails> skuDetailsList);

    void onPurchaseFinished(int responseCode);
}
