/*
 * The ConfigState is stored by the constructor, so getState is non-null from creation when a state
 * is passed.
 */
package com.ironsource.adqualitysdk.sdk.events;

// Holds the part of the configuration SdkConfig hands it.
final class ConfigStore extends BaseSettings {

    ConfigStore(ConfigState state) {
        initState(state);
    }
}
