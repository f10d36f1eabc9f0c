/*
 * A listener contract handed each received event as a JSONObject.
 */
package com.ironsource.adqualitysdk.sdk.i;

import org.json.JSONObject;

interface EventListener {
    void onEventReceived(JSONObject event);
}
