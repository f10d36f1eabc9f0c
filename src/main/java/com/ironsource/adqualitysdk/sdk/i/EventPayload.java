package com.ironsource.adqualitysdk.sdk.i;

// An event as the RequestQueue stores it; the source uses it only as a type.
final class EventPayload {
}
