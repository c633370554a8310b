// Stand-in for Firebase Auth's Google credential (not served): the Google id and access tokens.
package com.google.firebase.auth;

public class GoogleAuthCredential {
    public final String idToken;
    public final String accessToken;

    public GoogleAuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
