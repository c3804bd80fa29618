package app.ui.more;

import android.content.DialogInterface;

import app.util.StoreNavigator;

/**
 * Dialog handler that opens the developer page through StoreNavigator; the pressed button is
 * ignored.
 */
public class MoreDialogListener implements DialogInterface.OnClickListener {
    public final MoreAdapter owner;

    public MoreDialogListener(MoreAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StoreNavigator.openDeveloperPage(owner.context);
    }
}
