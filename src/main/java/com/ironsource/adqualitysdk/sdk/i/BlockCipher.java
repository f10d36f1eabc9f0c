/*
 * Mutable index, left and right fields let a caller's loop keep its state between calls to the
 * static reverse and round steps.
 */
package com.ironsource.adqualitysdk.sdk.i;

/**
 * Holds the state of a decoding loop in its caller. The decoding steps and their tables are not in
 * the source, so they throw.
 */
final class BlockCipher {
    int index;
    int left;
    int right;

    static void reverse(int[] values) {
        throw new UnsupportedOperationException();
    }

    static int round(int value) {
        throw new UnsupportedOperationException();
    }
}
