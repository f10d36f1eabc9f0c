// Stand-in for the TDS common module of TapSDK 3: init, logged.
package com.tds.common;

import android.util.Log;

import com.tds.common.entities.TapConfig;

public final class TapCommon {
    private TapCommon() {
    }

    public static void init(TapConfig config) {
        Log.d("TapTap", "TapCommon init " + config.clientId + " region " + config.regionType);
    }
}
