package com.google.android.gms.ads;

/**
 * Stand-in for the ad network's banner sizes.
 */
public final class AdSize {
    /**
     * Holds no width or height, unlike the library's.
     */
    public static final AdSize SMART_BANNER = new AdSize();
}
