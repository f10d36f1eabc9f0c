/*
 * Has no state, only one static method from a byte array to a String.
 */
package com.ironsource.adqualitysdk.sdk.events;

/**
 * Turns a signature's bytes into text; the encoding is not in the source, so it throws.
 */
final class ByteEncoder {

    static String encode(byte[] bytes) {
        throw new UnsupportedOperationException();
    }
}
