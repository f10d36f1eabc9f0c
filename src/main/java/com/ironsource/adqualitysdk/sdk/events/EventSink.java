/*
 * isAnyLoaded answers across all connectors at once, while onConnectorFound takes the id of a
 * single connector.
 */
package com.ironsource.adqualitysdk.sdk.events;

/**
 * Follows the connectors' load states; how is not in the source, so it throws.
 */
final class EventSink {

    boolean isAnyLoaded() {
        throw new UnsupportedOperationException();
    }

    void onConnectorFound(String id) {
        throw new UnsupportedOperationException();
    }
}
