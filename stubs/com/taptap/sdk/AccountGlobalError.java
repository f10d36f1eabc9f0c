// Stand-in for the TapTap login SDK (TapSDK 3): why a login failed.
package com.taptap.sdk;

public class AccountGlobalError {
    private final String message;

    AccountGlobalError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
