/*
 * Holds one id string, exposed read-only through getId.
 */
package com.ironsource.adqualitysdk.sdk.i;

// Holds the EventSender's id.
final class SenderConfig {
    private String id;

    String getId() {
        return id;
    }
}
