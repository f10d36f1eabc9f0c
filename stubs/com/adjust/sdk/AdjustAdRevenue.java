// Stand-in for the Adjust SDK: an ad revenue to track.
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.StandIn;

public class AdjustAdRevenue {
    private final String source;
    private Double revenue;
    private String currency;
    private Integer adImpressionsCount;
    private String adRevenueNetwork;
    private String adRevenueUnit;
    private String adRevenuePlacement;
    private final Map<String, String> callbackParameters = new LinkedHashMap<>();

    public AdjustAdRevenue(String source) {
        this.source = source;
    }

    public void setRevenue(Double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setAdImpressionsCount(Integer count) {
        this.adImpressionsCount = count;
    }

    public void setAdRevenueNetwork(String network) {
        this.adRevenueNetwork = network;
    }

    public void setAdRevenueUnit(String unit) {
        this.adRevenueUnit = unit;
    }

    public void setAdRevenuePlacement(String placement) {
        this.adRevenuePlacement = placement;
    }

    /**
     * Adjust drops and logs a callback parameter whose key or value is null or empty; this stub
     * stores every pair.
     */
    public void addCallbackParameter(String key, String value) {
        callbackParameters.put(key, value);
    }

    @Override
    public String toString() {
        return source + " " + revenue + " " + currency + " impressions " + adImpressionsCount + " network "
                + adRevenueNetwork + " unit " + adRevenueUnit + " placement " + adRevenuePlacement + " "
                + StandIn.str(callbackParameters);
    }
}
