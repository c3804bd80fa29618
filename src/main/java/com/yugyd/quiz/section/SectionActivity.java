/*
 * Hosts a SectionsFragment for one theme. The theme title from the extras goes into the toolbar
 * title, and the theme id becomes the fragment's ARGUMENT_THEME argument.
 */
package com.yugyd.quiz.section;

import android.os.Bundle;

import app.quiz.base.BaseActivity;
import app.section.SectionsFragment;

import com.yugyd.sociologyquiz.R;

/**
 * The sections of one category, from the first tab.
 */
public final class SectionActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent(R.layout.activity_section, 0);
        titleView.setText(getIntent().getStringExtra("com.yugyd.quiz.extras.EXTRA_THEME_TITLE"));
        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation to avoid stacking duplicates.
        if (savedInstanceState == null) {
            SectionsFragment fragment = new SectionsFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("ARGUMENT_THEME", getIntent().getIntExtra("com.yugyd.quiz.extras.EXTRA_THEME_ID", 0));
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }
}
