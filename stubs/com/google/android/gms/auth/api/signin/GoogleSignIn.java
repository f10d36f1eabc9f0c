// Stand-in for Google Sign-In (Play services auth): the clients and the account a sign-in returned.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import standin.StandIn;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    /**
     * The options are ignored in this stub, while the SDK's client signs in with the scopes and
     * tokens they request.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return GoogleSignInAccount.of(StandIn.current(context, StandIn.GOOGLE));
    }

    /** The account in SignInHubActivity's result; without one, an ApiException with its status. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data != null && data.hasExtra("id")) {
            return Tasks.forResult(new GoogleSignInAccount(data.getStringExtra("id"), data.getStringExtra("token")));
        }
        int status = data == null ? GoogleSignInStatusCodes.SIGN_IN_CANCELLED
                : data.getIntExtra("status", GoogleSignInStatusCodes.SIGN_IN_CANCELLED);
        return Tasks.forException(new ApiException(status, "sign-in did not complete"));
    }
}
