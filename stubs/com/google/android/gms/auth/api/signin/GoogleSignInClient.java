// Stand-in for Google Sign-In (Play services auth): the client an activity signs in with.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import standin.StandIn;

public class GoogleSignInClient {
    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Starts SignInHubActivity, which signs in and returns the account as its result. */
    public Intent getSignInIntent() {
        Log.d(StandIn.GOOGLE, "getSignInIntent");
        return new Intent(context, SignInHubActivity.class);
    }

    public Task<Void> signOut() {
        Log.d(StandIn.GOOGLE, "signOut");
        StandIn.signOut(context, StandIn.GOOGLE);
        return Tasks.forResult(null);
    }
}
