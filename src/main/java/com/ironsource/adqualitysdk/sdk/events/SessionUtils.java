/*
 * A single static entry point through which a finished Session is reported.
 */
package com.ironsource.adqualitysdk.sdk.events;

/**
 * Reports a session; how is not in the source, so it throws.
 */
final class SessionUtils {

    static void reportSession(Session session) {
        throw new UnsupportedOperationException();
    }
}
