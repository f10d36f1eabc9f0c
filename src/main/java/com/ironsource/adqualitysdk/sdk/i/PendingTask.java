package com.ironsource.adqualitysdk.sdk.i;

// A task SessionClient keeps until it runs; the source uses it only as a type.
interface PendingTask {
}
