package com.ironsource.adqualitysdk.sdk.events;

// Handed to a script function when it is invoked; the source uses it only as a type.
final class CallContext {
}
