/*
 * Binds categories into RecyclerView rows, showing each one's title, description, asset image and
 * progress for the single mode chosen at construction. CategoryProgress supplies the counter and
 * percentage for that mode. The percentage drives the bar, its drawable, whether the "value /
 * limit" text shows and whether the completion icon shows. Child views are looked up once per
 * inflated row and reused on every bind.
 */
package app.category;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import app.progress.RankProgress;
import app.util.StringUtils;
import app.common.core.utils.ErrorLogger;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.yugyd.sociologyquiz.R;

import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter {

    /**
     * Mode key passed to CategoryProgress: 0, 2 and 4 measure against the category total, 1
     * against the fixed 20-question limit, and any other value gives zero progress and no counter
     * text.
     */
    public final int mode;
    /**
     * May be null, in which case binding leaves the progress bar untouched.
     */
    public Context context;
    public List<Category> categories;
    public final CategoryClickListener listener;

    public CategoryAdapter(Context context, List<Category> categories, int mode, CategoryClickListener listener) {
        this.categories = categories;
        this.context = context;
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return categories != null ? categories.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;

        // With a cleared or unset list the row returns early and keeps whatever it showed before.
        if (holder == null || categories == null || categories.isEmpty()) {
            return;
        }

        Category category = categories.get(position);
        int id = category.type;
        String categoryName = category.name;
        String categoryInfo = category.code;
        String imageUrl = category.subtitle;
        CategoryProgress categoryProgress = category.getStats();
        int progressValue = categoryProgress.getPercent(mode);
        String progressText = null;
        int newValue = categoryProgress.getValue(mode);
        int countQuestion = categoryProgress.total;

        // A zero counter leaves progressText null, which hides the text further down.
        if (newValue > 0) {
            // The counter is capped at the category total, e.g. in mode 0 a value of 25 with a
            // total of 20 prints "20 / 20".
            String valueText = String.valueOf(newValue > countQuestion ? countQuestion : newValue);

            switch (mode) {
                case 1:
                    // Mode 1 always uses the fixed limit as denominator, so 7 answers in a
                    // 50-question category reads "7 / 20".
                    progressText = valueText + " / " + CategoryProgress.LIMIT_QUESTION;
                    break;
                case 0:
                case 2:
                case 4:
                    progressText = valueText + " / " + countQuestion;
                    break;
                default:
                    break;
            }
        }

        holder.titleView.setText(categoryName);
        holder.descriptionView.setText(categoryInfo);

        try {
            // The subtitle is used as a file name under the app's assets folder; Picasso loads it
            // asynchronously and shows the default banner while loading or on failure.
            RequestCreator request = Picasso.get().load("file:///android_asset/" + imageUrl);
            request.placeholder(R.drawable.im_default_banner);
            request.error(R.drawable.im_default_banner);
            request.into(holder.imageView, null);
        } catch (IllegalArgumentException | IllegalStateException exception) {
            ErrorLogger.logException("Category image error", exception);
        }

        if (context != null) {
            Drawable d = null;
            try {
                // The drawable is chosen from the percentage by RankProgress; if the resource is
                // missing the bar keeps its current drawable, but the progress value is still
                // applied.
                d = context.getResources().getDrawable(
                        RankProgress.getBarDrawable(progressValue));
            } catch (Resources.NotFoundException exception) {
                exception.printStackTrace();
                ErrorLogger.logException("", exception);
            }

            if (d != null) {
                holder.progressBar.setProgressDrawable(d);
            }
            holder.progressBar.setProgress(progressValue);
        }

        // Counter text appears only for unfinished categories; at 100 percent or more it is hidden
        // and the icon is shown instead.
        if (progressValue < 100 && StringUtils.isNotEmpty(progressText)) {
            holder.progressText.setVisibility(View.VISIBLE);
            holder.progressText.setText(progressText);
        } else {
            holder.progressText.setVisibility(View.GONE);
        }

        holder.iconView.setVisibility(progressValue < 100 ? View.GONE : View.VISIBLE);

        // New listeners are made on each bind so a recycled row always acts on the category it
        // currently shows.
        holder.startButton.setOnClickListener(new CategoryRowClickListener(this, category));

        holder.infoButton.setOnClickListener(new GameDialogClickListener(this, category));

        holder.layout.setOnClickListener(new CategoryItemClickListener(this, category));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself, while
        // inflating against parent still applies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new CategoryViewHolder(view);
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final View layout;
        public final ImageView imageView;
        public final TextView titleView;
        public final TextView descriptionView;
        public final TextView progressText;
        public final ProgressBar progressBar;
        public final ImageView iconView;
        public final Button startButton;
        public final Button infoButton;

        public CategoryViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.layout_info);
            imageView = view.findViewById(R.id.image_category);
            titleView = view.findViewById(R.id.text_title);
            descriptionView = view.findViewById(R.id.text_description);
            progressText = view.findViewById(R.id.text_progress);
            progressBar = view.findViewById(R.id.progress);
            iconView = view.findViewById(R.id.image_icon_learn);
            startButton = view.findViewById(R.id.button_start);
            infoButton = view.findViewById(R.id.button_info);
        }
    }

    public interface CategoryClickListener {
    }
}
