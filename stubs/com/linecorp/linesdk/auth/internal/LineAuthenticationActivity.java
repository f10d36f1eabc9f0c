// Stand-in for the LINE SDK: the login screen (no UI): signs in the install's account and returns it as its result.
package com.linecorp.linesdk.auth.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import standin.StandIn;

/**
 * StandIn.cancelNext(LINE): the next login is cancelled; StandIn.failNext(LINE): it fails (an
 * "error" extra). Under Robolectric a test starts this activity from the intent the caller
 * started and hands its result back.
 */
public class LineAuthenticationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (StandIn.take(StandIn.LINE, StandIn.CANCEL)) {
            Log.d(StandIn.LINE, "login cancelled");
            setResult(RESULT_CANCELED);
        } else if (StandIn.take(StandIn.LINE, StandIn.FAIL)) {
            Log.d(StandIn.LINE, "login failed");
            setResult(RESULT_CANCELED, new Intent().putExtra("error", "login failed"));
        } else {
            String[] account = StandIn.signIn(this, StandIn.LINE);
            Log.d(StandIn.LINE, "login " + account[0] + " channel " + getIntent().getStringExtra("channelId"));
            setResult(RESULT_OK, new Intent().putExtra("userId", account[0]).putExtra("token", account[1]));
        }
        finish();
    }
}
