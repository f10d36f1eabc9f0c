/*
 * Holds the BackgroundReportTask it schedules, fixed at construction, so one timer serves exactly
 * one task.
 */
package com.ironsource.adqualitysdk.sdk.i;

/**
 * Runs the BackgroundReportTask on a schedule; the schedule is not in the source, so cancel()
 * throws.
 */
final class ReportTimer {
    private final BackgroundReportTask task;

    ReportTimer(BackgroundReportTask task) {
        this.task = task;
    }

    void cancel() {
        throw new UnsupportedOperationException();
    }
}
