/*
 * A single eagerly made instance owns one ReflectionUtils for its whole lifetime, and
 * getReflectionUtils always returns that same object. getDispatcher and the static clear make up
 * the rest.
 */
package com.ironsource.adqualitysdk.sdk.events;

/**
 * Hands out the reflection helpers. Which Dispatcher it held and what clear() dropped are not in
 * the source, so those throw.
 */
final class ReflectionManager {
    private static final ReflectionManager INSTANCE = new ReflectionManager();
    /**
     * Created once with the manager and never reassigned, so every caller of getReflectionUtils
     * shares it.
     */
    private final ReflectionUtils reflectionUtils = new ReflectionUtils();

    static ReflectionManager getInstance() {
        return INSTANCE;
    }

    static void clear() {
        throw new UnsupportedOperationException();
    }

    ReflectionUtils getReflectionUtils() {
        return reflectionUtils;
    }

    Dispatcher getDispatcher() {
        throw new UnsupportedOperationException();
    }
}
