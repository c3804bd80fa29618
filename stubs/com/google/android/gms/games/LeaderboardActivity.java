package com.google.android.gms.games;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.games.internal.GamesService;

/**
 * Stand-in for the games app's leaderboard screen: a plain list of the scores submitted to one
 * board.
 */
public final class LeaderboardActivity extends Activity {
    public static final String EXTRA_ID = "leaderboard_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = getIntent().getStringExtra(EXTRA_ID);
        TextView view = new TextView(this);
        view.setPadding(32, 32, 32, 32);
        view.setText(id + "\n" + GamesService.scores(id));
        setContentView(view);
    }
}
