package c.b.b.b.a;

/**
 * Stand-in for the ad network's banner sizes; l is the smart banner.
 */
public final class f_2 {
    public static final f_2 l = new f_2();
}
