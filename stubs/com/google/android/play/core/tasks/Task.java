package com.google.android.play.core.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Stand-in for the review library's task. A success listener runs on the given executor once the
 * task completes.
 */
public final class Task<T> {
    private boolean complete;
    private T result;
    private final List<Object[]> listeners = new ArrayList<>();

    public boolean isSuccessful() {
        return complete;
    }

    /**
     * Before completion this stub returns null, unlike the library's task, which throws
     * IllegalStateException.
     */
    public T getResult() {
        return result;
    }

    public synchronized Task<T> addOnSuccessListener(Executor executor, OnSuccessListener listener) {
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
            notify((Executor) entry[0], (OnSuccessListener) entry[1]);
        }
        listeners.clear();
    }

    private void notify(Executor executor, final OnSuccessListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(result);
            }
        });
    }
}
