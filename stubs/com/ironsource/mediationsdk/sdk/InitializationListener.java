// Stand-in for the IronSource LevelPlay mediation SDK: hears that init completed.
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
    void onInitializationComplete();
}
