/*
 * Robolectric tests that drive GameActivity and its end screens through real taps, dialogs and the
 * databases. start builds and settles an activity, and game builds a GameActivity from mode,
 * category and section. answer taps a right or wrong button, and next takes the intent an activity
 * last launched, which the tests then start themselves. LauncherTest opens MainActivity and its
 * tabs, so games are reached as a user would reach them.
 */
package com.yugyd.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.TextView;

import app.category.CategoryFragment;
import app.quiz.base.GameBaseActivity;
import app.quiz.question.Question;
import app.quiz.question.QuestionParser;
import app.storage.DatabaseHelper;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.squareup.picasso.PicassoProvider;
import com.yugyd.quiz.game.activity.GameActivity;
import com.yugyd.quiz.game.activity.end.GameEndActivity;
import com.yugyd.quiz.game.activity.end.TrainEndActivity;
import com.yugyd.quiz.game.activity.end.error.ShowErrorActivity;
import com.yugyd.sociologyquiz.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    @Before
    public void setUp() {
        // Needed before any screen loads images through Picasso.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    public static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        // Runs the whole lifecycle and waits for posted work, so views are filled before
        // assertions run.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Screens.settle();
        return activity;
    }

    public static GameActivity game(int mode, int category, int section) {
        return start(GameActivity.class, GameBaseActivity.createIntent(RuntimeEnvironment.getApplication(), mode, category, section, 0));
    }

    /** Taps the right answer, or a wrong one, and lets the transition run. */
    public static void answer(GameActivity game, boolean right) {
        for (Button button : game.answerButtonList) {
            // A button counts as right when its text matches the current answer under the game's
            // own comparison; if no button matches, nothing is tapped.
            if (game.isSameAnswer(game.currentQuestion.correctAnswer, button.getText().toString()) == right) {
                button.performClick();
                Screens.settle();
                return;
            }
        }
    }

    public static Intent next(android.app.Activity activity) {
        // Each call removes the intent it returns, so a second call sees only later launches, or
        // null.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void marathonFromTheLauncherEndsWhenTheLivesRunOut() {
        MainActivity main = LauncherTest.launch();
        CategoryFragment marathon = LauncherTest.tab(main, 1);
        // Tapping the info area of row 1 in the marathon tab (tab 1) launches a game.
        LauncherTest.row(marathon, 1).findViewById(R.id.layout_info).performClick();
        Intent intent = next(main);
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());

        GameActivity game = start(GameActivity.class, intent);
        assertEquals("Вопрос: 1", game.titleView.getText().toString());
        assertTrue(game.questText.getText().length() >= 10);
        // The condition text counts lives: 3 at the start and 2 after one wrong answer, and the
        // third wrong answer ends the game.
        assertEquals("3", game.conditionText.getText().toString());
        // The image search query is the question text, a space and the right answer.
        game.openGoogleImage.performClick();
        assertEquals(game.currentQuestion.questionText + " " + game.currentQuestion.correctAnswer,
                next(game).getStringExtra(android.app.SearchManager.QUERY));
        answer(game, true);
        assertEquals("1", game.scoreText.getText().toString());
        assertEquals("Вопрос: 2", game.titleView.getText().toString());
        int wrongId = game.currentQuestion.mode;
        answer(game, false);
        assertEquals("2", game.conditionText.getText().toString());
        answer(game, false);
        answer(game, false);
        assertTrue(game.isFinishing());

        Intent end = next(game);
        assertEquals(GameEndActivity.class.getName(), end.getComponent().getClassName());
        // Three wrong answers give three error ids to the end screen.
        assertEquals(3, end.getIntArrayExtra("com.yugyd.quiz.extras.EXTRA_ERRORS").length);
        assertEquals(wrongId, end.getIntArrayExtra("com.yugyd.quiz.extras.EXTRA_ERRORS")[0]);
        DatabaseHelper databaseHelper = new DatabaseHelper(game);
        // The mode 0, category 1 record holds the single right answer.
        assertEquals(1, databaseHelper.getRecordValue(0, 1));
        assertTrue(databaseHelper.hasErrors());
        databaseHelper.close();
    }

    @Test
    public void sprintCountsSecondsAndPlaysTwentyQuestions() {
        GameActivity game = game(1, 0, 0);
        assertEquals(20, game.questions.size());
        // Cancelling the timer freezes the countdown so the score can be checked exactly; the
        // score holds the seconds left, between 51 and 60 after setup.
        game.timer.cancel();
        int seconds = game.score;
        assertTrue(seconds > 50 && seconds <= 60);
        answer(game, false);
        // A wrong answer costs 5 seconds, e.g. 58 becomes 53.
        assertEquals(seconds - 5, game.score);
        // Each manual Ticker run removes one more second: 58 - 5 - 1 = 52, which is seconds - 6.
        new GameActivity.Ticker(game).run();
        Screens.settle();
        assertEquals(String.valueOf(seconds - 6), game.conditionText.getText().toString());
        // At 1 second the next tick reaches 0 and ends the game.
        game.score = 1;
        new GameActivity.Ticker(game).run();
        Screens.settle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void trainingGoesThroughTheRewardAndStartsOverWhenFinished() {
        MainActivity main = LauncherTest.launch();
        CategoryFragment train = LauncherTest.tab(main, 3);
        // Start on row 2 of the training tab (tab 3) asks for confirmation first.
        LauncherTest.row(train, 2).findViewById(R.id.button_start).performClick();
        LauncherTest.click(DialogInterface.BUTTON_POSITIVE);
        Intent intent = next(main);
        assertEquals(2, intent.getIntExtra("com.example.quiz.extras.EXTRA_MODE", -1));
        assertEquals(2, intent.getIntExtra("com.example.quiz.extras.EXTRA_CATEGORY", -1));

        GameActivity game = start(GameActivity.class, intent);
        assertEquals(20, game.questions.size());
        // Nineteen right answers and one wrong answer finish the 20 questions and lead to the
        // training end screen.
        for (int i = 0; i < 19; i++) {
            answer(game, true);
        }
        answer(game, false);
        Intent end = next(game);
        assertEquals(TrainEndActivity.class.getName(), end.getComponent().getClassName());
        TrainEndActivity trainEnd = start(TrainEndActivity.class, end);
        LauncherTest.click(DialogInterface.BUTTON_POSITIVE);
        Intent more = next(trainEnd);
        // Continuing passes 19 as the record, so the next game holds only the 20 - 19 = 1
        // remaining question.
        assertEquals(19, more.getIntExtra("com.example.quiz.extras.EXTRA_RECORD", -1));
        GameActivity rest = start(GameActivity.class, more);
        assertEquals(1, rest.questions.size());
        answer(rest, true);

        // Once every question is done, the refreshed row asks to start over. Confirming both the
        // start dialog and the reset dialog sets the record to 0 and brings back all 20 questions.
        train.onRefresh();
        Screens.settle();
        LauncherTest.row(train, 2).findViewById(R.id.button_start).performClick();
        LauncherTest.click(DialogInterface.BUTTON_POSITIVE);
        androidx.appcompat.app.AlertDialog reset = LauncherTest.dialog();
        assertEquals("Начать заново", reset.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        LauncherTest.click(DialogInterface.BUTTON_POSITIVE);
        Intent overIntent = next(main);
        assertEquals(0, overIntent.getIntExtra("com.example.quiz.extras.EXTRA_RECORD", -1));
        GameActivity over = start(GameActivity.class, overIntent);
        assertEquals(20, over.questions.size());
    }

    @Test
    public void fixingErrorsRemovesRightAnswersUntilNoneAreLeft() {
        DatabaseHelper databaseHelper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Seeds question ids 1 and 2 as errors under mode 3, the mode the fix-errors menu item
        // plays.
        databaseHelper.insertIds(Arrays.asList(1, 2), 3);
        MainActivity main = LauncherTest.launch();
        shadowOf(main).clickMenuItem(R.id.menu_fix_error);
        GameActivity game = start(GameActivity.class, next(main));
        assertEquals(3, game.mode);
        assertEquals(2, game.questions.size());
        answer(game, true);
        answer(game, false);
        // The right answer removed one id and the wrong answer kept the other, leaving one.
        assertEquals(1, databaseHelper.getIds(3, false).size());
        // A fresh mode 3 game answers that last id correctly, after which getIds returns null
        // rather than an empty list.
        answer(GameTest.game(3, 0, 0), true);
        assertNull(databaseHelper.getIds(3, false));
        GameActivity empty = game(3, 0, 0);
        // With no errors left, the game shows its empty-state text and has no condition icon view.
        assertEquals("Вопросов нет", empty.questText.getText().toString());
        assertNull(empty.findViewById(R.id.image_icon_condition));
        databaseHelper.close();
    }

    @Test
    public void endScreenAsksForAReviewOnceAndListsTheErrors() {
        // Result 7 and error ids 1 and 21.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameEndActivity.class)
                .putExtra(GameEndActivity.EXTRA_RESULT, 7).putExtra("com.yugyd.quiz.extras.EXTRA_ERRORS", new int[]{1, 21});
        GameEndActivity end = start(GameEndActivity.class, intent);
        assertTrue(((TextView) end.findViewById(R.id.text_result)).getText().toString().contains("7"));
        Intent review = next(end);
        // The first visit launches the in-app review flow through Play Core's dialog activity.
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), review.getComponent().getClassName());
        start(PlayCoreDialogWrapperActivity.class, review);
        // The review is recorded both in the activity and in PREF_ASSESSMENT, so a second end
        // screen launches nothing.
        assertTrue(end.assessmentShown);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(end).getBoolean("PREF_ASSESSMENT", false));
        assertNull(next(start(GameEndActivity.class, intent)));

        // The errors link opens ShowErrorActivity, which lists one row per id; tapping a row
        // starts a web search.
        end.findViewById(R.id.text_errors).performClick();
        ShowErrorActivity errors = start(ShowErrorActivity.class, next(end));
        assertEquals(2, errors.recyclerView.getAdapter().getItemCount());
        errors.recyclerView.getChildAt(0).performClick();
        assertEquals(Intent.ACTION_WEB_SEARCH, next(errors).getAction());
    }

    @Test
    public void backAsksFirstAndCanRestartOrLeave() {
        GameActivity game = game(0, 1, 0);
        answer(game, true);
        // Back opens a dialog. The negative button restarts from question 1 with the right-answer
        // count reset to 0, and the positive button leaves the game.
        game.onBackPressed();
        LauncherTest.click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Вопрос: 1", game.titleView.getText().toString());
        assertEquals(0, game.correctAnswers);
        game.onBackPressed();
        LauncherTest.click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());
    }

    @Test
    public void saveRecordKeepsTheBestScoreAndAddsUpTraining() {
        DatabaseHelper databaseHelper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Mode 0 keeps the best value, 7 over 4, and sums the times: 10 + 10 = 20.
        databaseHelper.saveRecord(0, 1, 7, 10);
        databaseHelper.saveRecord(0, 1, 4, 10);
        assertEquals(7, databaseHelper.getRecordValue(0, 1));
        assertEquals(20, databaseHelper.getRecord(0, 1).totalTime);
        // Mode 2 sums the values instead: 5 + 3 = 8.
        databaseHelper.saveRecord(2, 1, 5, 0);
        databaseHelper.saveRecord(2, 1, 3, 0);
        assertEquals(8, databaseHelper.getRecordValue(2, 1));
        // Mode 3 stores nothing, so the value stays 0.
        databaseHelper.saveRecord(3, 1, 9, 0);
        assertEquals(0, databaseHelper.getRecordValue(3, 1));
        databaseHelper.close();
    }

    @Test
    public void questionKeepsFourChoicesAndTheParserSplitsStatements() {
        Question question = new Question(1, "Вопрос из десяти букв", "да", "а", "б", "в", "г", "", null, null, 3);
        // The right answer and four others yield four choices that include the right one. With
        // only two others there are too few, and getChoices returns null.
        assertEquals(4, question.getChoices().size());
        assertTrue(question.getChoices().contains("да"));
        assertTrue(question.isValid());
        assertNull(new Question(1, "Вопрос из десяти букв", "да", "а", "б", null, null, null, null, null, 3).getChoices());
        // Validity fails for text that is too short and for a last argument of 6.
        assertTrue(!new Question(1, "Коротко", "да", "а", "б", "в", null, null, null, null, 3).isValid());
        assertTrue(!new Question(1, "Вопрос из десяти букв", "да", "а", "б", "в", null, null, null, null, 6).isValid());

        QuestionParser parser = new QuestionParser(RuntimeEnvironment.getApplication());
        Question ab = new Question(2, "Верны ли суждения? А) один. Б) два.", "верно только А",
                "верно только Б", "верны оба утверждения", "оба утверждения неверны", null, null, null, null, 2);
        // The parser puts each lettered statement in its own paragraph and replaces the choices
        // with its optionsSecond list.
        parser.parse(ab);
        assertEquals("Верны ли суждения?\n\nА) один.\n\nБ) два.", ab.questionText);
        List<String> choices = ab.getChoices();
        assertEquals(parser.optionsSecond, choices);
        // A repeated letter marker leaves the text unsplit, but choices are still produced.
        Question repeated = new Question(3, "А. раз А. два Б. три", "x", "y", "z", "w", null, null, null, null, 1);
        parser.parse(repeated);
        assertEquals("А. раз А. два Б. три", repeated.questionText);
        assertNotNull(repeated.getChoices());
    }
}
