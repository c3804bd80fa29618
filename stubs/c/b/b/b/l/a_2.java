package c.b.b.b.l;

/**
 * Stand-in for the sign-in options; b the default ones.
 */
public final class a_2 {
    public static final a_2 b = new a_2();
}
