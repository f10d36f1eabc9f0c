/*
 * A single onError method with no argument describing what went wrong.
 */
package com.ironsource.adqualitysdk.sdk.events;

interface ConfigCallback {
    void onError();
}
