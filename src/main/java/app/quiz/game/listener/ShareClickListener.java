/*
 * Help image listener that opens a web search through StoreNavigator for the current question's
 * text together with its correct answer, but only while answers are unlocked and a question is
 * set.
 */
package app.quiz.game.listener;

import android.view.View;

import app.util.StoreNavigator;

/**
 * Listener implements the Help function for the quiz.
 */
public final class ShareClickListener implements View.OnClickListener {

    public final BaseQuizActivity quizActivity;

    public ShareClickListener(BaseQuizActivity activity) {
        this.quizActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if (quizActivity.answersEnabled && quizActivity.currentQuestion != null) {
            StoreNavigator.openWebSearch(
                    quizActivity,
                    quizActivity.currentQuestion.questionText,
                    quizActivity.currentQuestion.correctAnswer);
        }
    }
}
