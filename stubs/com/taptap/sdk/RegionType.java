// Stand-in for the TapTap login SDK (TapSDK 3): the region a login serves.
package com.taptap.sdk;

public enum RegionType { CN, IO }
