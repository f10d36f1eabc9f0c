/*
 * Pairs an ad unit's endpoint address with the Session2 it belongs to. Both are fixed at
 * construction and never reassigned. getSession2 hands back that session. The other getters and
 * decodeValue describe the environment, settings label and host read from that address.
 */
package com.ironsource.adqualitysdk.sdk.events;

/**
 * An ad unit's endpoint, made from its address. What it reads from the address and its selector
 * dispatch are not in the source, so those throw.
 */
final class Endpoint2 {
    private final String url;
    private final Session2 session2;

    /**
     * Neither argument is checked, so a null url or session is stored as given and surfaces only
     * when it is later used.
     */
    Endpoint2(String url, Session2 session2) {
        this.url = url;
        this.session2 = session2;
    }

    /**
     * Takes an argument array and three ints, the same shape as the other static dispatch methods
     * in the package.
     */
    static Object dispatch(Object[] args, int first, int second, int salt) {
        throw new UnsupportedOperationException();
    }

    Session2 getSession2() {
        return session2;
    }

    Session getSession() {
        throw new UnsupportedOperationException();
    }

    String getEnvironmentName() {
        throw new UnsupportedOperationException();
    }

    String getSettingsLabel() {
        throw new UnsupportedOperationException();
    }

    String getHostName() {
        throw new UnsupportedOperationException();
    }

    String getHostValueText() {
        throw new UnsupportedOperationException();
    }

    String decodeValue(String value) {
        throw new UnsupportedOperationException();
    }
}
