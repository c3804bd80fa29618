/*
 * Runnable that shows the database error toast over the given fragment's activity when run, posted
 * to the UI thread after a failed statistics load.
 */
package app.progress;

import app.util.ToastUtils;

import com.yugyd.sociologyquiz.R;

/**
 * Show error during the load data.
 */
public class DatabaseErrorAlert implements Runnable {

    public final RecordFragment fragment;

    public DatabaseErrorAlert(RecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ToastUtils.showToast(fragment.getActivity(), R.string.error_database);
    }
}
