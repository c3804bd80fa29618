/*
 * Reformats questions built around two marked statements. The constructor loads two pairs of
 * alternative markers and six answer strings, then builds two four-item answer sets that differ
 * only in their last two entries. parse replaces a four-choice question's choices with the second
 * set when the choices already contain both alternative verdicts, and with the first set
 * otherwise. Because setChoices rejects a set that lacks the correct answer, ordinary questions
 * keep their own choices. parse then finds one occurrence of each marker in the text and puts a
 * blank line before each, using findUniqueIndex and splitAt.
 */
package app.quiz.question;

import android.content.Context;

import app.util.StringUtils;

import com.yugyd.sociologyquiz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Parsing question.
 */
public class QuestionParser {

    public String markerA, markerAAlt;
    public String markerB, markerBAlt;

    public String answerA;
    public String answerB;
    public String answerBothTrue, answerBothTrueAlt;
    public String answerBothFalse, answerBothFalseAlt;

    public List<String> allOptions;

    /**
     * Both sets keep the same order: only A, only B, then the two "both" verdicts. The first set
     * uses the main wording and the second the alternative wording.
     */
    public List<String> optionsFirst;
    public List<String> optionsSecond;

    public QuestionParser(Context context) {
        answerA = StringUtils.getStringSafe(context, R.string.abparser_answer_a, "верно только А");
        answerB = StringUtils.getStringSafe(context, R.string.abparser_answer_b, "верно только Б");
        answerBothTrue = StringUtils.getStringSafe(context, R.string.abparser_answer_yes, "верны оба суждения");
        answerBothTrueAlt = StringUtils.getStringSafe(context, R.string.abparser_answer_yes_two, "верны оба утверждения");
        answerBothFalse = StringUtils.getStringSafe(context, R.string.abparser_answer_no, "оба суждения неверны");
        answerBothFalseAlt = StringUtils.getStringSafe(context, R.string.abparser_answer_no_two, "оба утверждения неверны");

        markerA = StringUtils.getStringSafe(context, R.string.abparser_quest_a, "А.");
        markerAAlt = StringUtils.getStringSafe(context, R.string.abparser_quest_a_two, "А)");
        markerB = StringUtils.getStringSafe(context, R.string.abparser_quest_b, "Б.");
        markerBAlt = StringUtils.getStringSafe(context, R.string.abparser_quest_b_two, "Б)");

        allOptions = new ArrayList<>();
        allOptions.add(answerA);
        allOptions.add(answerB);
        allOptions.add(answerBothTrue);
        allOptions.add(answerBothTrueAlt);
        allOptions.add(answerBothFalse);
        allOptions.add(answerBothFalseAlt);

        optionsFirst = new ArrayList<>();
        optionsFirst.add(answerA);
        optionsFirst.add(answerB);
        optionsFirst.add(answerBothTrue);
        optionsFirst.add(answerBothFalse);

        optionsSecond = new ArrayList<>();
        optionsSecond.add(answerA);
        optionsSecond.add(answerB);
        optionsSecond.add(answerBothTrueAlt);
        optionsSecond.add(answerBothFalseAlt);
    }

    public void parse(Question question) {

        // Option answers
        List<String> options = question.getChoices();
        // getChoices returns null unless there are exactly four choices, so such questions skip
        // the choice swap but still get their text reformatted.
        if (options != null && !options.isEmpty()) {
            // All true structure
            boolean isAllOptionsTrue =
                    options.contains(answerBothTrueAlt) && options.contains(answerBothFalseAlt);

            if (isAllOptionsTrue) {
                question.setChoices(optionsSecond);
            } else {
                question.setChoices(optionsFirst);
            }
        }
        // The text is used without a null check below, so questionText must be set before parse is
        // called.
        String text = question.questionText;

        // Insert line breaks

        int positionA = 0;
        int positionB = 0;
        // The main marker is tried first, and the alternative marker only when the main one is
        // absent.
        if (text.contains(markerA)) {
            positionA = findUniqueIndex(text, markerA);
        } else if (text.contains(markerAAlt)) {
            positionA = findUniqueIndex(text, markerAAlt);
        }
        if (text.contains(markerB)) {
            positionB = findUniqueIndex(text, markerB);
        } else if (text.contains(markerBAlt)) {
            positionB = findUniqueIndex(text, markerBAlt);
        }

        // Both markers must be found. For a 9-character text with the A marker at 2 and the B
        // marker at 6, the first split trims one space and adds two newlines, so the text grows by
        // one and B is cut at 7. A B marker before A keeps its position, since the first split
        // only changes the text after its own cut.
        if (positionA != 0 && positionB != 0) {
            String textA = splitAt(text, positionA);
            // The first split moves a later B marker by the change in length.
            String textB = splitAt(textA,
                    positionB > positionA ? positionB + textA.length() - text.length() : positionB);
            if (StringUtils.isNotEmpty(textB) && StringUtils.isNotEmpty(textB)) {
                question.questionText = textB;
            }
        }
    }


    /**
     * Both halves are trimmed and joined with a blank line, so splitAt("ab cd", 3) gives "ab", two
     * newlines, then "cd". Position 0, or a cut that leaves an empty half, returns the text
     * unchanged.
     */
    public final String splitAt(String text, int position) {
        if (position == 0) {
            return text;
        } else {
            String partA = text.substring(0, position);
            String partB = text.substring(position);
            if (StringUtils.isNotEmpty(partA) && StringUtils.isNotEmpty(partB)) {
                partA = partA.trim();
                partB = partB.trim();
                return partA + "\n\n" + partB;
            } else {
                return text;
            }
        }
    }

    /**
     * Returns the marker's index only when it occurs exactly once and does not start on the last
     * character; otherwise it returns 0. For example, a marker found twice gives 0. An absent
     * marker would give -1, which is why parse checks contains first.
     */
    public final int findUniqueIndex(String text, String wordUnique) {
        int first = text.indexOf(wordUnique);
        int last = text.lastIndexOf(wordUnique);
        if (first < (text.length() - 1) && first == last) {
            return first;
        } else {
            return 0;
        }
    }
}
