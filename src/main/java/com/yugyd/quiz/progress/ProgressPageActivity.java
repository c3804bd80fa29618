/*
 * Shows one category's result in one mode. The category id and mode come from extras, and the quiz
 * database supplies the category's name and question total. The storage database turns the id and
 * total into per-mode stats, and RankProgress turns that mode's percent into a rank title, icon
 * and bar drawable. The texts are kept in the texts field before they are set on the views.
 */
package com.yugyd.quiz.progress;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.category.Category;
import app.category.CategoryProgress;
import app.progress.RankProgress;
import app.progress.model.ProgressTexts;
import app.quiz.base.BaseActivity;
import app.quiz.db.QuizDatabaseHelper;
import app.quiz.question.ModeTitle;
import app.storage.DatabaseHelper;

import com.yugyd.sociologyquiz.R;

/**
 * One category's progress for one mode.
 */
public final class ProgressPageActivity extends BaseActivity {
    public ProgressTexts texts = new ProgressTexts();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent(R.layout.activity_page, 0);
        // Missing extras default to id 0 and mode 0.
        int id = getIntent().getIntExtra("com.yugyd.quiz.extras.EXTRA_ID", 0);
        int mode = getIntent().getIntExtra("com.yugyd.quiz.extras.EXTRA_MODE", 0);

        QuizDatabaseHelper quizDatabaseHelper = new QuizDatabaseHelper(this);
        Category category = quizDatabaseHelper.getCategory(id);
        // Each helper is closed right after its single read, before the next one is opened.
        quizDatabaseHelper.close();
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        CategoryProgress stats = databaseHelper.getModeStats(id, category.total);
        databaseHelper.close();
        RankProgress rank = new RankProgress(stats.getPercent(mode));

        texts.titleText = new ModeTitle(this, mode).title;
        texts.subtitleText = category.name;
        // For example, a score of 40 gives the rank title followed by ", 40%".
        texts.descriptionText = getString(rank.titleRes) + ", " + rank.score + "%";
        titleView.setText(texts.titleText);
        ((TextView) findViewById(R.id.text_title)).setText(texts.subtitleText);
        ((TextView) findViewById(R.id.text_subtitle)).setText(texts.descriptionText);
        ((ImageView) findViewById(R.id.image_rank)).setImageResource(rank.icon48Res);
        ProgressBar bar = findViewById(R.id.progress);
        bar.setProgressDrawable(getResources().getDrawable(rank.barRes));
        bar.setProgress(rank.score);
    }
}
