// Stand-in for the QooApp OpenSDK: init, login and logout with the install's account.
package com.qooapp.opensdk;

import android.app.Activity;
import android.util.Log;

import com.qooapp.opensdk.common.QooAppCallback;

import org.json.JSONException;
import org.json.JSONObject;

import standin.StandIn;

/**
 * Answers on the main thread. A login signs in the install's account (StandIn, kept in
 * SharedPreferences) and answers {"data":{"user_id","name","token"}}. StandIn.cancelNext(QOOAPP):
 * the next login ends in onError("cancel"); StandIn.failNext(QOOAPP): in onError("login failed").
 */
public class QooAppOpenSDK {
    private static final QooAppOpenSDK instance = new QooAppOpenSDK();

    private QooAppOpenSDK() {
    }

    public static QooAppOpenSDK getInstance() {
        return instance;
    }

    public static void initialize(QooAppCallback callback, Activity activity) {
        Log.d(StandIn.QOOAPP, "initialize");
        StandIn.post(() -> callback.onSuccess("{\"code\":0}"));
    }

    public void login(QooAppCallback callback, Activity activity) {
        Log.d(StandIn.QOOAPP, "login");
        if (StandIn.take(StandIn.QOOAPP, StandIn.CANCEL)) {
            StandIn.post(() -> callback.onError("cancel"));
        } else if (StandIn.take(StandIn.QOOAPP, StandIn.FAIL)) {
            StandIn.post(() -> callback.onError("login failed"));
        } else {
            String[] account = StandIn.signIn(activity, StandIn.QOOAPP);
            String response;
            try {
                response = new JSONObject().put("data", new JSONObject().put("user_id", account[0])
                        .put("name", StandIn.name(StandIn.QOOAPP, account[0])).put("token", account[1])).toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            StandIn.post(() -> callback.onSuccess(response));
        }
    }

    public void logout(QooAppCallback callback, Activity activity) {
        Log.d(StandIn.QOOAPP, "logout");
        StandIn.signOut(activity, StandIn.QOOAPP);
        StandIn.post(() -> callback.onSuccess("{\"code\":0}"));
    }
}
