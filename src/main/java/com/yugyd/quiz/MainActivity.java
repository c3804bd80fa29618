/*
 * Sets up a ViewPager of category pages with tabs, builds the options menu, and routes each menu
 * item either to a dialog or to a screen. The error-fixing item is shown only when DatabaseHelper
 * reports stored errors, and this is checked each time the menu is prepared. Back opens an exit
 * dialog instead of leaving at once.
 */
package com.yugyd.quiz;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import app.category.CategoryPagerAdapter;
import app.quiz.base.BaseActivity;
import app.quiz.base.GameBaseActivity;
import app.quiz.dialog.ExitDialogListener;
import app.quiz.dialog.RateDialogListener;
import app.quiz.dialog.ShareDialogListener;
import app.storage.DatabaseHelper;
import app.util.DialogUtils;

import com.google.android.material.tabs.TabLayout;
import com.yugyd.quiz.more.MoreActivity;
import com.yugyd.quiz.progress.ProgressActivity;
import com.yugyd.quiz.rating.RatingActivity;
import com.yugyd.quiz.record.RecordActivity;
import com.yugyd.quiz.settings.SettingsActivity;
import com.yugyd.quiz.thank.ThankActivity;
import com.yugyd.sociologyquiz.R;

/**
 * The launcher: a tab of categories per mode, and a menu to every other screen.
 */
public final class MainActivity extends BaseActivity {
    public ViewPager pager;
    public TabLayout tabs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent(R.layout.activity_tabs, R.string.app_name);
        if (actionBar != null) {
            // The launcher has no screen above it, so the up arrow is turned off.
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        pager = findViewById(R.id.pager);
        pager.setAdapter(new CategoryPagerAdapter(this, getSupportFragmentManager()));
        tabs = findViewById(R.id.tabs);
        // The tabs take their titles from the pager's adapter, so the adapter has to be set before
        // this call.
        tabs.setupWithViewPager(pager);
        applyTabColors(tabs);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // onPrepareOptionsMenu runs again each time the menu is shown, so a helper is opened and
        // closed per call, which keeps the error item's visibility current.
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        menu.findItem(R.id.menu_fix_error).setVisible(databaseHelper.hasErrors());
        databaseHelper.close();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_rate) {
            DialogUtils.showDialog(this, R.string.title_rate, R.string.msg_rate, R.string.action_rate,
                    R.string.action_close, new RateDialogListener(this), null, null);
        } else if (id == R.id.menu_share) {
            DialogUtils.showDialog(this, R.string.title_share, R.string.msg_share, R.string.action_open,
                    R.string.action_close, new ShareDialogListener(this), null, null);
        } else if (id == R.id.menu_fix_error) {
            startActivity(GameBaseActivity.createIntent(this, 3, 0, 0, 0));
        } else {
            // Any id not listed here, including an unexpected one, opens ProActivity, so a new
            // menu item needs its own branch or it lands on the pro page.
            Class<?> screen = id == R.id.menu_progress ? ProgressActivity.class
                    : id == R.id.menu_rating ? RatingActivity.class
                    : id == R.id.menu_records ? RecordActivity.class
                    : id == R.id.menu_settings ? SettingsActivity.class
                    : id == R.id.menu_more ? MoreActivity.class
                    : id == R.id.menu_thank ? ThankActivity.class
                    : ProActivity.class;
            startActivity(new Intent(this, screen));
        }
        return true;
    }

    /**
     * Back asks before leaving; the other button opens the developer's page.
     */
    @Override
    public void onBackPressed() {
        // The activity finishes only from the positive button, so dismissing or cancelling the
        // dialog keeps the launcher open.
        DialogUtils.showDialog(this, R.string.title_exit, R.string.msg_exit, R.string.action_exit,
                R.string.title_our_apps, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }, new ExitDialogListener(this), null);
    }
}
