package com.ironsource.adqualitysdk.sdk.events;

// The name some callers use for ReflectionCache.
final class Reflector extends ReflectionCache {
}
