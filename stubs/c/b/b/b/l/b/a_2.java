package c.b.b.b.l.b;

import c.b.b.b.e.k.a_2.f_2;

/**
 * Stand-in for the sign-in client; a local player needs no sign-in.
 */
public final class a_2 implements f_2 {

    @Override
    public boolean e() {
        return false;
    }
}
