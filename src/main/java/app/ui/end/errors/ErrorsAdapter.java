/*
 * Feeds the wrong-answer list. Each row inflates item_error, shows an ErrorItem's trimmed title
 * and subtitle, and gets a click listener that searches the web for that pair. The adapter keeps
 * its own copy of the items, and row clicks use its context field to start the search.
 */
package app.ui.end.errors;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.yugyd.sociologyquiz.R;

import java.util.ArrayList;
import java.util.List;
import app.common.ui.util.UiUtils;

public final class ErrorsAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<ErrorItem> items;

    public ErrorsAdapter(Context context, List<ErrorItem> items) {
        this.context = context;
        // Copying the list means later changes to the caller's list do not shift rows under the
        // RecyclerView; a null list makes the ArrayList constructor throw NullPointerException.
        this.items = new ArrayList<>(items);
    }

    @Override
    public int getItemCount() {
        int size = 0;
        if (items != null) {
            size = items.size();
        }
        return size;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        ErrorItem errorItem;
        ErrorViewHolder errorViewHolder = (ErrorViewHolder) holder;
        if (errorViewHolder != null) {
            if (items != null && !items.isEmpty()) {
                errorItem = items.get(index);
            } else {
                errorItem = null;
            }
            if (errorItem != null) {
                // Whitespace is trimmed only for display; the click listener still receives the
                // untrimmed strings of the item.
                UiUtils.setText(errorViewHolder.titleView, errorItem.title.trim());
                UiUtils.setText(errorViewHolder.subtitleView, errorItem.subtitle.trim());

                View majorLayout = errorViewHolder.majorLayout;
                // A new listener is made on every bind because a recycled holder may now show a
                // different item than it did before.
                ErrorItemClickListener listener =
                        new ErrorItemClickListener(this, errorItem);
                if (majorLayout != null) {
                    majorLayout.setOnClickListener(listener);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_error, parent, false);
        return new ErrorViewHolder(view);
    }

    public static class ErrorViewHolder extends RecyclerView.ViewHolder {
        public View majorLayout;
        public TextView titleView;
        public TextView subtitleView;

        public ErrorViewHolder(View view) {
            super(view);

            majorLayout = view.findViewById(R.id.layout_major);
            titleView = view.findViewById(R.id.text_title);
            subtitleView = view.findViewById(R.id.text_subtitle);
        }
    }
}
