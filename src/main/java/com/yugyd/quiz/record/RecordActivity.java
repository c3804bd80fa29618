/*
 * Shows records in a tabbed ViewPager whose pages come from RecordPagerAdapter. The tab strip
 * mirrors the pager's pages and takes the app's tab colours.
 */
package com.yugyd.quiz.record;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import app.quiz.base.BaseActivity;
import app.quiz.dialog.record.RecordPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.yugyd.sociologyquiz.R;

/**
 * The records of modes 0 and 1 in tabs.
 */
public final class RecordActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent(R.layout.activity_tabs, R.string.title_records);
        ViewPager pager = findViewById(R.id.pager);
        // The pages are fragments, so the adapter needs the activity's support fragment manager.
        pager.setAdapter(new RecordPagerAdapter(this, getSupportFragmentManager()));
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(pager);
        applyTabColors(tabs);
    }
}
