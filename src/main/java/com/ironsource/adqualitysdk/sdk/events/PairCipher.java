/*
 * Two chars with each one's row and column, plus a position, all open fields.
 */
package com.ironsource.adqualitysdk.sdk.events;

/**
 * Holds the state of a decoding loop in its caller.
 */
final class PairCipher {
    int position;
    char first;
    char second;
    int secondColumn;
    int secondRow;
    int firstRow;
    int firstColumn;
}
