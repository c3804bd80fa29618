/*
 * Builds an AlertDialog from resource ids, shows it, and then colours its buttons; the rate and
 * open-link presets call showDialog with fixed texts and a listener for the positive button only.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.yugyd.sociologyquiz.R;

public final class DialogUtils {

    /**
     * A resource of 0 leaves out that title, message or button.
     */
    public static AlertDialog showDialog(Context context, int titleRes, int messageRes, int positiveRes, int negativeRes,
                                         DialogInterface.OnClickListener positiveListener,
                                         DialogInterface.OnClickListener negativeListener,
                                         DialogInterface.OnCancelListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (titleRes != 0) {
            builder.setTitle(titleRes);
        }
        if (messageRes != 0) {
            builder.setMessage(messageRes);
        }
        if (positiveRes != 0) {
            // A listener passed with a positiveRes of 0 is dropped along with the button.
            builder.setPositiveButton(positiveRes, positiveListener);
        }
        if (negativeRes != 0) {
            builder.setNegativeButton(negativeRes, negativeListener);
        }
        // Set even when null, so a dialog without a cancel listener just closes on cancel.
        builder.setOnCancelListener(cancelListener);
        AlertDialog dialog = builder.create();
        dialog.show();
        // This must come after show(), because an AlertDialog's buttons do not exist before then
        // and getButton would return null for both.
        setupDialog(context, dialog);
        return dialog;
    }

    /**
     * Colours the buttons once the dialog is shown: positive green, negative grey.
     */
    public static void setupDialog(Context context, AlertDialog dialog) {
        // Colours are read from the app's resources with a null theme; for example, the positive
        // text takes R.color.colorPositive.
        colorButton(dialog.getButton(DialogInterface.BUTTON_POSITIVE), context, R.color.colorPositive);
        colorButton(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), context, R.color.colorSecondaryText);
    }

    private static void colorButton(Button button, Context context, int colorRes) {
        // getButton returns null for a button that was never added, as when negativeRes was 0, so
        // that button is skipped.
        if (button != null) {
            button.setTextColor(ResourcesCompat.getColor(context.getResources(), colorRes, null));
        }
    }

    public static void showAssessmentDialog(Activity activity, DialogInterface.OnClickListener listener) {
        // Only the rate button has a listener; no-thanks just dismisses the dialog.
        showDialog(activity, R.string.title_rate, R.string.msg_assessment, R.string.action_rate, R.string.action_no_thanks,
                listener, null, null);
    }

    public static void showOpenLinkDialog(Context context, DialogInterface.OnClickListener listener) {
        // Close dismisses with no callback, so the listener handles only Open.
        showDialog(context, R.string.title_open_link, R.string.msg_open_link, R.string.action_open, R.string.action_close,
                listener, null, null);
    }
}
