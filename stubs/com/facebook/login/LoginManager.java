// Stand-in for the Facebook SDK: login and logout with the install's account.
package com.facebook.login;

import android.app.Activity;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

import standin.StandIn;

/**
 * A login signs in the install's account (StandIn, kept in SharedPreferences) and tells the
 * registered callback on the main thread. StandIn.cancelNext(FACEBOOK): the next login is
 * cancelled; StandIn.failNext(FACEBOOK): it fails.
 */
public class LoginManager {
    private static final LoginManager instance = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logIn(Activity activity, Collection<String> permissions) {
        logInWithReadPermissions(activity, permissions);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Log.d(StandIn.FACEBOOK, "logIn " + permissions);
        FacebookCallback<LoginResult> c = callback;
        if (StandIn.take(StandIn.FACEBOOK, StandIn.CANCEL)) {
            StandIn.post(() -> { if (c != null) c.onCancel(); });
        } else if (StandIn.take(StandIn.FACEBOOK, StandIn.FAIL)) {
            StandIn.post(() -> { if (c != null) c.onError(new FacebookException("login failed")); });
        } else {
            String[] account = StandIn.signIn(activity, StandIn.FACEBOOK);
            StandIn.post(() -> { if (c != null) c.onSuccess(new LoginResult(new AccessToken(account[1], account[0]))); });
        }
    }

    public void logOut() {
        Log.d(StandIn.FACEBOOK, "logOut");
        StandIn.signOut(StandIn.app(), StandIn.FACEBOOK);
    }
}
