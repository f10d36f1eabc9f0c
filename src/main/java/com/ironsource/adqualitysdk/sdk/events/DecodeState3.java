/*
 * Position, count, index and a current and previous char, all open fields the caller updates.
 */
package com.ironsource.adqualitysdk.sdk.events;

/**
 * Holds the state of a decoding loop in its caller.
 */
final class DecodeState3 {
    int position;
    char current;
    char previous;
    int count;
    int index;
}
