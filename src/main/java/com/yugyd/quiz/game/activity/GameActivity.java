/*
 * Runs one quiz session. onCreate calls restartGame, which resets the counters and starts
 * LoadQuestionsTask; the task reads the mode's ids in the background and hands the valid, parsed
 * questions to startGame on the UI thread. startGame sets score and, in mode 1, schedules the
 * Ticker. Each answer goes through checkAnswer, which posts CountdownRunnable after a delay taken
 * from TRANSITION_DELAYS, and nextQuestion calls finishGame once the list is used up. stopTimer
 * clears the timer and every pending handler post, and it runs on restart, finish, exit and
 * destroy.
 */
package com.yugyd.quiz.game.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

import app.category.CategoryProgress;
import app.quiz.db.QuizDatabaseHelper;
import app.quiz.game.listener.ConfirmCancelListener;
import app.quiz.game.listener.ConfirmClickListener;
import app.quiz.game.listener.CountdownRunnable;
import app.quiz.game.listener.DialogRestartListener;
import app.quiz.game.listener.EmptyLayoutRunnable;
import app.quiz.game.listener.ScoreUpdateRunnable;
import app.quiz.game.listener.TextQuizActivity;
import app.quiz.question.Question;
import app.quiz.question.QuestionParser;
import app.storage.DatabaseHelper;
import app.util.DialogUtils;

import com.yugyd.quiz.game.activity.end.GameEndActivity;
import com.yugyd.quiz.game.activity.end.TrainEndActivity;
import com.yugyd.sociologyquiz.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The quiz. score is the condition the game runs on: lives in modes 0 and 4, seconds left in
 * mode 1, and the number of questions in modes 2 and 3, so that set is played through.
 */
public final class GameActivity extends TextQuizActivity {
    public static final int LIVES = 3;
    public static final int SPRINT_SECONDS = 60;
    /**
     * Indexed by transitionType in checkAnswer, so that value must stay between 0 and 7; for
     * example, 3 waits 1000 ms before CountdownRunnable runs.
     */
    public static final long[] TRANSITION_DELAYS = {0, 100, 500, 1000, 1500, 2000, 3000, 4000};

    /**
     * Set only in mode 1, and null otherwise and after stopTimer.
     */
    public Timer timer;
    /**
     * Created when the activity is constructed on the main thread, so its posts run on the UI
     * thread.
     */
    public final Handler handler = new Handler();
    public List<Question> questions = new ArrayList<>();
    /**
     * Ids of wrongly answered questions in answer order, passed to the end screen as an int array.
     */
    public List<Integer> wrongIds = new ArrayList<>();
    /**
     * Set in startGame rather than at load time, so loading time is left out of the saved play
     * time.
     */
    public long startTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent(R.layout.activity_game, 0);
        // The icon is a timer for mode 1's seconds and a life for every other mode.
        conditionIcon.setImageResource(mode == 1 ? R.drawable.ic_timer_48dp : R.drawable.ic_life_48dp);
        hideCondition();
        restartGame(0);
    }

    /**
     * Loads the mode's questions again and starts from the first; status 0 is the first start.
     */
    public void restartGame(int status) {
        // Cancelling the timer and pending posts first stops a delayed CountdownRunnable from the
        // previous run from acting on the new one.
        stopTimer();
        questNumber = 0;
        correctAnswers = 0;
        wrongIds.clear();
        if (scoreText != null) {
            scoreText.setText(String.valueOf(0));
        }
        // An AsyncTask can execute only once, so each restart builds a new one.
        new LoadQuestionsTask().execute();
    }

    public void startGame(List<Question> loaded) {
        setProgressVisible(false);
        questions = loaded;
        // An empty list shows the empty layout and returns before score, timer or answers are set
        // up.
        if (questions.isEmpty()) {
            new EmptyLayoutRunnable(this).run();
            return;
        }
        maxQuestions = questions.size();
        // For example, 15 loaded questions give a score of 3 in modes 0 and 4, 60 in mode 1, and
        // 15 in any other mode.
        score = mode == 0 || mode == 4 ? LIVES : mode == 1 ? SPRINT_SECONDS : maxQuestions;
        updateProgressMax();
        updateScore();
        startTime = System.currentTimeMillis();
        if (mode == 1) {
            timer = new Timer();
            // The first tick comes after 1000 ms and then one every 1000 ms, so 60 ticks bring a
            // sprint's score from 60 to 0.
            timer.scheduleAtFixedRate(new Ticker(this), 1000, 1000);
        }
        setAnswersClickable(true);
        nextQuestion();
    }

    /**
     * Shows the next question, or ends the game when they have run out.
     */
    public void nextQuestion() {
        // questNumber counts the questions already shown, so once it reaches the list size the
        // last one has been answered.
        if (questNumber >= questions.size()) {
            finishGame();
            return;
        }
        currentQuestion = questions.get(questNumber);
        // Incremented before use, so after the first question is shown the progress bar reads 1.
        questNumber++;
        updateQuestTitle();
        questText.setText(currentQuestion.questionText);
        List<String> choices = currentQuestion.getChoices();
        // getChoices must return at least one entry per answer button, or get(i) throws.
        for (int i = 0; i < answerButtonList.size(); i++) {
            answerButtonList.get(i).setText(choices.get(i));
        }
        if (mode != 1 && progressBar != null) {
            progressBar.setProgress(questNumber);
        }
    }

    @Override
    public void checkAnswer(Button selectedButton) {
        super.checkAnswer(selectedButton);
        // The delay comes from transitionType: 0 moves on at once and 7 waits 4000 ms; stopTimer
        // removes the post if the game is left first.
        handler.postDelayed(new CountdownRunnable(this), TRANSITION_DELAYS[transitionType]);
    }

    /**
     * The hooks receive the question's id, which the database helper hands to Question as mode.
     */
    @Override
    public void onSuccessStart(int questionId) {
        // In mode 3 a right answer removes the question from the stored error list; in modes 2 and
        // 4 it is stored under the mode, and loadTrainIds reads the mode-2 list back.
        List<Integer> ids = Collections.singletonList(questionId);
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        if (mode == 3) {
            databaseHelper.deleteIds(ids, 3);
        } else if (mode == 2 || mode == 4) {
            databaseHelper.insertIds(ids, mode);
        }
        databaseHelper.close();
    }

    @Override
    public void onSuccessEnd(int questionId) {
        updateScore();
    }

    @Override
    public void onMistake(int questionId) {
        // Every mistake is kept for the end screen, but it goes into the stored error list only
        // when exceptionEnabled is on and the game is not mode 3.
        wrongIds.add(questionId);
        if (exceptionEnabled && mode != 3) {
            DatabaseHelper databaseHelper = new DatabaseHelper(this);
            databaseHelper.insertIds(Collections.singletonList(questionId), 3);
            databaseHelper.close();
        }
    }

    /**
     * Saves the record and opens the end screen: the training one for mode 2.
     */
    public void finishGame() {
        stopTimer();
        // Whole seconds, truncated, so 65400 ms of play is saved as 65.
        long playTime = (System.currentTimeMillis() - startTime) / 1000;
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        int result = correctAnswers;
        // In mode 4 the saved result is the count DatabaseHelper matches against the whole
        // category's ids, while the end screen still receives correctAnswers.
        if (mode == 4) {
            QuizDatabaseHelper quizDatabaseHelper = new QuizDatabaseHelper(this);
            result = databaseHelper.countMatchingSections(quizDatabaseHelper.getQuestionIdsByCategory(category, false));
            quizDatabaseHelper.close();
        }
        databaseHelper.saveRecord(mode, category, result, playTime);
        databaseHelper.close();

        // Copied into an int[] because the intent extra takes a primitive array.
        int[] errors = new int[wrongIds.size()];
        for (int i = 0; i < errors.length; i++) {
            errors[i] = wrongIds.get(i);
        }
        // Mode 2 goes to TrainEndActivity and every other mode to GameEndActivity; both read the
        // same extra keys.
        Intent intent = new Intent(this, mode == 2 ? TrainEndActivity.class : GameEndActivity.class);
        intent.putExtra(GameEndActivity.EXTRA_MODE, mode);
        intent.putExtra(GameEndActivity.EXTRA_CATEGORY, category);
        intent.putExtra(GameEndActivity.EXTRA_RESULT, correctAnswers);
        intent.putExtra("com.yugyd.quiz.extras.EXTRA_ERRORS", errors);
        startActivity(intent);
        // finish keeps the game off the back stack, so Back from the end screen does not return
        // into it.
        finish();
    }

    public void exitToMenu() {
        stopTimer();
        finish();
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // A null token removes every pending callback and message, including delayed
        // CountdownRunnable posts.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly: exit, restart and cancel are each handled by their own
        // listener.
        DialogUtils.showDialog(this, R.string.title_exit_game, R.string.msg_exit_game,
                R.string.action_exit, R.string.action_restart,
                new ConfirmClickListener(this), new DialogRestartListener(this), new ConfirmCancelListener(this));
    }

    @Override
    public void onDestroy() {
        // Stopping first keeps the Ticker and any handler posts from reaching a destroyed
        // activity.
        stopTimer();
        super.onDestroy();
    }

    /**
     * Counts the sprint's seconds down; at 0 the game ends.
     */
    public static final class Ticker extends TimerTask {
        public final GameActivity gameActivity;

        public Ticker(GameActivity gameActivity) {
            this.gameActivity = gameActivity;
        }

        @Override
        public void run() {
            // This runs on the Timer's background thread, so only the score field is changed here
            // and views are touched through runOnUiThread.
            gameActivity.score--;
            gameActivity.runOnUiThread(new ScoreUpdateRunnable(this));
            if (gameActivity.score <= 0) {
                // Cancelling itself stops further ticks, so CountdownRunnable is posted once, when
                // score first reaches 0 or below.
                cancel();
                gameActivity.runOnUiThread(new CountdownRunnable(gameActivity));
            }
        }
    }

    /**
     * Reads the mode's question ids and the valid questions behind them off the UI thread.
     */
    public final class LoadQuestionsTask extends AsyncTask<Void, Void, List<Question>> {

        @Override
        public void onPreExecute() {
            setProgressVisible(true);
        }

        @Override
        public List<Question> doInBackground(Void... params) {
            // Both helpers are opened and closed inside the background method, so no connection
            // outlives the load.
            QuizDatabaseHelper quizDatabaseHelper = new QuizDatabaseHelper(GameActivity.this);
            DatabaseHelper databaseHelper = new DatabaseHelper(GameActivity.this);
            List<Integer> ids;
            // Mode 2 takes the untrained ids, mode 3 the stored error ids, mode 4 one section, and
            // every other mode the whole category.
            switch (mode) {
                case 2:
                    ids = loadTrainIds(quizDatabaseHelper, databaseHelper);
                    break;
                case 3:
                    ids = databaseHelper.getIds(3, true);
                    break;
                case 4:
                    ids = quizDatabaseHelper.getQuestionIdsBySection(category, section, sortingEnabled);
                    break;
                default:
                    ids = quizDatabaseHelper.getQuestionIdsByCategory(category, sortingEnabled);
                    break;
            }
            List<Question> result = new ArrayList<>();
            QuestionParser parser = new QuestionParser(GameActivity.this);
            // A null id list gives an empty result, which startGame turns into the empty layout.
            if (ids != null) {
                for (Integer id : ids) {
                    Question question = quizDatabaseHelper.getQuestion(id);
                    // Missing or invalid questions are skipped, so fewer questions may load than
                    // there are ids.
                    if (question != null && question.isValid()) {
                        parser.parse(question);
                        result.add(question);
                    }
                    // A sprint stops at CategoryProgress.LIMIT_QUESTION valid questions, while
                    // other modes load all of them.
                    if (mode == 1 && result.size() == CategoryProgress.LIMIT_QUESTION) {
                        break;
                    }
                }
            }
            quizDatabaseHelper.close();
            databaseHelper.close();
            return result;
        }

        /**
         * The category's questions not yet trained; once all are, the category starts over.
         */
        public List<Integer> loadTrainIds(QuizDatabaseHelper quizDatabaseHelper, DatabaseHelper databaseHelper) {
            List<Integer> all = quizDatabaseHelper.getQuestionIdsByCategory(category, sortingEnabled);
            if (all == null) {
                return null;
            }
            List<Integer> trained = databaseHelper.getIds(2, false);
            List<Integer> left = new ArrayList<>(all);
            if (trained != null) {
                // removeAll compares with equals, so the boxed Integer ids match by value.
                left.removeAll(trained);
            }
            // For example, in a category of 20 ids with all 20 trained, none are left; the stored
            // mode-2 ids and the category's mode-2 record are deleted, and all 20 are played
            // again.
            if (left.isEmpty()) {
                databaseHelper.deleteIds(all, 2);
                databaseHelper.deleteRecord(2, category);
                return all;
            }
            return left;
        }

        @Override
        public void onPostExecute(List<Question> result) {
            // The load can finish after the player has left, and this check stops a game from
            // starting on a finishing activity.
            if (!isFinishing()) {
                startGame(result);
            }
        }
    }
}
