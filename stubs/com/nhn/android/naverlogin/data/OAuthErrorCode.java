// Stand-in for the Naver login SDK: why the last login ended without a token.
package com.nhn.android.naverlogin.data;

/**
 * Only three of the Naver SDK's many error codes exist here.
 */
public enum OAuthErrorCode {
    NONE(""),
    CLIENT_USER_CANCEL("user cancelled"),
    SERVER_ERROR_SERVER_ERROR("login failed");

    private final String description;

    OAuthErrorCode(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
