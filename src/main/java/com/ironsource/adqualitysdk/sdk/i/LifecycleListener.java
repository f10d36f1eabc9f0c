/*
 * A listener contract told, with no arguments, that the app came to the foreground.
 */
package com.ironsource.adqualitysdk.sdk.i;

interface LifecycleListener {
    void onForeground();
}
