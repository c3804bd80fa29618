/*
 * Record of one quiz section: the score needed to unlock it, its question count, its question ids
 * and how many answers are correct.
 */
package app.section;

import java.util.ArrayList;
import java.util.List;

public class Section {

    public final int requiredScore;
    public final int questionCount;
    public final List<Integer> questionIds;
    public final int correctCount;

    public Section(int requiredScore, int questionCount, List<Integer> list, int correctCount) {
        this.requiredScore = requiredScore;
        this.questionCount = questionCount;
        this.questionIds = list;
        this.correctCount = correctCount;
    }

    public List<Integer> getQuestionIds() {
        // Returns a copy so callers cannot change the stored list; constructing from a null list
        // throws NullPointerException.
        return new ArrayList<>(this.questionIds);
    }
}
