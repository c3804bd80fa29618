/*
 * Runs when the review flow's task succeeds: it records on the end activity that the assessment
 * was shown and saves that fact under the PREF_ASSESSMENT key in default shared preferences, so it
 * outlasts the activity. It then marks the ad as shown.
 */
package app.ui.end.actions;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.play.core.tasks.OnSuccessListener;
import com.yugyd.quiz.game.activity.end.GameEndActivity;

public final class AssessmentSavedListener implements OnSuccessListener {
    public final GameEndActivity activity;

    @Override
    public final void onSuccess(Object unused) {
        activity.assessmentShown = true;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = null;
        if (sharedPreferences != null) {
            editor = sharedPreferences.edit();
        }
        // apply() writes the preference in the background, but the in-memory flag was already set
        // above, so the activity sees it at once.
        if (editor != null) {
            editor.putBoolean("PREF_ASSESSMENT", true);
        }
        if (editor != null) {
            editor.apply();
        }
        activity.adShown = true;
    }

    public AssessmentSavedListener(GameEndActivity activity) {
        this.activity = activity;
    }
}
