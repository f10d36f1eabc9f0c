/*
 * Adapts untyped event notifications to typed callbacks for ad views rendered in a WebView. Each
 * notify method receives the view and activity as plain Objects, casts them to WebView and
 * Activity, and forwards them with the product info to the matching on method. Every on method
 * here is empty, so a subclass overrides only the events it cares about.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Instances do nothing on their own; behaviour comes only from subclasses that override the on
 * hooks.
 */
public class WebBridgeAdapter implements EventListener{
    /**
     * Empty hook, so an event with no override is accepted and silently dropped.
     */
    public void onOpenAdView(JSONObject productInfo, WebView view, Activity activity) {

    }

    public void onCloseAdView(JSONObject productInfo, WebView view, Activity activity) {

    }

    public void onOpenAdViewWithData(JSONObject productInfo, WebView view, Object widgetName, Activity activity) {

    }

    public void onCloseAdViewWithData(JSONObject productInfo, WebView view, Object impressionId, Activity activity) {

    }

    public void onShowAd(JSONObject productInfo, WebView view, Activity activity) {

    }

    public void onHideAd(JSONObject productInfo, WebView view, Activity activity) {

    }

    public void onShowAdWithData(JSONObject productInfo, WebView view, Object customParams, Activity activity) {

    }

    public void onDismissAd(JSONObject productInfo, WebView view, Activity activity) {

    }

    public void onDismissAdWithData(JSONObject productInfo, WebView view, Object customParams, Activity activity) {

    }

    /**
     * The casts succeed on null, so the hook may get a null view or activity, but a view that is
     * not a WebView throws ClassCastException before the hook runs.
     */
    @Override
    public void notifyCloseAdView(JSONObject productInfo, Object view, Object activity) {
        /**
         * use explicit casting
         */
        onCloseAdView(productInfo, (WebView) view, (Activity) activity);
    }

    @Override
    public void notifyDismissAd(JSONObject productInfo, Object view, Object activity) {
        /**
         * use explicit casting
         */
        onDismissAd(productInfo, (WebView) view, (Activity) activity);
    }

    /**
     * The extra customParams argument is passed through uncast as an Object, so the override must
     * check its type itself.
     */
    @Override
    public void notifyDismissAdWithData(JSONObject productInfo, Object view, Object customParams, Object activity) {
        /**
         * use explicit casting
         */
        onDismissAdWithData(productInfo, (WebView) view, customParams, (Activity) activity);
    }

    @Override
    public void notifyShowAd(JSONObject productInfo, Object view, Object activity) {
        /**
         * use explicit casting
         */
        onShowAd(productInfo, (WebView) view, (Activity) activity);
    }

    @Override
    public void notifyOpenAdViewWithData(JSONObject productInfo, Object view, Object widgetName, Object activity) {
        /**
         * use explicit casting
         */
        onOpenAdViewWithData(productInfo, (WebView) view, widgetName, (Activity) activity);

    }

    @Override
    public void notifyHideAd(JSONObject productInfo, Object view, Object activity) {
        /**
         * use explicit casting
         */
        onHideAd(productInfo, (WebView) view, (Activity) activity);
    }

    @Override
    public void notifyOpenAdView(JSONObject productInfo, Object view, Object activity) {
        /**
         * use explicit casting
         */
        onOpenAdView(productInfo, (WebView) view, (Activity) activity);
    }

    /**
     * The impressionId, like the other extra arguments, reaches the hook exactly as given.
     */
    @Override
    public void notifyCloseAdViewWithData(JSONObject productInfo, Object view, Object impressionId, Object activity) {
        /**
         * use explicit casting
         */
        onCloseAdViewWithData(productInfo, (WebView) view, impressionId, (Activity) activity);
    }
}
