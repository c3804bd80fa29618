/*
 * Reads quiz content from a bundled SQLite database opened through AssetDatabaseHelper: questions
 * from the quest table and categories from the category table. Methods that query directly first
 * call getDatabase, which opens a readable database once and caches it until close clears it. The
 * id loaders read (id, complexity) pairs, shuffle them, optionally sort by complexity and return
 * only the ids; getSections builds on the section loader and getQuestionsByIds on getQuestion.
 * Most methods return null rather than an empty list when nothing matches or the database cannot
 * be opened.
 */
package app.quiz.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import app.category.Category;
import app.quiz.question.Question;
import app.ui.end.errors.ErrorItem;
import app.section.Section;
import app.common.core.utils.ErrorLogger;

import androidx.core.util.Pair;

import com.yugyd.quiz.database.content.AssetDatabaseHelper;
import com.yugyd.sociologyquiz.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class QuizDatabaseHelper extends AssetDatabaseHelper {

    private static final String DB_NAME = "content-encode.db";
    public static final String TAG = QuizDatabaseHelper.class.getName();

    /**
     * Cached connection shared by every query; null before the first getDatabase call and again
     * after close.
     */
    public SQLiteDatabase database;
    public Context context;

    public QuizDatabaseHelper(Context context) {
        super(context, DB_NAME, 5);
        this.context = context;
        mode = defaultMode;
    }

    @Override
    public synchronized void close() {
        // After the inherited close, the cached reference is closed and set to null so the next
        // getDatabase opens a new one; failures are logged and reported instead of thrown.
        super.close();
        try {
            if (database != null) {
                database.close();
                database = null;
            }
        } catch (NullPointerException | SQLiteException e) {
            e.printStackTrace();
            ErrorLogger.reportError(context, TAG, R.string.firebase_database, e);
        }
    }

    /**
     * Opens a readable database on first use and returns the cached instance afterwards.
     */
    public final SQLiteDatabase getDatabase() {
        if (database == null) {
            database = getReadableDatabase();
        }
        return database;
    }

    /**
     * Runs one query per id and keeps, in the given order, only questions that exist and pass
     * isValid, as text and correct-answer pairs; unknown ids are skipped, so the result is empty
     * rather than null when none match. ids must not be null.
     */
    public List<ErrorItem> getQuestionsByIds(List<Integer> ids) {
        List errors = new ArrayList();
        Iterator iterator = ids.iterator();
        while (iterator.hasNext()) {
            Integer id = (Integer) iterator.next();
            Question item = getQuestion(id);
            if (item != null && item.isValid()) {
                errors.add(new ErrorItem(item.questionText, item.correctAnswer));
            }
        }
        return errors;
    }

    /**
     * Returns the question with this _id, or null when no row matches or the database cannot be
     * opened.
     */
    public Question getQuestion(int id) {

        database = getDatabase();
        if (database == null) {
            return null;
        }
        Question item = null;

        String whereClause = "_id = ?";
        String[] whereArgs = {
                String.valueOf(id)
        };

        Cursor cursor = database.query("quest", null, whereClause, whereArgs, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            // true_answer is passed as the first answer, the other seven follow in column order,
            // and complexity comes last.
            int _id = cursor.getInt(cursor.getColumnIndex("_id"));
            String quest = cursor.getString(cursor.getColumnIndex("quest"));
            String answer1 = cursor.getString(cursor.getColumnIndex("true_answer"));
            String answer2 = cursor.getString(cursor.getColumnIndex("answer2"));
            String answer3 = cursor.getString(cursor.getColumnIndex("answer3"));
            String answer4 = cursor.getString(cursor.getColumnIndex("answer4"));
            String answer5 = cursor.getString(cursor.getColumnIndex("answer5"));
            String answer6 = cursor.getString(cursor.getColumnIndex("answer6"));
            String answer7 = cursor.getString(cursor.getColumnIndex("answer7"));
            String answer8 = cursor.getString(cursor.getColumnIndex("answer8"));
            int complexity = cursor.getInt(cursor.getColumnIndex("complexity"));

            item = new Question(_id, quest, answer1, answer2, answer3,
                    answer4, answer5, answer6, answer7, answer8, complexity);
        }
        if (cursor != null) {
            cursor.close();
        }

        return item;

    }

    public List<Integer> getQuestionIdsByCategory(int categoryId, boolean isSorted) {
        database = getDatabase();
        if (database == null) {
            return null;
        }
        ArrayList<Pair> questionsInfo = null;

        String[] projection = {"_id", "complexity"};
        String whereClause = null;
        String[] whereArgs = null;

        // Category id 0 applies no filter, so every question in the table is returned.
        if (categoryId != 0) {
            whereClause = "category = ? ";
            whereArgs = new String[]{
                    String.valueOf(categoryId)
            };
        }

        Cursor cursor = database.query("quest", projection, whereClause, whereArgs, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            questionsInfo = new ArrayList<>();

            while (cursor.moveToNext()) {
                int _id = cursor.getInt(cursor.getColumnIndex("_id"));
                int complexity = cursor.getInt(cursor.getColumnIndex("complexity"));

                questionsInfo.add(new Pair(_id, complexity));
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        // No rows gives null rather than an empty list, so callers must check for it.
        if (questionsInfo == null || questionsInfo.isEmpty()) {
            return null;
        }

        // shuffle the elements in a list.
        Collections.shuffle(questionsInfo);
        // Collections.sort is stable, so sorting after the shuffle keeps a random order among
        // equal complexities; e.g. pairs (5,2), (3,1), (9,2) always start with 3, while 5 and 9
        // follow in shuffled order.
        if (isSorted) {
            Collections.sort(questionsInfo, ComplexitySortComparator.INSTANCE);
        }

        // Only the ids are returned; complexity is needed just for sorting.
        ArrayList listIds = new ArrayList(questionsInfo.size());
        for (Pair entry : questionsInfo) {
            listIds.add(entry.first);
        }

        return listIds;
    }

    public List<Integer> getQuestionIdsBySection(int categoryId, int sectionNumber, boolean isSorted) {

        // Unlike getQuestionIdsByCategory, id 0 returns null here before any query runs.
        if (categoryId == 0) {
            return null;
        }

        database = getDatabase();
        if (database == null) {
            return null;
        }
        ArrayList<Pair> questionsInfo = null;

        String[] projection = {"_id", "complexity"};
        String whereClause = "category = ? AND section = ?";
        String[] whereArgs = {
                String.valueOf(categoryId),
                String.valueOf(sectionNumber)
        };

        Cursor cursor = database.query("quest", projection, whereClause, whereArgs, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            questionsInfo = new ArrayList<>();

            while (cursor.moveToNext()) {
                int _id = cursor.getInt(cursor.getColumnIndex("_id"));
                int complexity = cursor.getInt(cursor.getColumnIndex("complexity"));

                questionsInfo.add(new Pair(_id, complexity));
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        if (questionsInfo == null || questionsInfo.isEmpty()) {
            return null;
        }

        // shuffle the elements in a list.
        Collections.shuffle(questionsInfo);
        if (isSorted) {
            Collections.sort(questionsInfo, ComplexityComparator.INSTANCE);
        }

        ArrayList listIds = new ArrayList(questionsInfo.size());
        for (Pair entry : questionsInfo) {
            listIds.add(entry.first);
        }

        return listIds;
    }


    /**
     * Lists categories by ordinal with a live question count each, keeping only those for which
     * hasName holds; returns null when the table is empty or the database is unavailable.
     */
    public List<Category> getCategoriesWithQuestions() {

        database = getDatabase();
        if (database == null) {
            return null;
        }
        ArrayList<Category> data = null;

        Cursor cursor = database.query("category", null, null, null, null, null, "ordinal ASC");
        if (cursor != null && cursor.getCount() > 0) {

            data = new ArrayList<>();

            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String info = cursor.getString(cursor.getColumnIndex("info"));
                String image = cursor.getString(cursor.getColumnIndex("image"));
                int count;

                // Each row runs its own count query against quest while the outer category cursor
                // stays open.
                database = getDatabase();
                if (database == null) {
                    count = 0;
                } else {
                    String[] projection = {"_id"};
                    String whereClause = null;
                    String[] whereArgs = null;

                    // As in getQuestionIdsByCategory, id 0 counts every question in the table.
                    if (id != 0) {
                        whereClause = "category = ?";
                        whereArgs = new String[]{
                                String.valueOf(id)
                        };
                    }

                    Cursor subCursor = database.query("quest", projection, whereClause, whereArgs,
                            null, null, null);
                    if (subCursor != null) {
                        count = subCursor.getCount();
                        subCursor.close();
                    } else {
                        count = 0;
                    }
                }

                // fall back to the stored count when no questions are found
                if (count <= 0) {
                    // E.g. a category with no matching quest rows and a stored count of 12 is
                    // reported with 12.
                    count = cursor.getInt(cursor.getColumnIndex("count"));
                }

                Category categoryItem = new Category(id, name, info, image, count);
                if (categoryItem.hasName()) {
                    data.add(categoryItem);
                }
            }

            cursor.close();
        }

        return data;
    }

    /**
     * Builds sections numbered 1 to N for a category, where N is the highest section value among
     * its questions, each holding its ids in shuffled, unsorted order; a number with no questions
     * still appears with count 0 and null ids. Returns null for category 0, no database, or N of
     * 0.
     */
    public List<Section> getSections(int categoryId) {

        if (categoryId == 0) {
            return null;
        }

        database = getDatabase();
        if (database == null) {
            return null;
        }

        int countSections = 0;
        ArrayList sections = null;

        if (categoryId != 0) {

            database = getDatabase();
            if (database != null) {
                String[] projection = {"MAX(section)"};
                String whereClause = "category = ?";
                String[] whereArgs = {
                        String.valueOf(categoryId)
                };

                Cursor cursor = database.query("quest", projection, whereClause, whereArgs,
                        null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();

                    // The single aggregate column is read by index, since its name is the
                    // expression itself.
                    countSections = cursor.getInt(0);

                    cursor.close();
                }
            }
        }

        if (countSections == 0) {
            return null;
        }

        sections = new ArrayList(countSections);

        // One id query per section, e.g. a maximum section of 3 runs three queries for sections 1,
        // 2 and 3.
        for (int i = 1; i <= countSections; i++) {
            List<Integer> qIds = getQuestionIdsBySection(categoryId, i, false);
            int countQuestion = qIds != null ? qIds.size() : 0;
            sections.add(new Section(i, countQuestion, qIds, 0));
        }
        return sections;
    }

    /**
     * Returns the category with this _id using its stored count column rather than a live count,
     * or null when no row matches or the database is unavailable.
     */
    public Category getCategory(int id) {

        database = getDatabase();
        if (database == null) {
            return null;
        }
        Category item = null;

        String whereClause = "_id = ?";
        String[] whereArgs = {
                String.valueOf(id)
        };

        Cursor cursor = database.query("category", null, whereClause, whereArgs, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            int _id = cursor.getInt(cursor.getColumnIndex("_id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String info = cursor.getString(cursor.getColumnIndex("info"));
            String image = cursor.getString(cursor.getColumnIndex("image"));
            int count = cursor.getInt(cursor.getColumnIndex("count"));

            item = new Category(_id, name, info, image, count);
        }
        if (cursor != null) {
            cursor.close();
        }

        return item;

    }

    /**
     * Same listing and name filter as getCategoriesWithQuestions, but each count comes straight
     * from the stored count column without querying quest.
     */
    public List<Category> getCategories() {
        database = getDatabase();
        if (database == null) {
            return null;
        }

        ArrayList<Category> data = null;
        Cursor cursor = database.query("category", null, null, null, null, null, "ordinal ASC");
        if (cursor != null && cursor.getCount() > 0) {

            data = new ArrayList();

            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String info = cursor.getString(cursor.getColumnIndex("info"));
                String image = cursor.getString(cursor.getColumnIndex("image"));
                int count = cursor.getInt(cursor.getColumnIndex("count"));

                Category categoryItem = new Category(id, name, info, image, count);
                if (categoryItem.hasName()) {
                    data.add(categoryItem);
                }
            }

            cursor.close();
        }

        return data;
    }
}
