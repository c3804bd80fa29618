/*
 * ArrayAdapter that shows each ErrorText's message in an item_spinner_default row, both in the
 * closed spinner and in its drop-down list. getView inflates a row and stores a ViewHolder as its
 * tag on first use. When the spinner hands back a recycled row, getView reuses that holder, then
 * sets the title from items[position].
 */
package app.quiz.spinner;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * The adapter for spinner items.
 */
public class SpinnerAdapter extends ArrayAdapter<ErrorText> {

    public ErrorText[] items;
    public LayoutInflater inflater;

    public SpinnerAdapter(Context context, ErrorText[] spinnerItems) {
        super(context, com.yugyd.sociologyquiz.R.layout.item_spinner_default, spinnerItems);
        items = spinnerItems;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down rows use the same layout and binding as the closed view.
        return getView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;

        try {
            ViewHolder holder = null;

            // reuse views
            if (row == null) {
                holder = new ViewHolder();
                if (inflater != null) {
                    row = inflater.inflate(com.yugyd.sociologyquiz.R.layout.item_spinner_default, parent, false);
                }
                // If the inflater is missing, row stays null and null is returned to the spinner.
                if (row != null) {
                    holder.titleView = row.findViewById(com.yugyd.sociologyquiz.R.id.text_title);
                    row.setTag(holder);
                }
            } else {
                Object tag = row.getTag();
                // A recycled row whose tag is not a ViewHolder is returned without new text.
                if (tag instanceof ViewHolder) {
                    holder = (ViewHolder) tag;
                }
            }
            if (holder != null) {
                // assign values
                ErrorText item = items[position];
                String spinnerTitle = item != null ? item.message : null;
                // A null item or message leaves the text as it was, so a reused row can keep
                // showing an earlier title.
                if (holder.titleView != null && spinnerTitle != null) {
                    holder.titleView.setText(spinnerTitle);
                }
            }
        } catch (NullPointerException | ArrayIndexOutOfBoundsException | ClassCastException | Resources.NotFoundException e) {
            // Any of these exceptions is printed, and the row, which may be null, is still
            // returned.
            e.printStackTrace();
        }
        return row;
    }

    /**
     * ViewHolder pattern.
     * Speed up the scrolling.
     */
    public class ViewHolder {

        /**
         * Cached title view, so a reused row skips findViewById.
         */
        public TextView titleView;
    }
}
