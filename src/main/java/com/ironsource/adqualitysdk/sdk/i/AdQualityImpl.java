/*
 * A process-wide singleton holding a single flag. It starts false, and reads are synchronized on
 * the instance, so a reader sees the value most recently written under that lock.
 */
package com.ironsource.adqualitysdk.sdk.i;

// Holds whether event listeners are told of events; nothing in the source turns it on.
final class AdQualityImpl {
    private static final AdQualityImpl INSTANCE = new AdQualityImpl();
    private boolean enabled;

    static AdQualityImpl getInstance() {
        return INSTANCE;
    }

    synchronized boolean isEnabled() {
        return enabled;
    }
}
