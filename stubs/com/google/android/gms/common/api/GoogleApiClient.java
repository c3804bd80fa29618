package com.google.android.gms.common.api;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for the play services' API client.
 */
public abstract class GoogleApiClient {
    public static final Set<GoogleApiClient> allClients =
            Collections.newSetFromMap(new WeakHashMap<GoogleApiClient, Boolean>());

    public abstract void connect();

    public abstract void disconnect();

    public abstract boolean isConnected();

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult connectionResult);
    }
}
