/*
 * Base for quiz game screens that adds game state, toolbar widgets and settings to the banner
 * activity. A launcher builds the intent with createIntent. initContent then sets up the layout
 * and theme, loads the game preferences and reads mode, category, section and record back from the
 * extras. Subclasses drive the game through the public counters and call updateScore,
 * updateQuestTitle, updateProgressMax and the visibility helpers to refresh the toolbar and
 * progress views. Modes 2 and 3 show no condition text or icon, and mode 1 uses a fixed progress
 * maximum of 20.
 */
package app.quiz.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.quiz.ads.BannerAdActivity;
import app.progress.RankProgress;
import app.settings.PreferenceStore;
import app.theme.ThemeSetting;
import app.util.StringUtils;
import app.quiz.util.analytics.AnalyticsLogger;
import app.common.core.utils.ErrorLogger;

import com.yugyd.quiz.game.activity.GameActivity;
import com.yugyd.sociologyquiz.R;

public abstract class GameBaseActivity extends BannerAdActivity {
    public static final String TAG = GameBaseActivity.class.getName();

    public int correctAnswers;
    /**
     * Passed in through EXTRA_RECORD.
     */
    public int record;
    /**
     * Game mode from EXTRA_MODE, 0 when absent; 1 fixes the progress maximum at 20, and 2 or 3
     * hide the condition widgets.
     */
    public int mode;
    public int category;
    public int section;

    public int questNumber;
    public int maxQuestions;
    /**
     * Shown in the condition text; negative values display as 0.
     */
    public int score;

    public String questTitle;

    public ImageView conditionIcon;
    public TextView scoreText;
    public TextView conditionText;
    public ProgressBar progressBar;
    public View progressView;

    /**
     * Filled by loadPreferences; the transition and text sizes default to 0.
     */
    public int transitionType;
    public boolean vibrationEnabled;
    public boolean sortingEnabled;
    public boolean exceptionEnabled;
    public int questTextSize;
    public int answerTextSize;

    /**
     * Created during construction with this activity, before onCreate runs.
     */
    public final AnalyticsLogger analytics = new AnalyticsLogger(this);

    public GameBaseActivity() {
        correctAnswers = 0;
        questNumber = 0;
        maxQuestions = 0;
        score = 0;
    }

    public static Intent createIntent(Context context, int mode, int category, int section, int record) {
        // Always targets GameActivity; these extra keys must match the ones read in initContent.
        Intent intent = new Intent(context, GameActivity.class);
        intent.putExtra("com.example.quiz.extras.EXTRA_MODE", mode);
        intent.putExtra("com.example.quiz.extras.EXTRA_CATEGORY", category);
        intent.putExtra("com.example.quiz.extras.EXTRA_SECTION", section);
        intent.putExtra("com.example.quiz.extras.EXTRA_RECORD", record);
        return intent;
    }

    private void loadPreferences() {
        PreferenceStore settings = new PreferenceStore(this);
        // Each setting is copied into a field once, so later changes are not seen until
        // initContent runs again.
        transitionType = settings.getInt("PREF_TRANSITION", 0);
        vibrationEnabled = settings.getBoolean("PREF_VIBRATION");
        sortingEnabled = settings.getBoolean("PREF_SORTING");
        exceptionEnabled = settings.getBoolean("PREF_EXCEPTION");
        questTextSize = settings.getInt("PREF_QUEST_TEXT_SIZE", 0);
        answerTextSize = settings.getInt("PREF_ANSWER_TEXT_SIZE", 0);
        settings.getInt("PREF_REVEAL_TEXT_SIZE", 0);
        settings.clear();
    }

    @Override
    public void initToolbar() {
        // The condition and score views live inside the toolbar, so they are looked up only when
        // one exists; the progress bar is searched in the whole activity.
        super.initToolbar();

        if (toolbar != null) {
            conditionIcon = toolbar.findViewById(R.id.image_icon_condition);
            conditionText = toolbar.findViewById(R.id.text_condition);
            scoreText = toolbar.findViewById(R.id.text_value);
            progressBar = findViewById(R.id.progressbar_quest);
        }
    }

    @Override
    public void applyThemeColors() {
        // The base call colours the title and arrow; here the condition and score texts get the
        // same theme colour.
        super.applyThemeColors();

        if (themeHelper != null) {
            try {
                int color = ThemeSetting.getBackgroundColor(this, themeHelper.isDark);

                if (conditionText != null) {
                    conditionText.setTextColor(color);
                }
                if (scoreText != null) {
                    scoreText.setTextColor(color);
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                ErrorLogger.logException(null, e);
            }
        }
    }

    @Override
    public void initContent(int layoutId, int titleId) {
        // Установка основного содержимого активности
        super.initContent(layoutId, titleId);

        // Получение параметров из настроек
        try {
            // Runs after super.initContent, so the layout exists; a missing or mistyped setting is
            // reported, and the fields not yet reached keep their earlier values.
            loadPreferences();
        } catch (NullPointerException | ClassCastException e) {
            e.printStackTrace();
            ErrorLogger.reportError(getApplicationContext(), TAG, R.string.firebase_settings, e);
        }

        // Считываем данные из Intent Extra
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras leave mode, category, section and record at 0.
            mode = intent.getIntExtra("com.example.quiz.extras.EXTRA_MODE", 0);
            category = intent.getIntExtra("com.example.quiz.extras.EXTRA_CATEGORY", 0);
            section = intent.getIntExtra("com.example.quiz.extras.EXTRA_SECTION", 0);
            record = intent.getIntExtra("com.example.quiz.extras.EXTRA_RECORD", 0);
        }

        // The view that setProgressVisible shows and hides.
        progressView = findViewById(R.id.progress_load);
    }

    public void hideCondition() {
        // Only modes 2 and 3 hide the widgets; other modes leave their visibility as it is.
        if (mode == 2 || mode == 3) {
            if (conditionIcon != null) {
                conditionIcon.setVisibility(View.GONE);
            }
            if (conditionText != null) {
                conditionText.setVisibility(View.GONE);
            }
        }
    }

    public void updateScore() {
        if (mode != 2 && mode != 3) {
            if (conditionText == null) {
                return;
            }

            // For example, a score of -3 shows 0 and a score of 12 shows 12.
            if (score >= 0) {
                conditionText.setText(String.valueOf(score));
            } else {
                conditionText.setText(String.valueOf(0));
            }
        }
    }

    public final void setProgressStyle(int theme) {
        try {
            // A null progressBar or a missing drawable is caught and logged, and the current
            // drawable stays.
            int drawable = RankProgress.getBarDrawable(theme);
            Drawable pbDrawable = getResources().getDrawable(drawable);
            if (pbDrawable != null) {
                progressBar.setProgressDrawable(pbDrawable);
            }
        } catch (NullPointerException | Resources.NotFoundException e) {
            e.printStackTrace();
            ErrorLogger.logException("", e);
        }
    }

    public void updateProgressMax() {
        if (progressBar == null) {
            return;
        }

        // Mode 1 caps the bar at 20 steps whatever maxQuestions is; other modes use maxQuestions,
        // which is 0 until a subclass sets it.
        if (mode == 1) {
            progressBar.setMax(20);
        } else {
            progressBar.setMax(maxQuestions);
        }
    }

    public void updateQuestTitle() {
        // The label is fetched once and cached; with questNumber 5 the title reads the label
        // followed by ": 5".
        if (questTitle == null) {
            questTitle = StringUtils.getStringSafe(this, R.string.title_quest, "Вопрос");
        }

        // A negative question number leaves the title unchanged.
        if (questNumber >= 0) {
            final String title = questTitle + ": " + (questNumber);
            if (titleView != null && title != null) {
                titleView.setText(title);
            }
        }
    }

    public void setProgressVisible(boolean visible) {
        if (progressView == null) {
            return;
        }

        if (visible) {
            progressView.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the view from the layout, unlike the banner title's INVISIBLE.
            progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sends two analytics events whose item names are built from the current mode and
        // category, for example game_mode_1 and category_4.
        Bundle modeBundle = new Bundle();
        modeBundle.putString("item_name", "game_mode_" + mode);
        analytics.logEvent(modeBundle);

        Bundle categoryBundle = new Bundle();
        categoryBundle.putString("item_name", "category_" + category);
        analytics.logEvent(categoryBundle);
    }

    @Override
    public String getAdUnitId() {
        // Game screens use the game banner id, the same resource BannerAdHelper falls back to when
        // it has no provider.
        return StringUtils.getStringSafe(this, R.string.ad_banner_game_id, "YOUR_BANNER_AD_UNIT_ID");
    }
}
