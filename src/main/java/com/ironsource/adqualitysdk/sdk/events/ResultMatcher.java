/*
 * matches checks an InvocationResult against a session, a callback context and an untyped argument
 * list.
 */
package com.ironsource.adqualitysdk.sdk.events;

import java.util.List;

/**
 * Decides whether a found value matches; the rule is not in the source, so it throws.
 */
final class ResultMatcher {

    boolean matches(InvocationResult result, Session session, CallbackContext context, List args) {
        throw new UnsupportedOperationException();
    }
}
