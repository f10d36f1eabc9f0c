/*
 * Adds flush and reset to SessionClient, so it also has send and the static createEvent.
 */
package com.ironsource.adqualitysdk.sdk.events;

/**
 * The SessionClient the SDK reports through; its flush and reset are not in the source, so they
 * throw.
 */
final class EventReporter extends SessionClient {

    void flush() {
        throw new UnsupportedOperationException();
    }

    void reset() {
        throw new UnsupportedOperationException();
    }
}
