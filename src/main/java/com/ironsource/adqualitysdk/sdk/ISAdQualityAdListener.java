/*
 * Callbacks for an ad being shown and closed, each naming the ad and its format.
 */
package com.ironsource.adqualitysdk.sdk;

public interface ISAdQualityAdListener {
    void adDisplayed(String adName, ISAdQualityAdType adType);

    void adClosed(String adName, ISAdQualityAdType adType);
}
