// Stand-in for the AppLovin MAX SDK: the configuration init hands to its listener.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
    AppLovinSdkConfiguration() {
    }
}
