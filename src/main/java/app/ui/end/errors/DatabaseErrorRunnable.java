/*
 * When run, shows the database error toast on the wrong-answer screen. It holds only the activity,
 * so it can be queued and run later.
 */
package app.ui.end.errors;

import app.util.ToastUtils;

import com.yugyd.quiz.game.activity.end.error.ShowErrorActivity;
import com.yugyd.sociologyquiz.R;

import java.util.Objects;

public final class DatabaseErrorRunnable implements Runnable {
    public final ShowErrorActivity activity;

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        ToastUtils.showToast(activity, R.string.error_database);
    }

    public DatabaseErrorRunnable(ShowErrorActivity activity) {
        this.activity = activity;
    }
}
