/*
 * Holds the game's choices for the SDK as final fields made through Builder: each setter writes
 * one field and returns the builder so calls chain, and build copies every field into a new
 * SDKConfig. The game hands the result to QuickGameManager.setSdkConfig, and login reads
 * showServicesAndPrivacyPolicy from it. Unset options keep Java's defaults, null and false.
 */
package com.norlato.game;

/**
 * What the game tells the SDK before init: an extra AppsFlyer purchase event name, and whether
 * the SDK may log in again by itself, shows its login view and offers account deletion; for the
 * login screens, whether the agreement page comes before the login view, whether the login view
 * shows the agreement line (on unless turned off) and whether it shows a large Facebook button.
 */
public class SDKConfig {

    private final String moreAppsFlyerPurchaseEvent;
    private final boolean noAutoLogin;
    private final boolean noLoginView;
    private final boolean disableTrashAccount;
    private final boolean servicesAndPrivacyPolicy;
    private final boolean loginServicesAndPrivacyPolicy;
    private final boolean facebookLargeBtn;

    /**
     * Values are copied at build time, so changing the builder afterwards leaves a built config as
     * it was, and one builder can build several configs.
     */
    private SDKConfig(Builder builder) {
        moreAppsFlyerPurchaseEvent = builder.moreAppsFlyerPurchaseEvent;
        noAutoLogin = builder.noAutoLogin;
        noLoginView = builder.noLoginView;
        disableTrashAccount = builder.disableTrashAccount;
        servicesAndPrivacyPolicy = builder.servicesAndPrivacyPolicy;
        loginServicesAndPrivacyPolicy = builder.loginServicesAndPrivacyPolicy;
        facebookLargeBtn = builder.facebookLargeBtn;
    }

    /**
     * null unless setMoreAppsFlyerPurchaseEvent was called.
     */
    public String getMoreAppsFlyerPurchaseEvent() {
        return moreAppsFlyerPurchaseEvent;
    }

    /** true: a stored session is not used to log in again. */
    public boolean noAutoLogin() {
        return noAutoLogin;
    }

    /** true: a sign-in screen reports to the game instead of going back to the login view. */
    public boolean isNoLoginView() {
        return noLoginView;
    }

    public boolean disableTrashAccount() {
        return disableTrashAccount;
    }

    /** true: the agreement page (both boxes) comes before the login view until the user agreed. */
    public boolean showServicesAndPrivacyPolicy() {
        return servicesAndPrivacyPolicy;
    }

    /** true: the login view shows the agreement line and its box. */
    public boolean showLoginServicesAndPrivacyPolicy() {
        return loginServicesAndPrivacyPolicy;
    }

    public boolean showFacebookLargeBtn() {
        return facebookLargeBtn;
    }

    public static class Builder {
        private String moreAppsFlyerPurchaseEvent;
        private boolean noAutoLogin;
        private boolean noLoginView;
        private boolean disableTrashAccount;
        private boolean servicesAndPrivacyPolicy;
        /**
         * Starts true, so the agreement line shows unless
         * setShowLoginServicesAndPrivacyPolicy(false) is called; the other booleans start false.
         */
        private boolean loginServicesAndPrivacyPolicy = true;
        private boolean facebookLargeBtn;

        public Builder setMoreAppsFlyerPurchaseEvent(String eventName) {
            moreAppsFlyerPurchaseEvent = eventName;
            return this;
        }

        public Builder setNoAutoLogin(boolean noAutoLogin) {
            this.noAutoLogin = noAutoLogin;
            return this;
        }

        public Builder setNoLoginView(boolean noLoginView) {
            this.noLoginView = noLoginView;
            return this;
        }

        public Builder setDisableTrashAccount(boolean disableTrashAccount) {
            this.disableTrashAccount = disableTrashAccount;
            return this;
        }

        /**
         * true sends a user who hasn't agreed to AgreementActivity when QuickGameManager.login
         * runs; false skips the agreement check there.
         */
        public Builder setShowServicesAndPrivacyPolicy(boolean show) {
            this.servicesAndPrivacyPolicy = show;
            return this;
        }

        public Builder setShowLoginServicesAndPrivacyPolicy(boolean show) {
            this.loginServicesAndPrivacyPolicy = show;
            return this;
        }

        public Builder setShowFacebookLargeBtn(boolean show) {
            this.facebookLargeBtn = show;
            return this;
        }

        /**
         * Each call returns a new SDKConfig from the builder's current values.
         */
        public SDKConfig build() {
            return new SDKConfig(this);
        }
    }
}
