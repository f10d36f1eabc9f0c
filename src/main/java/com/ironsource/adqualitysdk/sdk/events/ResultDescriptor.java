/*
 * type starts as null and is read through getType only.
 */
package com.ironsource.adqualitysdk.sdk.events;

// Holds the declared type of a value found by reflection.
final class ResultDescriptor {
    private Class type;

    Class getType() {
        return type;
    }
}
