/*
 * Abstract public face of the ad-quality SDK. getInstance always returns the AdQualityImpl
 * singleton, and callers reach initialization, user id, revenue reporting, the ad listener,
 * segment, consent and shutdown through the abstract methods it implements.
 */
package com.ironsource.adqualitysdk.sdk;

import android.content.Context;

import com.ironsource.adqualitysdk.sdk.events.AdQualityImpl;

import java.lang.reflect.InvocationTargetException;

/**
 * The ad-quality SDK's public entry point; AdQualityImpl does the work.
 */
public abstract class IronSourceAdQuality {

    public static IronSourceAdQuality getInstance() {
        return AdQualityImpl.getInstance();
    }

    // The source names no version of this SDK.
    public static String getSDKVersion() {
        // Callers always get null here, so code that prints or compares the version must handle
        // null.
        return null;
    }

    /**
     * Callers must catch or declare the three checked reflection exceptions this declares.
     */
    public abstract void initialize(Context context, String appKey)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    /**
     * The config form adds an init listener, a user id and test mode.
     */
    public abstract void initialize(Context context, String appKey, ISAdQualityConfig config)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    public abstract void changeUserId(String userId);

    public abstract void sendCustomMediationRevenue(ISAdQualityCustomMediationRevenue revenue)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    public abstract void setAdListener(ISAdQualityAdListener listener);

    public abstract void setSegment(ISAdQualitySegment segment);

    @Deprecated
    public abstract void setUserConsent(boolean consent);

    public abstract void shutdown();
}
