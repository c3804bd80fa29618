package c.b.b.b.j.a;

/**
 * Stand-in for the banner's ad controller; h is its remote manager.
 */
public final class ol2 {
    public final tj2 h = new tj2();
}
