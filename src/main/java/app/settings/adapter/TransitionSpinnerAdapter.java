/*
 * Feeds a spinner of TransitionSetting entries, showing each entry's durationName. The closed
 * spinner shows the name under a fixed subtitle string. findPosition maps a stored durationIndex
 * back to the spinner position to select. Each view method wraps its whole body in a catch for
 * null, index, cast and missing-resource exceptions. If one is thrown, the method returns
 * convertView as it stands, possibly inflated but unbound.
 */
package app.settings.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.theme.TransitionSetting;

import com.yugyd.sociologyquiz.R;

public class TransitionSpinnerAdapter extends ArrayAdapter<TransitionSetting> {

    public Context context;
    public LayoutInflater inflater;
    /**
     * Indexed by spinner position; durationIndex inside each entry is a separate value that
     * findPosition searches for.
     */
    public TransitionSetting[] transitions;

    public TransitionSpinnerAdapter(Context context, TransitionSetting[] transitions) {
        super(context, R.layout.item_spinner, transitions);

        this.context = context;
        this.transitions = transitions;

        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Scans in order and returns the first position whose durationIndex equals INDEX, or 0 when
     * none match or the array is null. For example, with durationIndex values [0, 2, 5],
     * findPosition(5) returns 2 and findPosition(3) returns 0.
     */
    public int findPosition(final int INDEX) {

        // default value
        int position = 0;

        try {
            if (transitions != null) {
                for (int index = 0; index < transitions.length; index++) {
                    if (INDEX == transitions[index].durationIndex) {
                        position = index;
                        break;
                    }
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        return position;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        try {
            // A ViewHolder keeps references to children views to avoid unnecessary calls
            TransitionDropDownHolder holder;

            if (convertView == null) {

                // First time initialization. Inflate a new view and set up the holder
                holder = new TransitionDropDownHolder();

                if (inflater != null) {
                    convertView = inflater.inflate(R.layout.item_transition, parent, false);
                }
                if (convertView != null) {
                    holder.titleView = convertView.findViewById(R.id.text_title);
                    convertView.setTag(holder);
                }
            } else {

                // Get the ViewHolder back to get fast access to the TextView.
                Object object = convertView.getTag();

                // A recycled view tagged with another type gets no holder and is returned with its
                // old content.
                if (object instanceof TransitionDropDownHolder) {
                    holder = (TransitionDropDownHolder) object;
                } else {
                    holder = null;
                }
            }

            if (holder != null) {

                // There is no bounds check here; an out-of-range position or a null array throws
                // and is caught by the outer catch.
                TransitionSetting transition = transitions[position];

                String name = null;
                if (transition != null) {
                    name = transition.durationName;
                }

                // Only null is skipped, so an empty name still clears the title text.
                if (holder.titleView != null && name != null) {
                    holder.titleView.setText(name);
                }
            }
        } catch (NullPointerException | ArrayIndexOutOfBoundsException | ClassCastException | Resources.NotFoundException e) {
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        try {
            // A ViewHolder keeps references to children views to avoid unnecessary calls
            TransitionViewHolder holder;

            if (convertView == null) {

                // First time initialization. Inflate a new view and set up the holder
                holder = new TransitionViewHolder();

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

                if (object instanceof TransitionViewHolder) {
                    holder = (TransitionViewHolder) object;
                } else {
                    holder = null;
                }
            }

            if (holder != null) {

                // Read before the subtitle, so a bad position throws before any text is bound.
                TransitionSetting transition = transitions[position];

                String subtitle = null;
                if (context != null) {

                    // This inner catch lets the name still be bound when the subtitle string is
                    // missing.
                    try {
                        Resources resources = context.getResources();
                        subtitle = resources.getString(R.string.settings_transition);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }

                String name = null;
                if (transition != null) {
                    name = transition.durationName;
                }

                // A null subtitle leaves the recycled view's previous subtitle in place.
                if (holder.subtitleView != null && subtitle != null) {
                    holder.subtitleView.setText(subtitle);
                }

                if (holder.titleView != null && name != null) {
                    holder.titleView.setText(name);
                }
            }
        } catch (NullPointerException | ArrayIndexOutOfBoundsException | ClassCastException | Resources.NotFoundException e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Tag object for drop-down rows inflated from item_transition.
     */
    public class TransitionDropDownHolder {
        public TextView titleView;
    }

    /**
     * Tag object for closed-spinner views inflated from item_spinner, holding the subtitle and
     * title.
     */
    public class TransitionViewHolder {
        public TextView subtitleView;
        public TextView titleView;
    }

}
