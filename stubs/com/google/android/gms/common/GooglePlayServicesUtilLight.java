package com.google.android.gms.common;

import android.content.Context;

/**
 * Stand-in for the play services' availability checks. The stand-in is always there (0), and is
 * never being updated.
 */
public final class GooglePlayServicesUtilLight {

    public static int isGooglePlayServicesAvailable(Context context, int minVersion) {
        return 0;
    }

    public static boolean isPlayServicesPossiblyUpdating(Context context, int errorCode) {
        return false;
    }
}
