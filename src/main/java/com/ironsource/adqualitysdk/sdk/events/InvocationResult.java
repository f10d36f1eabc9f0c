/*
 * A generic holder whose value type T is chosen by the caller. value and descriptor start as null
 * and have only getters.
 */
package com.ironsource.adqualitysdk.sdk.events;

// Holds a value found by reflection and what describes it.
final class InvocationResult<T> {
    private T value;
    private ResultDescriptor descriptor;

    T getValue() {
        return value;
    }

    ResultDescriptor getDescriptor() {
        return descriptor;
    }
}
