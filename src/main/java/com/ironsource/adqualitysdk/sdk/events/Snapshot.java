/*
 * A holder of one snapshot's four readings, exposed by getters. The third is a primitive long, so
 * it reads as zero rather than null when unset.
 */
package com.ironsource.adqualitysdk.sdk.events;

// Holds the four values of one snapshot.
final class Snapshot {
    private Object first;
    private Object second;
    private long third;
    private Object fourth;

    Object getFirst() {
        return first;
    }

    Object getSecond() {
        return second;
    }

    long getThird() {
        return third;
    }

    Object getFourth() {
        return fourth;
    }
}
