/*
 * The constructor stores the ConfigState immediately, so getState is set from creation.
 */
package com.ironsource.adqualitysdk.sdk.events;

// Holds the part of the configuration SdkConfig hands it.
final class ConfigReader extends BaseSettings {

    ConfigReader(ConfigState state) {
        initState(state);
    }
}
