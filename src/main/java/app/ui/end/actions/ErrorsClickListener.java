/*
 * Opens the wrong-answer screen and hands it the errors array that EndActivityBase read from its
 * own intent under the same extra key, passing a null array through as is.
 */
package app.ui.end.actions;

import android.content.Intent;
import android.view.View;

import com.yugyd.quiz.game.activity.end.error.ShowErrorActivity;

public final class ErrorsClickListener implements View.OnClickListener {
    public final EndActivityBase activity;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, ShowErrorActivity.class);
        intent.putExtra("com.yugyd.quiz.extras.EXTRA_ERRORS", activity.errors);
        activity.startActivitySafely(intent);
    }

    public ErrorsClickListener(EndActivityBase activity) {
        this.activity = activity;
    }
}
