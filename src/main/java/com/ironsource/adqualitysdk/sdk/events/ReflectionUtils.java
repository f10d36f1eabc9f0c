/*
 * The static collectFields gathers a class's fields by inheritance, a modifiers value and a
 * filter. The instance finders look up one field by FieldInfo, by declared type or by name, and
 * getFields returns every match for a FieldInfo. ReflectionManager holds the instance callers
 * reach.
 */
package com.ironsource.adqualitysdk.sdk.events;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Finds fields for the script; the rules it matched by are not in the source, so it throws.
 */
final class ReflectionUtils {

    static Field[] collectFields(Class<?> type, boolean inherited, int modifiers, Object filter) {
        throw new UnsupportedOperationException();
    }

    static FieldInfo.FieldCache getFieldCache() {
        throw new UnsupportedOperationException();
    }

    List<Field> getFields(Class type, FieldInfo info) {
        throw new UnsupportedOperationException();
    }

    Field findField(Class type, FieldInfo info) {
        throw new UnsupportedOperationException();
    }

    Field findFieldOfType(Class type, Class fieldType) {
        throw new UnsupportedOperationException();
    }

    Field findFieldByName(Class type, String name) {
        throw new UnsupportedOperationException();
    }
}
