// Stand-in for Firebase Cloud Messaging: the install's push token.
package com.google.firebase.messaging;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import standin.StandIn;

/** The token is made once per install and kept in SharedPreferences. */
public class FirebaseMessaging {
    private static final String TAG = "FirebaseMessaging";
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public Task<String> getToken() {
        SharedPreferences prefs = StandIn.prefs(StandIn.app(), TAG);
        String token = prefs.getString("token", null);
        if (token == null) {
            // Made locally and returned as an already complete task, whereas Firebase fetches the
            // token from FCM servers.
            token = StandIn.newId() + StandIn.newId();
            prefs.edit().putString("token", token).apply();
        }
        Log.d(TAG, "getToken " + token);
        return Tasks.forResult(token);
    }
}
