// Stand-in for the Kochava tracker SDK: the tracker.
package com.kochava.tracker;

import android.content.Context;

import com.kochava.tracker.log.LogLevel;

public interface TrackerApi {
    void setLogLevel(LogLevel logLevel);

    void startWithAppGuid(Context context, String appGuid);

    void registerIdentityLink(String name, String identifier);
}
