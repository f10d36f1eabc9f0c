/*
 * name starts as null and is read through getName alone.
 */
package com.ironsource.adqualitysdk.sdk.events;

// Holds the name of a task's scope.
final class Scope {
    private String name;

    String getName() {
        return name;
    }
}
