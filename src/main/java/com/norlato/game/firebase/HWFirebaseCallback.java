/*
 * Callback contract for token retrieval results, incoming push messages and refreshed push tokens.
 */
package com.norlato.game.firebase;

import com.google.firebase.messaging.RemoteMessage;

public interface HWFirebaseCallback {
    void onGetToken(boolean result, String info);
    void onMessageReceived(RemoteMessage remoteMessage);
    void onNewToken(String token);
}
