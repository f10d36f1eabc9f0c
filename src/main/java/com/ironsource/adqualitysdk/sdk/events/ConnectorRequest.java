/*
 * Wraps RequestType, an enum with no constants, so null is the only value a RequestType variable
 * can hold.
 */
package com.ironsource.adqualitysdk.sdk.events;

final class ConnectorRequest {

    // The kinds of request a connector makes; the source names none.
    enum RequestType {
    }
}
