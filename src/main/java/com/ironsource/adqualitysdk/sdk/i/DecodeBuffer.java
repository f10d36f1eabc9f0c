/*
 * Mutable length and index fields that a caller's loop reads and advances.
 */
package com.ironsource.adqualitysdk.sdk.i;

/**
 * Holds the state of a decoding loop in its caller.
 */
final class DecodeBuffer {
    int length;
    int index;
}
