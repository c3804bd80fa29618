/*
 * Lists purchasable products and reports purchase results. BillingManager, given this activity as
 * both context and callback, loads the product details and delivers them to onSkuDetailsLoaded.
 * That method wraps each product in a ThankItem, orders the items by SKU_ORDER and installs the
 * adapter. The adapter starts purchases, and onPurchaseFinished shows the outcome in the status
 * text and a toast.
 */
package com.yugyd.quiz.thank;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.BillingCallback;
import app.billing.BillingManager;
import app.quiz.base.BaseActivity;
import app.quiz.core.thank.ThankAdapter;
import app.quiz.core.thank.ThankItem;
import app.quiz.core.thank.ThankItemComparator;
import app.util.ToastUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.yugyd.sociologyquiz.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The products to thank the developer with; a tap buys one.
 */
public final class ThankActivity extends BaseActivity implements BillingCallback {
    /**
     * The order the products are listed in: treat before support.
     */
    public static final List<String> SKU_ORDER = Arrays.asList("treat", "support");

    public BillingManager billingManager;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent(R.layout.activity_list, R.string.title_thank);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        billingManager = new BillingManager(this, this);
    }

    @Override
    public void onSkuDetailsLoaded(List<SkuDetails> skuDetailsList) {
        List<ThankItem> items = new ArrayList<>();
        for (SkuDetails skuDetails : skuDetailsList) {
            // Any SKU other than "treat" gets kind 2.
            int kind = "treat".equals(skuDetails.getSku()) ? 1 : 2;
            items.add(new ThankItem(skuDetails, kind, R.drawable.ic_gift_outline_grey600_48dp, getString(R.string.app_alias)));
        }
        Collections.sort(items, new ThankItemComparator(this, SKU_ORDER));
        recyclerView.setAdapter(new ThankAdapter(this, items, this));
    }

    @Override
    public void onPurchaseFinished(int responseCode) {
        // Only BillingClient.OK counts as done; every other response code shows the unpaid
        // message.
        int message = responseCode == BillingClient.OK ? R.string.msg_purchase_done : R.string.msg_purchase_unpaid;
        TextView statusView = findViewById(R.id.text_status);
        statusView.setVisibility(View.VISIBLE);
        statusView.setText(message);
        ToastUtils.showToast(this, message);
    }
}
