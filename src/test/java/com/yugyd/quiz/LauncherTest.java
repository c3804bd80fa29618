/*
 * Starts the main activity under Robolectric, switches its category pager and checks the tabs,
 * category lists and progress that come from the bundled quiz database. It also checks the
 * Category and CategoryProgress arithmetic and the QuizDatabaseHelper queries directly. The static
 * helpers launch, tab, names, row, dialog and click are reused by the other test classes in this
 * package to reach the launcher and answer its dialogs. Each helper that changes the UI calls
 * Screens.settle before returning, so the caller reads state only after posted work has run.
 */
package com.yugyd.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.category.Category;
import app.category.CategoryFragment;
import app.category.CategoryProgress;
import app.model.ModeRecord;
import app.quiz.db.QuizDatabaseHelper;
import app.storage.DatabaseHelper;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Before
    public void setUp() {
        // Registers PicassoProvider before any activity starts, so screens that load images
        // through Picasso find it initialised.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    public static MainActivity launch() {
        // setup() takes the activity through create, start, resume and visible before get()
        // returns it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle();
        return activity;
    }

    public static CategoryFragment tab(MainActivity activity, int position) {
        activity.pager.setCurrentItem(position);
        Screens.settle();
        // Both casts assume the pager's adapter is a CategoryPagerAdapter that holds
        // CategoryFragment pages; any other type throws ClassCastException here.
        return (CategoryFragment) ((app.category.CategoryPagerAdapter) activity.pager.getAdapter()).getItem(position);
    }

    public static List<String> names(CategoryFragment fragment) {
        List<String> names = new ArrayList<>();
        for (Category category : fragment.adapter.categories) {
            names.add(category.name);
        }
        return names;
    }

    public static android.view.View row(CategoryFragment fragment, int position) {
        // Scrolling first makes the row bound; findViewHolderForAdapterPosition returns null for a
        // row that is not laid out, and itemView would then throw NullPointerException.
        fragment.recyclerView.scrollToPosition(position);
        Screens.settle();
        return fragment.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    public static androidx.appcompat.app.AlertDialog dialog() {
        // Returns whichever dialog was created last in the test, so callers must open the dialog
        // they mean right before calling this.
        return (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps a button of the latest dialog; its listener runs through the looper. */
    public static void click(int which) {
        // which is a DialogInterface button constant; getButton returns null for a button the
        // dialog lacks, so asking for an absent button fails here.
        dialog().getButton(which).performClick();
        Screens.settle();
    }

    @Test
    public void launcherShowsModeTabsAndCategoriesFromTheShippedDatabase() {
        MainActivity activity = launch();
        TabLayout tabs = activity.tabs;
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"Разделы", "Марафон", "Спринт", "Тренировка"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        CategoryFragment marathon = tab(activity, 1);
        // Pager position 1 holds the mode 0 list, so tab position and mode differ.
        assertEquals(0, marathon.mode);
        assertEquals(List.of("Все темы", "Общество", "Социальные группы", "Социализация и нормы"), names(marathon));
        assertTrue(Screens.texts(activity).contains("Социальные группы"));
        // Mode 4 leaves out the "all" category.
        assertEquals(List.of("Общество", "Социальные группы", "Социализация и нормы"), names(tab(activity, 0)));
    }

    @Test
    public void infoButtonOpensTheCategoryDialogAndRefreshShowsNewProgress() {
        MainActivity activity = launch();
        CategoryFragment marathon = tab(activity, 1);
        RecyclerView list = marathon.recyclerView;
        row(marathon, 1).findViewById(com.yugyd.sociologyquiz.R.id.button_info).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        DatabaseHelper databaseHelper = new DatabaseHelper(activity);
        // The assertions below show that the third argument, 10, becomes category 1's counter for
        // mode 0.
        databaseHelper.saveRecord(0, 1, 10, 5);
        databaseHelper.close();
        // The refresh reloads the categories from storage, so the new record shows only after this
        // call and the settle.
        marathon.onRefresh();
        Screens.settle();
        assertEquals(10, marathon.adapter.categories.get(1).getStats().getValue(0));
        // The denominator 20 is category 1's question count, the same count that gives 50% for 10
        // answers in ProgressTest.
        assertEquals("10 / 20", ((android.widget.TextView) row(marathon, 1).findViewById(com.yugyd.sociologyquiz.R.id.text_progress)).getText().toString());
    }

    @Test
    public void categoryProgressPicksTheModeCounter() {
        // The last argument, 40, is the total that percents are measured against: 10 of 40 gives
        // 25 for mode 2.
        Category category = new Category(1, "a", "b", "c", 40);
        // Only the mode 2 counter is set by this record, so mode 0 reads 0.
        category.setProgress(new ModeRecord(1, 1, 2, 10, 0, 0));
        assertEquals(10, category.getStats().getValue(2));
        assertEquals(25, category.getStats().getPercent(2));
        assertEquals(0, category.getStats().getValue(0));
        category.setProgress(new ModeRecord(1, 1, 1, 10, 0, 0));
        // Mode 1 is measured against the 20 sprint questions, not the total.
        assertEquals(50, category.getStats().getPercent(1));
        // A null record leaves the counters as they were, so the mode 1 value of 10 from the line
        // above survives.
        category.setProgress(null);
        assertEquals(10, category.getStats().getValue(1));
        // A zero first argument gives 0 percent rather than a division error, and mode 3 gives 0
        // even when every argument is 5 or more.
        assertEquals(0, new CategoryProgress(0, 5, 5, 5, 5).getPercent(4));
        assertEquals(0, new CategoryProgress(10, 5, 5, 5, 5).getPercent(3));
        // The same 12 of 12 counts as finished in mode 2 but not in mode 0, so the mode decides.
        assertTrue(Category.isFinished(2, 12, 12));
        assertFalse(Category.isFinished(0, 12, 12));
    }

    @Test
    public void quizDatabaseReadsTheShippedContent() {
        Context context = RuntimeEnvironment.getApplication();
        QuizDatabaseHelper helper = new QuizDatabaseHelper(context);
        // Category 0 is the all-topics list with 60 ids; category 2 with the flag set yields 20.
        assertEquals(60, helper.getQuestionIdsByCategory(0, false).size());
        assertEquals(20, helper.getQuestionIdsByCategory(2, true).size());
        assertEquals(3, helper.getSections(1).size());
        // Category 0 has no sections and returns null rather than an empty list, and an unknown
        // question id also gives null.
        assertNull(helper.getSections(0));
        assertNull(helper.getQuestion(999));
        assertTrue(helper.getQuestion(1).isValid());
        assertEquals(60, helper.getCategoriesWithQuestions().get(0).total);
        helper.close();
    }
}
