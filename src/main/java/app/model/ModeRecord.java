/*
 * Immutable holder of a mode, score and total time; the constructor also accepts id, categoryId
 * and complexity but stores none of them.
 */
package app.model;

/**
 * Model from table Record
 */
public final class ModeRecord {
    public final int mode;
    public final int score;
    public final int totalTime;

    public ModeRecord(int id, int categoryId, int mode, int score, int complexity, int totalTime) {
        this.mode = mode;
        this.score = score;
        this.totalTime = totalTime;
    }
}
