package com.google.android.gms.games.internal;

import android.util.Log;

/**
 * Stand-in for the games library's logger.
 */
public final class GamesLog {

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
