/*
 * Handles a tap on a section cell. It re-checks the lock rule against the adapter's current
 * threshold and, only when the section is unlocked, starts the game activity with the theme and
 * this section's values. A missing activity or a null pointer during launch is logged and reported
 * with a toast instead of propagating.
 */
package app.section;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.yugyd.sociologyquiz.R;

import app.common.core.utils.ErrorLogger;
import app.quiz.base.GameBaseActivity;
import app.util.ToastUtils;

public final class SectionClickListener implements View.OnClickListener {
    public final SectionAdapter adapter;
    public final SectionItem item;

    public SectionClickListener(SectionAdapter adapter, SectionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Progress progress = adapter.progress;
        int required = item.section.requiredScore;
        int value = progress.value;
        // Same rule as SectionAdapter: the tap proceeds when the threshold is 0 or the required
        // score is at most the threshold; locked taps do nothing.
        if ((value == 0 ? -1 : Integer.compare(required, value)) <= 0) {
            int score = item.section.requiredScore;
            // The section's correctCount is passed as the last createIntent argument.
            int id = item.section.correctCount;
            if (adapter.context != null) {
                try {
                    Intent intent = GameBaseActivity.createIntent(
                            adapter.context,
                            4,
                            adapter.theme,
                            score,
                            id
                    );
                    adapter.context.startActivity(intent);
                } catch (NullPointerException | ActivityNotFoundException e) {
                    e.printStackTrace();
                    ErrorLogger.logException("", e);
                    ToastUtils.showToast(adapter.context, R.string.error_open_activity);
                }
            }
        }
    }
}
