/*
 * Holds one quiz category's identity and size, plus a CategoryProgress built from the total and a
 * saved record's score. getStats builds a zeroed CategoryProgress when none exists, so callers
 * never get null.
 */
package app.category;

import app.model.ModeRecord;

import app.util.StringUtils;

public final class Category {
    public int type;
    public String name;
    public String code;
    public String subtitle;
    public int total;
    public ModeRecord progress;
    public CategoryProgress stats;

    public Category(int type, String name, String code, String subtitle, int total) {
        this.type = type;
        this.name = name;
        this.code = code;
        this.subtitle = subtitle;
        this.total = total;
    }

    /**
     * Only the counter matching the record's mode gets the score; for example, mode 1 with score 7
     * builds (total, 0, 0, 7, 0). A null record clears progress but keeps earlier stats. Any other
     * mode builds all-zero stats.
     */
    public void setProgress(ModeRecord modeRecord) {
        int all = 0;
        int categories = 0;
        int lessons = 0;
        int levels = 0;

        this.progress = modeRecord;
        if (modeRecord == null) {
            return;
        }
        switch (modeRecord.mode) {
            case 2:
                levels = modeRecord.score;
                break;
            case 1:
                lessons = modeRecord.score;
                break;
            case 0:
                categories = modeRecord.score;
                break;
            case 4:
                all = modeRecord.score;
                break;
        }
        stats = new CategoryProgress(total, all, categories, lessons, levels);
    }

    public CategoryProgress getStats() {
        if (stats == null) {
            stats = new CategoryProgress(total, 0, 0, 0, 0);
        }
        return stats;
    }

    public boolean hasName() {
        return StringUtils.isNotEmpty(name);
    }

    /**
     * True only in mode 2 once the score reaches the total, e.g. 10 of 10.
     */
    public static boolean isFinished(int mode, int score, int total) {
        return mode == 2 &&
                score >= total;
    }
}
