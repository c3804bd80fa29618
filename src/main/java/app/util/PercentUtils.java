/*
 * Integer percent helper whose division truncates, so 1 of 3 gives 33 and 2 of 3 gives 66.
 */
package app.util;

public final class PercentUtils {

    /**
     * Whole percent of part in total, 0 when total is 0.
     */
    public static int calculatePercent(int part, int total) {
        return total == 0 ? 0 : part * 100 / total;
    }
}
