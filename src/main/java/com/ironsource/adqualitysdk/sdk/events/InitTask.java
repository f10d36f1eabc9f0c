/*
 * A Task carrying everything init needs: the impl, the publisher config, the app key, the
 * Application and the Activity. All of them are fixed at construction and never reassigned.
 * Because it is a Task, Dispatcher.post can queue its execute for the main thread.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.app.Activity;
import android.app.Application;

import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig;

/**
 * Initialises the SDK on its dispatcher; the steps are not in the source, so it throws.
 */
final class InitTask implements Task {
    private final AdQualityImpl impl;
    private final ISAdQualityConfig config;
    private final String appKey;
    private final Application application;
    private final Activity activity;

    InitTask(AdQualityImpl impl, ISAdQualityConfig config, String appKey, Application application,
            Activity activity) {
        this.impl = impl;
        this.config = config;
        this.appKey = appKey;
        this.application = application;
        this.activity = activity;
    }

    @Override
    public void execute() {
        throw new UnsupportedOperationException();
    }
}
