/*
 * One static HashMap is shared under three field names. Four class-loading entry points forward to
 * loadClass with their arguments unchanged, so any change to loadClass reaches all of them.
 * Subclasses only rename the class, and static fields belong to the declaring class, so every
 * subclass reaches the same map and loader.
 */
package com.ironsource.adqualitysdk.sdk.events;

import java.util.HashMap;
import java.util.Map;

/**
 * The methods the package looks up by reflection, cached under the callers' keys, and the loader of
 * the classes they live in. The callers read the cache and the loader under several names; one map
 * and one loader serve them all. The loader would take the class name from a table that is not in
 * the source, so it throws.
 */
public class ReflectionCache {
    public static final Map<Object, Object> methods = new HashMap<>();
    /**
     * This is an alias, not a copy: a put through methodCache is seen through methods and cache
     * too.
     */
    public static final Map<Object, Object> methodCache = methods;
    public static final Map<Object, Object> cache = methods;

    public static Object loadClass(int first, int second, char third) {
        throw new UnsupportedOperationException();
    }

    /**
     * This method, lookupClass, resolve and load differ only in name, and each returns loadClass's
     * result unchanged.
     */
    public static Object resolveClass(int first, int second, char third) {
        return loadClass(first, second, third);
    }

    public static Object lookupClass(int first, int second, char third) {
        return loadClass(first, second, third);
    }

    public static Object resolve(int first, int second, char third) {
        return loadClass(first, second, third);
    }

    public static Object load(int first, int second, char third) {
        return loadClass(first, second, third);
    }
}
