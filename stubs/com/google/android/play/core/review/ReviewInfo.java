package com.google.android.play.core.review;

import android.app.PendingIntent;

/**
 * Stand-in for the in-app review's info, with its confirmation intent.
 */
public final class ReviewInfo {
    private final PendingIntent pendingIntent;

    public ReviewInfo(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }
}
