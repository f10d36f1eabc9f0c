/*
 * Binds a VerifyPresenter to login type "6" and gives its view a LoginCallback whose defaults
 * rename the four VerifyCallback outcomes.
 */
package com.sdk.login;

import com.torrelia.login.VerifyPresenter;

/**
 * VerifyPresenter for Facebook's login type "6": the stored session's token login (requestCode)
 * and the signed-in Facebook account's login (submitForm), answered under the Facebook login
 * screen's names.
 */
public class FacebookLoginPresenter extends VerifyPresenter {

    public FacebookLoginPresenter(LoginCallback view) {
        super(view, "6");
    }

    public interface LoginCallback extends VerifyPresenter.VerifyCallback {
        void onLoginComplete();

        void onAuthRequired(String msg);

        void onLoginSucceeded();

        void onLoginError(String msg);

        @Override
        default void onCodeSent() {
            onLoginComplete();
        }

        @Override
        default void onCodeFailed(String errorMsg) {
            onAuthRequired(errorMsg);
        }

        @Override
        default void onSubmitted() {
            onLoginSucceeded();
        }

        @Override
        default void onSubmitFailed(String errorMsg) {
            onLoginError(errorMsg);
        }
    }
}
