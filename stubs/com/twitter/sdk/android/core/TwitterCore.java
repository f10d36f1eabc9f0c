// Stand-in for the Twitter Kit: the kit's core, holding the session manager.
package com.twitter.sdk.android.core;

public final class TwitterCore {
    private static final TwitterCore instance = new TwitterCore();
    private final SessionManager<TwitterSession> sessionManager = new SessionManager<>();

    private TwitterCore() {
    }

    /**
     * Works without Twitter.initialize in this stub, whereas Twitter Kit throws
     * IllegalStateException until the kit is initialized.
     */
    public static TwitterCore getInstance() {
        return instance;
    }

    public SessionManager<TwitterSession> getSessionManager() {
        return sessionManager;
    }
}
