/*
 * Nests FieldCache, an empty static class, under the field description ReflectionUtils takes.
 */
package com.ironsource.adqualitysdk.sdk.events;

// Describes a field the script looks up; the source uses it and its cache only as types.
final class FieldInfo {

    static final class FieldCache {
    }
}
