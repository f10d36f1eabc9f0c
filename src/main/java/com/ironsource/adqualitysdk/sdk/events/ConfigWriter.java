/*
 * The constructor hands its ConfigState straight to initState, so the state is in place before any
 * other call.
 */
package com.ironsource.adqualitysdk.sdk.events;

// Holds the part of the configuration SdkConfig hands it.
final class ConfigWriter extends BaseSettings {

    ConfigWriter(ConfigState state) {
        initState(state);
    }
}
