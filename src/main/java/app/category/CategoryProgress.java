/*
 * Holds one category's progress counters and question total, and maps a mode key to the counter
 * and percentage the category list shows. Both methods share one mapping: 4 is completed, 1 is
 * second, 2 is third, 0 is first, and any other key gives zero.
 */
package app.category;

import app.util.PercentUtils;

public final class CategoryProgress {
    public static final int LIMIT_QUESTION = 20;

    public int first;
    public int second;
    public int third;
    public int completed;
    public int total;

    public CategoryProgress(int total, int completed, int first, int second, int third) {
        this.total = total;
        this.completed = completed;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public int getValue(int mode) {
        int value;
        switch (mode) {
            case 4:
                value = completed;
                break;
            case 1:
                value = second;
                break;
            case 2:
                value = third;
                break;
            case 0:
                value = first;
                break;
            default:
                value = 0;
        }
        return value;
    }

    public int getPercent(int mode) {
        int percent;
        switch (mode) {
            case 4:
                percent = PercentUtils.calculatePercent(completed, total);
                break;
            case 1:
                // Mode 1 measures against LIMIT_QUESTION instead of total, so 10 answers is
                // computed as 10 out of 20 whatever the category size.
                percent = PercentUtils.calculatePercent(second, LIMIT_QUESTION);
                break;
            case 2:
                percent = PercentUtils.calculatePercent(third, total);
                break;
            case 0:
                percent = PercentUtils.calculatePercent(first, total);
                break;
            default:
                percent = 0;
        }
        return percent;
    }
}
