/*
 * Exposes its flag through isHandled alone, and the flag starts false.
 */
package com.ironsource.adqualitysdk.sdk.events;

// Holds whether a CommandHandler handled its arguments.
final class HandleResult {
    private boolean handled;

    boolean isHandled() {
        return handled;
    }
}
