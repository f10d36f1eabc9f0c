/*
 * A process-wide singleton that keeps added activity callbacks in the order they arrive. Adding is
 * synchronized on the tracker, and the list keeps duplicates, so a callback added twice is held
 * twice.
 */
package com.ironsource.adqualitysdk.sdk.i;

import java.util.ArrayList;
import java.util.List;

// Holds the callbacks added for activity changes.
final class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();
    private final List<ActivityCallback> callbacks = new ArrayList<>();

    static ActivityTracker getInstance() {
        return INSTANCE;
    }

    synchronized void addCallback(ActivityCallback callback) {
        callbacks.add(callback);
    }
}
