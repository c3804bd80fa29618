package c.b.b.d.a.h;

/**
 * Stand-in for the review library's task completion source; a is its task.
 */
public final class l<T> {
    public final o<T> a = new o<>();

    public void b(T result) {
        a.complete(result);
    }
}
