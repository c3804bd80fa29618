/*
 * Opens ProActivity from an end screen through startActivitySafely, then sets adShown on the
 * activity.
 */
package app.ui.end.actions;

import android.content.Intent;
import android.view.View;

import com.yugyd.quiz.ProActivity;

import java.util.Objects;

public final class ProClickListener implements View.OnClickListener {
    public final EndActivityBase activity;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, ProActivity.class);
        activity.startActivitySafely(intent);
        // Set even when the start failed, because startActivitySafely swallows that error.
        activity.adShown = true;
    }

    public ProClickListener(EndActivityBase activity) {
        this.activity = activity;
    }
}
