/*
 * Static helpers that write errors to Logcat, check a text size, quote a name for SQL, and return
 * CREATE TABLE statements for the user, error, record, mode, section and train tables. The
 * logError overloads only forward to logException and reportError, so every logging path ends in
 * Log.e.
 */
package app.common.core.utils;

import android.content.Context;
import android.util.Log;

/**
 * Logs errors to Logcat (there is no crash service) and holds the user database's schema.
 */
public final class ErrorLogger {
    public static final String TAG = "ErrorLogger";

    public static void logException(String message, Throwable throwable) {
        // A null message is logged as an empty string, and the throwable's stack trace is written
        // after it.
        Log.e(TAG, message == null ? "" : message, throwable);
    }

    public static void logError(String message, Throwable throwable) {
        logException(message, throwable);
    }

    /**
     * The resource names the area of the error.
     */
    public static void reportError(Context context, String tag, int areaRes, Throwable throwable) {
        // Without a context, the resource id itself is logged as a decimal number; for example, an
        // areaRes of 42 is written as "42".
        String area = context != null ? context.getString(areaRes) : String.valueOf(areaRes);
        Log.e(tag, area, throwable);
    }

    public static void logError(Context context, String tag, int areaRes, Throwable throwable) {
        reportError(context, tag, areaRes, throwable);
    }

    /**
     * The font dialog offers sizes from 12 to 34.
     */
    public static boolean isValidTextSize(int size) {
        // Both ends are inclusive: 12 and 34 pass, while 11 and 35 fail.
        return size >= 12 && size <= 34;
    }

    public static String escapeName(String name) {
        // Doubles every embedded quote and then wraps the result in quotes, so a"b becomes "a""b";
        // a null name throws NullPointerException.
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    public static String getCreateUserTableSql() {
        return "CREATE TABLE IF NOT EXISTS user (_id INTEGER PRIMARY KEY);";
    }

    public static String getCreateErrorTableSql() {
        return "CREATE TABLE IF NOT EXISTS error (_id INTEGER PRIMARY KEY);";
    }

    public static String getCreateRecordTableSql() {
        return "CREATE TABLE IF NOT EXISTS record (_id INTEGER PRIMARY KEY AUTOINCREMENT, theme_id INTEGER,"
                + " mode_id INTEGER, record INTEGER DEFAULT 0, complexity INTEGER DEFAULT 0, total_time INTEGER DEFAULT 0);";
    }

    public static String getCreateModeTableSql() {
        return "CREATE TABLE IF NOT EXISTS mode (_id INTEGER PRIMARY KEY, title TEXT);";
    }

    public static String getCreateSectionTableSql() {
        return "CREATE TABLE IF NOT EXISTS section (_id INTEGER PRIMARY KEY);";
    }

    public static String getCreateTrainTableSql() {
        return "CREATE TABLE IF NOT EXISTS train (_id INTEGER PRIMARY KEY);";
    }
}
