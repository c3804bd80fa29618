package c.b.b.b.a;

import android.content.Context;

import c.b.b.b.j.a.ql2;

/**
 * Stand-in for the ad network's interstitial. There is no ad network here: it never loads, so
 * nothing is shown when a screen finishes.
 */
public final class l {
    public final ql2 a = new ql2();

    public l(Context context) {
    }

    public void b(String adUnitId) {
        a.f = adUnitId;
    }

    public void a(e_2 request) {
    }

    public void d() {
    }
}
