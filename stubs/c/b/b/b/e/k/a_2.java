package c.b.b.b.e.k;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.List;

/**
 * Stand-in for the play services' API descriptor: a its client builder, b its client key, c_4 its
 * name.
 */
public final class a_2<O> {
    public final a_3 a;
    public final Object b = new Object();
    public final String c_4;

    public a_2(String name, a_3 clientBuilder) {
        this.c_4 = name;
        this.a = clientBuilder;
    }

    /** The scopes an API implies for its options. */
    public abstract static class e_2<T, O> {
        public List<Scope> a(O options) {
            return java.util.Collections.emptyList();
        }
    }

    /** Builds an API's client; b() is its priority. */
    public abstract static class a_3<T extends f_2, O> extends e_2<T, O> {
        public abstract T c(Context context, Looper looper, c.b.b.b.e.m.c_2 settings, O options,
                            c_2.a_2 connectionCallbacks, c_2.b_2 failedListener);

        public int b() {
            return Integer.MAX_VALUE;
        }
    }

    /** An API's client; e() tells whether it needs the sign-in API. */
    public interface f_2 {
        boolean e();
    }
}
