/*
 * Wraps the app's default SharedPreferences with typed reads that fall back to built-in defaults
 * for keys not yet stored, and typed writes that go through one editor created on first use and
 * then reused.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceStore {
    // Shared preferences object
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public PreferenceStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * After this the put methods skip their writes, because both references are null.
     */
    public void clear() {
        preferences = null;
        editor = null;
    }

    /**
     * A stored value wins; when the key is absent, PREF_ANSWER_TEXT_SIZE yields 14 whatever
     * defValue is, and any other key yields defValue. For example, getInt("PREF_ANSWER_TEXT_SIZE",
     * 20) returns 14 until a value is stored.
     */
    public int getInt(String key, int defValue) {

        int value;

        if (preferences.contains(key)) {
            value = preferences.getInt(key, defValue);
        } else {
            switch (key) {
                case "PREF_ANSWER_TEXT_SIZE":
                    defValue = 14;
                    break;
            }
            value = defValue;
        }

        return value;
    }

    /**
     * When the key is absent, PREF_ALERT_ANSWER, PREF_SORTING and PREF_EXCEPTION default to true
     * and every other key defaults to false.
     */
    public boolean getBoolean(String key) {

        boolean value;

        if (preferences.contains(key)) {
            value = preferences.getBoolean(key, false);
        } else {
            switch (key) {
                case "PREF_ALERT_ANSWER":
                case "PREF_SORTING":
                case "PREF_EXCEPTION":
                    value = true;
                    break;
                default:
                    value = false;
                    break;
            }
        }

        return value;
    }

    public void putInt(String key, int value) {

        // The editor is created on the first put and shared with later puts.
        if (editor == null && preferences != null) {
            editor = preferences.edit();
        }
        if (editor != null) {
            editor.putInt(key, value);
        }
    }

    public void putBoolean(String key, boolean value) {

        if (editor == null && preferences != null) {
            editor = preferences.edit();
        }
        if (editor != null) {
            editor.putBoolean(key, value);
        }
    }

}
