/*
 * Wraps one EventPayload, fixed at construction, and carries a session id that can be attached
 * afterwards. setSessionId is synchronized on the item, so the write happens under the item's own
 * lock.
 */
package com.ironsource.adqualitysdk.sdk.i;

import org.json.JSONObject;

/**
 * One queued event, made from its stored payload; what it reads from the payload is not in the
 * source, so its getters throw.
 */
final class EventItem {
    private final EventPayload payload;
    private Object sessionId;

    EventItem(EventPayload payload) {
        this.payload = payload;
    }

    synchronized void setSessionId(Object sessionId) {
        this.sessionId = sessionId;
    }

    Object getDataHolder() {
        throw new UnsupportedOperationException();
    }

    JSONObject getJsonObject() {
        throw new UnsupportedOperationException();
    }

    Object getEventName() {
        throw new UnsupportedOperationException();
    }
}
