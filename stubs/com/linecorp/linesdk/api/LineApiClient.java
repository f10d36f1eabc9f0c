// Stand-in for the LINE SDK: the API client; logout ends the install's LINE session.
package com.linecorp.linesdk.api;

import android.content.Context;
import android.util.Log;

import standin.StandIn;

public final class LineApiClient {
    private final Context context;
    private final String channelId;

    LineApiClient(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /**
     * Returns nothing in this stub, whereas the LINE SDK's logout makes a network call and returns
     * a LineApiResponse.
     */
    public void logout() {
        Log.d(StandIn.LINE, "logout channel " + channelId);
        StandIn.signOut(context, StandIn.LINE);
    }
}
