/*
 * Handles a tap on a thank-you row by starting a purchase of that row's item through the hosting
 * activity's BillingManager. If the manager, the item or its SkuDetails is missing, it shows the
 * default billing error toast instead.
 */
package app.quiz.core.thank;

import android.content.res.Resources;
import android.view.View;

import app.billing.BillingCallback;
import app.billing.BillingManager;
import app.billing.PurchaseRequest;
import app.util.ToastUtils;

import com.yugyd.quiz.thank.ThankActivity;
import com.yugyd.sociologyquiz.R;

public class ThankClickListener implements View.OnClickListener {

    public final ThankItem item;
    public final ThankAdapter adapter;

    public ThankClickListener(ThankAdapter adapter, ThankItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The listener is read from the adapter on each click, so a later change to
        // adapter.listener applies to rows already bound; null makes clicks do nothing.
        if (adapter.listener == null) {
            return;
        }
        // Must be a ThankActivity instance, or the cast below throws ClassCastException.
        final BillingCallback listener = adapter.listener;

        // The listener is the hosting activity
        ThankActivity activity = (ThankActivity) listener;
        BillingManager mBillingManager = activity.billingManager;

        // Check request need and buy it
        if (mBillingManager != null && item != null && item.skuDetails != null) {
            PurchaseRequest request = new PurchaseRequest(mBillingManager, item.skuDetails);
            mBillingManager.executeRequest(request);

        } else {
            try {
                ToastUtils.showText(activity, activity.getString(R.string.error_billing_default));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
