// Stand-in for the TapTap login SDK (TapSDK 3): the token a login returns.
package com.taptap.sdk;

/**
 * Holds only access_token and mac_key here; TapTap's AccessToken also carries kid, token_type and
 * mac_algorithm.
 */
public class AccessToken {
    public String access_token;
    public String mac_key;

    AccessToken(String accessToken, String macKey) {
        this.access_token = accessToken;
        this.mac_key = macKey;
    }
}
