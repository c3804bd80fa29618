package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Stand-in for the play services' availability helper. It has no error dialogs of its own, so it
 * returns none and the caller shows its own message.
 */
public final class GoogleApiAvailability {
    /**
     * The library hands this out through getInstance().
     */
    public static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode,
                                 DialogInterface.OnCancelListener listener) {
        return null;
    }
}
