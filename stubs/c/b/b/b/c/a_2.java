package c.b.b.b.c;

import android.util.Log;

/**
 * Stand-in for the play services' argument checks and logging, as GamesBaseActivity and the ad
 * screens call them.
 */
public final class a_2 {

    public static <T> T q(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    public static void f(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static void W2(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }
}
