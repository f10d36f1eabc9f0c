// Stand-in for the Facebook SDK: the signed-in user's profile.
package com.facebook;

import standin.StandIn;

public class Profile {
    private final String id;

    private Profile(String id) {
        this.id = id;
    }

    public static Profile getCurrentProfile() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        // Here derived from the token, not loaded separately.
        return token == null ? null : new Profile(token.getUserId());
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return StandIn.name(StandIn.FACEBOOK, id);
    }
}
