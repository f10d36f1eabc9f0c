/*
 * Holds, under the tracker's lock, the activity passed at registration. isActive is true once a
 * non-null activity has been registered.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.app.Activity;
import android.app.Application;

/**
 * Keeps the activity the SDK was started from; get() and getTracker() hand out the one tracker.
 */
final class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();
    private Activity activity;

    static ActivityTracker get() {
        return INSTANCE;
    }

    static ActivityTracker getTracker() {
        return INSTANCE;
    }

    /**
     * Registering again replaces the activity, and registering null makes isActive false again.
     */
    synchronized void register(Application application, Activity activity) {
        this.activity = activity;
    }

    synchronized boolean isActive() {
        return activity != null;
    }

    synchronized Activity getActivity() {
        return activity;
    }
}
