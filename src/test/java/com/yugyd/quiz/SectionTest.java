/*
 * Robolectric tests of the section list. The first test goes from the launcher's first tab into
 * theme 1 and checks that clicking row 1 starts nothing while row 0 starts a game. It then answers
 * that game's seven questions and, after a refresh, expects the first row HIGH and the adapter's
 * progress raised from 1 to 2. The second test writes answered ids straight into the database and
 * checks the levels and progress shown for category 2, both before and after every id is in. Both
 * read the levels through the static helpers.
 */
package com.yugyd.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.category.CategoryFragment;
import app.section.ProgressLevel;
import app.section.Section;
import app.section.SectionsFragment;
import app.storage.DatabaseHelper;

import com.squareup.picasso.PicassoProvider;
import com.yugyd.quiz.game.activity.GameActivity;
import com.yugyd.quiz.section.SectionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SectionTest {

    @Before
    public void setUp() {
        // Picasso takes its context from PicassoProvider, so the provider is created before each
        // test.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /**
     * Looks the fragment up by the container id and casts it; another fragment type fails here
     * with ClassCastException, while no fragment at all passes through as null.
     */
    public static SectionsFragment sections(SectionActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(com.yugyd.sociologyquiz.R.id.container);
        return (SectionsFragment) fragment;
    }

    /**
     * Copies each adapter item's status in adapter order; Arrays.asList gives a list whose equals
     * compares element by element, so it can be matched against an expected Arrays.asList(...).
     */
    public static List<ProgressLevel> levels(SectionsFragment fragment) {
        ProgressLevel[] levels = new ProgressLevel[fragment.adapter.items.size()];
        for (int i = 0; i < levels.length; i++) {
            levels[i] = fragment.adapter.items.get(i).status;
        }
        return Arrays.asList(levels);
    }

    @Test
    public void aSectionGameFromTheFirstTabUnlocksTheNextSection() {
        MainActivity main = LauncherTest.launch();
        CategoryFragment arcade = LauncherTest.tab(main, 0);
        // Clicks the info area of the first row of tab 0; the launcher must then have started an
        // activity whose intent carries theme id 1, and a missing extra reads as the default 0 and
        // fails the check.
        LauncherTest.row(arcade, 0).findViewById(com.yugyd.sociologyquiz.R.id.layout_info).performClick();
        // getNextStartedActivity takes the recorded intent off Robolectric's queue; nothing is
        // really launched, so the test starts the activity itself from that intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("com.yugyd.quiz.extras.EXTRA_THEME_ID", 0));

        SectionActivity activity = GameTest.start(SectionActivity.class, intent);
        assertEquals("Общество", activity.titleView.getText().toString());
        SectionsFragment fragment = sections(activity);
        assertEquals(3, fragment.recyclerView.getAdapter().getItemCount());
        assertEquals(1, fragment.adapter.progress.value);
        // Progress starts at 1, and a click on row 1 starts no activity, which the null from
        // getNextStartedActivity shows.
        fragment.recyclerView.getChildAt(1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        fragment.recyclerView.getChildAt(0).performClick();
        GameActivity game = GameTest.start(GameActivity.class, shadowOf(activity).getNextStartedActivity());
        // The same 4 is the first argument of getRecordValue(4, 1) below and of insertIds in the
        // second test.
        assertEquals(4, game.mode);
        assertEquals(7, game.questions.size());
        assertEquals("3", game.conditionText.getText().toString());
        // Loops exactly as often as the seven questions asserted above.
        for (int i = 0; i < 7; i++) {
            GameTest.answer(game, true);
        }

        // The reload is triggered directly on the same fragment object, and Screens.settle then
        // runs the posted work before the adapter is read.
        fragment.onRefresh();
        Screens.settle();
        assertEquals(Arrays.asList(ProgressLevel.HIGH, ProgressLevel.EMPTY, ProgressLevel.EMPTY), levels(fragment));
        assertEquals(2, fragment.adapter.progress.value);
        DatabaseHelper databaseHelper = new DatabaseHelper(activity);
        // Uses the same 4 and 1 as the game's mode and the intent's theme id; the stored 7 equals
        // the seven answers given.
        assertEquals(7, databaseHelper.getRecordValue(4, 1));
        databaseHelper.close();
    }

    @Test
    public void levelsFollowTheShareOfRightAnswersAndAllDoneUnlocksAll() {
        DatabaseHelper databaseHelper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Category 2: sections 1 (ids 21..27), 2 (28..34), 3 (35..40).
        databaseHelper.insertIds(Arrays.asList(21, 22, 23, 28, 29, 30, 31, 32, 33), 4);
        // The sections are built by hand with correctCount 0; countSections returns them with the
        // seeded ids counted: 3 of 21..27 (21, 22, 23) and 6 of 28..34 (28 to 33).
        List<Section> counted = databaseHelper.countSections(Arrays.asList(
                new Section(1, 7, Arrays.asList(21, 22, 23, 24, 25, 26, 27), 0),
                new Section(2, 7, Arrays.asList(28, 29, 30, 31, 32, 33, 34), 0)));
        assertEquals(3, counted.get(0).correctCount);
        assertEquals(6, counted.get(1).correctCount);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SectionActivity.class)
                .putExtra("com.yugyd.quiz.extras.EXTRA_THEME_ID", 2);
        SectionsFragment fragment = sections(GameTest.start(SectionActivity.class, intent));
        // With 3 of 7, 6 of 7 and 0 of 6 ids in, the levels read LOW, NORMAL and EMPTY, and
        // progress is 1.
        assertEquals(Arrays.asList(ProgressLevel.LOW, ProgressLevel.NORMAL, ProgressLevel.EMPTY), levels(fragment));
        assertEquals(1, fragment.progress);

        // Adds the rest: 24..27 fill section 1, 34 fills section 2, and 35..40 fill all six of
        // section 3.
        databaseHelper.insertIds(Arrays.asList(24, 25, 26, 27, 34, 35, 36, 37, 38, 39, 40), 4);
        // loadSections is called directly here instead of onRefresh, and the looper is settled so
        // the new counts reach the adapter.
        fragment.loadSections();
        Screens.settle();
        assertEquals(Arrays.asList(ProgressLevel.HIGH, ProgressLevel.HIGH, ProgressLevel.HIGH), levels(fragment));
        // With every section full, progress falls from 1 to 0, whereas in the first test one
        // finished section raised it from 1 to 2.
        assertEquals(0, fragment.progress);
        databaseHelper.close();
    }
}
