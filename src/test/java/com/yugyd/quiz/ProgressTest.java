/*
 * Covers the progress and records screens reached from the launcher menu, with two records stored
 * before each test: mode 4 with 10 for category 1, and mode 0 with 20 for category 2. The progress
 * screen turns these into a total percent, a rank and per-row percents for each mode tab, and a
 * row tap opens that category's page. The records screen is checked for its empty state and for
 * keeping an adapter across a detach and attach. RankProgress bands and ProgressPagerAdapter
 * positions are tested directly.
 */
package com.yugyd.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.progress.ProgressPagerAdapter;
import app.progress.RankProgress;
import app.progress.RecordFragment;
import app.quiz.dialog.record.RecordListFragment;
import app.storage.DatabaseHelper;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.PicassoProvider;
import com.yugyd.quiz.progress.ProgressActivity;
import com.yugyd.quiz.progress.ProgressPageActivity;
import com.yugyd.quiz.record.RecordActivity;
import com.yugyd.quiz.record.RecordPageActivity;
import com.yugyd.sociologyquiz.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProgressTest {

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Written before each test, so every launch below reads the same two records.
        DatabaseHelper databaseHelper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        databaseHelper.saveRecord(4, 1, 10, 0);
        databaseHelper.saveRecord(0, 2, 20, 0);
        databaseHelper.close();
    }

    public static String text(android.app.Activity activity, int id) {
        // The cast assumes the view with this id is a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void progressFromTheMenuShowsRanksPerModeAndOpensACategory() {
        MainActivity main = LauncherTest.launch();
        shadowOf(main).clickMenuItem(R.id.menu_progress);
        ProgressActivity activity = GameTest.start(ProgressActivity.class, shadowOf(main).getNextStartedActivity());
        // Mode 4: 10 of the 60 questions of the three categories.
        assertEquals("16%", text(activity, R.id.text_percent));
        // 16 is at or above 15, where rankBandsAndBarsFollowTheScore shows progress_amateur
        // beginning.
        assertEquals("Любитель", text(activity, R.id.text_rank));
        RecordFragment fragment = activity.getRecordFragment();
        assertEquals(3, fragment.adapter.getItemCount());
        View row = fragment.recyclerView.getChildAt(0);
        assertEquals("Общество", ((TextView) row.findViewById(R.id.text_title_category)).getText().toString());
        // Category 1 has 10 of its 20 questions, so 50%.
        assertEquals("50%", ((TextView) row.findViewById(R.id.text_progress)).getText().toString());

        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        Screens.settle();
        // Mode 0 also counts the "all" category: 20 of 120.
        assertEquals("16%", text(activity, R.id.text_percent));
        assertEquals(0, activity.getRecordFragment().mode);

        // In mode 0 the all-topics row sits at index 0, so index 2 is category 2, the id carried
        // in the extra.
        activity.getRecordFragment().recyclerView.getChildAt(2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("com.yugyd.quiz.extras.EXTRA_ID", 0));
        ProgressPageActivity page = GameTest.start(ProgressPageActivity.class, intent);
        assertEquals("Социальные группы", text(page, R.id.text_title));
        // All 20 of category 2's questions are answered, so 100% in the top band.
        assertEquals("Академик, 100%", text(page, R.id.text_subtitle));
        // The page heading names the mode (mode 0, the second launcher tab), not the category.
        assertEquals("Марафон", page.titleView.getText().toString());
    }

    @Test
    public void trainingTabTappedFromTheFirstListsItsPercentsAndRank() {
        DatabaseHelper databaseHelper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // A mode 2 record for category 1, added on top of the setUp records, which belong to modes
        // 4 and 0.
        databaseHelper.saveRecord(2, 1, 10, 0);
        databaseHelper.close();
        MainActivity main = LauncherTest.launch();
        shadowOf(main).clickMenuItem(R.id.menu_progress);
        ProgressActivity activity = GameTest.start(ProgressActivity.class, shadowOf(main).getNextStartedActivity());
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(2).select();
        Screens.settle();
        RecordFragment fragment = activity.getRecordFragment();
        // Four rows in this tab, the all-topics row plus three categories, against three in the
        // mode 4 tab.
        assertEquals(4, fragment.adapter.getItemCount());
        View row = fragment.recyclerView.getChildAt(1);
        // Row 1 is category 1: 10 of 20 gives 50%.
        assertEquals("50%", ((TextView) row.findViewById(R.id.text_progress)).getText().toString());
        // 10 of the 120 questions, the "all" row included.
        assertEquals("8%", text(activity, R.id.text_percent));
        assertEquals("Школьник", text(activity, R.id.text_rank));
    }

    @Test
    public void recordsFromTheMenuShowTheEmptyStatePerMode() {
        MainActivity main = LauncherTest.launch();
        shadowOf(main).clickMenuItem(R.id.menu_records);
        RecordActivity activity = GameTest.start(RecordActivity.class, shadowOf(main).getNextStartedActivity());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // The records screen has only two tabs, against three on the progress screen.
        assertEquals("Марафон", tabs.getTabAt(0).getText().toString());
        assertEquals("Спринт", tabs.getTabAt(1).getText().toString());
        RecordListFragment fragment = (RecordListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The list is empty even though setUp stored progress records, so these records are read
        // from elsewhere.
        assertEquals(View.VISIBLE, fragment.emptyLayout.getVisibility());
        assertEquals(0, fragment.recyclerView.getAdapter().getItemCount());
        // A load that ends while the list is gone leaves the next view its own adapter.
        fragment.loadRecords(1);
        // The load starts and the view is torn down before it ends; after the attach a new view is
        // created, and it must still get an adapter.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        Screens.settle();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        Screens.settle();
        assertNotNull(fragment.recyclerView.getAdapter());

        // The intent carries mode 1 and place 3, which appear as the sprint title and the place
        // subtitle.
        RecordPageActivity page = GameTest.start(RecordPageActivity.class, RecordPageActivity.newIntent(activity, 1, 3));
        assertEquals("Спринт", text(page, R.id.text_title));
        assertEquals("Место: 3", text(page, R.id.text_subtitle));
    }

    @Test
    public void rankBandsAndBarsFollowTheScore() {
        assertEquals(R.string.progress_schoolboy, new RankProgress(14).titleRes);
        assertEquals(R.string.progress_amateur, new RankProgress(15).titleRes);
        assertEquals(R.string.progress_master, new RankProgress(45).titleRes);
        assertEquals(R.string.progress_professor, new RankProgress(98).titleRes);
        assertEquals(R.string.progress_academic, new RankProgress(99).titleRes);
        // 101 falls back to the lowest band instead of being clamped to the top one, so bands
        // cover only 0 to 100.
        assertEquals(R.string.progress_schoolboy, new RankProgress(101).titleRes);
        assertEquals(R.drawable.progress_red, new RankProgress(49).barRes);
        // The bar turns from red to blue at exactly 50.
        assertEquals(R.drawable.progress_blue, RankProgress.getBarDrawable(50));
        assertEquals(R.drawable.progress_circular_green, new RankProgress(99).circularBarRes);
        assertEquals(R.color.colorNeutral, new RankProgress(98).colorRes);
    }

    @Test
    public void pagerPositionFollowsTheFragmentMode() {
        ProgressPagerAdapter adapter = new ProgressPagerAdapter(RuntimeEnvironment.getApplication(),
                Robolectric.buildActivity(ProgressActivity.class).get().getSupportFragmentManager());
        assertEquals(3, adapter.getCount());
        RecordFragment fragment = new RecordFragment();
        fragment.mode = 2;
        // A mode 2 fragment maps to page 2, the training tab.
        assertEquals(2, adapter.getItemPosition(fragment));
        fragment.mode = 1;
        // Mode 1 has no page in this pager, so POSITION_NONE tells the ViewPager to drop that
        // fragment.
        assertEquals(PagerAdapter.POSITION_NONE, adapter.getItemPosition(fragment));
        // Objects that are not a RecordFragment report position 0, and a title past the three
        // pages is null.
        assertEquals(0, adapter.getItemPosition(new Object()));
        assertTrue(adapter.getPageTitle(5) == null);
    }
}
