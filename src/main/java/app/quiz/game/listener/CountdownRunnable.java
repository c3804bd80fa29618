/*
 * Runs when the wait after an answer ends, and either moves the game on or ends it depending on
 * the activity's score. While score is above zero, it resets every answer button to the primary
 * color, clears focus, scrolls the question back to the top, unlocks the buttons and then calls
 * nextQuestion. At zero or below, it cancels the activity's timer and calls finishGame unless the
 * activity is already finishing.
 */
package app.quiz.game.listener;

import android.widget.Button;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;

import app.common.core.utils.ErrorLogger;

import com.yugyd.quiz.game.activity.GameActivity;
import com.yugyd.sociologyquiz.R;

import java.util.List;
import java.util.Timer;

/**
 * The countdown to the next question.
 *
 * @see GameActivity#timer
 */
public final class CountdownRunnable implements Runnable {

    public final GameActivity activity;

    public CountdownRunnable(GameActivity gameActivity) {
        activity = gameActivity;
    }

    @Override
    public void run() {
        // A score of exactly 0 counts as game over. For example, a mode 1 mistake at score 5 drops
        // it to 0, and the game ends.
        if (activity.score > 0) {
            try {
                List<Button> buttons = activity.answerButtonList;
                if (buttons != null && !buttons.isEmpty()) {
                    for (Button tmp : activity.answerButtonList) {
                        if (tmp != null) {
                            tmp.setTextColor(ResourcesCompat.getColor(activity.getResources(),
                                    R.color.colorPrimary, null));
                            tmp.clearFocus();
                        }
                    }
                }
                NestedScrollView scrollView = activity.scrollView;
                if (scrollView != null) {
                    scrollView.scrollTo(0, 0);
                }

                // Makes buttons clickable again
                activity.setAnswersClickable(true);
            } catch (NullPointerException e) {
                e.printStackTrace();
                ErrorLogger.logError("", e);
            }
            activity.nextQuestion();
        } else {
            // Kill the last count down when finish the game time
            Timer timer = activity.timer;
            // The timer is cancelled before finishGame so that no further countdown fires against
            // a finished game.
            if (timer != null) {
                timer.cancel();
            }

            // Finish the game
            if (!activity.isFinishing()) {
                activity.finishGame();
            }
        }
    }
}
