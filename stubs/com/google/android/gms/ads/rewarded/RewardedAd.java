package com.google.android.gms.ads.rewarded;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the ad network's rewarded ad. There is no ad network here: it is loaded at once by
 * loadAd, and showing it grants the reward at once, with no ad.
 */
public final class RewardedAd {
    private boolean loaded;

    public RewardedAd(Activity activity) {
    }

    /**
     * The library's loadAd also takes a load callback, answered later.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        callback.onUserEarnedReward();
    }
}
