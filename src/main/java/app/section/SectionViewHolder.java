/*
 * Holds the views of one section cell and renders a visual state on them: the title color, a
 * progress icon, and a tint applied to the icon and, at 20% of its alpha, to the icon container's
 * background. setItemState is the entry point and calls the other two methods. Any view reference
 * is null when the layout lacks that id, and every use checks for null first.
 */
package app.section;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import com.yugyd.sociologyquiz.R;

import androidx.core.content.res.ResourcesCompat;

public class SectionViewHolder extends RecyclerView.ViewHolder {

    /**
     * LOCK plus one state per ProgressLevel; SectionAdapter converts levels into these.
     */
    public enum ItemState {
        LOCK, EMPTY, LOW, NORMAL, HIGH
    }

    public View root;
    public TextView titleView;
    public View progressContainer;
    public ImageView progressIcon;

    public SectionViewHolder(View view) {
        super(view);

        this.root = view;

        this.titleView = view.findViewById(R.id.text_title);
        this.progressContainer = view.findViewById(R.id.view_progress_container);
        this.progressIcon = view.findViewById(R.id.image_progress_icon);
    }

    /**
     * Tints the icon's current drawable, so setProgressIcon must run first, or the tint lands on
     * the previous image.
     */
    public final void applyProgressColor(Context context, @ColorRes int colorRes) {
        if (context == null) {
            return;
        }

        Resources res = context.getResources();
        int color = ResourcesCompat.getColor(res, colorRes, null);

        // Set color for icon
        if (this.progressIcon != null
                && this.progressIcon.getDrawable() != null) {
            this.progressIcon.getDrawable().setTint(color);
        }

        // Set color for background
        if (this.progressContainer != null) {
            float opacity = 0.2f;
            // Keeps the RGB and scales alpha by 0.2; for example, an opaque color with alpha 255
            // becomes alpha round(51.0) = 51.
            int tintColor = Color.argb(Math.round(Color.alpha(color) * opacity),
                    Color.red(color), Color.green(color), Color.blue(color));
            this.progressContainer.setBackgroundColor(tintColor);
        }
    }

    public final void setProgressIcon(@DrawableRes int iconRes) {
        if (this.progressIcon != null) {
            this.progressIcon.setImageResource(iconRes);
        }
    }

    public final void setItemState(ItemState state) {
        // Set title color
        boolean isLock = state == ItemState.LOCK;
        if (this.titleView != null) {
            Resources res = this.titleView.getContext().getResources();
            int colorRes;
            if (isLock) {
                colorRes = R.color.colorSecondaryText;
                // colorRes now holds the resolved color int, not a resource id, and that int is
                // what setTextColor receives.
                colorRes = ResourcesCompat.getColor(res, colorRes, null);
            } else {
                colorRes = R.color.colorPrimaryText;
                colorRes = ResourcesCompat.getColor(res, colorRes, null);
            }

            this.titleView.setTextColor(colorRes);
        }

        // Set state for progress data
        Context context = this.root != null ? this.root.getContext() : null;

        switch (state) {
            case EMPTY:
                setProgressIcon(R.drawable.ic_radio_button_unchecked_black_24);
                applyProgressColor(context, R.color.colorPrimaryText);
                break;
            case LOW:
                setProgressIcon(R.drawable.ic_radio_button_checked_black_24);
                applyProgressColor(context, R.color.colorNegative);
                break;
            case NORMAL:
                setProgressIcon(R.drawable.ic_radio_button_checked_black_24);
                applyProgressColor(context, R.color.colorNeutral);
                break;
            case HIGH:
                setProgressIcon(R.drawable.ic_radio_button_checked_black_24);
                applyProgressColor(context, R.color.colorPositive);
                break;
            case LOCK:
                setProgressIcon(R.drawable.ic_lock_black_24);
                applyProgressColor(context, R.color.colorSecondaryText);
                break;
        }
    }
}
