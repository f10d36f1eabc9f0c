/*
 * Has the same layout as Cursor: two open int fields beside a static prepare that takes a long
 * key, a char array and a shift.
 */
package com.ironsource.adqualitysdk.sdk.events;

/**
 * Holds the state of a decoding loop in its caller. The decoding steps and their tables are not in
 * the source, so they throw.
 */
final class CursorState {
    int position;
    int offset;

    static char[] prepare(long key, char[] chars, int shift) {
        throw new UnsupportedOperationException();
    }
}
