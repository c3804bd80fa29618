/*
 * Launches the in-app review dialog once a review-info task has finished. It packs the review's
 * pending intent, the window's system UI visibility and a result receiver into an intent for the
 * Play Core dialog wrapper activity. The receiver is tied to a task, and when that task succeeds,
 * control passes to AssessmentSavedListener on the main thread.
 */
package app.ui.end.actions;

import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewResultReceiver;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskCompletionSource;
import com.google.android.play.core.tasks.TaskExecutors;
import com.yugyd.quiz.game.activity.end.GameEndActivity;

import java.util.Objects;

public final class ReviewRequester {
    public final GameEndActivity activity;
    public final Task reviewTask;
    public final ReviewManager reviewManager;

    public final void requestReview(Task completedTask) {
        Objects.requireNonNull(activity);
        // The outcome is read from the reviewTask field, not from the argument. If fetching the
        // review info failed, no dialog is shown and no flag is set.
        if (reviewTask.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) reviewTask.getResult();
            Objects.requireNonNull(reviewManager);
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.getPendingIntent());
            intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
            TaskCompletionSource completionSource = new TaskCompletionSource<>();
            // Built on the review manager's handler, the receiver completes completionSource when
            // the wrapper reports back. Its task is what the success listener below waits on.
            ReviewResultReceiver callback = new ReviewResultReceiver(reviewManager.handler, completionSource);
            intent.putExtra("result_receiver", callback);
            activity.startActivity(intent);
            Task reviewDialogTask = completionSource.task;
            AssessmentSavedListener listener = new AssessmentSavedListener(activity);
            // The listener runs on the main thread, where it changes activity fields and writes
            // preferences.
            reviewDialogTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
        }
    }

    public ReviewRequester(GameEndActivity activity, Task reviewTask, ReviewManager reviewManager) {
        this.activity = activity;
        this.reviewTask = reviewTask;
        this.reviewManager = reviewManager;
    }
}
