/*
 * A Runnable bound at construction to one SessionClient and handed to RequestQueue.request as the
 * callback for that one request.
 */
package com.ironsource.adqualitysdk.sdk.i;

/**
 * Told by the RequestQueue how a request went; its work is not in the source, so running it throws.
 */
final class ConfigRequestCallback implements Runnable {
    private final SessionClient client;

    ConfigRequestCallback(SessionClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException();
    }
}
