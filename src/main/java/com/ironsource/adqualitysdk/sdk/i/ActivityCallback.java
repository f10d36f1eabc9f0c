/*
 * A listener contract with one hook for an activity being resumed and one for an activity being
 * paused.
 */
package com.ironsource.adqualitysdk.sdk.i;

import android.app.Activity;

interface ActivityCallback {
    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);
}
