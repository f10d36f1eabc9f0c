/*
 * Keeps the context it was built with and owns one Notifier. That Notifier is created with the
 * loader and is final, so every caller of getNotifier shares the same listeners and the same
 * state.
 */
package com.ironsource.adqualitysdk.sdk.i;

import android.content.Context;

/**
 * Follows the app's state for SessionClient through its Notifier. What release() ended is not in
 * the source, so it throws.
 */
final class ConfigLoader {
    private final Context context;
    private final Notifier notifier = new Notifier();

    ConfigLoader(Context context) {
        this.context = context;
    }

    Notifier getNotifier() {
        return notifier;
    }

    void release() {
        throw new UnsupportedOperationException();
    }
}
