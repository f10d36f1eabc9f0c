/*
 * A Task2 holding the manager, a context and a second Task2, all given at construction. The fields
 * are final, so each instance carries one fixed set of inputs into execute.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.content.Context;

/**
 * A task AdQualityManager posts; its work is not in the source, so it throws.
 */
final class AdQualityManager$11 extends Task2 {
    private final AdQualityManager manager;
    private final Context context;
    private final Task2 callback;

    AdQualityManager$11(AdQualityManager manager, Context context, Task2 callback) {
        this.manager = manager;
        this.context = context;
        this.callback = callback;
    }

    @Override
    void execute() {
        throw new UnsupportedOperationException();
    }
}
