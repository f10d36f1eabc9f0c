// Stand-in for the Adjust SDK: an event to track.
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.StandIn;

public class AdjustEvent {
    private final String eventToken;
    private Double revenue;
    private String currency;
    private String orderId;
    private final Map<String, String> callbackParameters = new LinkedHashMap<>();

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Adjust drops and logs a parameter whose key or value is null or empty; this stub stores any
     * pair.
     */
    public void addCallbackParameter(String key, String value) {
        callbackParameters.put(key, value);
    }

    @Override
    public String toString() {
        return eventToken + (revenue == null ? "" : " " + revenue + " " + currency)
                + (orderId == null ? "" : " order " + orderId) + " " + StandIn.str(callbackParameters);
    }
}
