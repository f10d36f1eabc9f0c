// Stand-in for Google Sign-In (Play services auth): the signed-in account.
package com.google.android.gms.auth.api.signin;

import standin.StandIn;

public class GoogleSignInAccount {
    private final String id;
    private final String idToken;

    GoogleSignInAccount(String id, String idToken) {
        this.id = id;
        this.idToken = idToken;
    }

    static GoogleSignInAccount of(String[] account) {
        return account == null ? null : new GoogleSignInAccount(account[0], account[1]);
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    /**
     * Never null here, unlike the SDK, which returns null unless email was requested.
     */
    public String getEmail() {
        return "user" + id + "@example.com";
    }

    public String getDisplayName() {
        return StandIn.name(StandIn.GOOGLE, id);
    }
}
