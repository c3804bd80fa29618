/*
 * Click handler that opens ThankActivity from an end screen. requireNonNull fails fast on a
 * missing activity, and a missing target activity is only logged by startActivitySafely.
 */
package app.ui.end.actions;

import android.content.Intent;
import android.view.View;

import com.yugyd.quiz.thank.ThankActivity;

import java.util.Objects;

public final class ThankClickListener implements View.OnClickListener {
    public final EndActivityBase activity;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, ThankActivity.class);
        activity.startActivitySafely(intent);
    }

    public ThankClickListener(EndActivityBase activity) {
        this.activity = activity;
    }
}
