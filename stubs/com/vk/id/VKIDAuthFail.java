// Stand-in for the VK ID SDK: why a sign-in ended without a token.
package com.vk.id;

public abstract class VKIDAuthFail {
    private final String description;

    VKIDAuthFail(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public static final class Canceled extends VKIDAuthFail {
        public Canceled(String description) {
            super(description);
        }
    }

    public static final class FailedApiCall extends VKIDAuthFail {
        public FailedApiCall(String description) {
            super(description);
        }
    }
}
