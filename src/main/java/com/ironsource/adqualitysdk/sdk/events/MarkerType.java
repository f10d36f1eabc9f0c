/*
 * Declares an empty final class with no fields or methods of its own.
 */
package com.ironsource.adqualitysdk.sdk.events;

public final class MarkerType {}
