// Stand-in for the Meta Audience Network SDK: init, logged.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        // Only logs; nothing is initialized.
        Log.d("AudienceNetwork", "initialize");
    }
}
