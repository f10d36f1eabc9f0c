/*
 * A listener contract told, with no arguments, that the configuration changed.
 */
package com.ironsource.adqualitysdk.sdk.i;

interface ConfigCallback {
    void onConfigChanged();
}
