package com.google.android.gms.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.internal.SignInClientImpl;

/**
 * Stand-in for the sign-in API and its client builder.
 */
public final class SignIn {
    public static final Api.AbstractClientBuilder<SignInClientImpl, SignInOptions> CLIENT_BUILDER =
            new Api.AbstractClientBuilder<SignInClientImpl, SignInOptions>() {
        @Override
        public SignInClientImpl buildClient(Context context, Looper looper, ClientSettings settings,
                                            SignInOptions options,
                                            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                                            GoogleApiClient.OnConnectionFailedListener failedListener) {
            // Every argument is ignored here, unlike the library's builder, which hands the
            // context, looper, settings and callbacks to the client it builds.
            return new SignInClientImpl();
        }
    };

    public static final Api<SignInOptions> API = new Api<>("SignIn.API", CLIENT_BUILDER);
}
