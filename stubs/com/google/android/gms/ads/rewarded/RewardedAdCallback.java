package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for the ad network's rewarded ad callback.
 */
public abstract class RewardedAdCallback {

    /**
     * The library's version takes a RewardItem argument.
     */
    public abstract void onUserEarnedReward();
}
