// Stand-in for the LINE SDK: the login screen's intent and the login result read back from its answer.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity;

import standin.StandIn;

public final class LineLoginApi {
    private LineLoginApi() {
    }

    /** Opens LineAuthenticationActivity, which signs in (or cancels, or fails) and answers as its result. */
    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        Log.d(StandIn.LINE, "getLoginIntent " + channelId + " " + params.getScopes());
        return new Intent(context, LineAuthenticationActivity.class).putExtra("channelId", channelId);
    }

    /** The result the login screen answered: SUCCESS with the profile and token, CANCEL, or an error. */
    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        Log.d(StandIn.LINE, "getLoginResultFromIntent " + (intent == null ? null : StandIn.str(intent.getExtras())));
        if (intent != null && intent.hasExtra("userId")) {
            String id = intent.getStringExtra("userId");
            return new LineLoginResult(LineApiResponseCode.SUCCESS, new LineProfile(id, StandIn.name(StandIn.LINE, id)),
                    new LineCredential(new LineAccessToken(intent.getStringExtra("token"))), null);
        }
        if (intent != null && intent.hasExtra("error")) {
            return new LineLoginResult(LineApiResponseCode.AUTHENTICATION_AGENT_ERROR, null, null,
                    new LineApiError(intent.getStringExtra("error")));
        }
        return new LineLoginResult(LineApiResponseCode.CANCEL, null, null, new LineApiError("cancelled"));
    }
}
