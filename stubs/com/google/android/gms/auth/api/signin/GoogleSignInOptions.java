// Stand-in for Google Sign-In's options (not served): the scopes asked for and the server client id.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleSignInOptions {
    /** The profile, email, open id and games scopes. */
    public static final String o = "email";
    public static final String p = "openid";
    public static final String q = "games_lite";
    public static final String r = "games";

    /** The default options: the profile scope, no account, no server client id. */
    public static final GoogleSignInOptions s = new GoogleSignInOptions(3,
            new ArrayList<>(Arrays.asList("profile")), null, false, false, false, null, null,
            new HashMap<>(), null);

    public final int d;
    public final ArrayList<String> e;
    public final Account f;
    public final boolean g;
    public final boolean h;
    public final boolean i;
    public final String j;
    public final String k;
    public final List<Object> l;
    public final String m;

    public GoogleSignInOptions(int version, ArrayList<String> scopes, Account account, boolean idTokenRequested,
                               boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken,
                               String serverClientId, String hostedDomain, Map<Integer, Object> extensions,
                               String logSessionId) {
        this.d = version;
        this.e = scopes;
        this.f = account;
        this.g = idTokenRequested;
        this.h = serverAuthCodeRequested;
        this.i = forceCodeForRefreshToken;
        this.j = serverClientId;
        this.k = hostedDomain;
        this.l = new ArrayList<>(extensions.values());
        this.m = logSessionId;
    }

    /** The extensions keyed by their position. */
    public static Map<Integer, Object> N(List<Object> extensions) {
        Map<Integer, Object> map = new HashMap<>();
        for (int index = 0; index < extensions.size(); index++) {
            map.put(index, extensions.get(index));
        }
        return map;
    }
}
