/*
 * Keeps lifecycle listeners in order, plus one state value, all behind the notifier's own lock.
 * removeListener drops only the first matching entry, so a listener added twice must be removed
 * twice.
 */
package com.ironsource.adqualitysdk.sdk.i;

import java.util.ArrayList;
import java.util.List;

// Holds the lifecycle listeners and the app state they hear of.
final class Notifier {
    private final List<LifecycleListener> listeners = new ArrayList<>();
    private Object state;

    synchronized void addListener(LifecycleListener listener) {
        listeners.add(listener);
    }

    synchronized void removeListener(LifecycleListener listener) {
        listeners.remove(listener);
    }

    synchronized Object getState() {
        return state;
    }
}
