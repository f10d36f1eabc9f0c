/*
 * A fresh instance reports a null result and isSuccess false, which are the fields' defaults.
 */
package com.ironsource.adqualitysdk.sdk.events;

// Holds what a CommandHandler returned and whether it succeeded.
final class CommandResult {
    private Object result;
    private boolean success;

    Object getResult() {
        return result;
    }

    boolean isSuccess() {
        return success;
    }
}
