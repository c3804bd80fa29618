package c.b.b.b.e.k.h;

import android.os.Bundle;

import c.b.b.b.e.k.a_2;
import c.b.b.b.e.k.c_2;

/**
 * Stand-in for the play services' per-API client callbacks; the client reports through the
 * activity's own callbacks, so these do nothing.
 */
public final class w1 implements c_2.a_2, c_2.b_2 {
    public final a_2 api;
    public final boolean optional;

    public w1(a_2 api, boolean optional) {
        this.api = api;
        this.optional = optional;
    }

    @Override
    public void K0(Bundle connectionHint) {
    }

    @Override
    public void Z(int cause) {
    }

    @Override
    public void u0(c.b.b.b.e.b_2 connectionResult) {
    }
}
