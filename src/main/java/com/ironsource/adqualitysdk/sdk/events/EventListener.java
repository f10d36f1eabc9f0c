/*
 * Declares eight callbacks in open and close, show and hide, and dismiss groups. Each gets the
 * ad's product info, the view and the activity, and the WithData forms add one more object between
 * view and activity. View, data and activity are all typed Object, so implementations cast them.
 */
package com.ironsource.adqualitysdk.sdk.events;

import org.json.JSONObject;

// The ad view events WebBridgeAdapter turns into typed hooks.
public interface EventListener {
    void notifyOpenAdView(JSONObject productInfo, Object view, Object activity);

    void notifyCloseAdView(JSONObject productInfo, Object view, Object activity);

    void notifyOpenAdViewWithData(JSONObject productInfo, Object view, Object data, Object activity);

    void notifyCloseAdViewWithData(JSONObject productInfo, Object view, Object data, Object activity);

    void notifyShowAd(JSONObject productInfo, Object view, Object activity);

    void notifyHideAd(JSONObject productInfo, Object view, Object activity);

    void notifyDismissAd(JSONObject productInfo, Object view, Object activity);

    void notifyDismissAdWithData(JSONObject productInfo, Object view, Object data, Object activity);
}
