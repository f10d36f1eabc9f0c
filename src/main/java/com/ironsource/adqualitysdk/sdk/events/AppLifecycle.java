/*
 * Lazily creates one shared instance on the first getInstance call, under the class lock, and
 * keeps the application context so no activity is held. send limits every intent to this app's
 * package before broadcasting it.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.content.Context;
import android.content.Intent;

/**
 * Sends the SDK's broadcasts inside the app; get() and getInstance() hand out the one instance. What
 * stop() ended is not in the source, so it throws.
 */
final class AppLifecycle {
    private static AppLifecycle instance;
    private final Context context;

    private AppLifecycle(Context context) {
        this.context = context.getApplicationContext();
    }

    static synchronized AppLifecycle getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is used; contexts passed later are ignored.
            instance = new AppLifecycle(context);
        }
        return instance;
    }

    static AppLifecycle get(Context context) {
        return getInstance(context);
    }

    void send(Intent intent) {
        // setPackage changes the given intent itself, so the caller's intent keeps this package
        // afterward.
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }

    void stop() {
        throw new UnsupportedOperationException();
    }
}
