// Stand-in for the Kakao SDK (user API): login with a Kakao account, and the signed-in user.
package com.kakao.sdk.user;

import android.content.Context;
import android.util.Log;

import com.kakao.sdk.auth.model.OAuthToken;
import com.kakao.sdk.common.model.ClientError;
import com.kakao.sdk.common.model.ClientErrorCause;
import com.kakao.sdk.user.model.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import standin.StandIn;

/**
 * A login signs in the install's account (StandIn, kept in SharedPreferences); callbacks run on
 * the main thread. StandIn.cancelNext(KAKAO): the next login is cancelled (ClientError
 * Cancelled); StandIn.failNext(KAKAO): it fails.
 */
public class UserApiClient {
    public static final UserApiClient instance = new UserApiClient();

    private UserApiClient() {
    }

    /**
     * Shows no Kakao account page; the SDK opens one in a browser for the user to sign in.
     */
    public void loginWithKakaoAccount(Context context, Function2<? super OAuthToken, ? super Throwable, Unit> callback) {
        Log.d(StandIn.KAKAO, "loginWithKakaoAccount");
        if (StandIn.take(StandIn.KAKAO, StandIn.CANCEL)) {
            StandIn.post(() -> callback.invoke(null, new ClientError(ClientErrorCause.Cancelled, "user cancelled")));
        } else if (StandIn.take(StandIn.KAKAO, StandIn.FAIL)) {
            StandIn.post(() -> callback.invoke(null, new ClientError(ClientErrorCause.Unknown, "login failed")));
        } else {
            String[] account = StandIn.signIn(context, StandIn.KAKAO);
            StandIn.post(() -> callback.invoke(new OAuthToken(account[1]), null));
        }
    }

    /** The signed-in user, or a ClientError when nobody is signed in. */
    public void me(Function2<? super User, ? super Throwable, Unit> callback) {
        Log.d(StandIn.KAKAO, "me");
        // Read locally, where the SDK calls Kakao's user API with the stored token.
        String[] account = StandIn.current(StandIn.app(), StandIn.KAKAO);
        if (account == null) {
            StandIn.post(() -> callback.invoke(null, new ClientError(ClientErrorCause.TokenNotFound, "not signed in")));
        } else {
            User user = new User(Long.parseLong(account[0]), StandIn.name(StandIn.KAKAO, account[0]));
            StandIn.post(() -> callback.invoke(user, null));
        }
    }
}
