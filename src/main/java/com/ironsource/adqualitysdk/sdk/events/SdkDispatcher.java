/*
 * Both getters return the same eagerly made instance, built when the class loads, so callers of
 * either name share its state. start and getSnapshot then act on that one object.
 */
package com.ironsource.adqualitysdk.sdk.events;

/**
 * get() and getInstance() hand out the one instance; what it started and the snapshot it took are
 * not in the source, so those throw.
 */
final class SdkDispatcher {
    private static final SdkDispatcher INSTANCE = new SdkDispatcher();

    static SdkDispatcher get() {
        return INSTANCE;
    }

    static SdkDispatcher getInstance() {
        return INSTANCE;
    }

    void start() {
        throw new UnsupportedOperationException();
    }

    Snapshot getSnapshot() {
        throw new UnsupportedOperationException();
    }
}
