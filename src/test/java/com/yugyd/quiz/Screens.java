/*
 * Advances Robolectric's main looper in fixed steps with short real sleeps between them, and lists
 * the non-empty texts of an activity's visible views in depth-first order.
 */
package com.yugyd.quiz;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: lets the main looper and the background tasks settle, and reads the texts on
 * screen.
 */
public final class Screens {

    /**
     * Runs forty rounds of 100 ms looper time plus a 10 ms real sleep, which is 4 s simulated and
     * 0.4 s real in all; an interrupt is rethrown as an unchecked exception, so callers need no
     * throws clause.
     */
    public static void settle() {
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /**
     * Returns before it looks at the children, so no text under a view that is not VISIBLE is ever
     * collected.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
