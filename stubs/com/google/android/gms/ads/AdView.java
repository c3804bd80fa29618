package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad network's banner view. There is no ad network here: every load fails with
 * "no fill" (3), so the listener shows the promo title instead.
 */
public final class AdView extends BaseAdView {
    public static final int ERROR_CODE_NO_FILL = 3;

    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (listener != null) {
            // Called at once within loadAd; the library reports load results later.
            listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }
}
