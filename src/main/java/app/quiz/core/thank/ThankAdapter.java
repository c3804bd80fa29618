/*
 * Shows purchasable thank-you items in a RecyclerView list, filling each row with the item's
 * title, its price, an action label chosen by kind (1 gets the treat label, any other kind the
 * support label) and an icon loaded through Picasso. The adapter keeps its own copy of the item
 * list. Every bind attaches a fresh ThankClickListener, which reads the adapter's listener at
 * click time to start the purchase.
 */
package app.quiz.core.thank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ui.util.UiUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.billing.BillingCallback;

import com.yugyd.sociologyquiz.R;

import java.util.ArrayList;
import java.util.List;

public final class ThankAdapter extends RecyclerView.Adapter {

    /**
     * Used only to resolve the action label string while binding; rows are inflated with the
     * parent's context instead.
     */
    public Context context;
    public List<ThankItem> items;
    public BillingCallback listener;

    public static class ThankViewHolder extends RecyclerView.ViewHolder {

        public View container;
        public ImageView icon;
        public TextView titleView;
        public TextView priceView;
        public TextView actionView;

        public ThankViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.layout_major);
            icon = itemView.findViewById(R.id.image_icon_thank);
            titleView = itemView.findViewById(R.id.text_title);
            priceView = itemView.findViewById(R.id.text_price);
            actionView = itemView.findViewById(R.id.text_action);
        }
    }

    public ThankAdapter(Context context, List<ThankItem> items, BillingCallback listener) {
        this.context = context;
        // Copying means later changes to the caller's list don't change what the adapter shows; a
        // null list throws here, so the null checks below only matter if the public field is
        // reassigned.
        this.items = new ArrayList<>(items);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        int itemCount = 0;
        if (items != null) {
            itemCount = items.size();
        }
        return itemCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ThankViewHolder viewHolder = (ThankViewHolder) holder;
        if (viewHolder == null) {
            return;
        }

        if (items == null || items.isEmpty()) {
            return;
        }

        final ThankItem item = items.get(position);
        // A null entry returns early, so the row keeps whatever a recycled holder showed before.
        if (item == null) {
            return;
        }

        // Set title
        UiUtils.setText(viewHolder.titleView, item.title);

        // Set price
        UiUtils.setText(viewHolder.priceView, item.price);

        // Set action for view holder
        UiUtils.setTextRes(context, viewHolder.actionView,
                item.kind == 1
                        ? R.string.action_to_treat : R.string.action_to_support);

        // Set image
        RequestCreator imageRequest = Picasso.get().load(item.imageUrl);
        // imageUrl is an int, so Picasso loads it as a drawable resource id; the gift placeholder
        // shows until that load finishes.
        imageRequest.placeholder(R.drawable.ic_gift_outline_grey600_48dp);
        imageRequest.into(viewHolder.icon, null);

        // Start the purchase on click
        ThankClickListener clickListener = new ThankClickListener(this, item);
        // A new listener is set on every bind and replaces the previous item's listener, so a
        // recycled row always buys the item it currently shows.
        if (viewHolder.container != null) {
            viewHolder.container.setOnClickListener(clickListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // so that item_thank's layout params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_thank, parent, false);
        return new ThankViewHolder(view);
    }
}
