package c.b.b.b.i.h;

import android.util.Log;

/**
 * Stand-in for the games library's logger.
 */
public final class p {

    public static void a(String tag, String message) {
        Log.w(tag, message);
    }
}
