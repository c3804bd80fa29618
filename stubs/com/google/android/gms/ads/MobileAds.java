package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad network's start-up call. There is no ad network here: it does nothing.
 */
public final class MobileAds {

    public static void initialize(Context context) {
    }
}
