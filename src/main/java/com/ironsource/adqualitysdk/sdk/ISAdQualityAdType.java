/*
 * Ad formats, which fromInt maps from a number by declaration position.
 */
package com.ironsource.adqualitysdk.sdk;

/**
 * The ad formats the game's ad code uses; numbered in this order.
 */
public enum ISAdQualityAdType {
    INTERSTITIAL,
    REWARDED_VIDEO,
    BANNER;

    // Null for a number that names no format.
    public static ISAdQualityAdType fromInt(int value) {
        // The bounds check covers negative and too-large numbers: 1 gives REWARDED_VIDEO, while 3
        // or -1 give null.
        return value >= 0 && value < values().length ? values()[value] : null;
    }
}
