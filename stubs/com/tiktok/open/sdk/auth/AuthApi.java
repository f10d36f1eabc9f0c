// Stand-in for TikTok's Login Kit: opens TikTok's authorization and reads its answer.
package com.tiktok.open.sdk.auth;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import standin.StandIn;

/**
 * authorize opens AuthActivity (TikTok's authorization: signs in, or cancels, or fails) for the
 * calling activity's result; getAuthResponseFromIntent reads that answer.
 */
public class AuthApi {
    private static final int REQUEST_CODE = 0x7117;

    private final Activity activity;

    public AuthApi(Activity activity) {
        this.activity = activity;
    }

    public boolean authorize(AuthRequest request) {
        Log.d(StandIn.TIKTOK, "authorize " + request.clientKey + " " + request.scope + " " + request.redirectUri);
        // Starts AuthActivity for a result here, whereas TikTok's Login Kit opens the TikTok app
        // or a browser and sends its answer to the redirect URI.
        activity.startActivityForResult(new Intent(activity, AuthActivity.class)
                .putExtra("clientKey", request.clientKey).putExtra("redirectUri", request.redirectUri), REQUEST_CODE);
        return true;
    }

    /** The authorization's answer: the code (or the error), or null when the intent holds none. */
    public AuthResponse getAuthResponseFromIntent(Intent intent, String redirectUrl) {
        Log.d(StandIn.TIKTOK, "getAuthResponseFromIntent " + redirectUrl);
        if (intent == null || !intent.hasExtra("errorCode")) {
            return null;
        }
        return new AuthResponse(intent.getStringExtra("authCode"), intent.getIntExtra("errorCode", -1),
                intent.getStringExtra("errorMsg"));
    }
}
