// Stand-in for Google Play Games Services v2: signs the player in with the install's account.
package com.google.android.gms.games;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import standin.StandIn;

/**
 * signIn signs in the install's account (StandIn, kept in SharedPreferences).
 * StandIn.cancelNext(PLAY_GAMES): the next sign-in ends unauthenticated; StandIn.failNext(PLAY_GAMES):
 * it fails with an ApiException (8).
 */
public class GamesSignInClient {
    private final Context context;

    GamesSignInClient(Context context) {
        this.context = context;
    }

    public Task<AuthenticationResult> isAuthenticated() {
        return Tasks.forResult(new AuthenticationResult(StandIn.current(context, StandIn.PLAY_GAMES) != null));
    }

    public Task<AuthenticationResult> signIn() {
        if (StandIn.take(StandIn.PLAY_GAMES, StandIn.CANCEL)) {
            Log.d(StandIn.PLAY_GAMES, "signIn cancelled");
            return Tasks.forResult(new AuthenticationResult(false));
        }
        if (StandIn.take(StandIn.PLAY_GAMES, StandIn.FAIL)) {
            Log.d(StandIn.PLAY_GAMES, "signIn failed");
            return Tasks.forException(new ApiException(8, "sign-in failed"));
        }
        Log.d(StandIn.PLAY_GAMES, "signIn " + StandIn.signIn(context, StandIn.PLAY_GAMES)[0]);
        return Tasks.forResult(new AuthenticationResult(true));
    }
}
