package com.ironsource.adqualitysdk.sdk.i;

// The request parameters SessionClient hands to its EventSender; the source uses it only as a type.
final class AdRequestParams {
}
