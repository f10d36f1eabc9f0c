/*
 * A plain holder of a connector's settings: a config string, an enabled flag, a settings name and
 * an untyped host value. isEnabled returns a boxed Boolean, so callers must allow for null.
 */
package com.ironsource.adqualitysdk.sdk.events;

// Holds a connector's settings.
final class Settings2 {
    private String config;
    private Boolean enabled;
    private String settingsName;
    private Object hostValue;

    String getConfig() {
        return config;
    }

    Boolean isEnabled() {
        return enabled;
    }

    String getSettingsName() {
        return settingsName;
    }

    Object getHostValue() {
        return hostValue;
    }
}
