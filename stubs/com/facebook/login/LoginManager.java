// Stand-in for the Facebook SDK: login and logout with the install's account.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;

import standin.StandIn;

/**
 * A login starts FacebookActivity (which signs in the install's account, StandIn, or cancels or
 * fails) for its result; the result, handed to the CallbackManager's onActivityResult, reaches
 * the registered callback.
 */
public class LoginManager {
    /** The request code of the login screen's result. */
    public static final int REQUEST_CODE = 64206;
    private static final LoginManager instance = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(REQUEST_CODE, (resultCode, data) -> {
            if (data != null && data.hasExtra("id")) {
                callback.onSuccess(new LoginResult(new AccessToken(data.getStringExtra("token"), data.getStringExtra("id"))));
            } else if (data != null && data.hasExtra("error")) {
                callback.onError(new FacebookException(data.getStringExtra("error")));
            } else {
                callback.onCancel();
            }
            return true;
        });
    }

    public void logIn(Activity activity, Collection<String> permissions) {
        logInWithReadPermissions(activity, permissions);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Log.d(StandIn.FACEBOOK, "logIn " + permissions);
        // The permissions are only logged; the real login asks the user for them and reports the
        // granted ones in the result.
        activity.startActivityForResult(new Intent(activity, FacebookActivity.class), REQUEST_CODE);
    }

    public void logOut() {
        Log.d(StandIn.FACEBOOK, "logOut");
        StandIn.signOut(StandIn.app(), StandIn.FACEBOOK);
    }
}
