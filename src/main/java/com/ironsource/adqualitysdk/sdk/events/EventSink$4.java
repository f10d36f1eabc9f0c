/*
 * Captures a sink, a connector id and a failure reason when made. FailureReason has only
 * INIT_ERROR, so reason is that constant or null.
 */
package com.ironsource.adqualitysdk.sdk.events;

/**
 * A task AdQualityManager posts; its work is not in the source, so it throws.
 */
final class EventSink$4 extends Task2 {
    private final EventSink sink;
    private final String id;
    private final ConnectorStatus.FailureReason reason;

    EventSink$4(EventSink sink, String id, ConnectorStatus.FailureReason reason) {
        this.sink = sink;
        this.id = id;
        this.reason = reason;
    }

    @Override
    void execute() {
        throw new UnsupportedOperationException();
    }
}
