// Stand-in for the Facebook SDK: the signed-in user's token.
package com.facebook;

import standin.StandIn;

public class AccessToken {
    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    /** The token of the install's signed-in account, or null after a logout or before a login. */
    public static AccessToken getCurrentAccessToken() {
        String[] account = StandIn.current(StandIn.app(), StandIn.FACEBOOK);
        return account == null ? null : new AccessToken(account[1], account[0]);
    }
}
