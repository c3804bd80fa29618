/*
 * Maps a rating type code to its display resources and to its leaderboard id. Codes 1 to 4 each
 * get an icon, a title and an info text, and codes 2 to 4 share one info string. getLeaderboardId
 * takes the same codes.
 */
package app.games;

import android.content.Context;

import app.util.StringUtils;

import com.yugyd.sociologyquiz.R;

public final class RatingItem {
    public int iconRes;
    public int infoRes;
    public int titleRes;
    public int type;

    public RatingItem(int i) {
        this.type = i;
        switch (this.type) {
            case 1:
                this.iconRes = R.drawable.ic_idea_48dp;
                this.titleRes = R.string.title_total;
                this.infoRes = R.string.rating_info_total;
                return;
            case 2:
                this.iconRes = R.drawable.ic_life_48dp;
                this.titleRes = R.string.title_marathon;
                this.infoRes = R.string.rating_info_other;
                return;
            case 3:
                this.iconRes = R.drawable.ic_timer_48dp;
                this.titleRes = R.string.title_sprint;
                this.infoRes = R.string.rating_info_other;
                return;
            case 4:
                this.iconRes = R.drawable.ic_train_48dp;
                this.titleRes = R.string.title_train;
                this.infoRes = R.string.rating_info_other;
                return;
            // Any other code leaves iconRes, titleRes and infoRes at 0, and RatingAdapter passes
            // those values straight to setImageResource, setTextRes and the info listener.
            default:
                return;
        }
    }

    public static String getLeaderboardId(Context context, int i) {
        switch (i) {
            case 1:
                // Each case hands getStringSafe the leaderboard string resource and a literal. For
                // example, type 1 reads R.string.leaderboard_total.
                return StringUtils.getStringSafe(context, R.string.leaderboard_total, "YOUR_LEADERBOARD_ID_TOTAL");
            case 2:
                return StringUtils.getStringSafe(context, R.string.leaderboard_marathon, "YOUR_LEADERBOARD_ID_MARATHON");
            case 3:
                return StringUtils.getStringSafe(context, R.string.leaderboard_sprint, "YOUR_LEADERBOARD_ID_SPRINT");
            case 4:
                return StringUtils.getStringSafe(context, R.string.leaderboard_train, "YOUR_LEADERBOARD_ID_TRAIN");
            default:
                // Unknown codes give null, and LeaderboardClickListener still forwards that null
                // to the listener.
                return null;
        }
    }
}
