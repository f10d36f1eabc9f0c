/*
 * A one-method interface, shaped like Task, whose execute takes and returns nothing.
 */
package com.ironsource.adqualitysdk.sdk.events;

interface SafeRunnable {
    void execute();
}
