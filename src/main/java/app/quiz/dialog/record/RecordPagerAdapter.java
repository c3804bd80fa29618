/*
 * Supplies the records screen's pager with one RecordListFragment per ModeTitle tab, with modes 0
 * and 1. Each fragment carries its mode in the ARGUMENT_MODE argument, which RecordListFragment
 * reads in onCreate. The constructor builds the tabs, fragments and titles once. getItem and
 * getPageTitle index these lists by page, and getItemPosition maps an existing fragment back to
 * its page by matching its mode. The behavior flag means only the current page's fragment is
 * resumed.
 */
package app.quiz.dialog.record;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import app.common.core.utils.ErrorLogger;
import app.quiz.question.ModeTitle;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class RecordPagerAdapter
      extends FragmentPagerAdapter {

    public ModeTitle[] tabs;

    public List<String> titles;
    public List<Fragment> fragments;

    public RecordPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager,
              FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        // Формируем список табов
        tabs = new ModeTitle[] {
              // Первый таб
              new ModeTitle(context, 0),
              // Второй таб
              new ModeTitle(context, 1)
        };

        this.titles = new ArrayList<>();
        this.fragments = new ArrayList<>();
        Fragment fragment;
        Bundle bundle;
        String title;
        int mode;
        // Null tabs are skipped, and a title is added only when non-empty. So titles can end up
        // shorter than fragments, and later titles then move to earlier pages.
        for (ModeTitle tab : tabs) {
            if (tab != null) {
                mode = tab.mode;
                title = tab.title;
                fragment = new RecordListFragment();
                bundle = new Bundle();
                bundle.putInt("ARGUMENT_MODE", mode);
                fragment.setArguments(bundle);
                this.fragments.add(fragment);
                if (StringUtils.isNotEmpty(title)) {
                    this.titles.add(title);
                }
            }
        }
    }

    @Override
    public int getCount() {
        // Equals the number of fragments built in the constructor, which is 2 when both tabs are
        // non-null.
        return (fragments == null || fragments.isEmpty()) ? 0
              : fragments.size();
    }

    @Override
    public int getItemPosition(Object obj) {
        // index starts at 0, so an object that is not a RecordListFragment, or a failure while
        // scanning tabs, reports page 0.
        int index = 0;
        try {
            if (obj != null) {
                if (obj instanceof RecordListFragment) {
                    RecordListFragment fragment = (RecordListFragment) obj;

                    int mode = fragment.mode;
                    // This local list holds tab modes, not titles. Example: with modes 0 and 1, a
                    // fragment of mode 1 gets indexOf 1 and stays on page 1, while an unknown mode
                    // gets -1.
                    List<Integer> titles = new ArrayList<>();
                    for (ModeTitle tab : tabs) {
                        titles.add(tab.mode);
                    }
                    index = titles.indexOf(mode);
                }
            }
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            e.printStackTrace();
            ErrorLogger.logError("", e);
        }

        // A negative index becomes POSITION_NONE, which tells the pager to remove that fragment.
        return (index >= 0) ? index
              : POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;

        try {
            if (titles != null && !titles.isEmpty()) {
                // An out-of-range page is logged and yields a null title.
                title = titles.get(position);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            ErrorLogger.logError("", e);
        }

        return title;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        try {
            if (fragments != null && !fragments.isEmpty()) {
                // An out-of-range page is logged and yields null instead of throwing.
                fragment = fragments.get(position);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            ErrorLogger.logError("", e);
        }

        return fragment;
    }
}
