package c.b.b.b.e;

import android.content.Context;

/**
 * Stand-in for the play services' availability checks. The stand-in is always there (0), and no
 * error code means the services are not supported.
 */
public final class h_2 {

    public static int c(Context context, int minVersion) {
        return 0;
    }

    public static boolean d(Context context, int errorCode) {
        return false;
    }
}
