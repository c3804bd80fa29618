/*
 * Feeds a spinner of ThemeSetting entries. The closed spinner shows the theme name under a fixed
 * subtitle read from resources. Drop-down rows show a circle filled with the theme's primary
 * colour next to its name. Both view methods reuse recycled rows through holders kept in the view
 * tag. When the inflater, holder, theme or text is missing, they leave the row unbound rather than
 * fail.
 */
package app.settings.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.theme.ThemeSetting;
import app.util.StringUtils;

import com.yugyd.sociologyquiz.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ThemeSpinnerAdapter extends ArrayAdapter<ThemeSetting> {

    public Context context;
    public LayoutInflater inflater;
    /**
     * Same array given to the superclass; both view methods index it directly by position.
     */
    public ThemeSetting[] themes;

    public ThemeSpinnerAdapter(Context context, ThemeSetting[] themes) {
        super(context, R.layout.item_spinner, themes);

        this.context = context;
        this.themes = themes;

        // If this is null and there is no recycled view, both view methods return null.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        // A ViewHolder keeps references to children views to avoid unnecessary calls
        ThemeDropDownHolder holder;

        if (convertView == null) {

            // First time initialization. Inflate a new view and set up the holder
            holder = new ThemeDropDownHolder();

            if (inflater != null) {
                convertView = inflater.inflate(R.layout.item_theme, parent, false);
            }
            if (convertView != null) {
                holder.colorCircle = convertView.findViewById(R.id.image_circle_color);
                holder.titleView = convertView.findViewById(R.id.text_title);
                convertView.setTag(holder);
            }
        } else {

            // Get the ViewHolder back to get fast access to the TextView and the ImageView.
            Object object = convertView.getTag();

            // A recycled view tagged with something else gets no holder and is returned with its
            // old content.
            if (object instanceof ThemeDropDownHolder) {
                holder = (ThemeDropDownHolder) object;
            } else {
                holder = null;
            }
        }

        if (holder != null && themes != null) {

            ThemeSetting history = null;
            try {
                // An out-of-range position is caught, leaving history null, so nothing is bound to
                // the row.
                history = themes[position];
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }

            int primaryColor = 0;
            String name = null;
            if (history != null) {
                primaryColor = history.primaryColor;
                name = history.themeName;
            }

            // A primary colour of exactly 0 is treated as no colour, so the circle keeps whatever
            // drawable it already had.
            if (holder.colorCircle != null && primaryColor != 0) {

                ColorDrawable colorDrawable = new ColorDrawable(primaryColor);
                holder.colorCircle.setImageDrawable(colorDrawable);
            }

            // A null or empty name leaves the row's existing text in place.
            if (holder.titleView != null && StringUtils.isNotEmpty(name)) {
                holder.titleView.setText(name);
            }
        }

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A ViewHolder keeps references to children views to avoid unnecessary calls
        ThemeViewHolder holder;

        if (convertView == null) {

            // First time initialization. Inflate a new view and set up the holder
            holder = new ThemeViewHolder();

            if (inflater != null) {
                convertView = inflater.inflate(R.layout.item_spinner, parent, false);
            }

            if (convertView != null) {
                holder.subtitleView = convertView.findViewById(R.id.text_subhead);
                holder.titleView = convertView.findViewById(R.id.text_title);
                convertView.setTag(holder);
            }
        } else {

            // Get the ViewHolder back to get fast access to the TextViews.
            Object object = convertView.getTag();

            // Only a tag of this holder type counts; the drop-down holder type is not accepted
            // here.
            if (object instanceof ThemeViewHolder) {
                holder = (ThemeViewHolder) object;
            } else {
                holder = null;
            }
        }

        if (holder != null && themes != null) {

            ThemeSetting history = null;
            try {
                history = themes[position];
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }

            String title = null;
            if (history != null) {
                title = history.themeName;
            }

            String subtitle = null;
            // The subtitle is the same string for every position, read from resources on each
            // call.
            if (context != null) {

                Resources resources = null;
                try {
                    resources = context.getResources();
                    subtitle = resources.getString(R.string.settings_theme);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            // A name is shown only when it is non-empty, so a recycled row keeps its previous
            // title otherwise.
            if (holder.titleView != null && StringUtils.isNotEmpty(title)) {
                holder.titleView.setText(title);
            }

            if (holder.subtitleView != null && StringUtils.isNotEmpty(subtitle)) {
                holder.subtitleView.setText(subtitle);
            }
        }

        return convertView;
    }

    /**
     * Tag object for drop-down rows inflated from item_theme.
     */
    public class ThemeDropDownHolder {
        public CircleImageView colorCircle;
        public TextView titleView;
    }

    /**
     * Tag object for closed-spinner views inflated from item_spinner.
     */
    public class ThemeViewHolder {
        public TextView subtitleView;
        public TextView titleView;
    }
}
