/*
 * Runnable that shows the database error toast on the fragment's activity when run;
 * RecordFragment's load task posts it via runOnUiThread after the categories query fails.
 */
package app.progress;

import app.util.ToastUtils;

import com.yugyd.sociologyquiz.R;

/**
 * Show error during the load data.
 */
public final class DatabaseErrorRunnable implements Runnable {

    public final RecordFragment fragment;

    public DatabaseErrorRunnable(RecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ToastUtils.showToast(fragment.getActivity(), R.string.error_database);
    }
}
