/*
 * Null-tolerant setters for TextView text, plus a logging pass-through to ErrorLogger.
 */
package app.common.ui.util;

import android.content.Context;
import android.widget.TextView;

import app.common.core.utils.ErrorLogger;

public final class UiUtils {

    public static void setText(TextView view, String text) {
        // A null view or null text leaves the view unchanged rather than clearing it.
        if (view != null && text != null) {
            view.setText(text);
        }
    }

    public static void setTextRes(Context context, TextView view, int textRes) {
        // A resource id of 0 is skipped, as is a missing context or view.
        if (context != null && view != null && textRes != 0) {
            view.setText(context.getString(textRes));
        }
    }

    public static void logException(String message, Throwable throwable) {
        ErrorLogger.logException(message, throwable);
    }
}
