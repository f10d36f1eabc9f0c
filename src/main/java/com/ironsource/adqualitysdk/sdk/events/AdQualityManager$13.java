/*
 * A Task2 carrying the manager and a Context, both fixed at construction, so one instance always
 * works with the same context.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.content.Context;

/**
 * A task AdQualityManager posts; its work is not in the source, so it throws.
 */
final class AdQualityManager$13 extends Task2 {
    private final AdQualityManager manager;
    private final Context context;

    AdQualityManager$13(AdQualityManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    void execute() {
        throw new UnsupportedOperationException();
    }
}
