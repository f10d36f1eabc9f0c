/*
 * A static pass-through: every call returns the same AdQualityImpl singleton that
 * AdQualityImpl.getInstance returns.
 */
package com.ironsource.adqualitysdk.sdk.events;

// The name DebugLogger and ReflectiveBridge use for AdQualityImpl.
final class ConnectionController {

    static AdQualityImpl getInstance() {
        return AdQualityImpl.getInstance();
    }
}
