/*
 * Adds shown and hidden activity hooks to the platform's activity lifecycle callbacks.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.app.Activity;
import android.app.Application;

public interface LifecycleListener extends Application.ActivityLifecycleCallbacks {
    void onActivityShown(Activity activity);

    void onActivityHidden(Activity activity);
}
