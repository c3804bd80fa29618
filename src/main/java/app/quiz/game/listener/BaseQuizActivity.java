/*
 * Base activity for the four-button quiz screens. initContent finds the help image and the four
 * answer buttons, collects the buttons in answerButtonList and makes this activity their click and
 * long-click listener. A tap on an answer locks every button through setAnswersClickable(false),
 * maps the view id to its button and hands the button to checkAnswer. checkAnswer compares the
 * button text with currentQuestion.correctAnswer through isSameAnswer. On a wrong answer it calls
 * onMistake, lowers the inherited score, colors the button negative and highlights the right one;
 * on a right answer it calls onSuccessStart and onSuccessEnd, counts it and colors it positive.
 * Something outside this class, such as CountdownRunnable, must set currentQuestion and call
 * setAnswersClickable(true) before the next answer is accepted.
 */
package app.quiz.game.listener;

import android.content.Context;
import android.content.res.Resources;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.common.core.utils.ErrorLogger;
import app.quiz.base.GameBaseActivity;
import app.quiz.question.Question;
import app.util.PercentUtils;
import app.util.StringUtils;

import com.yugyd.sociologyquiz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base game quiz activity.
 */
public abstract class BaseQuizActivity extends GameBaseActivity implements View.OnLongClickListener,
        View.OnClickListener {

    public static final String CLASS_TAG = BaseQuizActivity.class.getName();

    public ImageView openGoogleImage;
    public Button oneAnswerButton;
    public Button twoAnswerButton;
    public Button threeAnswerButton;
    public Button fourAnswerButton;
    /**
     * Holds the buttons in order one to four and is filled only in initContent.
     * setAnswersClickable iterates it without a null check, so initContent must run before any
     * answer is handled.
     */
    public List<Button> answerButtonList;
    /**
     * The question being answered. checkAnswer and ShareClickListener do nothing while it is null.
     */
    public Question currentQuestion;
    /**
     * False from the first answer tap until setAnswersClickable(true). While it is false, onClick
     * ignores taps and the help image does nothing, so a second tap cannot score the same question
     * twice.
     */
    public boolean answersEnabled = true;

    // Checks the answer of the clicked button
    @Override
    public void onClick(View view) {
        // A null view or locked answers means the tap is ignored entirely.
        if (view != null && answersEnabled) {
            int id = view.getId();
            // Disable buttons until the next question
            setAnswersClickable(false);
            // A view with any other id leaves tmp null, so no answer is checked, although the
            // buttons are already locked at this point.
            Button tmp = null;
            switch (id) {
                case R.id.btn_one_answer:
                    tmp = oneAnswerButton;
                    break;
                case R.id.btn_two_answer:
                    tmp = twoAnswerButton;
                    break;
                case R.id.btn_three_answer:
                    tmp = threeAnswerButton;
                    break;
                case R.id.btn_four_answer:
                    tmp = fourAnswerButton;
                    break;
                default:
                    break;
            }
            // Check the correctness of the answer and pass it to the button
            if (tmp != null) {
                checkAnswer(tmp);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    @Override
    public void initContent(int layoutResID, int themeChoice) {
        super.initContent(layoutResID, themeChoice);

        // findViewById returns null when the layout lacks the id, which is why each later use of
        // these views checks for null.
        openGoogleImage = findViewById(R.id.image_open_google);
        oneAnswerButton = findViewById(R.id.btn_one_answer);
        twoAnswerButton = findViewById(R.id.btn_two_answer);
        threeAnswerButton = findViewById(R.id.btn_three_answer);
        fourAnswerButton = findViewById(R.id.btn_four_answer);

        answerButtonList = new ArrayList<>();
        answerButtonList.add(oneAnswerButton);
        answerButtonList.add(twoAnswerButton);
        answerButtonList.add(threeAnswerButton);
        answerButtonList.add(fourAnswerButton);
        // The inherited answer text size is applied only when ErrorLogger.isValidTextSize accepts
        // it; otherwise the layout's own size stays.
        if (ErrorLogger.isValidTextSize(answerTextSize)) {
            for (Button tmp : answerButtonList) {
                if (tmp != null) {
                    tmp.setTextSize(answerTextSize);
                }
            }
        }

        // Create listeners
        // Help button events
        if (openGoogleImage != null) {
            // The help image opens a web search for the current question through
            // ShareClickListener.
            openGoogleImage.setOnClickListener(new ShareClickListener(this));
        }
        // Moves the answer buttons to the right places
        if (answerButtonList != null && !answerButtonList.isEmpty()) {
            // Every non-null button routes taps to onClick and long presses to onLongClick of this
            // activity.
            for (TextView tmp : answerButtonList) {
                if (tmp != null) {
                    tmp.setOnClickListener(this);
                    tmp.setOnLongClickListener(this);
                }
            }
        }

    }


    /**
     * checkAnswer passes the question's own mode to these hooks. On a right answer it calls
     * onSuccessStart and then onSuccessEnd before counting the answer; on a wrong one it calls
     * onMistake before lowering the score.
     */
    public abstract void onSuccessStart(int modeGame);

    public abstract void onSuccessEnd(int modeGame);

    public abstract void onMistake(int modeGame);

    /**
     * Check questions with answers.
     *
     * @param question candidate for the answer
     * @param answer   candidate for the question
     * @return result of compare
     */
    public final boolean isSameAnswer(String question, String answer) {
        // Both sides are lower-cased and trimmed, so " Paris" and "paris " match. A null or empty
        // side gives false, so a question without a correct answer never matches any button.
        if (StringUtils.isNotEmpty(question)
                && StringUtils.isNotEmpty(answer)) {
            question = question.toLowerCase().trim();
            answer = answer.toLowerCase().trim();
            return question.equals(answer);
        } else {
            return false;
        }
    }

    /**
     * Enables or disables the answer buttons.
     *
     * @param isEnable whether the answer buttons are clickable.
     */
    public void setAnswersClickable(boolean isEnable) {
        // The flag is stored before the buttons change so that onClick's check agrees with their
        // clickable state.
        answersEnabled = isEnable;
        for (TextView tmp : answerButtonList) {
            if (tmp != null) {
                tmp.setClickable(isEnable);
            }
        }
    }

    /**
     * Determines if the choice selected is the correct answer and colors it
     * as feedback
     *
     * @param selectedButton The button that was selected
     */
    public void checkAnswer(Button selectedButton) {
        // Nothing happens without a button or a current question, so no score changes and no color
        // is set.
        if (selectedButton != null && currentQuestion != null) {
            // localMode comes from the question and goes to the hooks, while the penalty switch
            // below reads the activity's inherited mode field.
            int localMode = currentQuestion.mode;
            String selectedAnswer = selectedButton.getText().toString();
            String questionAnswer = currentQuestion.correctAnswer;
            boolean isRightAnswer = isSameAnswer(questionAnswer, selectedAnswer);

            if (!isRightAnswer) {
                onMistake(localMode);
                // Decrement user's score
                switch (mode) {
                    case 0:
                        score--;
                        break;
                    case 1:
                        score -= 5;
                        break;
                    case 2:
                    case 3:
                    case 4:
                        score--;
                        break;
                }
                updateScore();
                // Change the text color of the button to red
                selectedButton.setTextColor(ResourcesCompat.getColor(getResources(),
                        R.color.colorNegative, null));
                // Deal with vibration
                if (vibrationEnabled) {
                    // getSystemService may return null, hence the check; vibrate(200) runs the
                    // motor for 200 milliseconds.
                    Vibrator vib = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
                    if (vib != null) vib.vibrate(200);
                }
                // A failure while highlighting is printed and logged but not rethrown, so the
                // negative color and penalty above still stand.
                try {
                    highlightCorrectAnswer(questionAnswer);
                } catch (NullPointerException | Resources.NotFoundException e) {
                    e.printStackTrace();
                    ErrorLogger.logError("", e);
                }
            } else {
                onSuccessStart(localMode);
                onSuccessEnd(localMode);

                // A right answer adds one to correctAnswers; score itself is not changed on this
                // path.
                correctAnswers++;
                // Progress bar
                if (mode == 1 && mode == 1 && progressBar != null) {
                    setProgressStyle(PercentUtils.calculatePercent(correctAnswers, 20));
                    progressBar.setProgress(correctAnswers);
                }
                // Change field text
                if (scoreText != null && correctAnswers >= 0) {
                    scoreText.setText(String.valueOf(correctAnswers));
                }
                // Change the text color of the button to green
                selectedButton.setTextColor(ResourcesCompat.getColor(getResources(),
                        R.color.colorPositive, null));
            }
        }
    }

    /**
     * Highlights the correct answer in green, so the user can see it
     * after an incorrect answer was clicked.
     */
    public final void highlightCorrectAnswer(String questionAnswer) {
        // Only the first button whose text matches is colored, using the same comparison as
        // checkAnswer. If no button matches, nothing changes.
        if (answerButtonList != null && !answerButtonList.isEmpty()) {
            for (Button answer : answerButtonList) {
                if (answer != null && isSameAnswer(questionAnswer, answer.getText().toString())) {
                    answer.setTextColor(ResourcesCompat.getColor(getResources(),
                            R.color.colorPositive, null));
                    break;
                }
            }
        }
    }
}
