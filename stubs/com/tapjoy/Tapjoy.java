// Stand-in for the Tapjoy SDK: connect, answered on the main thread.
package com.tapjoy;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.Hashtable;

import standin.StandIn;

/** An empty key, or StandIn.failNext(TAPJOY), makes connect fail. */
public class Tapjoy {
    private Tapjoy() {
    }

    public static void connect(Context context, String sdkKey, Hashtable<String, ?> flags, TJConnectListener listener) {
        Log.d(StandIn.TAPJOY, "connect " + sdkKey + " " + flags);
        boolean fail = TextUtils.isEmpty(sdkKey) || StandIn.take(StandIn.TAPJOY, StandIn.FAIL);
        StandIn.post(() -> {
            if (listener == null) return;
            if (fail) listener.onConnectFailure(-1, "connect failed");
            else listener.onConnectSuccess();
        });
    }
}
