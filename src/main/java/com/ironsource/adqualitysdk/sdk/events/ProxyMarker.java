package com.ironsource.adqualitysdk.sdk.events;

// Marks the proxies ProxyFactory makes.
interface ProxyMarker {
}
