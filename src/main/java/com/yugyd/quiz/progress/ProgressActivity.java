/*
 * Shows progress per mode as pages of a tabbed ViewPager and fills the rank panel above them.
 * RecordFragment pages ask canLoad before reporting a rank and pass the result to onRankLoaded.
 * rankShown flips after the first non-null rank, so later loads are refused. ProgressTabListener
 * reacts to tab switches, and getRecordFragment hands it the page currently shown.
 */
package com.yugyd.quiz.progress;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.progress.ProgressPagerAdapter;
import app.progress.ProgressTabListener;
import app.progress.RankProgress;
import app.progress.RecordFragment;
import app.quiz.base.BaseActivity;

import com.google.android.material.tabs.TabLayout;
import com.yugyd.sociologyquiz.R;

/**
 * Progress per mode in tabs, with the user's rank for the shown tab.
 */
public final class ProgressActivity extends BaseActivity implements RecordFragment.RecordFragmentListener {
    public ViewPager pager;
    public ProgressPagerAdapter adapter;
    public boolean rankShown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent(R.layout.activity_tabs, R.string.title_progress);
        // The rank panel is part of the shared tab layout and is made visible only on this screen.
        findViewById(R.id.layout_rank).setVisibility(android.view.View.VISIBLE);
        pager = findViewById(R.id.pager);
        adapter = new ProgressPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(adapter);
        // Keeps every page, so each loads once and a tab switch only recomputes its rank.
        pager.setOffscreenPageLimit(2);
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(pager);
        tabs.addOnTabSelectedListener(new ProgressTabListener(this, pager));
        applyTabColors(tabs);
    }

    public RecordFragment getRecordFragment() {
        // The cast assumes the adapter returns a RecordFragment for every position.
        return (RecordFragment) adapter.getItem(pager.getCurrentItem());
    }

    /**
     * Only the first load shows its rank: that is the first tab's.
     */
    @Override
    public boolean canLoad() {
        return !rankShown;
    }

    @Override
    public void onRankLoaded(RankProgress rankProgress) {
        // A null rank leaves rankShown false, so a later load can still fill the panel.
        if (rankProgress == null) {
            return;
        }
        rankShown = true;
        ((ImageView) findViewById(R.id.image_rank)).setImageResource(rankProgress.icon48Res);
        ((TextView) findViewById(R.id.text_rank)).setText(rankProgress.titleRes);
        ((TextView) findViewById(R.id.text_percent)).setText(rankProgress.score + "%");
        // The bar drawable comes from the rank, and the bar shows the same score as the text, e.g.
        // 75 gives "75%" and a bar progress of 75.
        ProgressBar bar = findViewById(R.id.progress_rank);
        bar.setProgressDrawable(getResources().getDrawable(rankProgress.circularBarRes));
        bar.setProgress(rankProgress.score);
    }
}
