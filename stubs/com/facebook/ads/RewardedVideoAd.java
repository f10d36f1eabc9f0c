// Stand-in for the Meta Audience Network SDK: the class MetaAdInitializer probes for (never called).
package com.facebook.ads;

public class RewardedVideoAd {
    private RewardedVideoAd() {
    }
}
