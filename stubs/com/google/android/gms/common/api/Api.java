package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

import java.util.List;

/**
 * Stand-in for the play services' API descriptor.
 */
public final class Api<O> {
    public final AbstractClientBuilder clientBuilder;
    /**
     * A new Object for each Api; the library's constructor takes a ClientKey instead.
     */
    public final Object clientKey = new Object();
    public final String name;

    public Api(String name, AbstractClientBuilder clientBuilder) {
        this.name = name;
        this.clientBuilder = clientBuilder;
    }

    /** The scopes an API implies for its options. */
    public abstract static class BaseClientBuilder<T, O> {
        public List<Scope> getImpliedScopes(O options) {
            return java.util.Collections.emptyList();
        }
    }

    /** Builds an API's client. */
    public abstract static class AbstractClientBuilder<T extends Client, O> extends BaseClientBuilder<T, O> {
        public abstract T buildClient(Context context, Looper looper, ClientSettings settings, O options,
                                      GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                                      GoogleApiClient.OnConnectionFailedListener failedListener);

        public int getPriority() {
            return Integer.MAX_VALUE;
        }
    }

    /** An API's client. */
    public interface Client {
        boolean requiresSignIn();
    }
}
