package c.b.b.b.e.m;

import android.accounts.Account;
import android.view.View;

import com.google.android.gms.common.api.Scope;

import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the play services' client settings; d holds the optional APIs' settings.
 */
public final class c_2 {
    public final Set<Scope> scopes;
    public final Map d;

    public c_2(Account account, Set<Scope> scopes, Map optionalApiSettings, int gravity, View view,
               String packageName, String className, c.b.b.b.l.a_2 signInOptions) {
        this.scopes = scopes;
        this.d = optionalApiSettings;
    }
}
