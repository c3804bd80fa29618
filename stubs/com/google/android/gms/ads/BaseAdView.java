package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.AdViewController;

/**
 * Stand-in for the ad network's base banner view.
 */
public class BaseAdView extends FrameLayout {
    public final AdViewController controller = new AdViewController();

    public BaseAdView(Context context) {
        super(context);
    }
}
