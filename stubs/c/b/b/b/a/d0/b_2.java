package c.b.b.b.a.d0;

/**
 * Stand-in for the ad network's rewarded ad callback.
 */
public abstract class b_2 {

    public abstract void onUserEarnedReward();
}
