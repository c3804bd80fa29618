package app.ui.end.actions;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

import app.quiz.base.GameBaseActivity;

import com.yugyd.quiz.game.activity.end.TrainEndActivity;

/**
 * Builds a GameBaseActivity intent from the activity's analytics, mode and category plus markerId.
 */
public final class MarketLinkListener implements DialogInterface.OnClickListener {
    public final TrainEndActivity activity;
    public final int markerId;

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        TrainEndActivity activity = this.activity;
        int markerId = this.markerId;
        Intent intent = GameBaseActivity.createIntent(
                activity, activity.analytics, activity.mode, markerId, activity.category);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            c.b.b.c.a_2.b0("", e);
        }
        // finish runs even when the launch failed, so this screen closes either way.
        activity.finish();
    }

    public MarketLinkListener(TrainEndActivity activity, int markerId) {
        this.activity = activity;
        this.markerId = markerId;
    }
}
