/*
 * A Runnable bound at construction to the SessionClient it works for, so whoever schedules it
 * needs to pass nothing more.
 */
package com.ironsource.adqualitysdk.sdk.i;

/**
 * Run by the ReportTimer while the app is in the background; its work is not in the source, so running it throws.
 */
final class BackgroundReportTask implements Runnable {
    private final SessionClient client;

    BackgroundReportTask(SessionClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException();
    }
}
