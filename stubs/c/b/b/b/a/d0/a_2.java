package c.b.b.b.a.d0;

import android.app.Activity;

import c.b.b.b.a.e_2;

/**
 * Stand-in for the ad network's rewarded ad. There is no ad network here: it is loaded at once by
 * c(request), and showing it grants the reward at once, with no ad.
 */
public final class a_2 {
    private boolean loaded;

    public a_2(Activity activity) {
    }

    public void c(e_2 request) {
        loaded = true;
    }

    public boolean a() {
        return loaded;
    }

    public void b(Activity activity, b_2 callback) {
        callback.onUserEarnedReward();
    }
}
