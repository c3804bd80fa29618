/*
 * Reads mode and category from the extras, shows the result through GameEndActivity.showResult,
 * hides the rate text and opens a dialog at once. The continue button gets MarketLinkListener with
 * the saved record value for this mode and category, and the rate button gets TrainEndOkListener.
 */
package com.yugyd.quiz.game.activity.end;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.storage.DatabaseHelper;
import app.ui.end.actions.EndActivityBase;
import app.ui.end.actions.MarketLinkListener;
import app.ui.end.actions.TrainEndOkListener;
import app.util.DialogUtils;

import com.yugyd.sociologyquiz.R;

/**
 * The end of a training: go on from the trained count, or rate the app.
 */
public final class TrainEndActivity extends EndActivityBase {
    public int mode;
    public int category;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end);
        // Defaults to 2, the only mode GameActivity sends to this screen.
        mode = getIntent().getIntExtra(GameEndActivity.EXTRA_MODE, 2);
        category = getIntent().getIntExtra(GameEndActivity.EXTRA_CATEGORY, 0);
        GameEndActivity.showResult(this, (TextView) findViewById(R.id.text_result));
        findViewById(R.id.text_rate).setVisibility(View.GONE);

        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        // Read before the dialog is built, so the listener receives a fixed value; the helper is
        // closed straight after.
        int position = databaseHelper.getRecordValue(mode, category);
        databaseHelper.close();
        DialogUtils.showDialog(this, R.string.title_train, R.string.msg_train_end,
                R.string.action_continue, R.string.action_rate,
                new MarketLinkListener(this, position), new TrainEndOkListener(this), null);
    }
}
