/*
 * Replaces SQLiteOpenHelper's opening logic. getReadableDatabase looks for the file in the app's
 * database directory, copies the asset of the same name over it when it is missing or its
 * user_version differs, and then opens it directly with the flags in mode. onCreate and onUpgrade
 * are empty, so no schema is built or migrated here and the copied file supplies it.
 */
package com.yugyd.quiz.database.content;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens a database shipped in assets/. The file is copied into the app's databases on first open,
 * and again when the stored version differs from the one asked for. mode holds the open flags.
 */
public class AssetDatabaseHelper extends SQLiteOpenHelper {
    public final int defaultMode = SQLiteDatabase.OPEN_READONLY;
    /**
     * Not assigned in this class, so it stays 0 unless a caller sets it before opening.
     */
    public int mode;

    public final Context assetContext;
    public final String name;
    public final int version;

    public AssetDatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
        this.assetContext = context;
        this.name = name;
        this.version = version;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {
        File file = assetContext.getDatabasePath(name);
        // For example, with version 5 asked for and a stored file reporting 4, the asset is copied
        // again; a file that cannot be opened counts as -1 and is replaced as well.
        if (!file.exists() || storedVersion(file) != version) {
            copyFromAssets(file);
        }
        return SQLiteDatabase.openDatabase(file.getPath(), null, mode);
    }

    private int storedVersion(File file) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            // try-with-resources closes this probe connection before the copy may overwrite the
            // file.
            return db.getVersion();
        } catch (SQLiteException e) {
            return -1;
        }
    }

    private void copyFromAssets(File file) {
        // On a first run the databases directory may not exist yet; if creating it fails, the
        // FileOutputStream below throws and the error becomes a SQLiteException.
        file.getParentFile().mkdirs();
        try (InputStream in = assetContext.getAssets().open(name); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks; read returns -1 at the end of the stream, which ends the
            // loop.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // Turns the checked IOException into an unchecked SQLiteException, so
            // getReadableDatabase keeps SQLiteOpenHelper's signature.
            throw new SQLiteException("Cannot copy the database " + name, e);
        }
    }
}
