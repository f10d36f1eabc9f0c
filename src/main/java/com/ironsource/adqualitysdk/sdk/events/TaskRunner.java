/*
 * Wraps a SafeRunnable's execute as a method reference and posts it to the handler that Dispatcher
 * returns.
 */
package com.ironsource.adqualitysdk.sdk.events;

// Posts a SafeRunnable to the Dispatcher's handler.
final class TaskRunner {

    static void post(SafeRunnable task) {
        Dispatcher.getHandler().post(task::execute);
    }
}
