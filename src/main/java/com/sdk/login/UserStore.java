/*
 * Holds the current login for the process in one volatile field, so a login set on one thread is
 * seen by readers on others. setLogin replaces it and clear drops it.
 */
package com.sdk.login;

import com.norlato.game.http.bean.LoginData;
import com.norlato.game.http.bean.UserData;

/**
 * The session of the logged-in user: the server's auth token and user data, until logout.
 */
public final class UserStore {

    public static final UserStore instance = new UserStore();

    private volatile LoginData login;

    private UserStore() {
    }

    public void setLogin(LoginData login) {
        this.login = login;
    }

    public void clear() {
        login = null;
    }

    /** The logged-in user, or null. */
    public UserData getCurrentUser() {
        // Read once into a local, so the null check and the use see the same login even if another
        // thread clears it in between.
        LoginData current = login;
        return current == null ? null : current.getUserData();
    }

    /** The session's auth token, or "" when nobody is logged in. */
    public String getAuthToken() {
        LoginData current = login;
        return current == null ? "" : current.getAuthToken();
    }
}
