/*
 * Posted to the UI thread when the progress database read fails. It shows the database-error toast
 * on the fragment's activity.
 */
package app.section;

import com.yugyd.sociologyquiz.R;

import app.util.ToastUtils;

public final class ProgressDbErrorRunnable implements Runnable {
    public final SectionsFragment fragment;

    public ProgressDbErrorRunnable(SectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ToastUtils.showToast(fragment.getActivity(), R.string.error_database);
    }
}
