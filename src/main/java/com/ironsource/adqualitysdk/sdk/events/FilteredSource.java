package com.ironsource.adqualitysdk.sdk.events;

// A ResultSource narrowed by a predicate; the source uses it only as a type.
final class FilteredSource {
}
