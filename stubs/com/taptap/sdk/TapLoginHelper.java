// Stand-in for the TapTap login SDK (TapSDK 3): login with the install's account.
package com.taptap.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Arrays;

import standin.StandIn;

/**
 * startTapLogin signs in the install's account (StandIn, kept in SharedPreferences) and tells the
 * registered callback on the main thread. StandIn.cancelNext(TAPTAP): the next login is cancelled;
 * StandIn.failNext(TAPTAP): it fails.
 */
public final class TapLoginHelper {
    private static TapLoginResultCallback callback;

    public interface TapLoginResultCallback {
        void onLoginSuccess(AccessToken token);

        void onLoginCancel();

        void onLoginError(AccountGlobalError error);
    }

    private TapLoginHelper() {
    }

    public static void init(Context context, String clientId, LoginSdkConfig config) {
        Log.d(StandIn.TAPTAP, "init " + clientId + " " + config.regionType);
    }

    public static void registerLoginCallback(TapLoginResultCallback resultCallback) {
        callback = resultCallback;
    }

    public static void startTapLogin(Activity activity, String[] permissions) {
        Log.d(StandIn.TAPTAP, "startTapLogin " + Arrays.toString(permissions));
        TapLoginResultCallback c = callback;
        if (StandIn.take(StandIn.TAPTAP, StandIn.CANCEL)) {
            StandIn.post(() -> { if (c != null) c.onLoginCancel(); });
        } else if (StandIn.take(StandIn.TAPTAP, StandIn.FAIL)) {
            StandIn.post(() -> { if (c != null) c.onLoginError(new AccountGlobalError("login failed")); });
        } else {
            StandIn.signIn(activity, StandIn.TAPTAP);
            StandIn.prefs(activity, StandIn.TAPTAP).edit().putString("mac_key", StandIn.newId()).apply();
            AccessToken token = getCurrentAccessToken();
            StandIn.post(() -> { if (c != null) c.onLoginSuccess(token); });
        }
    }

    /** The signed-in account's token and MAC key, or null before a login. */
    public static AccessToken getCurrentAccessToken() {
        String[] account = StandIn.current(StandIn.app(), StandIn.TAPTAP);
        return account == null ? null
                : new AccessToken(account[1], StandIn.prefs(StandIn.app(), StandIn.TAPTAP).getString("mac_key", null));
    }

    public static Profile getCurrentProfile() {
        String[] account = StandIn.current(StandIn.app(), StandIn.TAPTAP);
        return account == null ? null : new Profile(StandIn.name(StandIn.TAPTAP, account[0]));
    }
}
