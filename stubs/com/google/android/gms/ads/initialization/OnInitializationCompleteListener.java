// Stand-in for the Google Mobile Ads (AdMob) SDK: hears that init completed.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
