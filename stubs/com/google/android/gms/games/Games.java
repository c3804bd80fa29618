package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.GoogleApiClientImpl;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;

/**
 * Stand-in for the games API, its scope and its connected games client.
 */
public final class Games {
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");

    public static final Api<Object> API = new Api<>("Games.API", new Api.AbstractClientBuilder<BaseGmsClient, Object>() {
        @Override
        public BaseGmsClient buildClient(Context context, Looper looper, ClientSettings settings, Object options,
                                         GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                                         GoogleApiClient.OnConnectionFailedListener failedListener) {
            return new BaseGmsClient();
        }
    });

    public static BaseGmsClient getGamesClientImpl(GoogleApiClient client, boolean required) {
        return client instanceof GoogleApiClientImpl
                ? (BaseGmsClient) ((GoogleApiClientImpl) client).clients.get(API.clientKey) : null;
    }

    /** The plain view of one board. */
    public static Intent getLeaderboardIntent(Context context, String leaderboardId) {
        // The library's leaderboard intents open the Play Games board; this one opens
        // LeaderboardActivity in the app.
        return new Intent(context, LeaderboardActivity.class).putExtra(LeaderboardActivity.EXTRA_ID, leaderboardId);
    }
}
