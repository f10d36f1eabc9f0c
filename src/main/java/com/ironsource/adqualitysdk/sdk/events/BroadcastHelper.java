/*
 * Static helpers built around an untyped manager Object that getManager produces from a Context.
 * register takes that manager with a receiver and a filter, and unregister takes it with the
 * receiver alone.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * Registers the script's receivers with a broadcast manager; which manager is not in the source,
 * so it throws.
 */
final class BroadcastHelper {

    static Object getManager(Context context) {
        throw new UnsupportedOperationException();
    }

    static void register(Object manager, BroadcastReceiver receiver, IntentFilter filter) {
        throw new UnsupportedOperationException();
    }

    static void unregister(Object manager, BroadcastReceiver receiver) {
        throw new UnsupportedOperationException();
    }
}
