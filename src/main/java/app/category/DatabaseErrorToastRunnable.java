/*
 * Shows the database error toast. It is posted to the UI thread when reading the category list
 * itself fails.
 */
package app.category;

import app.util.ToastUtils;

import com.yugyd.sociologyquiz.R;

public class DatabaseErrorToastRunnable implements Runnable {
    public final CategoryFragment fragment;

    public DatabaseErrorToastRunnable(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ToastUtils.showToast(fragment.getActivity(), R.string.error_database);
    }
}
