/*
 * A Runnable bound at construction to one SessionClient and passed to EventSender.send as the
 * callback for that single event.
 */
package com.ironsource.adqualitysdk.sdk.i;

/**
 * Told by the EventSender how an event went; its work is not in the source, so running it throws.
 */
final class EventSendCallback implements Runnable {
    private final SessionClient client;

    EventSendCallback(SessionClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException();
    }
}
