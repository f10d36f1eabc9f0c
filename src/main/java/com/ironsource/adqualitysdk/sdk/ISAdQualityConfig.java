/*
 * Fixed settings for initialization, set step by step on the nested Builder and copied field by
 * field at build time, so later Builder calls do not change a config that has already been built.
 */
package com.ironsource.adqualitysdk.sdk;

/**
 * The settings handed to IronSourceAdQuality.initialize; made by its Builder.
 */
public class ISAdQualityConfig {
    private final ISAdQualityInitListener initListener;
    private final String userId;
    private final boolean userIdSet;
    /**
     * Package-private with no getter, so only code in this package reads test mode.
     */
    final boolean testMode;

    private ISAdQualityConfig(Builder builder) {
        initListener = builder.initListener;
        userId = builder.userId;
        userIdSet = builder.userIdSet;
        testMode = builder.testMode;
    }

    public ISAdQualityInitListener getAdQualityInitListener() {
        return initListener;
    }

    public String getUserId() {
        return userId;
    }

    // Whether setUserId was called, even with an empty id.
    public boolean isUserIdSet() {
        return userIdSet;
    }

    public static class Builder {
        private ISAdQualityInitListener initListener;
        private String userId;
        private boolean userIdSet;
        private boolean testMode;

        public Builder setAdQualityInitListener(ISAdQualityInitListener initListener) {
            this.initListener = initListener;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            // Recording the call apart from the value lets a null or empty id still count as set.
            userIdSet = true;
            return this;
        }

        public Builder setTestMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        /**
         * Each build makes a new config from the Builder's current values, so one Builder can
         * produce several configs.
         */
        public ISAdQualityConfig build() {
            return new ISAdQualityConfig(this);
        }
    }
}
