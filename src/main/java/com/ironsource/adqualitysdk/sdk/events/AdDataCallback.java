/*
 * Its request takes a connector's request type and a Callback whose onResult receives a string.
 */
package com.ironsource.adqualitysdk.sdk.events;

/**
 * Requests a connector's data; the request and its address are not in the source, so it throws.
 */
final class AdDataCallback {

    String request(ConnectorRequest.RequestType type, Callback callback) {
        throw new UnsupportedOperationException();
    }
}
