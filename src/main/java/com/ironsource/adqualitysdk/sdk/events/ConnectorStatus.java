/*
 * Groups the enums EventSink's tasks carry: three load states and one failure reason.
 */
package com.ironsource.adqualitysdk.sdk.events;

final class ConnectorStatus {

    enum FailureReason {
        INIT_ERROR
    }

    enum LoadState {
        LOADING,
        LOADED,
        REMOVED
    }
}
