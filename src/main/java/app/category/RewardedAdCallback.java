/*
 * Rewarded-ad callback: once the user earns the reward, it runs ResetCategoryRunnable for the same
 * fragment and category.
 */
package app.category;

public class RewardedAdCallback extends com.google.android.gms.ads.rewarded.RewardedAdCallback {
    public final CategoryFragment fragment;
    public final Category category;

    public RewardedAdCallback(CategoryFragment fragment, Category category) {
        this.fragment = fragment;
        this.category = category;
    }

    @Override
    public void onUserEarnedReward() {
        new ResetCategoryRunnable(this, category).run();
    }
}
