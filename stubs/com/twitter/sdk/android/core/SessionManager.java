// Stand-in for the Twitter Kit: the signed-in session; clearing it ends the install's Twitter session.
package com.twitter.sdk.android.core;

import android.util.Log;

import standin.StandIn;

public class SessionManager<T> {
    public void clearActiveSession() {
        Log.d(StandIn.TWITTER, "clearActiveSession");
        StandIn.signOut(StandIn.app(), StandIn.TWITTER);
    }
}
