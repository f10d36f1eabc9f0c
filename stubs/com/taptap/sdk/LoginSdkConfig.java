// Stand-in for the TapTap login SDK (TapSDK 3): the login settings.
package com.taptap.sdk;

public class LoginSdkConfig {
    public RegionType regionType = RegionType.CN;
}
