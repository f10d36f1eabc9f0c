// Stand-in for the AppsFlyer SDK: the user's consent (DMA).
package com.appsflyer;

public class AppsFlyerConsent {
    private final boolean gdprUser;
    private final Boolean dataUsage;
    private final Boolean adsPersonalization;

    private AppsFlyerConsent(boolean gdprUser, Boolean dataUsage, Boolean adsPersonalization) {
        this.gdprUser = gdprUser;
        this.dataUsage = dataUsage;
        this.adsPersonalization = adsPersonalization;
    }

    public static AppsFlyerConsent forGDPRUser(boolean hasConsentForDataUsage, boolean hasConsentForAdsPersonalization) {
        return new AppsFlyerConsent(true, hasConsentForDataUsage, hasConsentForAdsPersonalization);
    }

    @Override
    public String toString() {
        return "gdpr=" + gdprUser + " dataUsage=" + dataUsage + " adsPersonalization=" + adsPersonalization;
    }
}
