package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * Stand-in for the ad network's logging, as the ad screens call it.
 */
public final class AdLog {

    public static void w(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }
}
