/*
 * Serializes a JSON event into an Intent extra and passes the Intent to AppLifecycle for delivery.
 * The static initializer seeds the counters that sendBroadcast later advances.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class BroadcastSender {
    private static int flipCounter = 1;
    private static boolean flagA;
    private static boolean flagB;
    private static char[] keyChars;
    private static int magicValue;
    private static Map<String, Object> objectCache;
    private static Map<String, Integer> integerCacheA;
    private static Map<String, Integer> integerCacheB;
    private static int indexCounter;

    static void initFlags() {
        flagB = true;
        keyChars = new char[]{};
        flagA = true;
        magicValue = 146761536;
    }

    static {
        initFlags();
        Color.argb(0, 0, 0, 0);
        objectCache = new HashMap<String, Object>();
        integerCacheA = new HashMap<String, Integer>();
        integerCacheB = new HashMap<String, Integer>();
        // flipCounter is still 1 here, so step is 52 and indexCounter starts at 52.
        int step = flipCounter + 51;
        indexCounter = step % 128;
        int parity = step % 2;
    }

    public static void sendBroadcast(Context context, String action, JSONObject event, Object... eventData) {
        // event must be non-null because toString is called on it before anything is sent.
        Intent intent = new Intent(action).putExtra(JsonKeys.JSON, event.toString());
        int dataLength = eventData.length;
        // The Intent is sent before the counter update, so the branch below never affects
        // delivery.
        AppLifecycle.getInstance(context).send(intent);
        // On the first call, step is 52 + 29 = 81, so flipCounter becomes 81 and the odd step
        // returns.
        int step = indexCounter + 29;
        flipCounter = step % 128;
        if (step % 2 != 0) {
            return;
        }
        try {
            int result = 6 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }
}
