package com.google.android.gms.internal.ads;

/**
 * Stand-in for the interstitial's ad controller: its remote manager and its ad unit id.
 */
public final class InterstitialAdController {
    public final RemoteAdManager manager = new RemoteAdManager();
    public String adUnitId;
}
