package com.ironsource.adqualitysdk.sdk.i;

// Told when a batch of events was sent; the source uses it only as a type.
interface BatchCallback {
}
