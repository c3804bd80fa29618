/*
 * Pairs a mode number with a display title loaded from string resources: 0 marathon, 1 sprint, 2
 * train, 3 fix error and 4 arcade.
 */
package app.quiz.question;

import android.content.Context;
import android.content.res.Resources;

import app.common.core.utils.ErrorLogger;

import com.yugyd.sociologyquiz.R;

/**
 * Game mode.
 */
public final class ModeTitle {

    public final int mode;
    public String title;

    public ModeTitle(Context context, int mode) {
        this.mode = mode;
        // Any mode outside 0 to 4 leaves title null.
        switch (mode) {
            case 0:
                title = loadString(context, R.string.title_marathon);
                break;
            case 1:
                title = loadString(context, R.string.title_sprint);
                break;
            case 2:
                title = loadString(context, R.string.title_train);
                break;
            case 3:
                title = loadString(context,R.string.title_fix_error);
                break;
            case 4:
                title = loadString(context,R.string.title_arcade);
                break;
        }
    }

    /**
     * Returns null instead of throwing when the context is null or the id is missing, after
     * printing and logging the error.
     */
    public final String loadString(Context context, int id) {
        String string = null;
        try {
            string = context.getResources().getString(id);
        } catch (NullPointerException | Resources.NotFoundException e) {
            e.printStackTrace();
            ErrorLogger.logError("", e);
        }
        return string;
    }
}
