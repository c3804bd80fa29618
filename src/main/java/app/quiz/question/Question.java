/*
 * Holds one quiz question built from encrypted fields. The constructor decrypts the text, the
 * correct answer and up to seven wrong choices through AesDecryptor. It then builds the choice
 * list from up to three randomly picked non-empty wrong choices plus the correct one, shuffled
 * together. The question text is rewritten to drop each & and to turn each # into a line break.
 * isValid checks the text, answer, choice count and level, and QuestionParser may later replace
 * the choices through setChoices and the text through questionText.
 */
package app.quiz.question;

import app.util.AesDecryptor;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Represents a question with its answer choices.
 */
public final class Question {

    public int mode;

    public String questionText, correctAnswer;
    public String choiceOne, choiceTwo, choiceThree, choiceFour,
            choiceFive, choiceSix, choiceSeven;

    public List<String> choices;

    public int level;

    public Question(int mode, String questionText, String correctAnswer, String choiceOne,
                    String choiceTwo, String choiceThree, String choiceFour,
                    String choiceFive, String choiceSix, String choiceSeven, int level) {
        AesDecryptor decryptor = new AesDecryptor();
        this.mode = mode;
        this.questionText = decryptor.decrypt(questionText);
        this.correctAnswer = decryptor.decrypt(correctAnswer);
        this.choiceOne = decryptor.decrypt(choiceOne);
        this.choiceTwo = decryptor.decrypt(choiceTwo);
        this.choiceThree = decryptor.decrypt(choiceThree);
        this.choiceFour = decryptor.decrypt(choiceFour);
        this.choiceFive = decryptor.decrypt(choiceFive);
        this.choiceSix = decryptor.decrypt(choiceSix);
        this.choiceSeven = decryptor.decrypt(choiceSeven);
        this.level = level;

        // addChoice skips empty values, so with only two usable wrong choices the list ends with
        // three items and getChoices returns null.
        choices = new ArrayList<>();
        // Add the incorrect answer choices
        addChoice(this.choiceOne);
        addChoice(this.choiceTwo);
        addChoice(this.choiceThree);
        addChoice(this.choiceFour);
        addChoice(this.choiceFive);
        addChoice(this.choiceSix);
        addChoice(this.choiceSeven);
        // Shuffle the incorrect answers
        Collections.shuffle(choices, new Random());
        // Remove incorrect answers and leave only 3
        if (choices.size() >= 4) {
            while (choices.size() >= 4) {
                choices.remove(0);
            }
        }
        // Add in the correct answer
        addChoice(this.correctAnswer);
        // Shuffle again
        Collections.shuffle(choices, new Random());

        // Replace the line break character
        String text = this.questionText;
        // replaceAll takes a regular expression, but & and # have no special meaning in one, so
        // each is replaced literally. For example, "A#B" becomes A, the line separator, then B.
        if (StringUtils.isNotEmpty(text)) {
            if (text.contains("&")) {
                text = text.replaceAll("&", "");
            }
            if (text.contains("#")) {
                text = text.replaceAll("#", System.lineSeparator());
            }
        }
        this.questionText = text;
    }

    /**
     * The choice is added only when StringUtils.isNotEmpty accepts it and it has at least one
     * character.
     */
    public final void addChoice(String choice) {
        boolean isNotEmpty = StringUtils.isNotEmpty(choice)
                ? choice.length() < 1 ? false : true
                : false;

        if (isNotEmpty) choices.add(choice);
    }

    /**
     * Gets the question's answer choices in the form of a 4-item list.
     *
     * @return Returns the question's answer choices.
     */
    public List<String> getChoices() {
        // Returns null unless there are exactly four choices, which callers use to skip questions
        // with too few.
        return (choices != null && !choices.isEmpty() && choices.size() == 4)
                ? choices : null;
    }

    /**
     * Is question valid
     *
     * @return is question valid
     */
    public boolean isValid() {
        // A valid question has text of at least 10 characters, a non-empty answer, exactly four
        // choices and a level from 1 to 5. For example, level 0 or a 9-character text fails.
        if (!StringUtils.isNotEmpty(questionText)
                || questionText.length() < 10) {
            return false;
        }
        if (!StringUtils.isNotEmpty(correctAnswer)
                || correctAnswer.length() < 1) {
            return false;
        }
        if (choices == null || choices.isEmpty() || choices.size() != 4) {
            return false;
        }
        if (level < 1 || level > 5) {
            return false;
        }
        return true;
    }

    public void setChoices(List<String> choices) {
        // The list is ignored when it is null, does not have four items, or lacks the exact,
        // case-sensitive correctAnswer string. Otherwise a copy is stored, so later changes to the
        // caller's list do not reach the question.
        if (choices == null || choices.isEmpty() ||
                choices.size() != 4 ||
                !choices.contains(correctAnswer)) {
            return;
        }
        this.choices = new ArrayList<>(choices);
    }
}
