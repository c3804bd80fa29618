package com.google.android.gms.ads;

/**
 * Stand-in for the ad network's ad request, built from its Builder.
 */
public final class AdRequest {

    public AdRequest(Builder builder) {
    }

    /**
     * Has no build(), unlike the library's Builder.
     */
    public static final class Builder {
    }
}
