package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the store's billing client: there is no store here. It offers two products and
 * every purchase ends unpaid (cancelled by the user).
 */
public final class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;

    public BillingClient(Context context) {
    }

    public List<SkuDetails> querySkuDetails() {
        List<SkuDetails> list = new ArrayList<>();
        list.add(new SkuDetails("support", "Поддержать (Социология тест)", "Поддержать разработку", "299 ₽"));
        list.add(new SkuDetails("treat", "Угостить кофе (Социология тест)", "Угостить разработчика", "99 ₽"));
        return list;
    }

    public int launchBillingFlow(Activity activity, SkuDetails skuDetails) {
        // The library opens the store's purchase screen; here 1 comes back with none shown.
        return USER_CANCELED;
    }
}
