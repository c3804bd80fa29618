package com.google.android.play.core.tasks;

/**
 * Stand-in for the review library's task completion source.
 */
public final class TaskCompletionSource<T> {
    public final Task<T> task = new Task<>();

    public void setResult(T result) {
        // A second call here overwrites the result, where the library's source throws
        // IllegalStateException.
        task.complete(result);
    }
}
