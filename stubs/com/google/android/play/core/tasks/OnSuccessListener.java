package com.google.android.play.core.tasks;

/**
 * Stand-in for the review library's success listener.
 */
public interface OnSuccessListener {
    void onSuccess(Object result);
}
