/*
 * Extends the quiz screen setup with a scroll container and a question text view, applying the
 * inherited question text size when ErrorLogger accepts it.
 */
package app.quiz.game.listener;

import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.common.core.utils.ErrorLogger;

import com.yugyd.sociologyquiz.R;

/**
 * Base game quiz activity with text content.
 */
public abstract class TextQuizActivity extends BaseQuizActivity {

    public NestedScrollView scrollView;
    public TextView questText;

    @Override
    public void initContent(int layoutResID, int themeChoice) {
        super.initContent(layoutResID, themeChoice);

        scrollView = findViewById(R.id.scroll);
        questText = findViewById(R.id.text_quest);

        // questText is used without a null check, so the layout must contain text_quest.
        if (ErrorLogger.isValidTextSize(questTextSize)) {
            questText.setTextSize(questTextSize);
        }
    }
}
