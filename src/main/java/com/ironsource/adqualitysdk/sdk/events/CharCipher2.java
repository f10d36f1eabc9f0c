/*
 * Seven fields, two chars and five ints, that the caller reads and writes directly.
 */
package com.ironsource.adqualitysdk.sdk.events;

/**
 * Holds the state of a decoding loop in its caller.
 */
final class CharCipher2 {
    int index;
    char first;
    char second;
    int column2;
    int row2;
    int row1;
    int column1;
}
