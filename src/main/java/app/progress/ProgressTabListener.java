/*
 * Tab selection listener that moves the pager to the chosen tab itself, then asks the activity's
 * current RecordFragment to load with mode 2, which recomputes the rank from records already in
 * memory without querying the databases.
 */
package app.progress;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.yugyd.quiz.progress.ProgressActivity;

/**
 * Listener for select tab.
 */
public class ProgressTabListener extends TabLayout.ViewPagerOnTabSelectedListener {

    public final ProgressActivity activity;
    public final ViewPager a;

    public ProgressTabListener(ProgressActivity activity, ViewPager viewPager) {
        super(viewPager);

        this.activity = activity;
        this.a = viewPager;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Update content
        a.setCurrentItem(tab.getPosition());
        final RecordFragment fragment = activity.getRecordFragment();
        if (fragment != null) {
            fragment.loadRecords(2);
        }
    }
}
