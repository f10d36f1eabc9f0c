// Stand-in for the Kochava tracker SDK: an event built up and sent; send logs it on one line.
package com.kochava.tracker.events;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Event {
    private final String type;
    private final Map<String, Object> data = new LinkedHashMap<>();

    private Event(String type) {
        this.type = type;
    }

    public static Event buildWithEventType(EventTypeApi eventType) {
        return new Event(eventType.getEventName());
    }

    public static Event buildWithEventName(String eventName) {
        return new Event(eventName);
    }

    public Event setName(String name) {
        return put("name", name);
    }

    public Event setCustomStringValue(String key, String value) {
        return put(key, value);
    }

    public Event setCustomBoolValue(String key, boolean value) {
        return put(key, value);
    }

    public Event setCustomNumberValue(String key, double value) {
        return put(key, value);
    }

    public Event setPrice(double price) {
        return put("price", price);
    }

    public Event setCurrency(String currency) {
        return put("currency", currency);
    }

    public Event setGooglePlayReceipt(String receiptData, String receiptDataSignature) {
        put("receipt", receiptData);
        return put("receipt_signature", receiptDataSignature);
    }

    /**
     * Only logs the type and data; the Kochava SDK queues the event and sends it to its servers.
     */
    public void send() {
        Log.d("Kochava", "send " + type + " " + data);
    }

    private Event put(String key, Object value) {
        data.put(key, value);
        return this;
    }
}
