package com.ironsource.adqualitysdk.sdk;

/**
 * Revenue from a custom mediation, handed to IronSourceAdQuality.sendCustomMediationRevenue; the
 * source uses it only as a type.
 */
public class ISAdQualityCustomMediationRevenue {
}
