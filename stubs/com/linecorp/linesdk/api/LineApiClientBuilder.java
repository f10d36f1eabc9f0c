// Stand-in for the LINE SDK: makes the API client of a channel.
package com.linecorp.linesdk.api;

import android.content.Context;

public final class LineApiClientBuilder {
    private final Context context;
    private final String channelId;

    public LineApiClientBuilder(Context context, String channelId) {
        this.context = context.getApplicationContext();
        this.channelId = channelId;
    }

    public LineApiClient build() {
        return new LineApiClient(context, channelId);
    }
}
