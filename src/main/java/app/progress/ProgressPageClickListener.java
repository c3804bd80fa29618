/*
 * Click listener for one progress list row: it reads the display type and context from the adapter
 * it was built with and, for types 0, 2 and 4, opens ProgressPageActivity with the row's id and
 * that type as extras. Launch failures are logged and shown as a toast instead of propagating.
 */
package app.progress;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import app.util.ToastUtils;

import app.common.core.utils.ErrorLogger;

import com.yugyd.quiz.progress.ProgressPageActivity;
import com.yugyd.sociologyquiz.R;

/**
 * Contains listeners for Item.
 */
public class ProgressPageClickListener implements View.OnClickListener {

    public final int recordId;

    public final ProgressAdapter holder;

    public ProgressPageClickListener(ProgressAdapter adapter, int categoryId) {
        this.holder = adapter;
        this.recordId = categoryId;
    }

    // region OnClickListener

    @Override
    public void onClick(View view) {
        if (holder.context != null) {
            // Open the selected category
            Intent intent = null;
            final int type = holder.type;
            // Only these types get an intent; any other type leaves intent null and the click does
            // nothing.
            if (type == 2
                    || type == 4
                    || type == 0) {
                intent = new Intent(holder.context, ProgressPageActivity.class);
                intent.putExtra("com.yugyd.quiz.extras.EXTRA_ID", recordId);
                intent.putExtra("com.yugyd.quiz.extras.EXTRA_MODE", type);
            }

            if (holder.context != null
                    && intent != null) {
                try {
                    holder.context.startActivity(intent);
                } catch (NullPointerException | ActivityNotFoundException e) {
                    // A missing activity or a null reference during launch ends here, logged and
                    // shown as a toast, so the tap cannot crash the list.
                    e.printStackTrace();
                    ErrorLogger.logException("", e);
                    ToastUtils.showToast(holder.context, R.string.error_open_activity);
                }
            }
        }
    }
    //endregion
}
