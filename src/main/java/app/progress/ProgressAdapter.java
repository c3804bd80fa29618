/*
 * Feeds a RecyclerView with one row per Category, showing the category name and its progress
 * percentage for the mode stored in type. The percentage comes from the category's stats and is
 * turned into a RankProgress. That RankProgress supplies the avatar icon, the border color, the
 * rank title and the progress bar drawable. A tap on a row goes to ProgressPageClickListener with
 * the category's type. Resource failures while binding are logged, and the rest of the row is
 * still filled.
 */
package app.progress;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.yugyd.sociologyquiz.R;

import app.category.Category;
import app.common.core.utils.ErrorLogger;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public final class ProgressAdapter extends RecyclerView.Adapter<ProgressAdapter.ProgressHolder> {
    public Context context;
    public List<Category> items;
    /**
     * Passed to getPercent to choose which percentage is shown, and every row uses the same value.
     */
    public int type;

    public static class ProgressHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public ProgressBar progressBar;
        public TextView progressText;
        public View root;
        public TextView subtitleView;
        public TextView titleView;

        public ProgressHolder(View view) {
            super(view);
            this.root = view;
            this.avatar = view.findViewById(R.id.circleimage_avatar);
            this.titleView = this.root.findViewById(R.id.text_title_category);
            this.subtitleView = this.root.findViewById(R.id.text_subtitle_rank);
            this.progressText = this.root.findViewById(R.id.text_progress);
            this.progressBar = this.root.findViewById(R.id.progress_learn);
        }
    }

    public ProgressAdapter(Context context, List<Category> list, int i) {
        this.context = context;
        this.items = list;
        this.type = i;
    }

    @Override
    public int getItemCount() {
        List<Category> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(ProgressHolder progressHolder, int i) {
        if (progressHolder != null) {
            View view = null;
            // A null or empty list binds nothing and leaves the recycled views as they were.
            if (this.items != null && !this.items.isEmpty()) {
                Category category = this.items.get(i);
                if (category != null) {
                    int categoryType = category.type;
                    String name = category.name;
                    // For example, a value of 42 shows "42%" in the label, calls setProgress(42)
                    // on the bar and decides which rank resources RankProgress picks.
                    int progress = category.getStats().getPercent(this.type);
                    // All four resource ids below come from the percentage alone, so two
                    // categories with equal progress look the same apart from their names.
                    RankProgress rankProgress = new RankProgress(progress);
                    int iconRes = rankProgress.icon48Res;
                    int titleRes = rankProgress.titleRes;
                    int barRes = rankProgress.barRes;
                    int colorRes = rankProgress.colorRes;
                    // If the icon or color is missing, the error is logged and the rest of the
                    // avatar setup is skipped, but the bind goes on.
                    try {
                        if (progressHolder.avatar != null) {
                            progressHolder.avatar.setImageResource(iconRes);
                            int color = this.context.getResources().getColor(colorRes);
                            progressHolder.avatar.setBorderColor(color);
                        }
                    } catch (NullPointerException | Resources.NotFoundException e) {
                        e.printStackTrace();
                        ErrorLogger.logException("", e);
                    }
                    if (progressHolder.titleView != null && name != null) {
                        progressHolder.titleView.setText(name);
                    }
                    try {
                        if (progressHolder.subtitleView != null) {
                            // setText(int) resolves titleRes as a string resource, which is why a
                            // NotFoundException is caught here.
                            progressHolder.subtitleView.setText(titleRes);
                        }
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                        ErrorLogger.logException("", e);
                    }
                    if (progressHolder.progressText != null) {
                        String progressLabel = String.valueOf(progress) + "%";
                        progressHolder.progressText.setText(progressLabel);
                    }
                    try {
                        if (progressHolder.progressBar != null) {
                            // If the drawable is missing, both the new drawable and the progress
                            // value are skipped for this row.
                            Drawable drawable = this.context.getResources().getDrawable(barRes);
                            progressHolder.progressBar.setProgressDrawable(drawable);
                            progressHolder.progressBar.setProgress(progress);
                        }
                    } catch (NullPointerException | Resources.NotFoundException e) {
                        e.printStackTrace();
                        ErrorLogger.logException("", e);
                    }
                    // The click listener and the divider both hang off root, so neither is set
                    // when root is null.
                    if (progressHolder.root != null) {
                        // The listener gets the category's own type rather than the row position.
                        progressHolder.root.setOnClickListener(new ProgressPageClickListener(this, categoryType));
                        // The last row hides its divider
                        view = progressHolder.root.findViewById(R.id.view_divider);
                        if (view != null) {
                            // INVISIBLE keeps the hidden divider's space, so the row keeps its
                            // height. Other rows show it again, since
                            // a recycled holder may have been the last row before.
                            view.setVisibility(this.items.size() - 1 == i ? View.INVISIBLE : View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public ProgressHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates item_progress without attaching it, so RecyclerView adds the view itself.
        return new ProgressHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_progress, viewGroup, false));
    }
}
