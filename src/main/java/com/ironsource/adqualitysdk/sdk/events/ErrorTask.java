/*
 * Runs as a Task. It reads the impl's init listener, calls access$3400 on the impl, and then, if a
 * listener was set, passes it the stored error and message.
 */
package com.ironsource.adqualitysdk.sdk.events;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;

// Tells the init listener, once, that init failed.
final class ErrorTask implements Task {
    private final AdQualityImpl impl;
    private final ISAdQualityInitError error;
    private final String message;

    ErrorTask(AdQualityImpl impl, ISAdQualityInitError error, String message) {
        this.impl = impl;
        this.error = error;
        this.message = message;
    }

    @Override
    public void execute() {
        // The listener is read into a local first, so the call below cannot change which listener
        // is told.
        ISAdQualityInitListener listener = AdQualityImpl.access$3900(impl);
        AdQualityImpl.access$3400(impl);
        // With no listener registered, the failure is dropped and nothing is logged.
        if (listener != null) {
            listener.adQualitySdkInitFailed(error, message);
        }
    }
}
