/*
 * A Task2 that captures seven inputs at construction: the manager, an id, a context, a connector
 * key, the connector list, a list of remaining strings and a Runnable callback. The lists are
 * stored as passed, without copying, so later changes the caller makes to them are visible to this
 * task.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.content.Context;

import java.util.List;

/**
 * A task AdQualityManager posts; its work is not in the source, so it throws.
 */
final class AdQualityManager$15 extends Task2 {
    private final AdQualityManager manager;
    private final String id;
    private final Context context;
    private final String connectorKey;
    private final List<Connector> connectors;
    private final List<String> remaining;
    private final Runnable callback;

    AdQualityManager$15(AdQualityManager manager, String id, Context context, String connectorKey,
            List<Connector> connectors, List<String> remaining, Runnable callback) {
        this.manager = manager;
        this.id = id;
        this.context = context;
        this.connectorKey = connectorKey;
        this.connectors = connectors;
        this.remaining = remaining;
        this.callback = callback;
    }

    @Override
    void execute() {
        throw new UnsupportedOperationException();
    }
}
