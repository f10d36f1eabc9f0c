/*
 * A base listener that login helpers such as LineLoginHelper and TwitterLoginHelper call with
 * their outcome, so a subclass overrides only what it needs.
 */
package com.torrelia.login;

/**
 * Result of a sign-in with a login type ("6" Facebook, "8" Google, ...); every method does nothing
 * unless overridden, but onSuccess, which hands its values on to onSubmit (the form the login
 * activities take them in).
 */
public class LoginListener2 {

    public void onSuccess(String uid, String userName, String accessToken, String appToken, String openType) {
        onSubmit(uid, userName, accessToken, appToken, openType);
    }

    public void onError(String openType, String msg) {
    }

    public void onCancel(String openType) {
    }

    /**
     * The values arrive in onSuccess's order: uid, user name, access token, app token, open type.
     */
    public void onSubmit(String value1, String value2, String value3, String value4, String value5) {
    }

    public void logout() {
    }
}
