package c.b.b.b.e.m;

import c.b.b.b.e.k.a_2;

/**
 * Stand-in for the games client; A() hands out its service.
 */
public final class b_2 implements a_2.f_2 {
    public final c.b.b.b.i.h.e_2 service = new c.b.b.b.i.h.e_2();

    @Override
    public boolean e() {
        return false;
    }

    public Object A() {
        return service;
    }
}
