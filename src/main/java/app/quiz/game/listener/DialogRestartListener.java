/*
 * Dialog button listener that restarts the held GameActivity's game by calling restartGame(2),
 * whatever button index the dialog passes in.
 */
package app.quiz.game.listener;

import android.content.DialogInterface;

import com.yugyd.quiz.game.activity.GameActivity;

/**
 * The Restart game listener in the dialog.
 */
public final class DialogRestartListener implements DialogInterface.OnClickListener {

    public final GameActivity activity;

    public DialogRestartListener(GameActivity gameActivity) {
        activity = gameActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.restartGame(2);
    }
}
