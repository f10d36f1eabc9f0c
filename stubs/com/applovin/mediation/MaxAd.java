// Stand-in for the AppLovin MAX SDK: a loaded ad, passed to the listeners.
package com.applovin.mediation;

public class MaxAd {
    private final String adUnitId;
    private final String format;

    public MaxAd(String adUnitId, String format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public String toString() {
        return "MaxAd{adUnitId=" + adUnitId + ", format=" + format + "}";
    }
}
