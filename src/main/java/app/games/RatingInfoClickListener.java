/*
 * Opens an info dialog for a rating row through DialogUtils.showDialog, using the adapter's
 * current context, the stored itemType and messageRes ids, and a close action. RatingAdapter fills
 * itemType with the row's title resource.
 */
package app.games;

import android.view.View;

import app.util.DialogUtils;

import com.yugyd.sociologyquiz.R;

public class RatingInfoClickListener implements View.OnClickListener {
    public final RatingAdapter adapter;
    public final int itemType;
    public final int messageRes;

    public RatingInfoClickListener(RatingAdapter ratingAdapter, int itemType, int messageRes) {
        this.adapter = ratingAdapter;
        this.itemType = itemType;
        this.messageRes = messageRes;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.showDialog(this.adapter.context, this.itemType, this.messageRes, 0, R.string.action_close, null, null, null);
    }
}
