package com.google.android.gms.internal.ads;

/**
 * Stand-in for the banner's ad controller and its remote manager.
 */
public final class AdViewController {
    public final RemoteAdManager manager = new RemoteAdManager();
}
