/*
 * Bundles loop counters, character pairs and their row and column indices as open fields. Only the
 * caller sets and reads them, and nothing here checks them.
 */
package com.ironsource.adqualitysdk.sdk.events;

/**
 * Holds the state of a decoding loop in its caller.
 */
final class DecodeState {
    int index;
    char first;
    char second;
    int col2;
    int row1;
    int row2;
    int col1;
    int index2;
    char ch;
    char prevChar;
    int count;
    int pos;
    char current;
    char previous;
    int position;
}
