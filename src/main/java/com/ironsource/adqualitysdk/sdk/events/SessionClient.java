/*
 * createEvent builds an event JSONObject from four strings and a data object, and send delivers an
 * event under a name. EventReporter extends this class with flush and reset.
 */
package com.ironsource.adqualitysdk.sdk.events;

import org.json.JSONObject;

/**
 * Sends the SDK's events; the events and where they go are not in the source, so it throws.
 */
class SessionClient {

    static JSONObject createEvent(String first, String second, String third, String fourth, JSONObject data) {
        throw new UnsupportedOperationException();
    }

    static void dispatch(Object[] args, int first, int second, int salt) {
        throw new UnsupportedOperationException();
    }

    void send(String name, JSONObject event) {
        throw new UnsupportedOperationException();
    }
}
