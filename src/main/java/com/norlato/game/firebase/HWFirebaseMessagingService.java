/*
 * Receives Firebase Cloud Messaging events and routes them. Notification messages are logged, then
 * passed either to the Helpshift push handler or to the callback held in CallbackRegistry,
 * depending on an origin data key. A refreshed token is stored on HWFirebaseManager, then the
 * manager and the registered callback are notified.
 */
package com.norlato.game.firebase;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.torrelia.login.CallbackRegistry;
import com.torrelia.login.HelpshiftHelper;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class HWFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "GSFirebaseMsgService";


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.i(TAG, "onMessageReceived");
        // Only messages with a notification payload are routed; data-only messages are logged here
        // and go no further.
        if (remoteMessage.getNotification() != null) {
            Log.i(TAG, "remoteMessage Title:" + remoteMessage.getNotification().getTitle());
            Log.i(TAG, "remoteMessage messageBody:" + remoteMessage.getNotification().getBody());
            Map<String, String> data = remoteMessage.getData();
            // Origin is null when the data map lacks the key, which sends the message to the
            // registered callback.
            String origin = data.get("origin");
            Log.i(TAG, "remoteMessage origin:" + data.get("origin"));

            // Helpshift pushes go to the support handler, everything else to the registered callback
            if (origin != null && origin.equals("helpshift")) {
                // The Helpshift handler receives only the data map, not the whole RemoteMessage.
                HelpshiftHelper.INSTANCE.handlePush(data);
            } else {
                CallbackRegistry.INSTANCE.getFirebaseCallback().onMessageReceived(remoteMessage);
            }
        }
    }

    @Override
    public void onNewToken(@NotNull String s) {
        Log.i(TAG, "Refreshed token: " + s);
        // The token is stored before the manager's onNewToken call runs.
        HWFirebaseManager.getInstance(getApplicationContext()).setToken(s);
        HWFirebaseManager.getInstance(getApplicationContext()).onNewToken();
        CallbackRegistry.INSTANCE.getFirebaseCallback().onNewToken(s);
    }
}
