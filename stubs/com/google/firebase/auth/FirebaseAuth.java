// Stand-in for Firebase Auth (not served): signing in with a Google credential completes for a
// credential that carries an id token, giving the signed-in user's id.
package com.google.firebase.auth;

import android.text.TextUtils;

import f1.j.b.b.e.m.a0.a;
import f1.j.b.b.p.g;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Signs in with the credential. */
    public g<String> a(GoogleAuthCredential credential) {
        if (TextUtils.isEmpty(credential.idToken)) {
            return a.L(new IllegalArgumentException("The credential has no id token"));
        }
        return a.M(Integer.toHexString(credential.idToken.hashCode()));
    }
}
