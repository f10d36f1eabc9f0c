/*
 * Keeps only the latest segment; each setSegment call replaces the previous one under the object's
 * lock.
 */
package com.ironsource.adqualitysdk.sdk.events;

import com.ironsource.adqualitysdk.sdk.ISAdQualitySegment;

// Holds the user segment set through IronSourceAdQuality.setSegment.
final class AdBridge {
    private ISAdQualitySegment segment;

    synchronized void setSegment(ISAdQualitySegment segment) {
        this.segment = segment;
    }
}
