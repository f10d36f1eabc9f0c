// Stand-in for the TapTap login SDK (TapSDK 3): the logged-in user's profile.
package com.taptap.sdk;

public class Profile {
    private final String name;

    Profile(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
