/*
 * A process-wide singleton. The test-mode flag starts false and is read under the instance lock.
 * The ConfigStore is created once and shared by every caller of getStore. Listeners are added
 * under the same lock, in order, with duplicates kept. isEventAllowed answers per event name and
 * user id.
 */
package com.ironsource.adqualitysdk.sdk.i;

import java.util.ArrayList;
import java.util.List;

/**
 * SessionClient's view of the SDK configuration: holds the test mode, the store and the change
 * listeners. Which events it allows is not in the source, so that throws.
 */
final class SdkConfig {
    private static final SdkConfig INSTANCE = new SdkConfig();
    private final ConfigStore store = new ConfigStore();
    private final List<ConfigCallback> listeners = new ArrayList<>();
    private boolean testMode;

    static SdkConfig getInstance() {
        return INSTANCE;
    }

    synchronized boolean isTestMode() {
        return testMode;
    }

    ConfigStore getStore() {
        return store;
    }

    synchronized void addListener(ConfigCallback listener) {
        listeners.add(listener);
    }

    boolean isEventAllowed(Object eventName, String userId) {
        throw new UnsupportedOperationException();
    }
}
