package c.b.b.b.e.k;

import android.os.Bundle;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for the play services' API client: d() connect, e() disconnect, k() connected.
 */
public abstract class c_2 {
    public static final Set<c_2> a = Collections.newSetFromMap(new WeakHashMap<c_2, Boolean>());

    public abstract void d();

    public abstract void e();

    public abstract boolean k();

    /** Connection callbacks: K0 connected, Z suspended. */
    public interface a_2 {
        void K0(Bundle connectionHint);

        void Z(int cause);
    }

    /** Connection failure callback. */
    public interface b_2 {
        void u0(c.b.b.b.e.b_2 connectionResult);
    }
}
