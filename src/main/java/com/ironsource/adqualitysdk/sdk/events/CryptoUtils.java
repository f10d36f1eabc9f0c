/*
 * Turns a request's text into its encrypted string form through one static call.
 */
package com.ironsource.adqualitysdk.sdk.events;

/**
 * Encrypts a request's text; the cipher is not in the source, so it throws.
 */
final class CryptoUtils {

    static String encryptString(String text) {
        throw new UnsupportedOperationException();
    }
}
