package c.b.b.d.a.h;

/**
 * Stand-in for the review library's success listener.
 */
public interface b_2 {
    void a(Object result);
}
