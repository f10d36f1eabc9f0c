// Stand-in for the TalkingData game analytics SDK: init, logged.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public final class TalkingDataGA {
    private TalkingDataGA() {
    }

    /**
     * Only logs here, whereas TalkingData starts its analytics session.
     */
    public static void init(Context context, String appId, String channelId) {
        Log.d("TalkingData", "init " + appId + " " + channelId);
    }
}
