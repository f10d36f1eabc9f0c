// Stand-in for the Twitter Kit: authorizes the install's account and tells the callback.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import standin.StandIn;

/**
 * authorize signs in the install's account (StandIn, kept in SharedPreferences) and tells the
 * callback on the main thread. StandIn.cancelNext(TWITTER): the next authorization is cancelled
 * (a failure, as Twitter reports it); StandIn.failNext(TWITTER): it fails.
 */
public class TwitterAuthClient {

    /**
     * Answers without starting any activity, whereas Twitter Kit opens an authorization screen
     * whose result must reach onActivityResult.
     */
    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        Log.d(StandIn.TWITTER, "authorize");
        if (StandIn.take(StandIn.TWITTER, StandIn.CANCEL)) {
            StandIn.post(() -> callback.failure(new TwitterException("Authorization failed, request was canceled.")));
        } else if (StandIn.take(StandIn.TWITTER, StandIn.FAIL)) {
            StandIn.post(() -> callback.failure(new TwitterException("Authorization failed")));
        } else {
            String[] account = StandIn.signIn(activity, StandIn.TWITTER);
            TwitterSession session = new TwitterSession(new TwitterAuthToken(account[1], StandIn.newId()),
                    Long.parseLong(account[0]), StandIn.name(StandIn.TWITTER, account[0]));
            StandIn.post(() -> callback.success(new Result<>(session)));
        }
    }

    /** The authorization answers its callback itself; a result handed on here is only logged. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(StandIn.TWITTER, "onActivityResult " + requestCode + " " + resultCode);
    }
}
