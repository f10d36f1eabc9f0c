// Stand-in for Google Play services base: whether Play services are there.
package com.google.android.gms.common;

import android.content.Context;
import android.util.Log;

import standin.StandIn;

/** Answers ConnectionResult.SUCCESS, or what a test set with StandIn.setPlayServicesStatus. */
public class GoogleApiAvailability {
    private static final GoogleApiAvailability instance = new GoogleApiAvailability();

    private GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return instance;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        int status = StandIn.playServicesStatus();
        Log.d("PlayServices", "isGooglePlayServicesAvailable " + status);
        return status;
    }
}
