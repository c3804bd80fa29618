/*
 * Opens the record page activity for one list row when it is clicked, using the context held by
 * the adapter. The adapter creates one listener per bind and passes the row's 1-based rank as
 * position.
 */
package app.quiz.dialog.record;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;

import app.common.core.utils.ErrorLogger;
import app.util.ToastUtils;

import com.yugyd.quiz.record.RecordPageActivity;
import com.yugyd.sociologyquiz.R;

public class RecordClickListener
      implements View.OnClickListener {

    public final RecordAdapter adapter;
    public final int position;

    /**
     * The mode argument is not stored; onClick always passes 0 as the mode to the intent.
     */
    public RecordClickListener(RecordAdapter adapter, int mode, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Reading the context through the adapter means a click after onDestroyView has nulled it
        // is ignored. If the activity cannot be started, the error is logged and shown as a toast.
        if (adapter.context != null) {
            try {
                Context context = adapter.context;
                context.startActivity(
                      RecordPageActivity.newIntent(context, 0, position));
            } catch (NullPointerException | ActivityNotFoundException e) {
                e.printStackTrace();
                ErrorLogger.logError("", e);
                ToastUtils.showToast(adapter.context,
                      R.string.error_open_activity);
            }
        }
    }

}
