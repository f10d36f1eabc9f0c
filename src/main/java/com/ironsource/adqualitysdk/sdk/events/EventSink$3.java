/*
 * Captures only the sink when made, with no connector id or state to pass on to execute.
 */
package com.ironsource.adqualitysdk.sdk.events;

/**
 * A task AdQualityManager posts; its work is not in the source, so it throws.
 */
final class EventSink$3 extends Task2 {
    private final EventSink sink;

    EventSink$3(EventSink sink) {
        this.sink = sink;
    }

    @Override
    void execute() {
        throw new UnsupportedOperationException();
    }
}
