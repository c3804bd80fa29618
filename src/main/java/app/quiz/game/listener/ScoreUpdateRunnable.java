/*
 * GameActivity.Ticker posts this through runOnUiThread on every tick, so the score view is
 * refreshed on the UI thread after the timer thread has changed the score.
 */
package app.quiz.game.listener;

import com.yugyd.quiz.game.activity.GameActivity;

/**
 * The ticker updates the score.
 *
 * @see GameActivity.Ticker
 */
public final class ScoreUpdateRunnable implements Runnable {

    public final GameActivity.Ticker owner;

    public ScoreUpdateRunnable(GameActivity.Ticker owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Holds no state of its own. Each run updates the score of the ticker's activity.
        owner.gameActivity.updateScore();
    }
}
