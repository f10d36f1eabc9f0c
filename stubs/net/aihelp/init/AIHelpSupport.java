// Stand-in for the AIHelp SDK: init, answered on the main thread to the callback set.
package net.aihelp.init;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import net.aihelp.ui.listener.OnAIHelpInitializedCallback;

import standin.StandIn;

/** Init succeeds with an app key, domain and app id, and fails when one is empty. */
public final class AIHelpSupport {
    private static final String TAG = "AIHelp";
    private static OnAIHelpInitializedCallback callback;

    private AIHelpSupport() {
    }

    public static void init(Context context, String appKey, String domain, String appId) {
        Log.d(TAG, "init " + appKey + " " + domain + " " + appId);
        boolean ok = !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(domain) && !TextUtils.isEmpty(appId);
        StandIn.post(() -> {
            OnAIHelpInitializedCallback c = callback;
            if (c != null) c.onAIHelpInitialized(ok, ok ? "initialized" : "appKey, domain and appId are required");
        });
    }

    public static void setOnAIHelpInitializedCallback(OnAIHelpInitializedCallback initializedCallback) {
        callback = initializedCallback;
    }
}
