/*
 * A stored event queue identified by a name and a key and backed by a DataStore, all fixed at
 * construction. Callers add items with enqueue, ask isEmpty, which returns a boxed Boolean, and
 * request a count of items, with the outcome reported through a ConfigRequestCallback.
 */
package com.ironsource.adqualitysdk.sdk.i;

/**
 * SessionClient's stored queue of events; how it stores and requests them is not in the source, so
 * it throws.
 */
final class RequestQueue {
    private final String name;
    private final String key;
    private final DataStore store;

    RequestQueue(String name, String key, DataStore store) {
        this.name = name;
        this.key = key;
        this.store = store;
    }

    static Object dispatch(Object[] args, int first, int second, int salt) {
        throw new UnsupportedOperationException();
    }

    void request(int count, ConfigRequestCallback callback) {
        throw new UnsupportedOperationException();
    }

    Boolean isEmpty() {
        throw new UnsupportedOperationException();
    }

    void enqueue(Object item, Object task) {
        throw new UnsupportedOperationException();
    }
}
