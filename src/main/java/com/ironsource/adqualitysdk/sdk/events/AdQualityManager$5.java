/*
 * A Task2 bundling the inputs for one connector job: the manager, a context, a url, Settings2, a
 * resource id, an id, the Connector and a follow-up Task2. Arguments must be passed in the
 * constructor's exact order. Because url, resourceId and id are all Strings, swapping them still
 * compiles.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.content.Context;

/**
 * A task AdQualityManager posts; its work is not in the source, so it throws.
 */
final class AdQualityManager$5 extends Task2 {
    private final AdQualityManager manager;
    private final Context context;
    private final String url;
    private final Settings2 settings;
    private final String resourceId;
    private final String id;
    private final Connector connector;
    private final Task2 callback;

    AdQualityManager$5(AdQualityManager manager, Context context, String url, Settings2 settings,
            String resourceId, String id, Connector connector, Task2 callback) {
        this.manager = manager;
        this.context = context;
        this.url = url;
        this.settings = settings;
        this.resourceId = resourceId;
        this.id = id;
        this.connector = connector;
        this.callback = callback;
    }

    @Override
    void execute() {
        throw new UnsupportedOperationException();
    }
}
