/*
 * Exposes a raw id and a JSON payload through getters only. Both start as null.
 */
package com.ironsource.adqualitysdk.sdk.events;

import org.json.JSONObject;

// Holds an event's raw id and its JSON payload.
final class EventPayload {
    private String rawId;
    private JSONObject payload;

    String getRawId() {
        return rawId;
    }

    JSONObject getPayload() {
        return payload;
    }
}
