/*
 * Runnable that rebuilds the held GameActivity's content with the empty layout and theme choice 0,
 * so the swap can be posted to run later.
 */
package app.quiz.game.listener;

import com.yugyd.quiz.game.activity.GameActivity;

/**
 * Shows the empty layout in the game activity.
 */
public final class EmptyLayoutRunnable implements Runnable {

    public final GameActivity activity;

    public EmptyLayoutRunnable(GameActivity gameActivity) {
        activity = gameActivity;
    }

    @Override
    public void run() {
        activity.initContent(com.yugyd.sociologyquiz.R.layout.activity_empty, 0);
    }
}
