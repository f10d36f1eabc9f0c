/*
 * Pairs an Endpoint with another TaskEntry, so entries can form a chain through the linked field.
 * Both references are final and fixed at construction, and the constructor accepts any value for
 * either, null included.
 */
package com.ironsource.adqualitysdk.sdk.events;

/**
 * An endpoint entry and the entry it links to. What it reads from them is not in the source, so
 * its getters throw.
 */
final class TaskEntry {
    private final Endpoint endpoint;
    /**
     * The next entry in the chain, stored without a check. A null here is how the constructor lets
     * a chain end.
     */
    private final TaskEntry linked;

    TaskEntry(Endpoint endpoint, TaskEntry linked) {
        this.endpoint = endpoint;
        this.linked = linked;
    }

    Object getKey() {
        throw new UnsupportedOperationException();
    }

    String getLabel() {
        throw new UnsupportedOperationException();
    }

    String getIdentifier() {
        throw new UnsupportedOperationException();
    }

    String getText() {
        throw new UnsupportedOperationException();
    }

    String getName() {
        throw new UnsupportedOperationException();
    }

    Object getExtra() {
        throw new UnsupportedOperationException();
    }
}
