package com.google.android.gms.common.internal;

/**
 * Stand-in for the play services' argument checks, as GamesBaseActivity calls them.
 */
public final class Preconditions {

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
