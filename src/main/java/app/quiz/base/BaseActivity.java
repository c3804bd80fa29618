/*
 * Shared activity base for theming, toolbar setup and back navigation with slide transitions.
 * initContent is the entry point. It reads the saved theme and applies its style before the layout
 * is set. It then sets the layout, finds the toolbar and title, colours them for the theme and
 * sets the title text. Up and back both go through onSupportNavigateUp, which finishes the
 * activity with the back animation; backWithTransition instead lets the support library handle up
 * navigation.
 */
package app.quiz.base;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.yugyd.sociologyquiz.R;

import app.theme.ThemeSetting;
import app.common.core.utils.ErrorLogger;

public abstract class BaseActivity extends AppCompatActivity {
    public static final String TAG = BaseActivity.class.getName();

    public androidx.appcompat.app.ActionBar actionBar;
    public Toolbar toolbar;
    public TextView titleView;

    /**
     * Theme code read from PREF_THEME, 16 when the key is absent, and handed to ThemeSetting.
     */
    public int theme;
    /**
     * Null until initContent or a subclass sets it; the colour and style methods skip all work
     * while it is null.
     */
    public ThemeSetting themeHelper;

    public boolean backWithTransition() {
        // Uses the default AppCompat up handling rather than this class's override, then replaces
        // the transition with the back animation.
        boolean ret = super.onSupportNavigateUp();
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
        return ret;
    }

    @Override
    public boolean onSupportNavigateUp() {
        try {
            // Finishes directly rather than navigating to a parent, so up returns to whatever
            // activity is below; the default handling runs only if finish throws.
            finish();
            overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logException(null, e);
        }
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // The back key goes through onSupportNavigateUp(), so a subclass overriding it also changes the back key.
        onSupportNavigateUp();
    }

    public void initToolbar() {
        // The toolbar is optional: without one, titleView stays null and the title updates are
        // skipped, but an action bar from the theme still gets the up arrow.
        toolbar = findViewById(R.id.toolbar);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            titleView = toolbar.findViewById(R.id.text_toolbar_title);
        }

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void applyThemeColors() {
        if (themeHelper != null) {
            int theme = themeHelper.isDark;
            try {
                if (titleView != null) {
                    titleView.setTextColor(ThemeSetting.getBackgroundColor(this, theme));
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                ErrorLogger.logException(null, e);
            }

            try {
                if (actionBar != null) {
                    int iconId = 0;
                    // isDark is used as 0 or 1 to pick the arrow icon; any other value leaves
                    // iconId at 0, which AppCompat treats as the theme's default indicator.
                    switch (theme) {
                        case 0:
                            iconId = R.drawable.ic_menu_left_arrow_black_24dp;
                            break;
                        case 1:
                            iconId = R.drawable.ic_menu_left_arrow_white_24dp;
                            break;
                    }
                    actionBar.setHomeAsUpIndicator(iconId);
                }

            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                ErrorLogger.logException(null, e);
            }
        }
    }

    /**
     * Init data
     */
    public void initContent(int layoutId, int titleId) {
        // Получение параметров для установки текущей темы
        try {
            // The theme is read before setContentView because setTheme affects only views inflated
            // after it. A stored value of the wrong type throws ClassCastException, which is
            // reported and leaves themeHelper unset.
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            theme = sp.contains("PREF_THEME") ? sp.getInt("PREF_THEME", 16) : 16;

            themeHelper = new ThemeSetting(this, theme);
            applyThemeStyle();

        } catch (ClassCastException e) {
            e.printStackTrace();
            ErrorLogger.reportError(this, TAG, R.string.firebase_settings, e);
        }

        // Установка основного содержимого активности
        setContentView(layoutId);
        // The toolbar lookup must follow setContentView, and the colours must follow the lookup,
        // since both act on the views found there.
        initToolbar();
        applyThemeColors();

        // Установка заголовка интерфейса
        if (titleView != null) {
            // A titleId of 0 leaves the title text as the layout defined it.
            if (titleId != 0) {
                try {
                    titleView.setText(titleId);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                    ErrorLogger.logException(null, e);
                }
            }
        }

        // Анимация активности
        overridePendingTransition(R.anim.next_enter, R.anim.next_exit);
    }

    public void applyTabColors(TabLayout tabs) {
        if (themeHelper != null) {
            int theme = themeHelper.isDark;
            try {
                final int color_white = ThemeSetting.getBackgroundColor(this, theme);

                // Selected and unselected tabs get the same colour.
                tabs.setTabTextColors(color_white, color_white);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                ErrorLogger.logException(null, e);
            }
        }
    }

    public void applyThemeStyle() {
        if (themeHelper != null) {
            try {
                setTheme(themeHelper.styleRes);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                ErrorLogger.reportError(this, TAG, R.string.firebase_theme, e);
            }
        }
    }
}
