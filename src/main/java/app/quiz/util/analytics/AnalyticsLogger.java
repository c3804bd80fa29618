/*
 * Writes each event bundle to Logcat at info level using the bundle's string form; a null bundle
 * is logged as the text null.
 */
package app.quiz.util.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * There is no analytics service here: events go to Logcat.
 */
public final class AnalyticsLogger {
    public final Context context;

    public AnalyticsLogger(Context context) {
        this.context = context;
    }

    public void logEvent(Bundle bundle) {
        Log.i("AnalyticsLogger", String.valueOf(bundle));
    }
}
