// Stand-in for the Facebook SDK: the share dialog (no UI): shares and tells the registered callback.
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

import standin.StandIn;

/**
 * A show logs the content and, on the main thread, tells the callback it was posted (a new post
 * id). StandIn.cancelNext(FACEBOOK_SHARE): the next share is cancelled;
 * StandIn.failNext(FACEBOOK_SHARE): it fails.
 */
public class ShareDialog {
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
    }

    /**
     * The CallbackManager is ignored and the callback is called directly, unlike the SDK, which
     * delivers results only through onActivityResult forwarded to the callback manager.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public void show(ShareContent content) {
        Log.d(StandIn.FACEBOOK, "share " + content);
        FacebookCallback<Sharer.Result> c = callback;
        boolean cancel = StandIn.take(StandIn.FACEBOOK_SHARE, StandIn.CANCEL);
        boolean fail = StandIn.take(StandIn.FACEBOOK_SHARE, StandIn.FAIL);
        StandIn.post(() -> {
            if (c == null) return;
            if (cancel) c.onCancel();
            else if (fail) c.onError(new FacebookException("share failed"));
            else c.onSuccess(new Sharer.Result(StandIn.newId()));
        });
    }
}
