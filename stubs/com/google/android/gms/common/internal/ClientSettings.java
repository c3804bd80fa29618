package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.view.View;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.signin.SignInOptions;

import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the play services' client settings, with the optional APIs' settings.
 */
public final class ClientSettings {
    public final Set<Scope> scopes;
    public final Map optionalApiSettings;

    /**
     * Drops the account and the rest; the library's keeps them.
     */
    public ClientSettings(Account account, Set<Scope> scopes, Map optionalApiSettings, int gravity, View view,
                          String packageName, String className, SignInOptions signInOptions) {
        this.scopes = scopes;
        this.optionalApiSettings = optionalApiSettings;
    }
}
