package com.ironsource.adqualitysdk.sdk;

/**
 * A user segment handed to IronSourceAdQuality.setSegment; the source uses it only as a type.
 */
public class ISAdQualitySegment {
}
