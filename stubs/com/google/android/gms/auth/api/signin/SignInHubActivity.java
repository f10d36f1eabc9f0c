// Stand-in for Google Sign-In (Play services auth): the sign-in screen (no UI): signs in the install's account and returns it.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import standin.StandIn;

/**
 * StandIn.cancelNext(GOOGLE): the next sign-in is cancelled (SIGN_IN_CANCELLED);
 * StandIn.failNext(GOOGLE): it fails (SIGN_IN_FAILED). Under Robolectric a test starts this
 * activity from the intent the caller started and hands its result back.
 */
public class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (StandIn.take(StandIn.GOOGLE, StandIn.CANCEL)) {
            Log.d(StandIn.GOOGLE, "signIn cancelled");
            setResult(RESULT_CANCELED, new Intent().putExtra("status", GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
        } else if (StandIn.take(StandIn.GOOGLE, StandIn.FAIL)) {
            Log.d(StandIn.GOOGLE, "signIn failed");
            setResult(RESULT_CANCELED, new Intent().putExtra("status", GoogleSignInStatusCodes.SIGN_IN_FAILED));
        } else {
            String[] account = StandIn.signIn(this, StandIn.GOOGLE);
            Log.d(StandIn.GOOGLE, "signIn " + account[0]);
            setResult(RESULT_OK, new Intent().putExtra("id", account[0]).putExtra("token", account[1]));
        }
        finish();
    }
}
