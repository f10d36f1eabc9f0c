package com.ironsource.adqualitysdk.sdk.i;

// SessionClient's settings; the source uses it only as a type.
final class ConfigSource {
}
