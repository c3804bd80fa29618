/*
 * Dialog click handler that calls StoreNavigator.openDeveloperPage with the main activity; the
 * dialog and the button index are not used.
 */
package app.quiz.dialog;

import android.content.DialogInterface;

import com.yugyd.quiz.MainActivity;

import app.util.StoreNavigator;

public final class ExitDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public ExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        StoreNavigator.openDeveloperPage(activity);
    }
}
