/*
 * Dialog click handler for the training end screen: it restarts play through GameBaseActivity with
 * the screen's mode and category, then closes the end screen.
 */
package app.ui.end.actions;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

import app.quiz.base.GameBaseActivity;
import app.common.core.utils.ErrorLogger;

import com.yugyd.quiz.game.activity.end.TrainEndActivity;

/**
 * Builds a GameBaseActivity intent from the activity's mode and category, starting at markerId.
 */
public final class MarketLinkListener implements DialogInterface.OnClickListener {
    public final TrainEndActivity activity;
    public final int markerId;

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        int markerId = this.markerId;
        // The fourth argument is fixed at 0, while markerId comes from the constructor. A failed
        // start is only printed and logged, and finish() still runs, so the end screen closes
        // either way.
        Intent intent = GameBaseActivity.createIntent(
                activity, activity.mode, activity.category, 0, markerId);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ErrorLogger.logException("", e);
        }
        activity.finish();
    }

    public MarketLinkListener(TrainEndActivity activity, int markerId) {
        this.activity = activity;
        this.markerId = markerId;
    }
}
