package app.quiz.db;

import b.i.i.b_2;

import java.util.Comparator;

/**
 * Orders entries by their b value, ascending. The value is unboxed, so a null b throws.
 */
public final class ComplexitySortComparator implements Comparator {
    public static final ComplexitySortComparator INSTANCE = new ComplexitySortComparator();

    @Override
    public final int compare(Object o, Object o1) {
        b_2 lhs = (b_2) o;
        b_2 rhs = (b_2) o1;
        String tag = QuizDatabaseHelper.TAG;
        return Integer.compare((Integer) lhs.b, (Integer) rhs.b);
    }
}
