/*
 * Builds a new RewardedAd for the given activity on each call, asks it to load with a request made
 * from a default AdRequest.Builder, and returns it to the caller.
 */
package app.util;

import android.app.Activity;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.AdRequest;

/**
 * Loads the rewarded ad that training mode shows before a game.
 */
public final class AdLoader {

    public RewardedAd loadRewardedAd(Activity activity) {
        RewardedAd rewardedAd = new RewardedAd(activity);
        rewardedAd.loadAd(new AdRequest(new AdRequest.Builder()));
        return rewardedAd;
    }
}
