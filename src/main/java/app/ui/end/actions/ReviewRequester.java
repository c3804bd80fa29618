package app.ui.end.actions;

import android.content.Intent;

import c.b.b.d.a.h.l;
import c.b.b.d.a.h.o;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.yugyd.quiz.game.activity.end.GameEndActivity;

import java.util.Objects;

public final class ReviewRequester {
    public final GameEndActivity activity;
    public final o reviewTask;
    public final c.b.b.d.a.f.c_2 reviewManager;

    /**
     * completedTask is unused; the review info comes from the reviewTask passed to the
     * constructor.
     */
    public final void requestReview(o completedTask) {
        o reviewTask = this.reviewTask;
        c.b.b.d.a.f.c_2 reviewManager = this.reviewManager;
        Objects.requireNonNull(activity);
        // When this check is false, nothing is launched and no listener is attached.
        if (reviewTask.f()) {
            ReviewInfo reviewInfo = (ReviewInfo) reviewTask.e();
            Objects.requireNonNull(reviewManager);
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.a());
            // Forwards the activity's current system UI visibility flags with the intent.
            intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
            l completionSource = new l<>();
            c.b.b.d.a.f.b_2 callback = new c.b.b.d.a.f.b_2(reviewManager.b, completionSource);
            intent.putExtra("result_receiver", callback);
            activity.startActivity(intent);
            o reviewDialogTask = completionSource.a;
            // The listener goes on completionSource.a, whose receiver was sent with the intent
            // above, so it must be attached after building that receiver.
            AssessmentSavedListener listener = new AssessmentSavedListener(activity);
            reviewDialogTask.b(c.b.b.d.a.h.c_2.a, listener);
        }
    }

    public ReviewRequester(GameEndActivity activity, o reviewTask, c.b.b.d.a.f.c_2 reviewManager) {
        this.activity = activity;
        this.reviewTask = reviewTask;
        this.reviewManager = reviewManager;
    }
}
