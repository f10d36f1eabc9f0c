/*
 * Every accessor is synchronized on the instance, so a user id set on one thread is seen by
 * getUserId on another. Consent starts false and the id starts null.
 */
package com.ironsource.adqualitysdk.sdk.events;

// Holds the user id and consent the app set.
final class AdRequestParams {
    private String userId;
    private boolean consent;

    synchronized String getUserId() {
        return userId;
    }

    synchronized void setUserId(String userId) {
        this.userId = userId;
    }

    synchronized void setConsent(boolean consent) {
        this.consent = consent;
    }
}
