/*
 * A snapshot of the logged-in user that cannot change: all six values are fixed in the constructor
 * and only read afterwards, so a changed session needs a new instance.
 */
package com.norlato.game.bean;

/**
 * The logged-in user as the game sees it.
 */
public class QGUserData {

    private final String uid;
    private final String displayUid;
    private final String userName;
    private final String token;
    private final String openType;
    private final boolean guest;

    public QGUserData(String uid, String displayUid, String userName, String token, String openType, boolean guest) {
        this.uid = uid;
        this.displayUid = displayUid;
        this.userName = userName;
        this.token = token;
        this.openType = openType;
        // Whether the user is a guest is whatever the caller passes in; nothing here derives it
        // from openType.
        this.guest = guest;
    }

    public String getUid() {
        return uid;
    }

    public String getdisplayUid() {
        return displayUid;
    }

    public String getUserName() {
        return userName;
    }

    /** The session's auth token, which the game's server can check. */
    public String getToken() {
        return token;
    }

    public String getOpenType() {
        return openType;
    }

    public boolean isGuest() {
        return guest;
    }
}
