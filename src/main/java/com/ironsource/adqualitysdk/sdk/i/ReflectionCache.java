/*
 * Re-exports the parent's static methods map as METHODS. It is the same map object, not a copy, so
 * entries added through either name show up through both.
 */
package com.ironsource.adqualitysdk.sdk.i;

import java.util.Map;

// The name SessionClient uses for the events package's ReflectionCache.
final class ReflectionCache extends com.ironsource.adqualitysdk.sdk.events.ReflectionCache {
    static final Map<Object, Object> METHODS = methods;
}
