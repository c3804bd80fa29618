/*
 * Dialog button listener that calls exitToMenu on the held GameActivity for whichever button it is
 * attached to, since the button id is ignored.
 */
package app.quiz.game.listener;

import android.content.DialogInterface;

import com.yugyd.quiz.game.activity.GameActivity;

/**
 * Listener out from game.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final GameActivity activity;

    public ConfirmClickListener(GameActivity gameActivity) {
        activity = gameActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.exitToMenu();
    }
}
