/*
 * Exposes a linked key and a disabled flag through getters only. They start as null and false.
 */
package com.ironsource.adqualitysdk.sdk.events;

// Holds one entry of an ad unit's endpoint.
final class Endpoint {
    private Object linkedKey;
    private boolean disabled;

    Object getLinkedKey() {
        return linkedKey;
    }

    boolean isDisabled() {
        return disabled;
    }
}
