package com.google.android.gms.signin.internal;

import com.google.android.gms.common.api.Api;

/**
 * Stand-in for the sign-in client; a local player needs no sign-in.
 */
public final class SignInClientImpl implements Api.Client {

    @Override
    public boolean requiresSignIn() {
        // Always false in this stub, unlike the library's client, which requires sign-in.
        return false;
    }
}
