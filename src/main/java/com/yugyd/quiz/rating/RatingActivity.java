/*
 * Lists the four leaderboards and shows them only while the games client is signed in. onCreate
 * builds RatingItem types 1 to 4 and starts in the signed-out state. GamesBaseActivity drives the
 * rest through the overridden callbacks, which switch between the list, the sign-in button, the
 * progress view and the status text. A tapped board hands its id to onLeaderboardSelected, which
 * opens the games leaderboard screen.
 */
package com.yugyd.quiz.rating;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.games.GamesBaseActivity;
import app.games.RatingAdapter;
import app.games.RatingItem;

import com.google.android.gms.games.Games;
import com.yugyd.sociologyquiz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The four leaderboards, shown once the games client is signed in.
 */
public final class RatingActivity extends GamesBaseActivity implements RatingAdapter.OnLeaderboardClickListener {
    public RecyclerView recyclerView;
    public View progressView;
    public View signInButton;
    public TextView statusView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent(R.layout.activity_list, R.string.title_rating);
        recyclerView = findViewById(R.id.recycler_view);
        progressView = findViewById(R.id.progress_load);
        statusView = findViewById(R.id.text_status);
        signInButton = findViewById(R.id.button_sign_in);
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // connect is inherited from GamesBaseActivity; its outcome comes back through
                // onSignInResult and setSignInVisible.
                connect();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<RatingItem> items = new ArrayList<>();
        for (int type = 1; type <= 4; type++) {
            items.add(new RatingItem(type));
        }
        recyclerView.setAdapter(new RatingAdapter(this, items));
        // The list starts hidden and the sign-in button shown until the client reports a signed-in
        // player.
        setSignInVisible(false);
    }

    @Override
    public void onLeaderboardSelected(String leaderboardId) {
        startActivity(Games.getLeaderboardIntent(this, leaderboardId));
    }

    /**
     * Connected: the status message is no longer needed.
     */
    @Override
    public void showProgress() {
        statusView.setVisibility(View.GONE);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // Does nothing if called before onCreate has found the view.
        if (progressView != null) {
            progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * True shows the boards of a signed-in player, false the sign-in button.
     */
    @Override
    public void setSignInVisible(boolean visible) {
        // Guarded the same way; the list and the button change together, so exactly one of them is
        // visible.
        if (recyclerView != null) {
            recyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
            signInButton.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * This screen keeps no dialog of its own to dismiss.
     */
    @Override
    public void dismissDialog() {
    }

    @Override
    public void onSignInResult(boolean error) {
        statusView.setVisibility(View.VISIBLE);
        // A failed sign-in and a sign-out share this text view and differ only in the message.
        statusView.setText(error ? R.string.error_rating_sign_in_failed : R.string.msg_signed_out);
    }
}
