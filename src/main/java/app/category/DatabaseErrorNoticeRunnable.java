/*
 * Shows the database error toast. It is posted to the UI thread when attaching saved progress to
 * the categories fails.
 */
package app.category;

import app.util.ToastUtils;

import com.yugyd.sociologyquiz.R;

public class DatabaseErrorNoticeRunnable implements Runnable {
    public final CategoryFragment fragment;

    public DatabaseErrorNoticeRunnable(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ToastUtils.showToast(fragment.getActivity(), R.string.error_database);
    }
}
