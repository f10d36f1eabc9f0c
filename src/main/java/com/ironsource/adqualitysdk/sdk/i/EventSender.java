/*
 * Built from a context, request parameters, a maximum queue size and a uuid. It sends either a
 * JSON array batch with a BatchSendCallback, or one named event with input and content objects and
 * an EventSendCallback. getConfig exposes a SenderConfig carrying its id.
 */
package com.ironsource.adqualitysdk.sdk.i;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends SessionClient's events; where and how is not in the source, so it throws.
 */
final class EventSender {

    EventSender(Context context, AdRequestParams params, int maxQueueSize, String uuid) {
    }

    SenderConfig getConfig() {
        throw new UnsupportedOperationException();
    }

    void sendBatch(JSONArray batch, Object state, BatchSendCallback callback) {
        throw new UnsupportedOperationException();
    }

    void send(String name, JSONObject input, JSONObject content, Object state, EventSendCallback callback) {
        throw new UnsupportedOperationException();
    }
}
