/*
 * Feeds a RecyclerView with one row per RatingItem, each showing an icon and a title. A tap on a
 * row goes through LeaderboardClickListener to the OnLeaderboardClickListener, which is the given
 * context when that context implements the interface. A tap on the info icon opens a dialog
 * through RatingInfoClickListener. Both listeners read the adapter's context and listener fields
 * at click time, so any later change to those fields affects rows that are already bound.
 */
package app.games;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.yugyd.sociologyquiz.R;

import java.util.List;
import app.common.core.utils.ErrorLogger;
import app.common.ui.util.UiUtils;

public final class RatingAdapter extends RecyclerView.Adapter<RatingAdapter.RatingHolder> {
    public Context context;
    public OnLeaderboardClickListener listener;
    /**
     * May be null, in which case getItemCount reports zero rows and nothing is bound.
     */
    public List<RatingItem> items = null;

    public interface OnLeaderboardClickListener {
        void onLeaderboardSelected(String leaderboardId);
    }

    public static class RatingHolder extends RecyclerView.ViewHolder {
        public View divider;
        public ImageView icon;
        public ImageView infoIcon;
        public View root;
        public TextView titleView;

        public RatingHolder(View view) {
            super(view);
            this.root = view;
            this.icon = this.root.findViewById(R.id.image_icon);
            this.titleView = this.root.findViewById(R.id.text_title);
            this.infoIcon = this.root.findViewById(R.id.image_icon_info);
            this.divider = this.root.findViewById(R.id.view_divider);
        }
    }

    public RatingAdapter(Context context, List<RatingItem> list) {
        this.context = context;
        // The hosting context is expected to handle leaderboard selection
        try {
            // If the context doesn't implement the interface, the cast throws, the error is logged
            // and listener stays null, so row taps are then ignored.
            this.listener = (OnLeaderboardClickListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
            ErrorLogger.logException("", e);
        }
        this.items = list;
    }

    @Override
    public int getItemCount() {
        List<RatingItem> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RatingHolder ratingHolder, int i) {
        if (ratingHolder != null) {
            View view = null;
            // A null or empty list binds nothing and leaves the recycled views as they were.
            if (this.items != null && !this.items.isEmpty()) {
                // RecyclerView only asks for positions below getItemCount, so i is in range here.
                RatingItem ratingItem = this.items.get(i);
                if (ratingItem != null) {
                    int type = ratingItem.type;
                    int iconRes = ratingItem.iconRes;
                    int titleRes = ratingItem.titleRes;
                    int infoRes = ratingItem.infoRes;
                    try {
                        if (ratingHolder.icon != null) {
                            ratingHolder.icon.setImageResource(iconRes);
                        }
                    } catch (NullPointerException | Resources.NotFoundException e) {
                        e.printStackTrace();
                        ErrorLogger.logException("", e);
                    }
                    if (ratingHolder.titleView != null) {
                        UiUtils.setTextRes(this.context, ratingHolder.titleView, titleRes);
                    }
                    if (ratingHolder.infoIcon != null) {
                        // Each bind attaches a new listener, which replaces the one left from the
                        // holder's previous row.
                        ratingHolder.infoIcon.setOnClickListener(new RatingInfoClickListener(this, titleRes, infoRes));
                    }
                    if (ratingHolder.root != null) {
                        // Only the type is captured, and the leaderboard id is looked up when the
                        // row is tapped, using the context at that moment.
                        ratingHolder.root.setOnClickListener(new LeaderboardClickListener(this, type));
                    }
                    // Only the last position touches its divider. GONE removes the divider's
                    // space too, unlike the INVISIBLE used in ProgressAdapter.
                    if (i != this.items.size() - 1 || ratingHolder.divider == null) {
                        return;
                    }
                    view = ratingHolder.divider;
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public RatingHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing attachToRoot as false lets the parent supply layout params while RecyclerView
        // adds the view itself.
        return new RatingHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rating, viewGroup, false));
    }
}
