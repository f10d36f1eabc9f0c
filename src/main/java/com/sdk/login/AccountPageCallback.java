/*
 * Adapts the switch-account screen to the page callback interfaces. A host implements the abstract
 * methods named for the screen, and the defaults forward each VerifyCallback and LoginCallback
 * call to one of them. Guest login and registration have no screen method of their own; both end
 * as onLoginCancel.
 */
package com.sdk.login;

import com.torrelia.login.LoginCallback;
import com.torrelia.login.VerifyCallback;

import org.jetbrains.annotations.NotNull;

/**
 * The switch-account screen as its pages see it: its login page (a LoginCallback page) and the
 * reset-password pages (which look for a VerifyCallback host and ask for a code through
 * onError(account, type)) reach the screen's own names through the defaults here.
 */
public interface AccountPageCallback extends VerifyCallback, LoginCallback {

    void onLoginStart();

    void loginWithAccount(String account, String password);

    /** An account a sign-in provider (type) vouched for: userId there, its token and app token (password). */
    void loginWithDetails(String username, String password, String type, String userId, String token);

    /** A code to the account: type 4 resets its password. */
    void requestCode(String account, int type);

    /** The first reset-password page. */
    void showResetOne();

    void showLoginFragment(int status);

    void showError(String message);

    void onLoginCancel();

    void onPageReady();

    @Override
    default void onError(@NotNull String account, int type) {
        // The type passes through unchanged, e.g. 4 from a reset page asks for the reset code.
        requestCode(account, type);
    }

    @Override
    default void onEmailLogin(@NotNull String account, @NotNull String password) {
        loginWithAccount(account, password);
    }

    @Override
    default void onForgotPassword() {
        showResetOne();
    }

    @Override
    default void onBack() {
        // Goes to onCancel, which is inherited rather than declared here, and not to
        // onLoginCancel.
        onCancel();
    }

    @Override
    default void onLoginTypeSelected(int type) {
        showLoginFragment(type);
    }

    @Override
    default void onSuccess(String uid, String userName, String accessToken, String appToken, String openType) {
        // The arguments are reordered for loginWithDetails: appToken goes in as password, openType
        // as type, uid as userId and accessToken as token.
        loginWithDetails(userName, appToken, openType, uid, accessToken);
    }

    @Override
    default void onError(String message) {
        showError(message);
    }

    /** The switch screen makes no new guest account: the page's guest login is given up. */
    @Override
    default void onGuestLogin() {
        onLoginCancel();
    }

    /** Nor does it register one. */
    @Override
    default void onRegister() {
        onLoginCancel();
    }
}
