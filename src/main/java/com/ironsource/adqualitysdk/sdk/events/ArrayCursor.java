/*
 * Four mutable int fields with no methods; the caller reads and updates them directly.
 */
package com.ironsource.adqualitysdk.sdk.events;

/**
 * Holds the state of a decoding loop in its caller.
 */
final class ArrayCursor {
    int length;
    int position;
    int index;
    int limit;
}
