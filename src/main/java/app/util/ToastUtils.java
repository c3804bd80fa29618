/*
 * Shows short toasts from a resource id or a string, and does nothing when the context is null.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {

    public static void showToast(Context context, int textRes) {
        if (context != null) {
            Toast.makeText(context, textRes, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showText(Context context, String text) {
        // Null or empty text is skipped as well, so no blank toast appears.
        if (context != null && StringUtils.isNotEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
