package com.ironsource.adqualitysdk.sdk.events;

// Made by ReflectiveBridge for a script; the source uses it only as a type.
public final class Event {
}
