/*
 * Turns login-option show and hide calls into writes of Boolean.TRUE or Boolean.FALSE on
 * SdkFlags.INSTANCE. Each show/hide pair writes one flag, so the last call of the pair decides its
 * value, and nothing is kept in this class.
 */
package com.norlato.game;

import com.torrelia.login.SdkFlags;

public class LoginWayManager {


    /**
     * The Line pair writes the privacyAccepted flag.
     */
    public static void showLineLogin() {
        SdkFlags.INSTANCE.setPrivacyAccepted(Boolean.TRUE);
    }

    public static void hideLineLogin() {
        SdkFlags.INSTANCE.setPrivacyAccepted(Boolean.FALSE);
    }

    /**
     * The Twitter pair, whose off switch is hideLTwitterLogin, writes ageVerified.
     */
    public static void showTwitterLogin() {
        SdkFlags.INSTANCE.setAgeVerified(Boolean.TRUE);
    }

    public static void hideLTwitterLogin() {
        SdkFlags.INSTANCE.setAgeVerified(Boolean.FALSE);
    }


    /**
     * The Email pair writes autoLogin.
     */
    public static void showEmailLogin() {
        SdkFlags.INSTANCE.setAutoLogin(Boolean.TRUE);
    }

    public static void hideEmailLogin() {
        SdkFlags.INSTANCE.setAutoLogin(Boolean.FALSE);
    }


    /**
     * The Guest pair writes sdkInitialized.
     */
    public static void showGuestLogin() {
        SdkFlags.INSTANCE.setSdkInitialized(Boolean.TRUE);
    }

    public static void hideGuestLogin() {
        SdkFlags.INSTANCE.setSdkInitialized(Boolean.FALSE);
    }


    /**
     * The Google pair writes debugMode, and the Facebook pair below writes userAgreed.
     */
    public static void showGoogleLogin() {
        SdkFlags.INSTANCE.setDebugMode(Boolean.TRUE);
    }

    public static void hideGoogleLogin() {
        SdkFlags.INSTANCE.setDebugMode(Boolean.FALSE);
    }

    public static void showFacebookLogin() {
        SdkFlags.INSTANCE.setUserAgreed(Boolean.TRUE);
    }

    public static void hideFacebookLogin() {
        SdkFlags.INSTANCE.setUserAgreed(Boolean.FALSE);
    }


}
