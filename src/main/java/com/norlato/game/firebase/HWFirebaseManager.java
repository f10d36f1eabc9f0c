/*
 * Keeps one instance for the whole process, shared by the SDK init and the push service. init
 * stores the application context, applies a stored consent choice again, and fetches the push
 * token in the background. The token goes to setToken and then to the registered firebase
 * callback. setDMAConfig stores and applies a new choice. logCustomEvent forwards events unless
 * the product config turns logging off. Calls made before any context is stored fall back to the
 * app's context.
 */
package com.norlato.game.firebase;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.norlato.game.GameApp;
import com.torrelia.login.AccountManager2;
import com.torrelia.login.AgreementStore;
import com.torrelia.login.CallbackRegistry;
import com.torrelia.login.HelpshiftHelper;

import java.util.EnumMap;
import java.util.Map;

/**
 * The SDK's door to Firebase: the game's custom events (unless the server's productConfig says
 * noFirebaseLog), the DMA choice of the consent screens (stored as "firebase" 1/0 in
 * SDK_DMA_OPTION) and the push token.
 */
public class HWFirebaseManager {

    private static final String TAG = "GSFirebase";
    /**
     * Created when the class loads. The private constructor keeps it the only instance.
     */
    private static final HWFirebaseManager INSTANCE = new HWFirebaseManager();

    private Context context;
    private String token;

    public static HWFirebaseManager getInstance() {
        return INSTANCE;
    }

    /** As the push service reaches it, which may run before the game starts the SDK. */
    public static HWFirebaseManager getInstance(Context context) {
        // Only the first context is kept on this path. A later init still replaces it.
        if (INSTANCE.context == null) {
            INSTANCE.context = context.getApplicationContext();
        }
        return INSTANCE;
    }

    private HWFirebaseManager() {
    }

    private Context context() {
        // Falls back to GameApp's context when neither init nor getInstance(Context) has run yet.
        return context != null ? context : GameApp.getInstance().getContext();
    }

    /** Started by the SDK's init: the stored DMA choice applies again, and the game hears the push token. */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        // -1 means no choice has been stored, and then no consent is set here. A stored 1 grants
        // consent, and any other stored value denies it.
        int stored = AgreementStore.INSTANCE.getInt(context, "SDK_DMA_OPTION", "firebase", -1);
        if (stored != -1) {
            applyDMAConfig(context, stored == 1);
        }
        // The listener runs later, when the request completes. The token is stored before the
        // game's callback hears it, so onNewToken run after that sees it.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                setToken(task.getResult());
                CallbackRegistry.INSTANCE.getFirebaseCallback().onGetToken(true, task.getResult());
            } else {
                Log.w(TAG, "getToken failed: " + task.getException());
                // On failure the game's callback gets false together with the exception's text.
                CallbackRegistry.INSTANCE.getFirebaseCallback().onGetToken(false, String.valueOf(task.getException()));
            }
        });
    }

    public void logCustomEvent(String eventName, Bundle params) {
        // The config is checked on every call, so a config change applies to the next event.
        if (AccountManager2.INSTANCE.getAccountConfig().getProductConfig().getNoFirebaseLog()) {
            Log.d(TAG, "noFirebaseLog: " + eventName + " not sent");
            return;
        }
        FirebaseAnalytics.getInstance(context()).logEvent(eventName, params);
    }

    /** The consent screens' DMA choice: kept, and given to Firebase as granted or denied. */
    public void setDMAConfig(boolean on) {
        // Stored before it is applied, so init applies the same choice again on the next start.
        AgreementStore.INSTANCE.put(context(), "SDK_DMA_OPTION", "firebase", on ? 1 : 0);
        applyDMAConfig(context(), on);
    }

    private void applyDMAConfig(Context context, boolean on) {
        FirebaseAnalytics.ConsentStatus status = on ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED;
        Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> consent = new EnumMap<>(FirebaseAnalytics.ConsentType.class);
        // Every consent type the library defines gets the same status; there is no choice per
        // type.
        for (FirebaseAnalytics.ConsentType type : FirebaseAnalytics.ConsentType.values()) {
            consent.put(type, status);
        }
        FirebaseAnalytics.getInstance(context).setConsent(consent);
    }

    /** A new push token, kept for onNewToken and in SDK_FIREBASE. */
    public void setToken(String token) {
        this.token = token;
        // Also persisted, although the field itself starts null in each new process.
        AgreementStore.INSTANCE.putValue(context(), "SDK_FIREBASE", "token", token);
    }

    /** Support (Helpshift) pushes follow the new token. */
    public void onNewToken() {
        // Uses the field, which is null until setToken has run in this process.
        HelpshiftHelper.INSTANCE.registerPushToken(token);
    }
}
