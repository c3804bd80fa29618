/*
 * Dialog button for mode 2 clicks. If the fragment's rewarded ad has loaded, it is shown with a
 * RewardedAdCallback that later starts the quiz; otherwise a toast says the ad is not ready.
 */
package app.category;

import android.content.DialogInterface;

import app.util.ToastUtils;

import com.yugyd.sociologyquiz.R;

public final class RewardedClickListener implements DialogInterface.OnClickListener {
    public final CategoryFragment fragment;
    public final Category category;

    public RewardedClickListener(CategoryFragment fragment, Category category) {
        this.fragment = fragment;
        this.category = category;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // rewardedAd is only assigned in onViewCreated when mode is 2, and only that mode's click
        // path creates this listener.
        if (fragment.rewardedAd.isLoaded()) {
            RewardedAdCallback adCallback = new RewardedAdCallback(fragment, category);
            fragment.rewardedAd.show(fragment.requireActivity(), adCallback);
        } else {
            ToastUtils.showText(fragment.requireContext(), fragment.getString(R.string.msg_rewarded_not_load));
        }
    }
}
