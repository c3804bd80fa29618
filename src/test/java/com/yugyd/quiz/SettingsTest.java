/*
 * Robolectric tests of the settings screen and the preference store behind it. Before each test,
 * setUp launches the main screen, opens settings through its menu item and takes the default
 * shared preferences. Changes made through the spinners, the text size dialog and the switches are
 * checked both in those preferences and in a game or launcher started afterwards. The last test
 * checks the store's defaults, the theme settings and the transition adapter's position lookup
 * without going through the settings screen.
 */
package com.yugyd.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.Switch;

import app.settings.FontSizeDialogFragment;
import app.settings.PreferenceStore;
import app.settings.adapter.TransitionSpinnerAdapter;
import app.storage.DatabaseHelper;
import app.theme.ThemeSetting;
import app.theme.TransitionSetting;

import com.squareup.picasso.PicassoProvider;
import com.yugyd.quiz.game.activity.GameActivity;
import com.yugyd.quiz.settings.SettingsActivity;
import com.yugyd.sociologyquiz.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Both fields are set again in setUp before every test; preferences is the default file that
     * keys such as PREF_THEME are read from.
     */
    public SettingsActivity activity;
    public SharedPreferences preferences;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        MainActivity main = LauncherTest.launch();
        // The menu click only records an intent for the settings screen; GameTest.start is then
        // given that intent to create the activity.
        shadowOf(main).clickMenuItem(R.id.menu_settings);
        activity = GameTest.start(SettingsActivity.class, shadowOf(main).getNextStartedActivity());
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    /**
     * Sets a spinner's position and then settles the looper, so any work the selection sets off
     * has run before a test checks the result.
     */
    public void select(int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        Screens.settle();
    }

    @Test
    public void themeIsSavedAppliedAndUsedByTheNextScreen() {
        select(R.id.spinner_theme, 3);
        assertEquals(3, preferences.getInt("PREF_THEME", -1));
        int red = activity.getResources().getColor(R.color.colorPrimaryRed);
        // The background is cast to ColorDrawable, so a toolbar with any other kind of background
        // fails with ClassCastException rather than with an assertion.
        assertEquals(red, ((ColorDrawable) activity.toolbar.getBackground()).getColor());
        // A new MainActivity is launched only to read its themeHelper, which shows that the saved
        // theme is used by the next screen that starts.
        assertEquals(R.style.Red, LauncherTest.launch().themeHelper.styleRes);
    }

    @Test
    public void transitionIsSavedAndTheGameWaitsThatLong() {
        select(R.id.spinner_transition, 4);
        assertEquals(4, preferences.getInt("PREF_TRANSITION", -1));
        GameActivity game = GameTest.game(0, 1, 0);
        assertEquals(4, game.transitionType);
        // The test checks only the delay that follows, not whether this answer was right.
        game.answerButtonList.get(0).performClick();
        // Worked timing: the title is still "Вопрос: 1" 1400 ms after the answer and reads
        // "Вопрос: 2" by 1600 ms, so the delay for transition 4 lies between those two bounds.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1400));
        assertEquals("Вопрос: 1", game.titleView.getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals("Вопрос: 2", game.titleView.getText().toString());
    }

    @Test
    public void textSizesAreSelectedResetAndUsedByTheGame() {
        activity.findViewById(R.id.text_quest_size).performClick();
        Screens.settle();
        // DialogFragment.show commits a fragment transaction that runs later, so the dialog is
        // looked up by its TAG only after the settle.
        FontSizeDialogFragment dialog = (FontSizeDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(FontSizeDialogFragment.TAG);
        // With no PREF_QUEST_TEXT_SIZE saved, the picker shows 20, while the store read in the
        // last test returns its fallback 0 for the same key.
        assertEquals(20, dialog.picker.getValue());
        dialog.picker.setValue(26);
        dialog.selectButton.performClick();
        Screens.settle();
        assertEquals(26, preferences.getInt("PREF_QUEST_TEXT_SIZE", 0));
        // getTextSize reports pixels; the check allows a 0.01 margin because it compares floats.
        assertEquals(26f, GameTest.game(0, 1, 0).questText.getTextSize(), 0.01f);

        // Calls onSelection directly with the request code and zeros; the next assertion shows
        // that this call leaves the saved 26 in place.
        activity.onSelection(SettingsActivity.REQUEST_QUEST_TEXT_SIZE, 0, 0);
        assertEquals(26, preferences.getInt("PREF_QUEST_TEXT_SIZE", 0));
        activity.findViewById(R.id.text_quest_size).performClick();
        Screens.settle();
        dialog = (FontSizeDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(FontSizeDialogFragment.TAG);
        // The reopened dialog starts at the saved 26, not at 20.
        assertEquals(26, ((NumberPicker) dialog.picker).getValue());
        dialog.resetButton.performClick();
        Screens.settle();
        // Reset removes the key itself instead of writing a default, which is why contains() is
        // checked rather than a value.
        assertFalse(preferences.contains("PREF_QUEST_TEXT_SIZE"));
    }

    @Test
    public void switchesAreSavedAndTheGameFollowsThem() {
        Switch vibration = activity.findViewById(R.id.switch_vibration);
        // Before any change, vibration is off and the exception switch is on, the same as the
        // store defaults asserted in the last test.
        assertFalse(vibration.isChecked());
        assertTrue(((Switch) activity.findViewById(R.id.switch_exception)).isChecked());
        vibration.setChecked(true);
        ((Switch) activity.findViewById(R.id.switch_exception)).setChecked(false);
        ((Switch) activity.findViewById(R.id.switch_sorting)).setChecked(false);
        // Only PREF_VIBRATION is read back here; the other two switches are checked through the
        // game that follows.
        assertTrue(preferences.getBoolean("PREF_VIBRATION", false));

        GameActivity game = GameTest.game(0, 1, 0);
        assertTrue(game.vibrationEnabled);
        assertFalse(game.sortingEnabled);
        GameTest.answer(game, false);
        Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
        // Either state passes: the vibration may still be running, or it may be over, in which
        // case the recorded 200 ms duration shows it happened.
        assertTrue(shadowOf(vibrator).isVibrating() || shadowOf(vibrator).getMilliseconds() == 200);
        DatabaseHelper databaseHelper = new DatabaseHelper(game);
        // After the false answer, hasErrors is still false because the exception switch was turned
        // off above.
        assertFalse(databaseHelper.hasErrors());
        databaseHelper.close();
    }

    @Test
    public void backAndUpGoUpToTheLauncher() {
        // The up action must report that it was handled, and the parent intent must name
        // MainActivity.
        assertTrue(activity.onSupportNavigateUp());
        assertEquals(MainActivity.class.getName(), activity.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void resetProgressAsksThenClearsTheRecords() {
        DatabaseHelper databaseHelper = new DatabaseHelper(activity);
        // Writes 9 first, so the later read of 0 shows that something was cleared and not that the
        // table was empty from the start.
        databaseHelper.saveRecord(0, 1, 9, 0);
        activity.findViewById(R.id.text_reset_progress).performClick();
        // Presses the positive button of the dialog that the reset row opened; the record is read
        // only after this confirmation.
        LauncherTest.click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, databaseHelper.getRecordValue(0, 1));
        databaseHelper.close();
    }

    @Test
    public void defaultsThemesAndTransitionPositions() {
        PreferenceStore store = new PreferenceStore(RuntimeEnvironment.getApplication());
        assertTrue(store.getBoolean("PREF_SORTING"));
        assertTrue(store.getBoolean("PREF_EXCEPTION"));
        assertFalse(store.getBoolean("PREF_VIBRATION"));
        assertEquals(14, store.getInt("PREF_ANSWER_TEXT_SIZE", 0));
        // Answer text size falls back to 14, but question text size has no stored default and
        // returns the 0 passed in.
        assertEquals(0, store.getInt("PREF_QUEST_TEXT_SIZE", 0));
        store.clear();
        store.putInt("PREF_THEME", 5);
        // After the clear and the putInt, editor is null, so the store keeps no editor open
        // between writes.
        assertNull(store.editor);

        Context context = RuntimeEnvironment.getApplication();
        // isDark is an int flag (1 for theme 16, 0 for theme 15), not a boolean.
        assertEquals(1, new ThemeSetting(context, 16).isDark);
        assertEquals(0, new ThemeSetting(context, 15).isDark);
        // Theme id 40 matches no theme: it gives a null name and style 0, and background colour
        // for theme 2 is also 0.
        ThemeSetting unknown = new ThemeSetting(context, 40);
        assertNull(unknown.themeName);
        assertEquals(0, unknown.styleRes);
        assertEquals(0, ThemeSetting.getBackgroundColor(context, 2));

        // Adapter positions follow array order, so ids 0, 2 and 9 sit at positions 0, 1 and 2.
        TransitionSetting[] transitions = {new TransitionSetting(context, 0), new TransitionSetting(context, 2), new TransitionSetting(context, 9)};
        TransitionSpinnerAdapter adapter = new TransitionSpinnerAdapter(context, transitions);
        assertEquals(1, adapter.findPosition(2));
        // Both 9, though third in the array, and the absent 5 give position 0.
        assertEquals(0, adapter.findPosition(9));
        assertEquals(0, adapter.findPosition(5));
    }
}
