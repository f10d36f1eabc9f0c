// Stand-in for the Kochava tracker SDK: the tracker, logged one line a call.
package com.kochava.tracker;

import android.content.Context;
import android.util.Log;

import com.kochava.tracker.log.LogLevel;

public final class Tracker implements TrackerApi {
    private static final Tracker instance = new Tracker();

    private Tracker() {
    }

    public static TrackerApi getInstance() {
        return instance;
    }

    @Override
    public void setLogLevel(LogLevel logLevel) {
        Log.d("Kochava", "setLogLevel " + logLevel);
    }

    /**
     * Only logs; the Kochava SDK starts tracking and sends its install data here.
     */
    @Override
    public void startWithAppGuid(Context context, String appGuid) {
        Log.d("Kochava", "startWithAppGuid " + appGuid);
    }

    @Override
    public void registerIdentityLink(String name, String identifier) {
        Log.d("Kochava", "registerIdentityLink " + name + " " + identifier);
    }
}
