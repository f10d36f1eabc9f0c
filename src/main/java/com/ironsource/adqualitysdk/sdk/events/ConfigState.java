/*
 * Three fields read and written under the instance lock: timeout is an untyped Object, token is a
 * String, and callback is an AdDataCallback that has a setter only. Timeout and token start null.
 */
package com.ironsource.adqualitysdk.sdk.events;

/**
 * Holds the configuration's timeout, token and data callback. Its selector dispatch is not in the
 * source, so it throws.
 */
final class ConfigState {
    private Object timeout;
    private String token;
    private AdDataCallback callback;

    static Object dispatch(Object[] args, int first, int second, int salt) {
        throw new UnsupportedOperationException();
    }

    synchronized Object getTimeout() {
        return timeout;
    }

    synchronized String getToken() {
        return token;
    }

    synchronized void setCallback(AdDataCallback callback) {
        this.callback = callback;
    }
}
