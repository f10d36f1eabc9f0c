/*
 * onEvent defaults to getExtraData, which defaults to null. An implementation overriding only
 * getExtraData still answers onEvent, and one overriding neither adds nothing.
 */
package com.ironsource.adqualitysdk.sdk.events;

import org.json.JSONObject;

/**
 * Hears an ad event and may return JSON to merge into it. Its two implementations each override
 * one of the methods, so both have bodies: by default there is nothing to add.
 */
interface AdEventListener {

    default JSONObject onEvent(String name, JSONObject data) {
        return getExtraData(name, data);
    }

    default JSONObject getExtraData(String name, JSONObject data) {
        return null;
    }
}
