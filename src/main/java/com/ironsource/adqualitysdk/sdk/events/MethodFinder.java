/*
 * find returns one Method and findAll a list of Methods for a class and a Signature. Both are
 * static, so callers keep no finder object.
 */
package com.ironsource.adqualitysdk.sdk.events;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Finds methods by Signature; what a Signature holds is not in the source, so it throws.
 */
final class MethodFinder {

    static Method find(Class<?> type, Signature signature) {
        throw new UnsupportedOperationException();
    }

    static List<Method> findAll(Class<?> type, Signature signature) {
        throw new UnsupportedOperationException();
    }
}
