/*
 * Builds an AlertDialog that shows a message with one close button, and returns it unshown so the
 * caller must call show(). It returns null when StringUtils.isNotEmpty rejects the message.
 */
package app.games;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;

import androidx.appcompat.app.AlertDialog;

import app.util.StringUtils;
import app.common.core.utils.ErrorLogger;

import com.yugyd.sociologyquiz.R;

public final class InfoDialogs {

    public static final int NULL = 0;

    public static Dialog showInfoDialog(Context context, String message) {
        if (StringUtils.isNotEmpty(message)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message);
            try {
                // If the close label can't be resolved, the error is logged and the dialog is
                // still created, but without a close button.
                builder.setNegativeButton(R.string.action_close, null);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                ErrorLogger.logException("", e);
            }
            return builder.create();
        }
        return null;
    }
}
