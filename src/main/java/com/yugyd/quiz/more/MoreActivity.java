/*
 * Shows a fixed list of three entries, built as MoreItem values 2, 3 and 4, in a vertical list
 * under the more-screen title. The adapter gets the activity as its context and handles each row.
 */
package com.yugyd.quiz.more;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quiz.base.BaseActivity;
import app.ui.more.MoreAdapter;
import app.ui.more.MoreItem;

import com.yugyd.sociologyquiz.R;

/**
 * The community, our apps and the question form.
 */
public final class MoreActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent(R.layout.activity_list, R.string.title_more);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MoreAdapter(this, new MoreItem[]{new MoreItem(this, 2), new MoreItem(this, 3), new MoreItem(this, 4)}));
    }
}
