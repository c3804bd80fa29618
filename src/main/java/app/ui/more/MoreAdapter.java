/*
 * Feeds the "more" list from a MoreItem array. Each row inflates item_more, shows the item's icon,
 * title and message, and gets a MoreItemClickListener keyed by the item's type. That listener
 * reads this adapter's context to open dialogs and activities, so the context must stay valid
 * while rows can be clicked. Binding tolerates missing views, null strings and bad indexes,
 * logging errors instead of crashing.
 */
package app.ui.more;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.yugyd.sociologyquiz.R;
import app.common.core.utils.ErrorLogger;

public final class MoreAdapter extends RecyclerView.Adapter {
    public Context context;
    public MoreItem[] items;

    public MoreAdapter(Context context, MoreItem[] items) {
        this.context = context;
        // The array is kept as given, not copied, so changes the caller makes to it show up on the
        // next bind.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        int size = 0;
        MoreItem[] items = this.items;
        if (items != null) {
            size = items.length;
        }
        return size;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        MoreItem moreItem;
        MoreViewHolder moreHolder = (MoreViewHolder) holder;
        if (moreHolder != null) {
            MoreItem[] items = this.items;
            if (items != null && items.length > 0) {
                moreItem = null;
                try {
                    // An index past the end, such as index 3 with a 3-element array, is caught and
                    // logged, and the row is left unbound.
                    moreItem = items[index];
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    ErrorLogger.logException("", e);
                }
            } else {
                moreItem = null;
            }
            if (moreItem != null) {
                int type = moreItem.type;
                int iconRes = moreItem.iconRes;
                String title = moreItem.title;
                String message = moreItem.message;
                // An icon resource that cannot be loaded is printed and logged instead of failing
                // the whole bind.
                try {
                    ImageView imageView = moreHolder.icon;
                    if (imageView != null) {
                        imageView.setImageResource(iconRes);
                    }
                } catch (NullPointerException | Resources.NotFoundException e) {
                    e.printStackTrace();
                    ErrorLogger.logException("", e);
                }
                TextView textView = moreHolder.title;
                // A null title or message leaves the view's existing text; in a recycled holder,
                // that is an earlier row's text.
                if (textView != null && title != null) {
                    textView.setText(title);
                }
                textView = moreHolder.subtitle;
                if (textView != null && message != null) {
                    textView.setText(message);
                }
                View itemView = moreHolder.itemView;
                // A new listener on every bind makes a recycled row run the action of the item it
                // now shows.
                MoreItemClickListener listener = new MoreItemClickListener(this, type);
                if (itemView != null) {
                    itemView.setOnClickListener(listener);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more, parent, false);
        return new MoreViewHolder(view);
    }

    /**
     * Holds the row views. Any id missing from item_more leaves its field null, which the bind
     * step checks before use.
     */
    public static class MoreViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ImageView icon;
        public TextView title;
        public TextView subtitle;

        public MoreViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            icon = itemView.findViewById(R.id.image_icon);
            title = itemView.findViewById(R.id.text_title);
            subtitle = itemView.findViewById(R.id.text_subtitle);
        }
    }
}
