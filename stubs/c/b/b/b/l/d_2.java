package c.b.b.b.l;

import android.content.Context;
import android.os.Looper;

import c.b.b.b.e.k.c_2;

/**
 * Stand-in for the sign-in API: c_4 its client builder, e the API.
 */
public final class d_2 {
    public static final c.b.b.b.e.k.a_2.a_3<c.b.b.b.l.b.a_2, a_2> c_4 = new c.b.b.b.e.k.a_2.a_3<c.b.b.b.l.b.a_2, a_2>() {
        @Override
        public c.b.b.b.l.b.a_2 c(Context context, Looper looper, c.b.b.b.e.m.c_2 settings, a_2 options,
                                 c_2.a_2 connectionCallbacks, c_2.b_2 failedListener) {
            return new c.b.b.b.l.b.a_2();
        }
    };

    public static final c.b.b.b.e.k.a_2<a_2> e = new c.b.b.b.e.k.a_2<>("SignIn.API", c_4);
}
