package c.b.b.d.a.h;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Stand-in for the review library's task: f() successful, e() its result, b() adds a success
 * listener, which runs on the given executor once the task completes.
 */
public final class o<T> {
    private boolean complete;
    private T result;
    private final List<Object[]> listeners = new ArrayList<>();

    public boolean f() {
        return complete;
    }

    public T e() {
        return result;
    }

    public synchronized o<T> b(Executor executor, b_2 listener) {
        if (complete) {
            notify(executor, listener);
        } else {
            listeners.add(new Object[]{executor, listener});
        }
        return this;
    }

    synchronized void complete(T value) {
        complete = true;
        result = value;
        for (Object[] entry : listeners) {
            notify((Executor) entry[0], (b_2) entry[1]);
        }
        listeners.clear();
    }

    private void notify(Executor executor, final b_2 listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.a(result);
            }
        });
    }
}
