/*
 * Handles the end screen's confirm click: it marks the assessment as shown, then shows the
 * assessment dialog, whose positive choice opens the app's store page.
 */
package app.ui.end.actions;

import android.content.DialogInterface;
import android.view.View;

import app.util.DialogUtils;
import app.util.StoreNavigator;

import com.yugyd.quiz.game.activity.end.GameEndActivity;

public class EndConfirmClickListener implements View.OnClickListener {

    public final GameEndActivity activity;

    public EndConfirmClickListener(GameEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Set before the dialog appears, so the flag holds even if the user dismisses the dialog.
        activity.assessmentShown = true;

        DialogUtils.showAssessmentDialog(activity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StoreNavigator.openAppInStore(activity);
            }
        });
    }
}
