/*
 * The base class a script node extends, overriding evaluate for a session and a callback context.
 */
package com.ironsource.adqualitysdk.sdk.events;

/**
 * A node of a script; evaluating it is not in the source, so it throws.
 */
class Node {

    ValueHolder evaluate(Session2 session, CallbackContext context) {
        throw new UnsupportedOperationException();
    }
}
