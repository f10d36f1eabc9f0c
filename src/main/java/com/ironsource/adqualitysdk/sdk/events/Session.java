package com.ironsource.adqualitysdk.sdk.events;

// The session a script runs in; the source uses it only as a type.
public final class Session {
}
