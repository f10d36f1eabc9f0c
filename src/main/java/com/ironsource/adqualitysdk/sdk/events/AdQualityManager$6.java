/*
 * A Task2 holding the manager, a Runnable callback and a context. Its constructor takes the
 * callback before the context, unlike the sibling tasks that take the context earlier.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.content.Context;

/**
 * A task AdQualityManager posts; its work is not in the source, so it throws.
 */
final class AdQualityManager$6 extends Task2 {
    private final AdQualityManager manager;
    private final Runnable callback;
    private final Context context;

    AdQualityManager$6(AdQualityManager manager, Runnable callback, Context context) {
        this.manager = manager;
        this.callback = callback;
        this.context = context;
    }

    @Override
    void execute() {
        throw new UnsupportedOperationException();
    }
}
