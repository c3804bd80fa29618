/*
 * Turns a transition duration index into a display label. Indexes 1 to 7 each get a label string
 * and index 0 keeps durationName null. Any other index is reset to 0, but only when a context is
 * given.
 */
package app.theme;

import android.content.Context;
import android.content.res.Resources;

import app.common.ui.util.UiUtils;

import com.yugyd.sociologyquiz.R;

public class TransitionSetting {

	public int durationIndex;
	public String durationName;

    /**
     * Matches index 0, the one case that sets no label.
     */
    public static final int defaultDuration = 0;

	public TransitionSetting(Context context, int pDuration) {
		durationIndex = pDuration;

        // With a null context nothing is looked up, and durationIndex keeps the raw value, even an
        // out-of-range one such as 9.
        if (context != null) {
            try {
                switch (durationIndex) {
                    // durationName stays null here, so callers must handle a missing label.
                    case 0:
                        // do nothing
                        break;
                    case 1:
                        durationName = context.getResources().getString(R.string.transition_100);
                        break;
                    case 2:
                        durationName = context.getResources().getString(R.string.transition_500);
                        break;
                    case 3:
                        durationName = context.getResources().getString(R.string.transition_1000);
                        break;
                    case 4:
                        durationName = context.getResources().getString(R.string.transition_1500);
                        break;
                    case 5:
                        durationName = context.getResources().getString(R.string.transition_2000);
                        break;
                    case 6:
                        durationName = context.getResources().getString(R.string.transition_3000);
                        break;
                    case 7:
                        durationName = context.getResources().getString(R.string.transition_4000);
                        break;
                    default:
                        // Example: pDuration 9 becomes index 0 with no label, the same as the
                        // default.
                        durationIndex = 0;
                        break;
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                UiUtils.logException("", e);
            }
        }
	}
}
