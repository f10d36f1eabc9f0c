/*
 * Runs BaseTask instances on the Handler that Dispatcher.getHandler returns, so they execute one
 * at a time on that handler's thread.
 */
package com.ironsource.adqualitysdk.sdk.events;

/**
 * Posts the script's tasks to the Dispatcher's handler. How the other ways of running a task
 * differed from these two is not in the source, so they throw.
 */
final class CallbackDispatcher {

    static void submit(BaseTask task) {
        // post queues the task to run when the handler's looper reaches it; the caller does not
        // wait.
        Dispatcher.getHandler().post(task);
    }

    static void execute(BaseTask task, long delayMillis) {
        // postDelayed measures delayMillis on the uptime clock, so time the device spends in deep
        // sleep does not count toward the delay.
        Dispatcher.getHandler().postDelayed(task, delayMillis);
    }

    static void executeAndCheck(Object[] args, int first, int second, int salt) {
        throw new UnsupportedOperationException();
    }

    static void executeQuietly(BaseTask task) {
        throw new UnsupportedOperationException();
    }

    static void executeStrict(BaseTask task) {
        throw new UnsupportedOperationException();
    }

    static void executeSilent(BaseTask task) {
        throw new UnsupportedOperationException();
    }

    static void executeWithArgs(BaseTask task, long delayMillis) {
        throw new UnsupportedOperationException();
    }
}
