/*
 * A Runnable carrying what is needed after one batch send: the client, the JSON batch that went
 * out, the EventItem list it was built from, and the BatchCallback to tell. All four are final, so
 * one instance serves exactly one batch.
 */
package com.ironsource.adqualitysdk.sdk.i;

import org.json.JSONArray;

import java.util.List;

/**
 * Told by the EventSender how a batch went; its work is not in the source, so running it throws.
 */
final class BatchSendCallback implements Runnable {
    private final SessionClient client;
    private final JSONArray batch;
    private final List<EventItem> items;
    private final BatchCallback callback;

    BatchSendCallback(SessionClient client, JSONArray batch, List<EventItem> items, BatchCallback callback) {
        this.client = client;
        this.batch = batch;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException();
    }
}
