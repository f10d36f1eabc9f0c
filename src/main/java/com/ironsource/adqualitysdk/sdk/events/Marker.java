/*
 * Declares a final class that has no fields, no methods and no behavior of its own.
 */
package com.ironsource.adqualitysdk.sdk.events;

public final class Marker {}
