/*
 * Subclasses implement execute, returning a ValueHolder for a session and callback context.
 */
package com.ironsource.adqualitysdk.sdk.events;

// A statement of a script, such as ChainNode's loop.
public abstract class Expression {

    public abstract ValueHolder execute(Session2 session, CallbackContext context);
}
