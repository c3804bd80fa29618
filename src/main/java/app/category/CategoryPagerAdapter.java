/*
 * Creates one CategoryFragment per mode tab, in the fixed order 4, 0, 1, 2, and serves them with
 * their titles to a view pager. Each fragment gets its mode under the ARGUMENT_MODE key that
 * CategoryFragment reads in onCreate. getItemPosition maps a fragment back to its tab index by
 * that mode, so pages and modes stay matched.
 */
package app.category;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.quiz.question.ModeTitle;

import app.util.StringUtils;
import app.common.core.utils.ErrorLogger;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class CategoryPagerAdapter extends FragmentPagerAdapter {
    public ModeTitle[] tabs;
    public List<String> titles;
    public List<Fragment> fragments;

    public CategoryPagerAdapter(Context context, FragmentManager fragmentManager) {
        // With this behaviour only the visible page's fragment is resumed; the others stay
        // started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        tabs = new ModeTitle[]{
                new ModeTitle(context, 4),
                new ModeTitle(context, 0),
                new ModeTitle(context, 1),
                new ModeTitle(context, 2)};

        titles = new ArrayList<>();
        fragments = new ArrayList();

        for (ModeTitle tab : tabs) {
            if (tab != null) {
                int mode = tab.mode;
                String title = tab.title;

                CategoryFragment modeFragment = new CategoryFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("ARGUMENT_MODE", mode);
                modeFragment.setArguments(arguments);

                fragments.add(modeFragment);

                // A tab with an empty title still gets a fragment but no title. titles can then be
                // shorter than fragments, and getPageTitle returns null past its end.
                if (StringUtils.isNotEmpty(title)) {
                    titles.add(title);
                }
            }
        }
    }

    @Override
    public int getCount() {
        int count = 0;
        if (fragments != null && !fragments.isEmpty()) {
            count = fragments.size();
        }
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        try {
            // An out-of-range position is logged and answered with null instead of throwing.
            if (titles != null && !titles.isEmpty()) {
                return titles.get(position);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            ErrorLogger.logException("", e);
        }
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        try {
            if (fragments != null && !fragments.isEmpty()) {
                return fragments.get(position);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            ErrorLogger.logException("", e);
        }
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        int position = 0;
        try {
            // Example: a mode 1 fragment is at index 2 in the order 4, 0, 1, 2, so 2 is returned.
            // An unknown mode gives -1, which becomes -2 below. Any object that is not a
            // CategoryFragment gets 0.
            if (object != null && object instanceof CategoryFragment) {
                int mode = ((CategoryFragment) object).mode;
                List<Integer> tabsModes = new ArrayList<>();
                for (ModeTitle tab : tabs) {
                    tabsModes.add(tab.mode);
                }
                position = tabsModes.indexOf(mode);
            }
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            e.printStackTrace();
            ErrorLogger.logException("", e);
        }

        // -2 means the position is unknown to the pager
        return position >= 0 ? position : -2;
    }
}
