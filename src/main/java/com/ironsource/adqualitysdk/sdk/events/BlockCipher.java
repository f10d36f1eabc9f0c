/*
 * Three int fields, position, left and right, that the caller reads and updates while looping.
 */
package com.ironsource.adqualitysdk.sdk.events;

/**
 * Holds the state of a decoding loop in its caller. The decoding steps and their tables are not in
 * the source, so they throw.
 */
final class BlockCipher {
    int position;
    int left;
    int right;

    static void permuteKey(int[] values) {
        throw new UnsupportedOperationException();
    }

    static int roundFunction(int value) {
        throw new UnsupportedOperationException();
    }
}
