package b.i.b;

import android.content.Context;

/**
 * Stand-in for the ad network's start-up call. There is no ad network here: it does nothing.
 */
public final class b_2 {

    public static void I(Context context) {
    }
}
