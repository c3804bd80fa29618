package com.google.android.gms.common.api.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;

/**
 * Stand-in for the play services' API client. There is no games server here: connecting signs a
 * local player in at once, on the given looper.
 */
public final class GoogleApiClientImpl extends GoogleApiClient {
    public final Handler handler;
    public final List<GoogleApiClient.ConnectionCallbacks> connectionCallbacks;
    public final Map<Object, Api.Client> clients;
    public boolean connected;

    public GoogleApiClientImpl(Context context, Lock lock, Looper looper, ClientSettings settings,
                               GoogleApiAvailability availability, Api.AbstractClientBuilder signInClientBuilder,
                               Map optionalApis, ArrayList<GoogleApiClient.ConnectionCallbacks> connectionCallbacks,
                               ArrayList<GoogleApiClient.OnConnectionFailedListener> failedListeners, Map clients,
                               int clientId, int signInMode, ArrayList<ClientCallbacks> callbacks) {
        this.handler = new Handler(looper);
        this.connectionCallbacks = connectionCallbacks;
        this.clients = clients;
    }

    /** The sign-in mode for these clients: 2 (optional) when none needs sign-in. */
    public static int getSignInMode(Collection<Api.Client> clients, boolean optional) {
        for (Api.Client client : clients) {
            if (client.requiresSignIn()) {
                return 1;
            }
        }
        return 2;
    }

    @Override
    public void connect() {
        // Always succeeds, one looper turn later; the library can also report failure through
        // OnConnectionFailedListener, but this stub keeps no failure listeners.
        handler.post(new Runnable() {
            @Override
            public void run() {
                connected = true;
                for (GoogleApiClient.ConnectionCallbacks callback : connectionCallbacks) {
                    callback.onConnected(null);
                }
            }
        });
    }

    @Override
    public void disconnect() {
        connected = false;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }
}
