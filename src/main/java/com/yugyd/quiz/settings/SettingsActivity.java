/*
 * Binds each settings control to a key in PreferenceStore, so each change is written as soon as it
 * is made. The theme spinner saves and applies a new theme, and the transition spinner saves the
 * chosen duration index. Three switches mirror boolean keys, and two text rows open
 * FontSizeDialogFragment, whose answer returns through onSelection with a request code naming the
 * size to change. store must be created before any binding, since every binder reads it.
 */
package com.yugyd.quiz.settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Switch;

import app.quiz.base.ThemedActivity;
import app.settings.FontSizeDialogFragment;
import app.settings.PreferenceStore;
import app.settings.adapter.ThemeSpinnerAdapter;
import app.settings.adapter.TransitionSpinnerAdapter;
import app.storage.DatabaseHelper;
import app.theme.ThemeSetting;
import app.theme.TransitionSetting;
import app.util.DialogUtils;

import com.yugyd.sociologyquiz.R;

/**
 * Writes the settings that the other screens and the game read.
 */
public final class SettingsActivity extends ThemedActivity implements FontSizeDialogFragment.FontSizeListener {
    /**
     * Request codes travel in the dialog arguments and come back in onSelection; any code other
     * than 1 is treated as the answer size.
     */
    public static final int REQUEST_QUEST_TEXT_SIZE = 1;
    public static final int REQUEST_ANSWER_TEXT_SIZE = 2;

    public PreferenceStore store;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent(R.layout.activity_settings, R.string.title_settings);
        store = new PreferenceStore(this);

        // One ThemeSetting per theme index 0 to 27, so a spinner position equals a saved theme
        // index.
        ThemeSetting[] themes = new ThemeSetting[28];
        for (int i = 0; i < themes.length; i++) {
            themes[i] = new ThemeSetting(this, i);
        }
        Spinner themeSpinner = findViewById(R.id.spinner_theme);
        themeSpinner.setAdapter(new ThemeSpinnerAdapter(this, themes));
        // theme is the current theme index from ThemedActivity; selecting it here makes the
        // spinner fire onItemSelected with that same position once laid out.
        themeSpinner.setSelection(theme);
        themeSpinner.setOnItemSelectedListener(new Selection() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The check skips that first callback and any reselection, so the current theme is
                // not saved and applied again.
                if (position != theme) {
                    save("PREF_THEME", position);
                    applyTheme(position);
                }
            }
        });

        final TransitionSetting[] transitions = new TransitionSetting[8];
        for (int i = 0; i < transitions.length; i++) {
            transitions[i] = new TransitionSetting(this, i);
        }
        TransitionSpinnerAdapter transitionAdapter = new TransitionSpinnerAdapter(this, transitions);
        Spinner transitionSpinner = findViewById(R.id.spinner_transition);
        transitionSpinner.setAdapter(transitionAdapter);
        // The saved value is a duration index, not a position, so the adapter maps it back to a
        // spinner position; 0 is read when nothing is saved.
        transitionSpinner.setSelection(transitionAdapter.findPosition(store.getInt("PREF_TRANSITION", 0)));
        transitionSpinner.setOnItemSelectedListener(new Selection() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the item's durationIndex, so the saved value follows the item rather than
                // its place in the list.
                save("PREF_TRANSITION", transitions[position].durationIndex);
            }
        });

        bindSwitch(R.id.switch_vibration, "PREF_VIBRATION");
        bindSwitch(R.id.switch_sorting, "PREF_SORTING");
        bindSwitch(R.id.switch_exception, "PREF_EXCEPTION");

        bindFontSize(R.id.text_quest_size, REQUEST_QUEST_TEXT_SIZE, "PREF_QUEST_TEXT_SIZE");
        bindFontSize(R.id.text_answer_size, REQUEST_ANSWER_TEXT_SIZE, "PREF_ANSWER_TEXT_SIZE");

        findViewById(R.id.text_reset_progress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showDialog(SettingsActivity.this, R.string.action_reset_progress, R.string.msg_reset_progress,
                        R.string.action_reset, R.string.action_close, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Clears the tables of the storage database; the helper is opened
                                // and closed around this one call.
                                DatabaseHelper databaseHelper = new DatabaseHelper(SettingsActivity.this);
                                databaseHelper.resetTables();
                                databaseHelper.close();
                            }
                        }, null, null);
            }
        });
    }

    public void bindSwitch(int viewId, final String key) {
        Switch view = findViewById(viewId);
        // The switch is set before the listener is attached, so the initial state is not written
        // back.
        view.setChecked(store.getBoolean(key));
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                store.putBoolean(key, checked);
                store.editor.apply();
            }
        });
    }

    public void bindFontSize(int viewId, final int requestCode, final String key) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle arguments = new Bundle();
                arguments.putInt("ARGUMENT_REQUEST_CODE", requestCode);
                // The dialog opens at the saved size (0 when none is saved) and with the current
                // theme index.
                arguments.putInt("ARGUMENT_TEXT_SIZE", store.getInt(key, 0));
                arguments.putInt("ARGUMENT_THEME", theme);
                FontSizeDialogFragment dialog = new FontSizeDialogFragment();
                dialog.setArguments(arguments);
                dialog.show(getSupportFragmentManager(), FontSizeDialogFragment.TAG);
            }
        });
    }

    /**
     * Status 1 saves the picked size, 2 resets it to the default, 0 (cancel) changes nothing.
     */
    @Override
    public void onSelection(int requestCode, int status, int textSize) {
        // For example, requestCode 2 maps to PREF_ANSWER_TEXT_SIZE.
        String key = requestCode == REQUEST_QUEST_TEXT_SIZE ? "PREF_QUEST_TEXT_SIZE" : "PREF_ANSWER_TEXT_SIZE";
        if (status == 1) {
            save(key, textSize);
        } else if (status == 2) {
            // After the key is removed, later reads fall back to their default, which is 0 in
            // bindFontSize.
            store.preferences.edit().remove(key).apply();
        }
    }

    public void save(String key, int value) {
        store.putInt(key, value);
        store.editor.apply();
    }

    /**
     * Lets the spinner listeners above implement only onItemSelected.
     */
    public abstract static class Selection implements AdapterView.OnItemSelectedListener {
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
