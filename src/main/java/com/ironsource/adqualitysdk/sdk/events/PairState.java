/*
 * The same layout as PairCipher under shorter names: two chars, their rows and columns, and an
 * index.
 */
package com.ironsource.adqualitysdk.sdk.events;

/**
 * Holds the state of a decoding loop in its caller.
 */
final class PairState {
    int index;
    char first;
    char second;
    int colB;
    int rowA;
    int rowB;
    int colA;
}
