// Stand-in for the Facebook SDK: app events, logged one line each.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

import standin.StandIn;

public class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        // Each method only logs; the real logger queues events and sends them to Facebook.
        Log.d(StandIn.FACEBOOK, "logEvent " + eventName);
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.d(StandIn.FACEBOOK, "logEvent " + eventName + " " + StandIn.str(parameters));
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        Log.d(StandIn.FACEBOOK, "logEvent " + eventName + " " + valueToSum + " " + StandIn.str(parameters));
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Log.d(StandIn.FACEBOOK, "logPurchase " + purchaseAmount + " " + currency + " " + StandIn.str(parameters));
    }
}
