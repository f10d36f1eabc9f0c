/*
 * A Runnable that carries the SessionClient it acts on and a flag telling whether this is the
 * first run. Both are final and fixed when the task is built, so each activation needs a new task.
 */
package com.ironsource.adqualitysdk.sdk.i;

/**
 * Queued by SessionClient when it turns active; its work is not in the source, so running it throws.
 */
final class ActiveStateTask implements Runnable {
    private final SessionClient client;
    private final boolean firstRun;

    ActiveStateTask(SessionClient client, boolean firstRun) {
        this.client = client;
        this.firstRun = firstRun;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException();
    }
}
