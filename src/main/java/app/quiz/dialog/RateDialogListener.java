/*
 * Dialog click handler that calls StoreNavigator.openProApp with the main activity; the dialog and
 * the button index are not used.
 */
package app.quiz.dialog;

import android.content.DialogInterface;

import com.yugyd.quiz.MainActivity;

import app.util.StoreNavigator;

public final class RateDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public RateDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        StoreNavigator.openProApp(activity);
    }
}
