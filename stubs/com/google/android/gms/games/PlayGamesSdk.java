// Stand-in for Google Play Games Services v2: init.
package com.google.android.gms.games;

import android.content.Context;
import android.util.Log;

import standin.StandIn;

public final class PlayGamesSdk {
    private PlayGamesSdk() {
    }

    /**
     * Only logs here and sets nothing up.
     */
    public static void initialize(Context context) {
        Log.d(StandIn.PLAY_GAMES, "initialize");
    }
}
