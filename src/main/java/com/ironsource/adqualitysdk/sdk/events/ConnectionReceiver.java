/*
 * A BroadcastReceiver bound to the one AdQualityImpl given at construction. For receivers
 * registered without a handler, Android calls onReceive on the main thread, so its work must stay
 * short.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the SDK's own broadcast; what it did with it is not in the source, so it throws.
 */
final class ConnectionReceiver extends BroadcastReceiver {
    private final AdQualityImpl owner;

    ConnectionReceiver(AdQualityImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        throw new UnsupportedOperationException();
    }
}
