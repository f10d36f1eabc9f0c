/*
 * Pairs two open int fields, index and value, that the caller updates in place.
 */
package com.ironsource.adqualitysdk.sdk.events;

/**
 * Holds the state of a decoding loop in its caller.
 */
final class IndexHolder {
    int index;
    int value;
}
