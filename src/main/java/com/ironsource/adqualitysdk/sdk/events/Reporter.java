package com.ironsource.adqualitysdk.sdk.events;

// Handed from the ad manager to each ad unit and its tasks; the source uses it only as a type.
final class Reporter {
}
