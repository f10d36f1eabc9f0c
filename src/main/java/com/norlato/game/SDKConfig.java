package com.norlato.game;

/**
 * What the game tells the SDK before init: an extra AppsFlyer purchase event name, and whether
 * the SDK may log in again by itself, shows its login view and offers account deletion.
 */
public class SDKConfig {

    private final String moreAppsFlyerPurchaseEvent;
    private final boolean noAutoLogin;
    private final boolean noLoginView;
    private final boolean disableTrashAccount;

    private SDKConfig(Builder builder) {
        moreAppsFlyerPurchaseEvent = builder.moreAppsFlyerPurchaseEvent;
        noAutoLogin = builder.noAutoLogin;
        noLoginView = builder.noLoginView;
        disableTrashAccount = builder.disableTrashAccount;
    }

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

    public static class Builder {
        private String moreAppsFlyerPurchaseEvent;
        private boolean noAutoLogin;
        private boolean noLoginView;
        private boolean disableTrashAccount;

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

        public SDKConfig build() {
            return new SDKConfig(this);
        }
    }
}
