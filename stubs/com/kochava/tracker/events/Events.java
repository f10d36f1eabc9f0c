// Stand-in for the Kochava tracker SDK: simple events, logged one line each.
package com.kochava.tracker.events;

import android.util.Log;

public final class Events {
    private static final Events instance = new Events();

    private Events() {
    }

    public static Events getInstance() {
        return instance;
    }

    /**
     * Only logs; the SDK sends the event.
     */
    public void send(String eventName) {
        Log.d("Kochava", "send " + eventName);
    }

    public void sendWithString(String eventName, String eventData) {
        Log.d("Kochava", "send " + eventName + " " + eventData);
    }
}
