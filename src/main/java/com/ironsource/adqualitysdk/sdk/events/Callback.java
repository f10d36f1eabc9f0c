/*
 * Receives a single string result through onResult.
 */
package com.ironsource.adqualitysdk.sdk.events;

interface Callback {
    void onResult(String value);
}
