/*
 * Routes every task to a main-thread Handler taken fresh from Dispatcher.getHandler on each call.
 * execute is the same as post. postDelayed waits at least delayMillis; with 500, for example, the
 * task runs no sooner than half a second later.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.os.Handler;

/**
 * Posts the ad manager's tasks to the Dispatcher's handler. The selector dispatch is not in the
 * source, so it throws.
 */
final class Dispatcher3 {

    static Handler getInstance() {
        return Dispatcher.getHandler();
    }

    static void post(Runnable task) {
        getInstance().post(task);
    }

    static void execute(Runnable task) {
        post(task);
    }

    static void postDelayed(Runnable task, long delayMillis) {
        // The delay is counted on the uptime clock, so time the device spends in deep sleep does
        // not count toward it.
        getInstance().postDelayed(task, delayMillis);
    }

    static void dispatch(Object[] args, int first, int second, int salt) {
        throw new UnsupportedOperationException();
    }
}
