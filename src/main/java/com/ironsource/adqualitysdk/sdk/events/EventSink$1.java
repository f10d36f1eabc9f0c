/*
 * A Task2 that captures a sink, a connector id and a load state when made. execute later works
 * with those same three values, whichever thread runs it.
 */
package com.ironsource.adqualitysdk.sdk.events;

/**
 * A task AdQualityManager posts; its work is not in the source, so it throws.
 */
final class EventSink$1 extends Task2 {
    private final EventSink sink;
    private final String id;
    private final ConnectorStatus.LoadState state;

    EventSink$1(EventSink sink, String id, ConnectorStatus.LoadState state) {
        this.sink = sink;
        this.id = id;
        this.state = state;
    }

    @Override
    void execute() {
        throw new UnsupportedOperationException();
    }
}
