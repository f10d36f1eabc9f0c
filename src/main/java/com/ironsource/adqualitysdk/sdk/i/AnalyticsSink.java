/*
 * A listener contract that receives each event by its name alone.
 */
package com.ironsource.adqualitysdk.sdk.i;

interface AnalyticsSink {
    void onEvent(String name);
}
