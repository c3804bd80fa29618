package com.google.android.play.core.review;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskCompletionSource;

/**
 * Stand-in for the in-app review manager. There is no store here: requestReviewFlow() completes at
 * once with a review info; handler is the one its result receivers use.
 */
public final class ReviewManager {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Context context;

    public ReviewManager(Context context) {
        this.context = context;
    }

    public Task<ReviewInfo> requestReviewFlow() {
        TaskCompletionSource<ReviewInfo> source = new TaskCompletionSource<>();
        Intent intent = new Intent(context, PlayCoreDialogWrapperActivity.class);
        source.setResult(new ReviewInfo(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)));
        return source.task;
    }
}
