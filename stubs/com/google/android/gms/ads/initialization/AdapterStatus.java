// Stand-in for the Google Mobile Ads (AdMob) SDK: one adapter's state.
package com.google.android.gms.ads.initialization;

public class AdapterStatus {
}
