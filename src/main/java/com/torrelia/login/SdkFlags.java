/*
 * Holds six nullable Boolean flags in static fields, read and written through getters and setters
 * on the single INSTANCE. The constructor is private, so INSTANCE is the only object, and every
 * caller sees the same values.
 */
package com.torrelia.login;

import org.jetbrains.annotations.NotNull;

public final class SdkFlags {

    private SdkFlags() {}

    @NotNull
    public static final SdkFlags INSTANCE = new SdkFlags();

    /**
     * Each flag starts as null rather than false, so a caller that unboxes a getter's result
     * before its setter has run gets a NullPointerException; callers must check for null.
     */
    private static Boolean sdkInitialized;
    private static Boolean userAgreed;
    private static Boolean privacyAccepted;
    private static Boolean ageVerified;
    private static Boolean debugMode;
    private static Boolean autoLogin;

    public final Boolean getSdkInitialized() {
        return sdkInitialized;
    }

    public final void setSdkInitialized(Boolean value) {
        sdkInitialized = value;
    }

    public final Boolean getUserAgreed() {
        return userAgreed;
    }

    public final void setUserAgreed(Boolean value) {
        userAgreed = value;
    }

    public final Boolean getPrivacyAccepted() {
        return privacyAccepted;
    }

    public final void setPrivacyAccepted(Boolean value) {
        privacyAccepted = value;
    }

    public final Boolean getAgeVerified() {
        return ageVerified;
    }

    public final void setAgeVerified(Boolean value) {
        ageVerified = value;
    }

    public final Boolean getDebugMode() {
        return debugMode;
    }

    public final void setDebugMode(Boolean value) {
        debugMode = value;
    }

    public final Boolean getAutoLogin() {
        return autoLogin;
    }

    public final void setAutoLogin(Boolean value) {
        autoLogin = value;
    }
}
