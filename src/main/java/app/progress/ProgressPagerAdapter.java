/*
 * Builds the tabs of the progress pager: one RecordFragment per entry in modeConfigs, each told
 * its mode through the ARGUMENT_MODE argument, plus a list of tab titles. The pager reads pages
 * and titles by position from these lists, and getItemPosition maps an existing RecordFragment
 * back to its tab by looking its mode up in modeConfigs. Out-of-range positions are caught and
 * logged, yielding a null page or title.
 */
package app.progress;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.quiz.question.ModeTitle;
import app.util.StringUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.common.core.utils.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

public final class ProgressPagerAdapter extends FragmentPagerAdapter {

    // New mode should be add here
    public ModeTitle[] modeConfigs;

    public List<String> titles;
    public List<Fragment> fragments;

    public ProgressPagerAdapter(Context context, FragmentManager fm) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible tab's fragment in the
        // resumed state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        // New mode should be add here
        modeConfigs = new ModeTitle[] {
                new ModeTitle(context, 4),
                new ModeTitle(context, 0),
                new ModeTitle(context, 2),
        };

        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        for (final ModeTitle createItem : modeConfigs) {
            if (createItem != null) {
                final int tabMode = createItem.mode;
                final String tabTitle = createItem.title;

                // Every non-null config gets a fragment; its mode reaches RecordFragment.onCreate
                // through this bundle.
                final Fragment tabFragment = new RecordFragment();
                final Bundle bundle = new Bundle();
                bundle.putInt("ARGUMENT_MODE", tabMode);
                tabFragment.setArguments(bundle);
                fragments.add(tabFragment);

                // Title could be empty, hidden item
                if (StringUtils.isNotEmpty(tabTitle)) {
                    // Because empty titles are skipped, titles.get(i) lines up with
                    // fragments.get(i) only while no earlier title was empty.
                    titles.add(tabTitle);
                }
            }
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public int getItemPosition(Object object) {
        // Starting at 0 means an object that is not a RecordFragment reports position 0, while a
        // mode missing from modeConfigs gives indexOf -1 and so the -2 below.
        int index = 0;
        try {
            if (object != null
                    && object instanceof RecordFragment) {
                final RecordFragment fragment = (RecordFragment) object;
                final int fragmentMode = fragment.mode;
                final List<Integer> pagerModes = new ArrayList<>();
                for (final ModeTitle createItem : modeConfigs) {
                    pagerModes.add(createItem.mode);
                }
                index = pagerModes.indexOf(fragmentMode);
            }
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            e.printStackTrace();
            ErrorLogger.logException("", e);
        }
        // -2 is the pager's "position none"
        return index >= 0 ? index : -2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;
        try {
            if (titles != null
                    && !titles.isEmpty()) {
                title = titles.get(position);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            ErrorLogger.logException("", e);
        }

        // Null when the list is empty or the position is out of range.
        return title;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        try {
            if (fragments != null
                    && !fragments.isEmpty()) {
                fragment = fragments.get(position);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            ErrorLogger.logException("", e);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return fragments == null || fragments.isEmpty()
                ? 0
                : fragments.size();
    }
}
