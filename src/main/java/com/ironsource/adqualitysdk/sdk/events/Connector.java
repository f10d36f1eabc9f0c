/*
 * An id, a request type and Settings2, exposed through getters only; each getter returns null
 * until its field has been filled.
 */
package com.ironsource.adqualitysdk.sdk.events;

// Holds one ad network connector as ConnectorParser reads it.
final class Connector {
    private String id;
    private ConnectorRequest.RequestType requestType;
    private Settings2 settings;

    String getId() {
        return id;
    }

    ConnectorRequest.RequestType getRequestType() {
        return requestType;
    }

    Settings2 getSettings() {
        return settings;
    }
}
