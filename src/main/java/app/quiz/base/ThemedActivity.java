/*
 * Activity base whose up and back both end in the support library's up handling followed by the
 * back transition, and which can switch theme at runtime. applyTheme rebuilds the ThemeSetting,
 * reapplies the style and colours, and repaints the toolbar in the theme's primary colour.
 */
package app.quiz.base;

import android.content.res.Resources;

import app.theme.ThemeSetting;
import app.common.core.utils.ErrorLogger;

public abstract class ThemedActivity extends BaseActivity {
    public static final String TAG = ThemedActivity.class.getName();

    // Реализация прежнего перехода между активностью
    @Override
    public boolean onSupportNavigateUp() {
        return backWithTransition();
    }

    public void applyTheme(int theme) {
        this.theme = theme;

        themeHelper = new ThemeSetting(this, this.theme);

        // setTheme affects only views inflated afterwards; existing views change through the
        // colour calls that follow.
        applyThemeStyle();
        applyThemeColors();

        if (toolbar != null && themeHelper != null) {
            int color = themeHelper.primaryColor;
            try {
                toolbar.setBackgroundColor(color);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                ErrorLogger.logException(null, e);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The back key skips the onSupportNavigateUp() override chain but ends in the same transition.
        backWithTransition();
    }
}
