/*
 * Carries out a "more" row click by type. Types 2 and 3 show a link dialog whose confirm runs
 * FeedbackVkListener or MoreDialogListener, type 4 starts NewQuestActivity directly, and other
 * types do nothing.
 */
package app.ui.more;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import app.util.DialogUtils;
import app.util.ToastUtils;
import app.common.core.utils.ErrorLogger;

import com.yugyd.quiz.newquest.NewQuestActivity;
import com.yugyd.sociologyquiz.R;

public class MoreItemClickListener implements View.OnClickListener {
    public final MoreAdapter owner;
    public final int type;

    public MoreItemClickListener(MoreAdapter owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        // A null context makes the click do nothing. Failures from showing a dialog or starting
        // the activity are logged and reported with an error toast instead of crashing.
        if (owner.context != null) {
            try {
                switch (type) {
                    case 2://community
                        DialogUtils.showOpenLinkDialog(owner.context, new FeedbackVkListener(owner));
                        break;

                    case 3://our apps
                        DialogUtils.showOpenLinkDialog(owner.context, new MoreDialogListener(owner));
                        break;

                    case 4://offer
                        Intent intent = new Intent(owner.context, NewQuestActivity.class);
                        owner.context.startActivity(intent);
                        break;
                }
            } catch (NullPointerException | ActivityNotFoundException e) {
                e.printStackTrace();
                ErrorLogger.logException("", e);
                ToastUtils.showToast(owner.context, R.string.error_open_activity);
            }
        }
    }
}
