// Stand-in for the IronSource LevelPlay mediation SDK: the ad info passed to the listeners.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
    private final String adUnit;
    private final String auctionId;

    public AdInfo(String adUnit, String auctionId) {
        this.adUnit = adUnit;
        this.auctionId = auctionId;
    }

    @Override
    public String toString() {
        return "AdInfo{adUnit=" + adUnit + ", auctionId=" + auctionId + "}";
    }
}
