/*
 * getInstance forwards to SdkConfig.getInstance, so both calls return the same object.
 */
package com.ironsource.adqualitysdk.sdk.events;

// The name AdEventReporter uses for SdkConfig.
final class SdkCore {

    static SdkConfig getInstance() {
        return SdkConfig.getInstance();
    }
}
