// Stand-in for the IronSource LevelPlay mediation SDK: the placement a rewarded video was shown in.
package com.ironsource.mediationsdk.model;

public class Placement {
    private final String placementName;

    public Placement(String placementName) {
        this.placementName = placementName;
    }

    @Override
    public String toString() {
        return "placement name: " + placementName;
    }
}
