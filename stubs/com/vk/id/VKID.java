// Stand-in for the VK ID SDK: signs in the install's account.
package com.vk.id;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import standin.StandIn;

/**
 * authorize signs in the install's account (StandIn, kept in SharedPreferences) and tells the
 * callback on the main thread. StandIn.cancelNext(VK): the next sign-in is cancelled;
 * StandIn.failNext(VK): it fails.
 */
public class VKID {
    private final Context context;

    public interface AuthCallback {
        void onSuccess(AccessToken accessToken);

        void onFail(VKIDAuthFail fail);
    }

    public VKID(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Unlike the VK ID SDK, which has the user confirm in the VK app or a browser, this stub signs
     * in at once and shows no screen.
     */
    public void authorize(LifecycleOwner lifecycleOwner, AuthCallback callback) {
        Log.d(StandIn.VK, "authorize");
        if (StandIn.take(StandIn.VK, StandIn.CANCEL)) {
            StandIn.post(() -> callback.onFail(new VKIDAuthFail.Canceled("user cancelled")));
        } else if (StandIn.take(StandIn.VK, StandIn.FAIL)) {
            StandIn.post(() -> callback.onFail(new VKIDAuthFail.FailedApiCall("authorization failed")));
        } else {
            String[] account = StandIn.signIn(context, StandIn.VK);
            StandIn.post(() -> callback.onSuccess(new AccessToken(account[1], Long.parseLong(account[0]))));
        }
    }
}
