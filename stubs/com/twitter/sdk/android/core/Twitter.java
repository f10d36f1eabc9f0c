// Stand-in for the Twitter Kit: its set-up.
package com.twitter.sdk.android.core;

import android.content.Context;
import android.util.Log;

import standin.StandIn;

public final class Twitter {
    private Twitter() {
    }

    /**
     * Only logs in this stub, whereas Twitter Kit sets up the kit here.
     */
    public static void initialize(Context context) {
        Log.d(StandIn.TWITTER, "initialize");
    }
}
