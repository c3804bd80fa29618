/*
 * Dialog cancel listener that sends the held GameActivity back to the menu through exitToMenu
 * whenever the dialog is cancelled, for example with the back key.
 */
package app.quiz.game.listener;

import android.content.DialogInterface;

import com.yugyd.quiz.game.activity.GameActivity;

/**
 * Listener cancel out from game.
 */
public final class ConfirmCancelListener implements DialogInterface.OnCancelListener {

    public final GameActivity activity;

    public ConfirmCancelListener(GameActivity gameActivity) {
        activity = gameActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.exitToMenu();
    }
}
