/*
 * A null-or-empty check and a resource lookup that falls back instead of throwing.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;

public final class StringUtils {

    public static boolean isNotEmpty(String text) {
        // Whitespace counts as content, so " " returns true.
        return text != null && !text.isEmpty();
    }

    /**
     * The fallback is returned when the context is null or the resource is missing.
     */
    public static String getStringSafe(Context context, int res, String fallback) {
        try {
            return context.getString(res);
        } catch (NullPointerException | Resources.NotFoundException e) {
            return fallback;
        }
    }
}
