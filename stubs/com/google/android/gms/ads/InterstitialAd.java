package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.InterstitialAdController;

/**
 * Stand-in for the ad network's interstitial. There is no ad network here: it never loads, so
 * nothing is shown when a screen finishes.
 */
public final class InterstitialAd {
    public final InterstitialAdController controller = new InterstitialAdController();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        controller.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
    }

    public void show() {
    }
}
