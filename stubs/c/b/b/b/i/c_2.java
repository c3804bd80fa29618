package c.b.b.b.i;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import c.b.b.b.e.k.a_2;
import c.b.b.b.e.k.h.f0;
import c.b.b.b.e.m.b_2;

import com.google.android.gms.common.api.Scope;

/**
 * Stand-in for the games API: e the API, d its scope, a(client) its connected games client.
 */
public final class c_2 {
    public static final Scope d = new Scope("https://www.googleapis.com/auth/games");

    public static final a_2<Object> e = new a_2<>("Games.API", new a_2.a_3<b_2, Object>() {
        @Override
        public b_2 c(Context context, Looper looper, c.b.b.b.e.m.c_2 settings, Object options,
                     c.b.b.b.e.k.c_2.a_2 connectionCallbacks, c.b.b.b.e.k.c_2.b_2 failedListener) {
            return new b_2();
        }
    });

    public static b_2 a(c.b.b.b.e.k.c_2 client, boolean required) {
        return client instanceof f0 ? (b_2) ((f0) client).clients.get(e.b) : null;
    }

    /** The plain view of one board. */
    public static Intent getLeaderboardIntent(Context context, String leaderboardId) {
        return new Intent(context, LeaderboardActivity.class).putExtra(LeaderboardActivity.EXTRA_ID, leaderboardId);
    }
}
