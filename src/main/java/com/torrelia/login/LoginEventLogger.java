/*
 * Reports each step of the login flow (view shown, back, per-channel start, success, failure,
 * cancel, and third-party auth) in three ways: a debug line under the "LoginEvent" logcat tag, an
 * onEvent call on the trace listener held by CallbackRegistry.INSTANCE, and, only when the product
 * config's getLogEvtReport flag is true, an AppsFlyerBridge trackEvent with a fixed "SDK_" name.
 * All methods are static and keep no state; the flag is re-read on every call. CallbackRegistry
 * and AccountManager2.instance must be set up before the first call, since each method reaches
 * through both.
 */
package com.torrelia.login;

import android.util.Log;

import com.norlato.game.listener.LoginEventTraceListener;

public class LoginEventLogger {
    /**
     * Each method follows the same order: logcat line, then the trace listener, then the optional
     * AppsFlyer event; if the listener throws, that call's analytics event is not sent.
     */
    public static void logShowLoginView() {
        Log.d("LoginEvent", "loginShowLoginView");
        // The text after the event constant is a free-form description for the listener; only
        // failure methods vary it with a caller-supplied reason.
        CallbackRegistry.INSTANCE.getLoginEventTraceListener().onEvent(LoginEventTraceListener.LoginEvent.SHOW_LOGIN_VIEW, "show login view");
        // When the flag is false, the logcat line and listener call still happen; only the
        // AppsFlyer event is skipped.
        if (AccountManager2.instance.getAccountConfig().getProductConfig().getLogEvtReport()) {
            AppsFlyerBridge.getInstance().trackEvent("SDK_SHOW_LOGIN_VIEW", null);
        }
    }

    /**
     * Reports the back action on the login view itself; ending the flow by cancelling is reported
     * separately through logLoginCancel with LOGIN_END_WITH_CANCEL.
     */
    public static void logLoginViewBack() {
        Log.d("LoginEvent", "loginViewOnBack");
        CallbackRegistry.INSTANCE.getLoginEventTraceListener().onEvent(LoginEventTraceListener.LoginEvent.CLICK_VIEW_BACK, "click back");
        if (AccountManager2.instance.getAccountConfig().getProductConfig().getLogEvtReport()) {
            AppsFlyerBridge.getInstance().trackEvent("SDK_CLICK_LOGIN_BACK", null);
        }
    }

    /**
     * The logcat word "freeLoginStart" and analytics name SDK_FREE_LOGIN_START differ in form, so
     * searching across outputs needs both spellings.
     */
    public static void logFreeLoginStart() {
        Log.d("LoginEvent", "freeLoginStart");
        CallbackRegistry.INSTANCE.getLoginEventTraceListener().onEvent(LoginEventTraceListener.LoginEvent.FREE_LOGIN_START, "call freelogin interface");
        if (AccountManager2.instance.getAccountConfig().getProductConfig().getLogEvtReport()) {
            AppsFlyerBridge.getInstance().trackEvent("SDK_FREE_LOGIN_START", null);
        }
    }

    /**
     * Guest, register, email, Google, Facebook and auto login each have a Start, Success and
     * Failed method here; only Google and Facebook add a channel-specific Cancel.
     */
    public static void logGuestLoginStart() {
        Log.d("LoginEvent", "guestLoginStart");
        CallbackRegistry.INSTANCE.getLoginEventTraceListener().onEvent(LoginEventTraceListener.LoginEvent.GUEST_LOGIN_START, "guest login start");
        if (AccountManager2.instance.getAccountConfig().getProductConfig().getLogEvtReport()) {
            AppsFlyerBridge.getInstance().trackEvent("SDK_GUEST_LOGIN_START", null);
        }
    }

    /**
     * Register breaks the naming pattern: its listener constants are REGISTER_START,
     * REGISTER_SUCCESS and REGISTER_FAILED, while logcat and analytics names keep the "login"
     * wording.
     */
    public static void logRegisterLoginStart() {
        Log.d("LoginEvent", "registerLoginStart");
        CallbackRegistry.INSTANCE.getLoginEventTraceListener().onEvent(LoginEventTraceListener.LoginEvent.REGISTER_START, "register login start");
        if (AccountManager2.instance.getAccountConfig().getProductConfig().getLogEvtReport()) {
            AppsFlyerBridge.getInstance().trackEvent("SDK_REGISTER_LOGIN_START", null);
        }
    }

    public static void logEmailLoginStart() {
        Log.d("LoginEvent", "emailLoginStart");
        CallbackRegistry.INSTANCE.getLoginEventTraceListener().onEvent(LoginEventTraceListener.LoginEvent.EMAIL_LOGIN_START, "email login start");
        if (AccountManager2.instance.getAccountConfig().getProductConfig().getLogEvtReport()) {
            AppsFlyerBridge.getInstance().trackEvent("SDK_EMAIL_LOGIN_START", null);
        }
    }

    public static void logGoogleLoginStart() {
        Log.d("LoginEvent", "googleLoginStart");
        CallbackRegistry.INSTANCE.getLoginEventTraceListener().onEvent(LoginEventTraceListener.LoginEvent.GOOGLE_LOGIN_START, "google login start");
        if (AccountManager2.instance.getAccountConfig().getProductConfig().getLogEvtReport()) {
            AppsFlyerBridge.getInstance().trackEvent("SDK_GOOGLE_LOGIN_START", null);
        }
    }

    /**
     * Facebook is abbreviated "fb" in logcat and AppsFlyer names but spelled FACEBOOK in the
     * listener constants and trace text.
     */
    public static void logFbLoginStart() {
        Log.d("LoginEvent", "fbLoginStart");
        CallbackRegistry.INSTANCE.getLoginEventTraceListener().onEvent(LoginEventTraceListener.LoginEvent.FACEBOOK_LOGIN_START, "facebook login start");
        if (AccountManager2.instance.getAccountConfig().getProductConfig().getLogEvtReport()) {
            AppsFlyerBridge.getInstance().trackEvent("SDK_FB_LOGIN_START", null);
        }
    }

    /**
     * Auto login uses AUTO_LOGIN_START here and AUTO_LOGIN_SUCCESS and AUTO_LOGIN_FAILED for
     * outcomes, without the END_WITH part that the email, Google, Facebook and guest constants
     * carry.
     */
    public static void logAutoLoginStart() {
        Log.d("LoginEvent", "autoLoginStart");
        CallbackRegistry.INSTANCE.getLoginEventTraceListener().onEvent(LoginEventTraceListener.LoginEvent.AUTO_LOGIN_START, "auto login start");
        if (AccountManager2.instance.getAccountConfig().getProductConfig().getLogEvtReport()) {
            AppsFlyerBridge.getInstance().trackEvent("SDK_AUTO_LOGIN_START", null);
        }
    }

    /**
     * Channel-neutral start; its trace text, like the free-login one, names the called interface
     * rather than a channel.
     */
    public static void logLoginStart() {
        Log.d("LoginEvent", "loginStart");
        CallbackRegistry.INSTANCE.getLoginEventTraceListener().onEvent(LoginEventTraceListener.LoginEvent.LOGIN_START, "call login interface");
        if (AccountManager2.instance.getAccountConfig().getProductConfig().getLogEvtReport()) {
            AppsFlyerBridge.getInstance().trackEvent("SDK_LOGIN_START", null);
        }
    }

    /**
     * Channel-neutral end state; together with logLoginSuccess and logLoginFailed it covers the
     * three LOGIN_END_WITH outcomes.
     */
    public static void logLoginCancel() {
        Log.d("LoginEvent", "loginFinishWithCancel");
        CallbackRegistry.INSTANCE.getLoginEventTraceListener().onEvent(LoginEventTraceListener.LoginEvent.LOGIN_END_WITH_CANCEL, "login cancel");
        if (AccountManager2.instance.getAccountConfig().getProductConfig().getLogEvtReport()) {
            AppsFlyerBridge.getInstance().trackEvent("SDK_LOGIN_CANCEL", null);
        }
    }

    /**
     * The channel-specific success methods below report on their own and do not call this one.
     */
    public static void logLoginSuccess() {
        Log.d("LoginEvent", "loginFinishWithSuccess");
        CallbackRegistry.INSTANCE.getLoginEventTraceListener().onEvent(LoginEventTraceListener.LoginEvent.LOGIN_END_WITH_SUCCESS, "login success");
        if (AccountManager2.instance.getAccountConfig().getProductConfig().getLogEvtReport()) {
            AppsFlyerBridge.getInstance().trackEvent("SDK_LOGIN_SUCCESS", null);
        }
    }

    public static void logEmailLoginSuccess() {
        Log.d("LoginEvent", "emailLoginFinishWithSuccess");
        CallbackRegistry.INSTANCE.getLoginEventTraceListener().onEvent(LoginEventTraceListener.LoginEvent.EMAIL_LOGIN_END_WITH_SUCCESS, "email login success");
        if (AccountManager2.instance.getAccountConfig().getProductConfig().getLogEvtReport()) {
            AppsFlyerBridge.getInstance().trackEvent("SDK_EMAIL_LOGIN_SUCCESS", null);
        }
    }

    public static void logGoogleLoginSuccess() {
        Log.d("LoginEvent", "googleLoginFinishWithSuccess");
        CallbackRegistry.INSTANCE.getLoginEventTraceListener().onEvent(LoginEventTraceListener.LoginEvent.GOOGLE_LOGIN_END_WITH_SUCCESS, "google login success");
        if (AccountManager2.instance.getAccountConfig().getProductConfig().getLogEvtReport()) {
            AppsFlyerBridge.getInstance().trackEvent("SDK_GOOGLE_LOGIN_SUCCESS", null);
        }
    }

    public static void logFbLoginSuccess() {
        Log.d("LoginEvent", "fbLoginFinishWithSuccess");
        CallbackRegistry.INSTANCE.getLoginEventTraceListener().onEvent(LoginEventTraceListener.LoginEvent.FACEBOOK_LOGIN_END_WITH_SUCCESS, "facebook login success");
        if (AccountManager2.instance.getAccountConfig().getProductConfig().getLogEvtReport()) {
            AppsFlyerBridge.getInstance().trackEvent("SDK_FB_LOGIN_SUCCESS", null);
        }
    }

    /**
     * Guest outcomes follow the email pattern: GUEST_LOGIN_END_WITH_SUCCESS here and
     * GUEST_LOGIN_END_WITH_FAILED below.
     */
    public static void logGuestLoginSuccess() {
        Log.d("LoginEvent", "guestLoginFinishWithSuccess");
        CallbackRegistry.INSTANCE.getLoginEventTraceListener().onEvent(LoginEventTraceListener.LoginEvent.GUEST_LOGIN_END_WITH_SUCCESS, "guest login success");
        if (AccountManager2.instance.getAccountConfig().getProductConfig().getLogEvtReport()) {
            AppsFlyerBridge.getInstance().trackEvent("SDK_GUEST_LOGIN_SUCCESS", null);
        }
    }

    public static void logRegisterLoginSuccess() {
        Log.d("LoginEvent", "registerLoginFinishWithSuccess");
        CallbackRegistry.INSTANCE.getLoginEventTraceListener().onEvent(LoginEventTraceListener.LoginEvent.REGISTER_SUCCESS, "register login success");
        if (AccountManager2.instance.getAccountConfig().getProductConfig().getLogEvtReport()) {
            AppsFlyerBridge.getInstance().trackEvent("SDK_REGISTER_LOGIN_SUCCESS", null);
        }
    }

    public static void logAutoLoginSuccess() {
        Log.d("LoginEvent", "autoLoginFinishWithSuccess");
        CallbackRegistry.INSTANCE.getLoginEventTraceListener().onEvent(LoginEventTraceListener.LoginEvent.AUTO_LOGIN_SUCCESS, "auto login success");
        if (AccountManager2.instance.getAccountConfig().getProductConfig().getLogEvtReport()) {
            AppsFlyerBridge.getInstance().trackEvent("SDK_AUTO_LOGIN_SUCCESS", null);
        }
    }

    /**
     * The trace text joins a fixed prefix and the reason with a bare comma; e.g. reason "timeout"
     * gives "email login failed,timeout", and a null reason becomes "email login failed,null". The
     * reason reaches only the listener, not logcat or AppsFlyer.
     */
    public static void logEmailLoginFailed(String reason) {
        Log.d("LoginEvent", "emailLoginFinishWithFail");
        CallbackRegistry.INSTANCE.getLoginEventTraceListener().onEvent(LoginEventTraceListener.LoginEvent.EMAIL_LOGIN_END_WITH_FAILED, "email login failed," + reason);
        if (AccountManager2.instance.getAccountConfig().getProductConfig().getLogEvtReport()) {
            AppsFlyerBridge.getInstance().trackEvent("SDK_EMAIL_LOGIN_FAILED", null);
        }
    }

    /**
     * GOOGLE_LOGIN_VERIFY_FAILED is not sent here; logThirdLoginAuthFailed sends it for any type
     * other than "6".
     */
    public static void logGoogleLoginFailed(String reason) {
        Log.d("LoginEvent", "googleLoginFinishWithFail");
        CallbackRegistry.INSTANCE.getLoginEventTraceListener().onEvent(LoginEventTraceListener.LoginEvent.GOOGLE_LOGIN_END_WITH_FAILED, "google login failed," + reason);
        if (AccountManager2.instance.getAccountConfig().getProductConfig().getLogEvtReport()) {
            AppsFlyerBridge.getInstance().trackEvent("SDK_GOOGLE_LOGIN_FAILED", null);
        }
    }

    /**
     * Sends FACEBOOK_LOGIN_END_WITH_FAILED; FACEBOOK_LOGIN_VERIFY_FAILED comes instead from
     * logThirdLoginAuthFailed with type "6".
     */
    public static void logFbLoginFailed(String reason) {
        Log.d("LoginEvent", "fbLoginFinishWithFail");
        CallbackRegistry.INSTANCE.getLoginEventTraceListener().onEvent(LoginEventTraceListener.LoginEvent.FACEBOOK_LOGIN_END_WITH_FAILED, "facebook login failed," + reason);
        if (AccountManager2.instance.getAccountConfig().getProductConfig().getLogEvtReport()) {
            AppsFlyerBridge.getInstance().trackEvent("SDK_FB_LOGIN_FAILED", null);
        }
    }

    public static void logGuestLoginFailed(String reason) {
        Log.d("LoginEvent", "guestLoginFinishWithFail");
        CallbackRegistry.INSTANCE.getLoginEventTraceListener().onEvent(LoginEventTraceListener.LoginEvent.GUEST_LOGIN_END_WITH_FAILED, "guest login failed," + reason);
        if (AccountManager2.instance.getAccountConfig().getProductConfig().getLogEvtReport()) {
            AppsFlyerBridge.getInstance().trackEvent("SDK_GUEST_LOGIN_FAILED", null);
        }
    }

    public static void logRegisterLoginFailed(String reason) {
        Log.d("LoginEvent", "registerLoginFinishWithFail");
        CallbackRegistry.INSTANCE.getLoginEventTraceListener().onEvent(LoginEventTraceListener.LoginEvent.REGISTER_FAILED, "register login failed," + reason);
        if (AccountManager2.instance.getAccountConfig().getProductConfig().getLogEvtReport()) {
            AppsFlyerBridge.getInstance().trackEvent("SDK_REGISTER_LOGIN_FAILED", null);
        }
    }

    public static void logAutoLoginFailed(String reason) {
        Log.d("LoginEvent", "autoLoginFinishWithFail");
        CallbackRegistry.INSTANCE.getLoginEventTraceListener().onEvent(LoginEventTraceListener.LoginEvent.AUTO_LOGIN_FAILED, "auto login failed");
        if (AccountManager2.instance.getAccountConfig().getProductConfig().getLogEvtReport()) {
            AppsFlyerBridge.getInstance().trackEvent("SDK_AUTO_LOGIN_FAILED", null);
        }
    }

    /**
     * Unlike the channel-specific failures, the reason is sent as the entire trace text with no
     * prefix, so "timeout" arrives as just "timeout" and a null reason is passed on as null.
     */
    public static void logLoginFailed(String reason) {
        Log.d("LoginEvent", "loginFinishWithFail");
        CallbackRegistry.INSTANCE.getLoginEventTraceListener().onEvent(LoginEventTraceListener.LoginEvent.LOGIN_END_WITH_FAILED, reason);
        if (AccountManager2.instance.getAccountConfig().getProductConfig().getLogEvtReport()) {
            AppsFlyerBridge.getInstance().trackEvent("SDK_LOGIN_FAILED", null);
        }
    }

    /**
     * Cancel exists only for the Google and Facebook channels, and its trace text carries no
     * reason.
     */
    public static void logGoogleLoginCancel() {
        Log.d("LoginEvent", "googleLoginFinishWithCancel");
        CallbackRegistry.INSTANCE.getLoginEventTraceListener().onEvent(LoginEventTraceListener.LoginEvent.GOOGLE_LOGIN_END_WITH_CANCEL, "google login cancel");
        if (AccountManager2.instance.getAccountConfig().getProductConfig().getLogEvtReport()) {
            AppsFlyerBridge.getInstance().trackEvent("SDK_GOOGLE_LOGIN_CANCEL", null);
        }
    }

    /**
     * Paired with logFbLoginStart; the channel-neutral logLoginCancel is a separate call.
     */
    public static void logFbLoginCancel() {
        Log.d("LoginEvent", "fbLoginFinishWithCancel");
        CallbackRegistry.INSTANCE.getLoginEventTraceListener().onEvent(LoginEventTraceListener.LoginEvent.FACEBOOK_LOGIN_END_WITH_CANCEL, "facebook login cancel");
        if (AccountManager2.instance.getAccountConfig().getProductConfig().getLogEvtReport()) {
            AppsFlyerBridge.getInstance().trackEvent("SDK_FB_LOGIN_CANCEL", null);
        }
    }

    /**
     * The type string picks the provider: exactly "6" selects Facebook, and every other value,
     * unknown ones included, falls back to Google for both the listener event and the analytics
     * name. type must be non-null since equals is called on it; the raw value also appears in the
     * logcat line, e.g. "threeLoginAuthStart:6".
     */
    public static void logThirdLoginAuthStart(String type) {
        Log.d("LoginEvent", "threeLoginAuthStart:" + type);
        // Google is the default and is replaced only when the type matches.
        LoginEventTraceListener.LoginEvent event = LoginEventTraceListener.LoginEvent.GOOGLE_LOGIN_VERIFY_START;
        if (type.equals("6")) {
            event = LoginEventTraceListener.LoginEvent.FACEBOOK_LOGIN_VERIFY_START;
        }
        CallbackRegistry.INSTANCE.getLoginEventTraceListener().onEvent(event, "third login auth start");
        if (AccountManager2.instance.getAccountConfig().getProductConfig().getLogEvtReport()) {
            // The null initial value is always overwritten by one of the two branches before
            // trackEvent.
            String eventType = null;
            if (type.equals("6")) {
                eventType = "SDK_FB_LOGIN_AUTH_START";
            } else {
                eventType = "SDK_GOOGLE_LOGIN_AUTH_START";
            }
            // Sent only under the report flag; the provider-specific listener event above is sent
            // regardless.
            AppsFlyerBridge.getInstance().trackEvent(eventType, null);
        }
    }

    /**
     * Same type rule as the auth start: "6" gives FACEBOOK_LOGIN_VERIFY_SUCCESS and
     * SDK_FB_LOGIN_AUTH_SUCCESS; any other type gives the GOOGLE and SDK_GOOGLE variants.
     */
    public static void logThirdLoginAuthSuccess(String type) {
        Log.d("LoginEvent", "threeLoginAuthFinishWithSuccess:" + type);
        LoginEventTraceListener.LoginEvent event = LoginEventTraceListener.LoginEvent.GOOGLE_LOGIN_VERIFY_SUCCESS;
        if (type.equals("6")) {
            event = LoginEventTraceListener.LoginEvent.FACEBOOK_LOGIN_VERIFY_SUCCESS;
        }
        CallbackRegistry.INSTANCE.getLoginEventTraceListener().onEvent(event, "third login auth success");
        if (AccountManager2.instance.getAccountConfig().getProductConfig().getLogEvtReport()) {
            String eventType = null;
            if (type.equals("6")) {
                eventType = "SDK_FB_LOGIN_AUTH_SUCCESS";
            } else {
                eventType = "SDK_GOOGLE_LOGIN_AUTH_SUCCESS";
            }
            AppsFlyerBridge.getInstance().trackEvent(eventType, null);
        }
    }

    /**
     * type chooses the provider as in the other auth methods; the reason is appended only to the
     * listener text, e.g. "third login auth failed,denied", not to logcat or the analytics event.
     */
    public static void logThirdLoginAuthFailed(String type, String reason) {
        Log.d("LoginEvent", "threeLoginAuthFinishWithFail:" + type);
        LoginEventTraceListener.LoginEvent event = LoginEventTraceListener.LoginEvent.GOOGLE_LOGIN_VERIFY_FAILED;
        if (type.equals("6")) {
            event = LoginEventTraceListener.LoginEvent.FACEBOOK_LOGIN_VERIFY_FAILED;
        }
        CallbackRegistry.INSTANCE.getLoginEventTraceListener().onEvent(event, "third login auth failed," + reason);
        if (AccountManager2.instance.getAccountConfig().getProductConfig().getLogEvtReport()) {
            String eventType = null;
            if (type.equals("6")) {
                eventType = "SDK_FB_LOGIN_AUTH_FAILED";
            } else {
                eventType = "SDK_GOOGLE_LOGIN_AUTH_FAILED";
            }
            AppsFlyerBridge.getInstance().trackEvent(eventType, null);
        }
    }
}
