// Stand-in for the Facebook SDK: the login screen (no UI): signs in the install's account and returns it as its result.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import standin.StandIn;

/**
 * StandIn.cancelNext(FACEBOOK): the next login is cancelled; StandIn.failNext(FACEBOOK): it fails
 * (an "error" extra). Under Robolectric a test starts this activity from the intent the caller
 * started and hands its result back.
 */
public class FacebookActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (StandIn.take(StandIn.FACEBOOK, StandIn.CANCEL)) {
            Log.d(StandIn.FACEBOOK, "login cancelled");
            setResult(RESULT_CANCELED);
        } else if (StandIn.take(StandIn.FACEBOOK, StandIn.FAIL)) {
            Log.d(StandIn.FACEBOOK, "login failed");
            setResult(RESULT_CANCELED, new Intent().putExtra("error", "login failed"));
        } else {
            String[] account = StandIn.signIn(this, StandIn.FACEBOOK);
            Log.d(StandIn.FACEBOOK, "login " + account[0]);
            setResult(RESULT_OK, new Intent().putExtra("id", account[0]).putExtra("token", account[1]));
        }
        finish();
    }
}
