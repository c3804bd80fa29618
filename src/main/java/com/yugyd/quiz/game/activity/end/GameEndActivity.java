/*
 * Shows the mode's title and the right-answer count from the intent extras GameActivity sets, and
 * wires the rate text to EndConfirmClickListener. It starts an in-app review flow while the
 * PREF_ASSESSMENT preference is false. showResult is static so that TrainEndActivity reuses it
 * with the same extras.
 */
package com.yugyd.quiz.game.activity.end;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import app.quiz.question.ModeTitle;
import app.ui.end.actions.EndActivityBase;
import app.ui.end.actions.EndConfirmClickListener;
import app.ui.end.actions.ReviewRequester;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;

import com.yugyd.sociologyquiz.R;

/**
 * The result of a game. The first time, it asks for an in-app review.
 */
public final class GameEndActivity extends EndActivityBase {
    public static final String EXTRA_MODE = "com.yugyd.quiz.extras.EXTRA_MODE";
    public static final String EXTRA_CATEGORY = "com.yugyd.quiz.extras.EXTRA_CATEGORY";
    public static final String EXTRA_RESULT = "com.yugyd.quiz.extras.EXTRA_RESULT";

    public boolean assessmentShown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end);
        showResult(this, (TextView) findViewById(R.id.text_result));
        findViewById(R.id.text_rate).setOnClickListener(new EndConfirmClickListener(this));

        // Defaults to false, so the review flow is requested whenever the preference has not been
        // stored.
        assessmentShown = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("PREF_ASSESSMENT", false);
        if (!assessmentShown) {
            final ReviewManager reviewManager = new ReviewManager(this);
            // The review is requested only after requestReviewFlow succeeds, on the main thread;
            // with no failure listener, a failed flow leaves the screen without a prompt.
            final Task reviewTask = reviewManager.requestReviewFlow();
            reviewTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OnSuccessListener() {
                @Override
                public void onSuccess(Object result) {
                    new ReviewRequester(GameEndActivity.this, reviewTask, reviewManager).requestReview(reviewTask);
                }
            });
        }
    }

    /**
     * The mode's title over the count of right answers.
     */
    public static void showResult(EndActivityBase activity, TextView view) {
        // Missing extras read as 0, so a bare intent shows mode 0's title and a result of 0.
        int mode = activity.getIntent().getIntExtra(EXTRA_MODE, 0);
        int result = activity.getIntent().getIntExtra(EXTRA_RESULT, 0);
        // For example, a result of 7 is formatted into msg_result and placed on a second line
        // below the title.
        view.setText(new ModeTitle(activity, mode).title + "\n" + activity.getString(R.string.msg_result, result));
    }
}
