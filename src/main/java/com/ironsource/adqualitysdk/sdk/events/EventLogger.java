/*
 * dispatch takes an argument array and three int selectors, the shape the package's other static
 * dispatch methods share.
 */
package com.ironsource.adqualitysdk.sdk.events;

/**
 * Logs a received broadcast; its selector dispatch is not in the source, so it throws.
 */
final class EventLogger {

    static void dispatch(Object[] args, int first, int second, int salt) {
        throw new UnsupportedOperationException();
    }
}
