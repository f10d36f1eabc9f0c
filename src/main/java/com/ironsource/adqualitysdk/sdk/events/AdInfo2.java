/*
 * Wraps an int. fromValue makes a new wrapper on every call, and getValue hands the int back boxed
 * as an Integer.
 */
package com.ironsource.adqualitysdk.sdk.events;

// Holds the number of an ad info kind.
final class AdInfo2 {
    private final int value;

    private AdInfo2(int value) {
        this.value = value;
    }

    static AdInfo2 fromValue(int value) {
        return new AdInfo2(value);
    }

    Object getValue() {
        return value;
    }
}
