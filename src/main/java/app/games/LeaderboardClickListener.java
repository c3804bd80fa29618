/*
 * Handles a click on one rating row. It maps the stored type to a leaderboard id through
 * RatingItem.getLeaderboardId and passes that id to the adapter's listener. It does nothing while
 * the adapter's context or listener is null, and the id it passes is null for unknown types.
 */
package app.games;

import android.content.Context;
import android.view.View;

public class LeaderboardClickListener implements View.OnClickListener {
    public final RatingAdapter adapter;
    public final int itemType;

    public LeaderboardClickListener(RatingAdapter ratingAdapter, int i) {
        this.adapter = ratingAdapter;
        this.itemType = i;
    }

    @Override
    public void onClick(View view) {
        Context context = this.adapter.context;
        if (context != null) {
            RatingAdapter.OnLeaderboardClickListener listener = this.adapter.listener;
            if (listener != null) {
                listener.onLeaderboardSelected(RatingItem.getLeaderboardId(context, this.itemType));
            }
        }
    }
}
