/*
 * Positive-button handler for a training end dialog. It sends the user to the app's store page
 * through StoreNavigator and throws at once if it was built with a null activity.
 */
package app.ui.end.actions;

import android.content.DialogInterface;

import app.util.StoreNavigator;

import com.yugyd.quiz.game.activity.end.TrainEndActivity;

import java.util.Objects;

public final class TrainEndOkListener implements DialogInterface.OnClickListener {
    public final TrainEndActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        Objects.requireNonNull(activity);
        StoreNavigator.openAppInStore(activity);
    }

    public TrainEndOkListener(TrainEndActivity activity) {
        this.activity = activity;
    }
}
