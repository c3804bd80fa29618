/*
 * Orders Pair entries ascending by their Integer second value; the question loader uses it to sort
 * a section's question ids by complexity.
 */
package app.quiz.db;

import androidx.core.util.Pair;

import java.util.Comparator;

public final class ComplexityComparator implements Comparator {
    public static final ComplexityComparator INSTANCE =
            new ComplexityComparator();

    @Override
    public final int compare(Object o, Object o1) {
        Pair lhs = (Pair) o;
        Pair rhs = (Pair) o1;
        String tag = QuizDatabaseHelper.TAG;
        return Integer.compare((Integer) lhs.second, (Integer) rhs.second);
    }
}
