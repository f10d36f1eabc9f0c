/*
 * A Task2 holding nine fixed inputs: the manager, a TaskManager unit, a Connector, an id, a reload
 * flag, a follow-up Task2, a resource id, Settings2 and a context. Its parameter order differs
 * from that of $5, which takes the context second, so each call site must match its own signature.
 * Because id and resourceId are both Strings, swapping them still compiles.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.content.Context;

/**
 * A task AdQualityManager posts; its work is not in the source, so it throws.
 */
final class AdQualityManager$7 extends Task2 {
    private final AdQualityManager manager;
    private final TaskManager unit;
    private final Connector connector;
    private final String id;
    private final boolean reload;
    private final Task2 callback;
    private final String resourceId;
    private final Settings2 settings;
    private final Context context;

    AdQualityManager$7(AdQualityManager manager, TaskManager unit, Connector connector, String id,
            boolean reload, Task2 callback, String resourceId, Settings2 settings, Context context) {
        this.manager = manager;
        this.unit = unit;
        this.connector = connector;
        this.id = id;
        this.reload = reload;
        this.callback = callback;
        this.resourceId = resourceId;
        this.settings = settings;
        this.context = context;
    }

    @Override
    void execute() {
        throw new UnsupportedOperationException();
    }
}
