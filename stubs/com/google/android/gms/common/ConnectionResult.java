package com.google.android.gms.common;

import android.app.PendingIntent;

/**
 * Stand-in for the play services' connection result.
 */
public final class ConnectionResult {
    public final int errorCode;
    public final PendingIntent resolution;

    public ConnectionResult(int errorCode, PendingIntent resolution) {
        this.errorCode = errorCode;
        this.resolution = resolution;
    }

    public boolean hasResolution() {
        return errorCode != 0 && resolution != null;
    }
}
