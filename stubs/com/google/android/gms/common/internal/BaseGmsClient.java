package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesService;

/**
 * Stand-in for the games client; getService() hands out its service.
 */
public final class BaseGmsClient implements Api.Client {
    public final GamesService service = new GamesService();

    @Override
    public boolean requiresSignIn() {
        return false;
    }

    public Object getService() {
        return service;
    }
}
