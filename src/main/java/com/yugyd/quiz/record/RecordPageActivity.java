/*
 * Shows one record page: the title of its mode and its place. newIntent pairs the two extras with
 * the keys that onCreate reads back, and both default to 0 when missing.
 */
package com.yugyd.quiz.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.quiz.base.BaseActivity;
import app.quiz.question.ModeTitle;

import com.yugyd.sociologyquiz.R;

/**
 * One record: its mode and place.
 */
public final class RecordPageActivity extends BaseActivity {
    public static final String EXTRA_MODE = "com.yugyd.quiz.extras.EXTRA_MODE";
    public static final String EXTRA_POSITION = "com.yugyd.quiz.extras.EXTRA_POSITION";

    /**
     * For example, newIntent(context, 1, 3) opens the page with mode 1's title and place 3 in the
     * subtitle format.
     */
    public static Intent newIntent(Context context, int mode, int position) {
        return new Intent(context, RecordPageActivity.class).putExtra(EXTRA_MODE, mode).putExtra(EXTRA_POSITION, position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent(R.layout.activity_page, R.string.title_record);
        ((TextView) findViewById(R.id.text_title)).setText(new ModeTitle(this, getIntent().getIntExtra(EXTRA_MODE, 0)).title);
        ((TextView) findViewById(R.id.text_subtitle)).setText(getString(R.string.msg_record_place, getIntent().getIntExtra(EXTRA_POSITION, 0)));
    }
}
