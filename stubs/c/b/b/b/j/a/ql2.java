package c.b.b.b.j.a;

/**
 * Stand-in for the interstitial's ad controller; e is its remote manager, f its ad unit id.
 */
public final class ql2 {
    public final tj2 e = new tj2();
    public String f;
}
