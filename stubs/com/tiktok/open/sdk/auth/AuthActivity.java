// Stand-in for TikTok's authorization (the TikTok app's screen, no UI): signs in the install's account and answers a code.
package com.tiktok.open.sdk.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import standin.StandIn;

/**
 * StandIn.cancelNext(TIKTOK): the next authorization is cancelled (error -2); StandIn.failNext(TIKTOK):
 * it fails (error -1). Under Robolectric a test starts this activity from the intent the caller
 * started and hands its result back.
 */
public class AuthActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent answer = new Intent();
        if (StandIn.take(StandIn.TIKTOK, StandIn.CANCEL)) {
            Log.d(StandIn.TIKTOK, "authorization cancelled");
            answer.putExtra("errorCode", -2).putExtra("errorMsg", "user cancelled");
        } else if (StandIn.take(StandIn.TIKTOK, StandIn.FAIL)) {
            Log.d(StandIn.TIKTOK, "authorization failed");
            answer.putExtra("errorCode", -1).putExtra("errorMsg", "authorization failed");
        } else {
            String[] account = StandIn.signIn(this, StandIn.TIKTOK);
            Log.d(StandIn.TIKTOK, "authorized " + account[0]);
            answer.putExtra("errorCode", 0).putExtra("authCode", account[1]);
        }
        setResult(RESULT_OK, answer);
        finish();
    }
}
