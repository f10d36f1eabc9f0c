// Stand-in for Firebase Authentication: sign-in with a provider (Apple) of the install's account.
package com.google.firebase.auth;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import standin.StandIn;

/**
 * startActivityForSignInWithProvider signs in the install's account (StandIn, kept in
 * SharedPreferences); the task completes on the main thread. StandIn.cancelNext(FIREBASE_AUTH):
 * the next sign-in is cancelled (ERROR_WEB_CONTEXT_CANCELED); StandIn.failNext(FIREBASE_AUTH): it
 * fails (ERROR_INTERNAL_ERROR).
 */
public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /**
     * Opens no sign-in page, whereas Firebase shows the provider's page in a browser tab over this
     * activity; here the provider only appears in the log.
     */
    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
        Log.d(StandIn.FIREBASE_AUTH, "startActivityForSignInWithProvider " + provider.getProviderId());
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        if (StandIn.take(StandIn.FIREBASE_AUTH, StandIn.CANCEL)) {
            StandIn.post(() -> source.setException(new FirebaseAuthException("ERROR_WEB_CONTEXT_CANCELED", "The web operation was canceled by the user.")));
        } else if (StandIn.take(StandIn.FIREBASE_AUTH, StandIn.FAIL)) {
            StandIn.post(() -> source.setException(new FirebaseAuthException("ERROR_INTERNAL_ERROR", "sign-in failed")));
        } else {
            String[] account = StandIn.signIn(activity, StandIn.FIREBASE_AUTH);
            AuthResult result = new AuthResult(new FirebaseUser(account[0], StandIn.name(StandIn.FIREBASE_AUTH, account[0])),
                    new OAuthCredential(account[1]));
            StandIn.post(() -> source.setResult(result));
        }
        return source.getTask();
    }
}
