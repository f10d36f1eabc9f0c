// Stand-in for the Naver login SDK: OAuth login with the install's account, its token, last error and logout.
package com.nhn.android.naverlogin;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.nhn.android.naverlogin.data.OAuthErrorCode;

import standin.StandIn;

/**
 * startOauthLoginActivity signs in the install's account (StandIn, kept in SharedPreferences) and
 * runs the handler on the main thread. StandIn.cancelNext(NAVER): the next login is cancelled
 * (last error CLIENT_USER_CANCEL); StandIn.failNext(NAVER): it fails.
 */
public class OAuthLogin {
    private static final OAuthLogin instance = new OAuthLogin();
    private OAuthErrorCode lastError = OAuthErrorCode.NONE;

    private OAuthLogin() {
    }

    public static OAuthLogin getInstance() {
        return instance;
    }

    /**
     * Only logs in this stub and ignores every argument, whereas the Naver SDK keeps the client
     * ID, secret and name for later logins.
     */
    public void init(Context context, String clientId, String clientSecret, String clientName) {
        Log.d(StandIn.NAVER, "init " + clientId + " " + clientName);
    }

    public void startOauthLoginActivity(Activity activity, OAuthLoginHandler handler) {
        Log.d(StandIn.NAVER, "startOauthLoginActivity");
        if (StandIn.take(StandIn.NAVER, StandIn.CANCEL)) {
            lastError = OAuthErrorCode.CLIENT_USER_CANCEL;
        } else if (StandIn.take(StandIn.NAVER, StandIn.FAIL)) {
            lastError = OAuthErrorCode.SERVER_ERROR_SERVER_ERROR;
        } else {
            StandIn.signIn(activity, StandIn.NAVER);
            lastError = OAuthErrorCode.NONE;
        }
        boolean success = lastError == OAuthErrorCode.NONE;
        StandIn.post(() -> handler.run(success));
    }

    /** The signed-in account's token, or null. */
    public String getAccessToken(Context context) {
        String[] account = StandIn.current(context, StandIn.NAVER);
        return account == null ? null : account[1];
    }

    public OAuthErrorCode getLastErrorCode(Context context) {
        return lastError;
    }

    public String getLastErrorDesc(Context context) {
        return lastError.getDescription();
    }

    public void logout(Context context) {
        Log.d(StandIn.NAVER, "logout");
        StandIn.signOut(context, StandIn.NAVER);
    }
}
