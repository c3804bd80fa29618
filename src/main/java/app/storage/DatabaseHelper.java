package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import app.common.core.utils.ErrorLogger;
import app.category.Category;
import app.category.CategoryProgress;
import app.model.ModeRecord;
import app.quiz.mode.GameMode;
import app.section.Section;
import app.util.ToastUtils;

import com.yugyd.sociologyquiz.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Helper class for access to the database
 * The database is used for game records and question ids of modes
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    public static final String tag = DatabaseHelper.class.getName();

    private static final int version = 2;

    public Context context;
    public SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        super(context, "user_game_data.db", null, version);

        this.context = context;
        // Opening the database here runs onCreate or onUpgrade while the helper is being built.
        database = getReadableDatabase();
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);

        // Below API 28 (P) this step is skipped and the journal mode stays as the platform sets it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }

        // disable write-ahead logging
        try {
            if (db != null && db.isWriteAheadLoggingEnabled()) {
                db.disableWriteAheadLogging();
            }
        } catch (IllegalStateException | SQLiteException e) {
            // A failure here is only logged, so opening the database continues.
            ErrorLogger.logError("wal exc", e);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (db == null) {
            return;
        }

        // If any statement throws, the remaining tables and the mode rows are not created. The
        // error is reported, shown and rethrown, so the database is not marked as created and the
        // next open runs onCreate again.
        try {
            db.execSQL(ErrorLogger.getCreateUserTableSql());
            db.execSQL(ErrorLogger.getCreateErrorTableSql());
            db.execSQL(ErrorLogger.getCreateRecordTableSql());
            db.execSQL(ErrorLogger.getCreateModeTableSql());
            db.execSQL(ErrorLogger.getCreateSectionTableSql());
            db.execSQL(ErrorLogger.getCreateTrainTableSql());

            insertModes(db);
        } catch (SQLiteException e) {
            e.printStackTrace();
            ErrorLogger.reportError(context, tag, R.string.firebase_database, e);
            ToastUtils.showToast(context, R.string.error_database);
            throw e;
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the step from 1 to 2 is handled, and it adds the section table. Any other version
        // pair does nothing.
        if (oldVersion == 1 && newVersion == 2) {
            db.execSQL(ErrorLogger.getCreateSectionTableSql());
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // downgrade is ignored
    }

    @Override
    public synchronized void close() {
        super.close();

        // The field is cleared after closing so that openDatabase opens a fresh handle next time.
        try {
            if (database != null) {
                database.close();
                database = null;
            }
        } catch (NullPointerException | SQLiteException e) {
            RuntimeException exception = e;
            exception.printStackTrace();
            ErrorLogger.reportError(context, tag, R.string.firebase_database, exception);
        }
    }

    /**
     * Return true if error questions table not empty.
     *
     * @return true if contains rows more than 0
     */
    public boolean hasErrors() {
        database = openDatabase();

        if (database == null) {
            return false;
        }

        // Counts every row in the error table.
        long numRows = DatabaseUtils.queryNumEntries(database, "error");

        return numRows > 0;
    }

    /**
     * Return the data for category and mode.
     *
     * @param category Category.type
     * @param modeId one of the value {@link GameMode}
     * @return null or data
     */
    public ModeRecord getRecord(int modeId, int category) {
        // Mode 3 maps to the error table and has no record row, so no record is returned.
        if (modeId == 3) {
            return null;
        }

        database = openDatabase();

        if (database == null) {
            return null;
        }

        GameMode gameMode = GameMode.fromCode(modeId);

        String[] columns = null;
        String selection = "theme_id = ? AND mode_id = ?";
        String[] selectionArgs = new String[]{String.valueOf(category), String.valueOf(gameMode.code)};
        String groupBy = null;
        String having = null;
        String orderBy = null;

        Cursor cursor = database.query("record", columns, selection, selectionArgs, groupBy,
                having, orderBy);

        ModeRecord record = null;

        // Only the first matching row is read.
        if (null != cursor && cursor.getCount() > 0) {
            cursor.moveToFirst();

            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            int score = cursor.getInt(cursor.getColumnIndex("record"));
            int complexity = cursor.getInt(cursor.getColumnIndex("complexity"));
            int totalTime = cursor.getInt(cursor.getColumnIndex("total_time"));

            record = new ModeRecord(id, category, modeId, score, complexity, totalTime);
        }
        if (cursor != null) {
            cursor.close();
        }

        return record;
    }

    /**
     * Return the game result for category and mode or zero if result not found
     *
     * @param category Category.type
     * @param modeId one of the value {@link GameMode}
     * @return zero or int value
     */
    public int getRecordValue(int modeId, int category) {
        // Mode 3 keeps no record, so its value is always 0.
        if (modeId == 3) {
            return 0;
        }

        database = openDatabase();

        if (database == null) {
            return 0;
        }

        GameMode gameMode = GameMode.fromCode(modeId);

        String[] columns = new String[]{"record"};
        String selection = "theme_id = ? AND mode_id = ?";
        String[] selectionArgs = new String[]{String.valueOf(category), String.valueOf(gameMode.code)};
        String groupBy = null;
        String having = null;
        String orderBy = null;

        Cursor cursor = database.query("record", columns, selection, selectionArgs, groupBy,
                having, orderBy);

        int value = 0;

        if (null != cursor && cursor.getCount() > 0) {
            cursor.moveToFirst();
            value = cursor.getInt(cursor.getColumnIndex("record"));
        }
        if (cursor != null) {
            cursor.close();
        }

        return value;
    }

    /**
     * Return game results of the modes for category.
     *
     * @param category Category.type
     * @param total question count
     * @return null or data
     */
    public CategoryProgress getModeStats(int category, int total) {
        database = openDatabase();

        if (database == null) {
            return null;
        }

        // The values follow total in the order of modes 4, 0, 1, 2. Reordering them moves each
        // count into a different field.
        int section = getRecordValue(4, category);
        int quiz = getRecordValue(0, category);
        int test = getRecordValue(1, category);
        int train = getRecordValue(2, category);

        return new CategoryProgress(total, section, quiz, test, train);
    }

    /**
     * Save (or update) the game result for category and mode
     *
     * @param modeId one of the value {@link GameMode}
     * @param scoreSum - existing or new score
     * @param category Category.type
     * @param playTime time of the game
     */
    public void saveRecord(int modeId, int category, int scoreSum, long playTime) {
        if (modeId == 3) {
            return;
        }

        database = openDatabase();

        if (database == null) {
            return;
        }

        GameMode gameMode = GameMode.fromCode(modeId);

        String[] columns = new String[]{"record", "total_time"};
        String selection = "theme_id = ? AND mode_id = ?";
        String[] selectionArgs = new String[]{String.valueOf(category), String.valueOf(gameMode.code)};
        String groupBy = null;
        String having = null;
        String orderBy = null;

        Cursor cursor = database.query("record", columns, selection, selectionArgs, groupBy,
                having, orderBy);

        int placeCount = 0;
        long totalTime = 0;
        boolean isRecordExist = false;

        if (null != cursor && cursor.getCount() > 0) {
            isRecordExist = true;
            // record is existing
            cursor.moveToFirst();

            placeCount = cursor.getInt(cursor.getColumnIndex("record"));
            totalTime = cursor.getInt(cursor.getColumnIndex("total_time"));
        }
        if (cursor != null) {
            cursor.close();
        }

        int newScore;

        // Train mode adds to the stored score, and other modes replace it. For example, train with
        // 5 stored plus 3 gives 8, while quiz with 4 gives just 4.
        if (gameMode == GameMode.TRAIN) {
            newScore = placeCount + scoreSum;
        } else {
            newScore = scoreSum;
        }

        // Play time always adds up across games, even when the score is not improved.
        long timesAgr = totalTime + playTime;
        ContentValues values = new ContentValues();

        // A row is written only for a higher score. An existing row otherwise keeps its score and
        // gets just the time, so stored 7 with new 4 changes only total_time. A missing row with
        // score 0 is still inserted so the time is kept.
        if (newScore > placeCount) {
            values.put("theme_id", category);
            values.put("mode_id", gameMode.code);
            values.put("record", newScore);
            values.put("total_time", timesAgr);
        } else if (isRecordExist) {
            values.put("total_time", timesAgr);
        } else if (newScore == 0) {
            values.put("theme_id", category);
            values.put("mode_id", gameMode.code);
            values.put("record", newScore);
            values.put("total_time", timesAgr);
        }

        if (isRecordExist) {
            // Reuses the lookup's selectionArgs, so the same theme and mode pair is updated.
            database.update("record", values, "theme_id = ? AND mode_id = ?", selectionArgs);
        } else {
            database.insert("record", null, values);
        }
    }

    /**
     * Clear record table
     *
     * @param category Category.type
     * @param modeId one of the value {@link GameMode}
     */
    public boolean deleteRecord(int modeId, int category) {
        if (modeId == 3) {
            return false;
        }

        database = openDatabase();

        if (database == null) {
            return false;
        }

        GameMode gameMode = GameMode.fromCode(modeId);

        String selection = "theme_id = ? AND mode_id = ?";
        String[] selectionArgs = new String[]{String.valueOf(category), String.valueOf(gameMode.code)};

        // Returns true only when at least one row was removed. Mode 3 always gives false.
        int count = database.delete("record", selection, selectionArgs);

        return count > 0;
    }

    /**
     * Drop all tables and create them again.
     */
    public boolean resetTables() {
        database = openDatabase();

        if (database == null) {
            return false;
        }

        // Drops all six tables and then reruns onCreate on the same handle, which recreates them
        // and seeds the mode rows again. The schema version is not changed.
        dropTable("mode");
        dropTable("record");
        dropTable("error");
        dropTable("section");
        dropTable("train");
        dropTable("user");

        onCreate(database);

        return true;
    }

    /**
     * Will be delete table with specifed param.
     *
     * @param tableName for delete from database
     */
    public final void dropTable(String tableName) {
        try {
            // A table name cannot be a bound argument, so it is escaped before being concatenated.
            // This method uses the cached handle, so callers open it first.
            database.execSQL("DROP TABLE IF EXISTS " + ErrorLogger.escapeName(tableName) + ";");
        } catch (SQLiteException e) {
            e.printStackTrace();
            // The error is reported, not thrown, so resetTables carries on with the next table.
            ErrorLogger.reportError(context, tag, R.string.firebase_database, e);
        }
    }

    /**
     * Attach records to categories
     *
     * @param categories in which will be attached games results
     */
    public void attachRecords(List<Category> categories, int modeId) {
        if (categories == null || categories.isEmpty()) {
            return;
        }

        for (Category category : categories) {
            if (category != null) {
                // Progress is set to null when no record exists or the mode is 3. Null categories
                // are skipped.
                category.setProgress(getRecord(modeId, category.type));
            }
        }
    }

    /**
     * Assigns test results each category.
     *
     * @param categories use for get category type and total questions
     */
    public List<Category> attachStats(List<Category> categories) {
        if (categories == null || categories.isEmpty()) {
            return categories;
        }

        for (Category category : categories) {
            if (category != null) {
                // Changes and returns the same list. A null or empty list is returned unchanged.
                category.stats = getModeStats(category.type, category.total);
            }
        }

        return categories;
    }

    /* * * For Sections table * * */

    /**
     * Insert all ids to the table of the mode
     *
     * @param modeId use for define specified table
     * @param questionIdList all question id that need to add
     */
    public final void insertIds(List<Integer> questionIdList, int modeId) {
        if (questionIdList == null || questionIdList.isEmpty()) {
            return;
        }

        database = openDatabase();

        if (database == null) {
            return;
        }

        for (int id : questionIdList) {
            ContentValues values = new ContentValues();

            values.put("_id", id);
            // CONFLICT_REPLACE lets ids that are repeated or already stored go through without
            // error. Each id is a separate insert.
            database.insertWithOnConflict(getTableName(modeId), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /**
     * Delete all ids from the table of the mode
     *
     * @param modeId use for define specified table
     * @param questionIdList all question id that need to delete
     */
    public final boolean deleteIds(List<Integer> questionIdList, int modeId) {
        if (questionIdList == null || questionIdList.isEmpty()) {
            return false;
        }

        database = openDatabase();

        if (database == null) {
            return false;
        }

        int maxDeleted = 0;

        for (Integer realId : questionIdList) {
            String whereClause = "_id = ?";
            String[] whereArgs = {String.valueOf(realId.intValue())};

            // Counts are added up, so the result is true when any id in the list was removed.
            int count = database.delete(getTableName(modeId), whereClause, whereArgs);
            maxDeleted += count;
        }

        // true if any row was deleted
        return maxDeleted > 0;
    }

    /**
     * Return table name per game mode id
     */
    public final String getTableName(int modeId) {
        // Only modes 4, 2 and 3 have id tables. Any other mode throws, including for the callers
        // insertIds, deleteIds and getIds.
        switch (modeId) {
            case 4:
                return "section";

            case 2:
                return "train";

            case 3:
                return "error";

            default:
                throw new IllegalArgumentException("Mode id: [" + modeId + "] not supported");
        }
    }

    /**
     * Return count of ids from section table that are contained in the list.
     *
     * @param question id that matching from sections
     * @return count
     */
    public int countMatchingSections(List<Integer> question) {
        if (question == null || question.isEmpty()) {
            return 0;
        }

        database = openDatabase();

        if (database == null) {
            return 0;
        }

        Cursor cursor = database.query(getTableName(4), null, null, null, null, null, null);

        int questionCount = 0;

        if (null != cursor && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));

                // Each stored row counts at most once, so repeated ids in the list do not raise
                // the count. This is a linear search per row.
                if (question.contains(id)) {
                    questionCount++;
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        return questionCount;
    }

    /**
     * Count completed questions for each section and return new sections with the counts.
     *
     * @param sections for attach.
     * @return counted sections or the given list
     */
    public List<Section> countSections(List<Section> sections) {
        if (sections == null || sections.isEmpty()) {
            return sections;
        }

        database = openDatabase();

        if (database == null) {
            return sections;
        }

        Cursor cursor = database.query("section", null, null, null, null, null, null);

        ArrayList<Integer> mCompletedSectionList = new ArrayList<>();

        if (null != cursor && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                mCompletedSectionList.add(cursor.getInt(cursor.getColumnIndex("_id")));
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        // With no completed ids, the original sections are returned, not new ones, and their
        // counts are left as they were.
        if (mCompletedSectionList.isEmpty()) {
            return sections;
        }

        List<Section> mCountedSectionList = new ArrayList<>(sections.size());

        for (Section section : sections) {
            int completedQuestionCount = 0;

            if (!section.getQuestionIds().isEmpty()) {
                List<Integer> questionIds = section.getQuestionIds();

                for (Integer id : questionIds) {
                    // An id repeated within one section is counted for each repeat.
                    if (mCompletedSectionList.contains(id)) {
                        completedQuestionCount++;
                    }
                }
            }

            // New Section objects are built, so the caller's list and its elements are not
            // modified.
            Section countedSection = new Section(section.requiredScore, section.questionCount,
                    section.getQuestionIds(), completedQuestionCount);
            mCountedSectionList.add(countedSection);
        }

        return mCountedSectionList;
    }

    /** Get database and check it for open */
    public final SQLiteDatabase openDatabase() {
        // Opens the database lazily again after close has cleared the field. Writes also go
        // through this handle. getReadableDatabase usually returns a writable database and falls
        // back to read-only only when it cannot open for writing.
        if (database == null) {
            database = getReadableDatabase();
        }

        return database;
    }

    public final List<Integer> getIds(int modeId, boolean isShuffle) {
        database = openDatabase();

        if (database == null) {
            return null;
        }

        List<Integer> questionIdList = null;

        Cursor cursor = database.query(getTableName(modeId), null, null, null, null, null, null);

        // An empty table gives null, not an empty list, so callers must check for null.
        if (null != cursor && cursor.getCount() > 0) {
            questionIdList = new ArrayList<>();

            while (cursor.moveToNext()) {
                questionIdList.add(cursor.getInt(cursor.getColumnIndex("_id")));
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        if (isShuffle && questionIdList != null && !questionIdList.isEmpty()) {
            // The seed is the current time, so the order differs from call to call.
            long seed = System.currentTimeMillis();

            //noinspection ConstantConditions
            Collections.shuffle(questionIdList, new Random(seed));
        }

        return questionIdList;
    }

    /* * * For Modes table * * */

    /**
     * Save game mode list in database.
     *
     * @param db database to fill
     */
    public void insertModes(SQLiteDatabase db) {
        // The mode rows are inserted all or nothing. Because of CONFLICT_REPLACE keyed on the
        // code, running this again rewrites the rows instead of failing.
        db.beginTransaction();

        try {
            ArrayList<GameMode> modeList = new ArrayList<>();
            GameMode[] values = GameMode.values();

            // Walks the first six GameMode constants by index, so GameMode needs at least six of
            // them. UNUSED and ERROR get no row.
            for (int i = 0; i < 6; i++) {
                GameMode value = values[i];
                boolean skip = value == GameMode.UNUSED || value == GameMode.ERROR;

                if (!skip) {
                    modeList.add(value);
                }
            }

            for (GameMode modeModel : modeList) {
                ContentValues values1 = new ContentValues();
                values1.put("_id", modeModel.code);
                values1.put("title", modeModel.label);

                db.insertWithOnConflict("mode", null, values1, SQLiteDatabase.CONFLICT_REPLACE);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
