/*
 * Broadcast receiver created with a controller. On each broadcast it forwards the received intent
 * to EventLogger.dispatch, along with fixed codes and the current time truncated to int.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TimeReceiver
        extends BroadcastReceiver {
    private AdQualityImpl owner;

    TimeReceiver(AdQualityImpl controller) {

        this.owner = controller;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        EventLogger.dispatch(new Object[]{intent}, -1040291496, 1040291496, (int) System.currentTimeMillis());
    }
}
