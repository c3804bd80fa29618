/*
 * Shows the questions whose ids arrive in the int-array extra as a list. onCreate sets up the list
 * and starts LoadErrorsTask with that array. The task turns the array into a list of ids and reads
 * the matching questions from the quiz database off the main thread. onPostExecute then installs
 * them as the adapter on the main thread, so recyclerView must be found before the task starts.
 */
package com.yugyd.quiz.game.activity.end.error;

import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quiz.base.BaseActivity;
import app.quiz.db.QuizDatabaseHelper;
import app.ui.end.errors.DatabaseErrorRunnable;
import app.ui.end.errors.ErrorItem;
import app.ui.end.errors.ErrorsAdapter;

import com.yugyd.sociologyquiz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's wrong questions with their right answers.
 */
public final class ShowErrorActivity extends BaseActivity {
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent(R.layout.activity_list, R.string.title_errors);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A missing extra passes a null array, which the task turns into an empty id list.
        new LoadErrorsTask().execute(getIntent().getIntArrayExtra("com.yugyd.quiz.extras.EXTRA_ERRORS"));
    }

    public final class LoadErrorsTask extends AsyncTask<int[], Void, List<ErrorItem>> {

        @Override
        public List<ErrorItem> doInBackground(int[]... params) {
            List<Integer> ids = new ArrayList<>();
            if (params[0] != null) {
                for (int id : params[0]) {
                    ids.add(id);
                }
            }
            QuizDatabaseHelper quizDatabaseHelper = null;
            try {
                quizDatabaseHelper = new QuizDatabaseHelper(ShowErrorActivity.this);
                return quizDatabaseHelper.getQuestionsByIds(ids);
            } catch (SQLiteException e) {
                runOnUiThread(new DatabaseErrorRunnable(ShowErrorActivity.this));
                return new ArrayList<>();
            } finally {
                // The helper is null only when its constructor threw; otherwise it is closed on
                // both the success and the failure path.
                if (quizDatabaseHelper != null) {
                    quizDatabaseHelper.close();
                }
            }
        }

        @Override
        public void onPostExecute(List<ErrorItem> items) {
            recyclerView.setAdapter(new ErrorsAdapter(ShowErrorActivity.this, items));
        }
    }
}
