/*
 * One instance, made when the class loads, serves every get() call. Class initialisation is
 * thread-safe, so get needs no lock.
 */
package com.ironsource.adqualitysdk.sdk.events;

/**
 * Follows the app's lifecycle for the SDK; what start() set up is not in the source, so it throws.
 */
final class LifecycleTracker {
    private static final LifecycleTracker INSTANCE = new LifecycleTracker();

    static LifecycleTracker get() {
        return INSTANCE;
    }

    void start() {
        throw new UnsupportedOperationException();
    }
}
