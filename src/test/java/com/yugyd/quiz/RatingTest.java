/*
 * Drives the rating screen's games client: stored records lead, after sign-in, to scores submitted
 * to leaderboards, and tapping a row opens that board. onConnectionFailed and onActivityResult are
 * called directly to walk the error dialogs and status texts. submitScore and isWithinLimit are
 * checked for the cases that skip a submission. GamesService.scores returns the scores submitted
 * to a board so far, so the tests read its last entry or compare its size before and after.
 */
package com.yugyd.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.storage.DatabaseHelper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.LeaderboardActivity;
import com.google.android.gms.games.internal.GamesService;

import com.squareup.picasso.PicassoProvider;
import com.yugyd.quiz.rating.RatingActivity;
import com.yugyd.sociologyquiz.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    public static long last(String board) {
        List<Long> scores = GamesService.scores(board);
        // Throws when the board has received no score, since the index is then -1.
        return scores.get(scores.size() - 1);
    }

    public static String message(Dialog dialog) {
        // android.R.id.message is the message TextView of a platform AlertDialog.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void ratingsSignInSubmitTheCappedStatsAndShowABoard() {
        DatabaseHelper databaseHelper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Mode 0, category 1 with 150; mode 1, category 2 with 70; mode 2, category 3 with 5;
        // these feed the marathon, sprint and training boards.
        databaseHelper.saveRecord(0, 1, 150, 0);
        databaseHelper.saveRecord(1, 2, 70, 0);
        databaseHelper.saveRecord(2, 3, 5, 0);
        databaseHelper.close();
        // The sprint board's size is taken first, so the check below proves that nothing was
        // added, whatever earlier tests submitted.
        int sprints = GamesService.scores("leaderboard_sprint").size();

        MainActivity main = LauncherTest.launch();
        shadowOf(main).clickMenuItem(R.id.menu_rating);
        RatingActivity activity = GameTest.start(RatingActivity.class, shadowOf(main).getNextStartedActivity());
        // Once signed in, the list replaces the sign-in button, with four boards: total, marathon,
        // sprint and training.
        assertTrue(activity.client.isConnected());
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        assertEquals(View.GONE, activity.signInButton.getVisibility());
        assertEquals(4, activity.recyclerView.getAdapter().getItemCount());
        // 150 right answers of 120 questions are capped at 120; the sprint's 70 is over its limit
        // of 60, counts 0 and is not submitted.
        assertEquals(120, last("leaderboard_total"));
        assertEquals(120, last("leaderboard_marathon"));
        assertEquals(5, last("leaderboard_train"));
        assertEquals(sprints, GamesService.scores("leaderboard_sprint").size());

        activity.recyclerView.getChildAt(3).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("leaderboard_train", intent.getStringExtra(LeaderboardActivity.EXTRA_ID));
        Activity board = GameTest.start(LeaderboardActivity.class, intent);
        assertTrue(Screens.texts(board).get(0).contains("5"));

        // The info icon on the total row opens a dialog with that board's explanation.
        activity.recyclerView.getChildAt(0).findViewById(R.id.image_icon_info).performClick();
        assertEquals(activity.getString(R.string.rating_info_total), message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void failedSignInShowsWhyAndCancelOffersTheButton() {
        RatingActivity activity = GameTest.start(RatingActivity.class, new Intent(RuntimeEnvironment.getApplication(), RatingActivity.class));
        // A failure with no resolution shows the sign-in error dialog and leaves resolvingError
        // false.
        activity.onConnectionFailed(new ConnectionResult(4, null));
        assertEquals(activity.getString(R.string.error_rating_sign_in_failed), message(ShadowDialog.getLatestDialog()));
        assertTrue(!activity.resolvingError);

        activity.onActivityResult(9001, 10003, null);
        assertEquals(activity.getString(R.string.error_rating_license_failed), message(ShadowDialog.getLatestDialog()));
        // The license failure changes only the dialog; the status text still shows the earlier
        // sign-in failure.
        assertEquals(activity.getString(R.string.error_rating_sign_in_failed), ((TextView) activity.findViewById(R.id.text_status)).getText().toString());
        activity.onActivityResult(9001, 10004, null);
        assertEquals(activity.getString(R.string.error_rating_app_misconfigured), message(ShadowDialog.getLatestDialog()));

        // A cancelled sign-in brings the button back with the signed-out status.
        activity.onActivityResult(9001, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, activity.signInButton.getVisibility());
        assertEquals(activity.getString(R.string.msg_signed_out), ((TextView) activity.findViewById(R.id.text_status)).getText().toString());

        activity.client.disconnect();
        // A successful result on a disconnected client reconnects it and starts the stats load.
        activity.onActivityResult(9001, Activity.RESULT_OK, null);
        Screens.settle();
        assertTrue(activity.client.isConnected());
        assertNotNull(activity.statsTask);
    }

    @Test
    public void scoresAreSkippedWhenSignedOutOrNotPositive() {
        RatingActivity activity = GameTest.start(RatingActivity.class, new Intent(RuntimeEnvironment.getApplication(), RatingActivity.class));
        int before = GamesService.scores("board").size();
        // A score of zero, an empty board id and a disconnected client each skip the submission,
        // so the board's size does not change.
        activity.submitScore("board", 0, 10);
        activity.submitScore("", 5, 10);
        activity.client.disconnect();
        activity.submitScore("board", 5, 10);
        assertEquals(before, GamesService.scores("board").size());
        // The limit is inclusive: 60 passes a limit of 60 and 61 does not, which is why the
        // sprint's 70 is dropped above.
        assertTrue(activity.isWithinLimit(60, 60));
        assertTrue(!activity.isWithinLimit(60, 61));
    }
}
