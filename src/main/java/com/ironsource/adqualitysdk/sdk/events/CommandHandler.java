/*
 * A non-final class with two entry points that take the same Session2, CallbackContext and
 * argument list: handle returns a HandleResult, and execute returns a CommandResult carrying a
 * value and a success flag.
 */
package com.ironsource.adqualitysdk.sdk.events;

import java.util.List;

/**
 * A script function handed to another as an argument; running it is not in the source, so it
 * throws.
 */
class CommandHandler {

    HandleResult handle(Session2 session, CallbackContext context, List args) {
        throw new UnsupportedOperationException();
    }

    CommandResult execute(Session2 session, CallbackContext context, List args) {
        throw new UnsupportedOperationException();
    }
}
