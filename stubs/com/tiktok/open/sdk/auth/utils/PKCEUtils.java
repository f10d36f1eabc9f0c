// Stand-in for TikTok's Login Kit: the PKCE code verifier an authorization is made with.
package com.tiktok.open.sdk.auth.utils;

import standin.StandIn;

public final class PKCEUtils {
    private PKCEUtils() {
    }

    public static String generateCodeVerifier() {
        return StandIn.newId() + StandIn.newId();
    }
}
