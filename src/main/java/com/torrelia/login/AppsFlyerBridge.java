/*
 * Wraps the AppsFlyer library behind one shared instance. init reads AF_DEV_KEY and, only when it
 * is present and non-empty, starts the library and stores the application context. That stored
 * context is the switch every later logEvent checks. The conversion listener is handed over inside
 * init, so a listener set afterwards never reaches the library.
 */
package com.torrelia.login;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppsFlyerConsent;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.Map;

/**
 * The SDK's door to AppsFlyer: started by the SDK's init when the manifest names a dev key
 * (AF_DEV_KEY); until then events are dropped, as Kochava's are before its start.
 */
public final class AppsFlyerBridge {

    private static final String TAG = "GSAppsFlyerBridge";
    private static final AppsFlyerBridge INSTANCE = new AppsFlyerBridge();

    /**
     * Null until init finds a key, and while it stays null logEvent drops every event.
     */
    private Context context;
    private AppsFlyerConversionListener conversionListener;

    public static AppsFlyerBridge getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the same object as getInstance.
     */
    public static AppsFlyerBridge instance() {
        return INSTANCE;
    }

    private AppsFlyerBridge() {
    }

    /** The game's listener for the install's conversion data; set it before the SDK's init. */
    public void setConversionListener(AppsFlyerConversionListener listener) {
        conversionListener = listener;
    }

    public void init(Context context) {
        String devKey = ConfigReader.INSTANCE.getString(context, "AF_DEV_KEY");
        if (TextUtils.isEmpty(devKey)) {
            Log.d(TAG, "no AF_DEV_KEY: AppsFlyer stays off");
            return;
        }
        // The application context is kept rather than the caller's, so an activity passed in is
        // not held by this singleton.
        this.context = context.getApplicationContext();
        AppsFlyerLib.getInstance().init(devKey, conversionListener, this.context);
        AppsFlyerLib.getInstance().start(this.context);
    }

    /** The SDK's and the game's events: to AppsFlyer once started, and to Kochava (which checks its own start). */
    public void trackEvent(String name, Map<String, Object> values) {
        logEvent(name, values);
        // Runs even when AppsFlyer is off, because logEvent returns quietly in that case.
        KochavaTracker.INSTANCE.trackNamedEvent(name, values);
    }

    /** An event for AppsFlyer alone (a purchase, which Kochava hears as its own purchase event). */
    public void logEvent(String name, Map<String, Object> values) {
        if (context != null) {
            AppsFlyerLib.getInstance().logEvent(context, name, values);
        }
    }

    /** The DMA choice: the user is treated as one the GDPR covers. */
    public void setConsent(Context context, boolean adPersonalization, boolean userData) {
        // forGDPRUser takes the data-usage consent first and the ad-personalization consent
        // second, so the arguments are passed in the reverse of this method's order. The context
        // argument is not used.
        AppsFlyerLib.getInstance().setConsentData(AppsFlyerConsent.forGDPRUser(userData, adPersonalization));
    }

    public String getAppsFlyerId(Context context) {
        return AppsFlyerLib.getInstance().getAppsFlyerUID(context);
    }
}
