/*
 * Maps a percentage score to a user rank and its display resources. The constructor picks a rank
 * index from fixed score bands, uses it to index the three parallel resource arrays for title and
 * icons, and separately picks bar, circular bar and color resources from three coarser bands that
 * getBarDrawable repeats for callers needing only the bar.
 */
package app.progress;

import app.common.core.utils.ErrorLogger;

import com.yugyd.sociologyquiz.R;

/**
 * User Rank.
 */
public final class RankProgress {

    /**
     * Ranges from 0 to 9; it stays at 0 when the score matches no band, for example 101.
     */
    public int rankIndex;
    public int titleRes;
    public int iconRes;
    public int icon48Res;
    public int colorRes;
    public int barRes;
    public int circularBarRes;
    public int score;

    /**
     * rankTitles, rankIcons and rankIcons48 are read with the same rankIndex, so all three need
     * the same order and at least ten entries.
     */
    public final static int[] rankTitles = new int[]{
            R.string.progress_schoolboy,
            R.string.progress_amateur,
            R.string.progress_student,
            R.string.progress_master,
            R.string.progress_postgraduate,
            R.string.progress_candidate,
            R.string.progress_doctor,
            R.string.progress_docent,
            R.string.progress_professor,
            R.string.progress_academic,
    };

    public final static int[] rankIcons = new int[]{
            R.drawable.ic_rank_schoolboy,
            R.drawable.ic_rank_amateur,
            R.drawable.ic_rank_student,
            R.drawable.ic_rank_master,
            R.drawable.ic_rank_postgraduate,
            R.drawable.ic_rank_candidate,
            R.drawable.ic_rank_doctor,
            R.drawable.ic_rank_docent,
            R.drawable.ic_rank_professor,
            R.drawable.ic_rank_academic,
    };

    public final static int[] rankIcons48 = new int[]{
            R.drawable.ic_rank_schoolboy_48dp,
            R.drawable.ic_rank_amateur_48dp,
            R.drawable.ic_rank_student_48dp,
            R.drawable.ic_rank_master_48dp,
            R.drawable.ic_rank_postgraduate_48dp,
            R.drawable.ic_rank_candidate_48dp,
            R.drawable.ic_rank_doctor_48dp,
            R.drawable.ic_rank_docent_48dp,
            R.drawable.ic_rank_professor_48dp,
            R.drawable.ic_rank_academic_48dp,
    };

    /**
     * Same bands as barRes in the constructor: below 50 red, 50 to 98 blue, 99 and above green.
     */
    public static int getBarDrawable(int score) {
        if (score < 50) {
            return R.drawable.progress_red;
        } else if (score < 99) {
            return R.drawable.progress_blue;
        } else {
            return R.drawable.progress_green;
        }
    }

    public RankProgress(int score) {
        this.score = score;
        // Bands are half-open: 55 falls in [50, 60) and gets index 4, 98 gets 8, and only 99 or
        // 100 reach the top index 9; negative scores get 0.
        if (score < 15) {
            rankIndex = 0;
        } else if (score < 30) {
            rankIndex = 1;
        } else if (score < 40) {
            rankIndex = 2;
        } else if (score < 50) {
            rankIndex = 3;
        } else if (score < 60) {
            rankIndex = 4;
        } else if (score < 70) {
            rankIndex = 5;
        } else if (score < 80) {
            rankIndex = 6;
        } else if (score < 90) {
            rankIndex = 7;
        } else if (score < 99) {
            rankIndex = 8;
        } else if (score <= 100) {
            rankIndex = 9;
        }

        // Resources
        try {
            // Each lookup is guarded on its own, so an out-of-range index would leave only that
            // resource at 0.
            titleRes = rankTitles[rankIndex];
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            ErrorLogger.logException("", e);
        }
        try {
            iconRes = rankIcons[rankIndex];
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            ErrorLogger.logException("", e);
        }
        try {
            icon48Res = rankIcons48[rankIndex];
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            ErrorLogger.logException("", e);
        }
        // These color bands have no upper cap, so a score of 101 is green with colorPositive while
        // rankIndex stays 0.
        if (score < 50) {
            circularBarRes = R.drawable.progress_circular_red;
            barRes = R.drawable.progress_red;
            colorRes = R.color.colorNegative;
        } else if (score < 99) {
            circularBarRes = R.drawable.progress_circular_blue;
            barRes = R.drawable.progress_blue;
            colorRes = R.color.colorNeutral;
        } else {
            circularBarRes = R.drawable.progress_circular_green;
            barRes = R.drawable.progress_green;
            colorRes = R.color.colorPositive;
        }
    }
}
