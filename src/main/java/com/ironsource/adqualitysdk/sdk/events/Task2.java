/*
 * Adapts execute to Runnable so a handler can post the task. run is final, so subclasses override
 * only execute.
 */
package com.ironsource.adqualitysdk.sdk.events;

// A task posted to a handler; running it executes it.
abstract class Task2 implements Runnable {

    @Override
    public final void run() {
        execute();
    }

    abstract void execute();
}
