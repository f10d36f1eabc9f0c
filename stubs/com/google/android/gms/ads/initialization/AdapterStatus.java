// Stand-in for the Google Mobile Ads (AdMob) SDK: one adapter's state.
package com.google.android.gms.ads.initialization;

public class AdapterStatus {
    public enum State { NOT_READY, READY }

    private final State state;

    public AdapterStatus(State state) {
        this.state = state;
    }

    public State getInitializationState() {
        return state;
    }
}
