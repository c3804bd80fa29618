package app.util;

import android.app.Activity;

import c.b.b.b.a.d0.a_2;
import c.b.b.b.a.e_2;

/**
 * Loads the rewarded ad that training mode shows before a game.
 */
public final class AdLoader {

    public a_2 loadInterstitial(Activity activity) {
        a_2 rewardedAd = new a_2(activity);
        rewardedAd.c(new e_2(new e_2.a_2()));
        return rewardedAd;
    }
}
