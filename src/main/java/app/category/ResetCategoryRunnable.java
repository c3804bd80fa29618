package app.category;

import app.util.DialogUtils;

import com.yugyd.sociologyquiz.R;

import java.util.Objects;

/**
 * Continues with a category in the callback's fragment. A finished category first asks before
 * starting over from the first position, and any other category resumes at the saved position
 * for the fragment's mode.
 */
public final class ResetCategoryRunnable implements Runnable {
    public final RewardedAdCallback callback;
    public final Category category;

    public ResetCategoryRunnable(RewardedAdCallback callback, Category category) {
        this.callback = callback;
        this.category = category;
    }

    @Override
    public final void run() {
        CategoryFragment fragment = callback.fragment;
        Objects.requireNonNull(fragment);
        int position = category.getStats().getValue(fragment.mode);
        // Only mode 2 can be finished. For example, a score of 12 of 12 opens the reset dialog,
        // while 11 of 12 launches directly.
        if (Category.isFinished(fragment.mode, position,
                category.getStats().total)) {
            DialogUtils.showDialog(
                    fragment.requireActivity(),
                    R.string.title_reset_category, R.string.msg_reset_category,
                    R.string.action_start_over, R.string.action_close,
                    new ResetClickListener(fragment, category, 0), null, null);
        } else {
            fragment.launchQuiz(category.type, position, category.name);
        }
    }
}
