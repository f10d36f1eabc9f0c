/*
 * Turns the two answers of the first-run consent screen into Firebase Analytics consent for ad
 * personalization and ad user data. init reads the answers stored under "SDK_DMA_OPTION" in
 * AgreementStore and applies them only once "had_show" is true, so Firebase consent is left
 * untouched before the screen has been answered. setConsent applies fresh answers at once through
 * the app context from GameApp. Both paths end in apply, which builds the whole consent map and
 * hands it to Firebase in one call.
 */
package com.gamesdk.login;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.norlato.game.GameApp;
import com.torrelia.login.AgreementStore;

import java.util.EnumMap;
import java.util.Map;

/**
 * The first-run consent screen's two choices (ad personalization, use of user data) as Firebase's
 * consent: given at once, and again from storage at every init once the screen has been answered.
 */
public final class ConsentManager {

    /**
     * Created eagerly; the private constructor means every caller shares this one instance.
     */
    private static final ConsentManager INSTANCE = new ConsentManager();

    public static ConsentManager instance() {
        return INSTANCE;
    }

    private ConsentManager() {
    }

    public void init(Context context) {
        // A missing answer reads as true: if had_show is stored but ad_personalization is not,
        // that consent is applied as GRANTED.
        if (AgreementStore.INSTANCE.getBoolean(context, "SDK_DMA_OPTION", "had_show", false)) {
            apply(context,
                    AgreementStore.INSTANCE.getBoolean(context, "SDK_DMA_OPTION", "ad_personalization", true),
                    AgreementStore.INSTANCE.getBoolean(context, "SDK_DMA_OPTION", "user_data", true));
        }
    }

    /**
     * Does not write AgreementStore, so the next init applies whatever is stored there, not these
     * values.
     */
    public void setConsent(boolean adPersonalization, boolean userData) {
        apply(GameApp.getInstance().getContext(), adPersonalization, userData);
    }

    private void apply(Context context, boolean adPersonalization, boolean userData) {
        Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> consent = new EnumMap<>(FirebaseAnalytics.ConsentType.class);
        consent.put(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, status(adPersonalization));
        consent.put(FirebaseAnalytics.ConsentType.AD_USER_DATA, status(userData));
        // Both consent types go into every call, so each call sets the two statuses together.
        FirebaseAnalytics.getInstance(context).setConsent(consent);
    }

    private static FirebaseAnalytics.ConsentStatus status(boolean granted) {
        return granted ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED;
    }
}
