/*
 * Ties one task to its TaskManager unit, Reporter, Settings2, TaskEntry and Session2, all fixed at
 * construction, plus an AdEventListener that can be replaced while the task lives. The four static
 * methods share one signature, an Object array and three ints, and need no instance.
 */
package com.ironsource.adqualitysdk.sdk.events;

import org.json.JSONObject;

import java.util.List;

/**
 * One task of an ad unit: holds what it was made with and the event listener set on it. Its
 * selector dispatches and the rest of its work are not in the source, so they throw.
 */
final class CallbackContext {
    private final TaskManager unit;
    private final Reporter reporter;
    private final Settings2 settings;
    private final TaskEntry entry;
    private final Session2 session;
    /**
     * The only mutable field; it starts null and is written under the instance lock by
     * setEventListener.
     */
    private AdEventListener eventListener;

    CallbackContext(TaskManager unit, Reporter reporter, Settings2 settings, TaskEntry entry, Session2 session) {
        this.unit = unit;
        this.reporter = reporter;
        this.settings = settings;
        this.entry = entry;
        this.session = session;
    }

    /**
     * dispatch, getTag, invoke and invokeBridge share this exact parameter list, so a call site
     * can move between them without changing its arguments.
     */
    static Object dispatch(Object[] args, int first, int second, int salt) {
        throw new UnsupportedOperationException();
    }

    static Object getTag(Object[] args, int first, int second, int salt) {
        throw new UnsupportedOperationException();
    }

    static Object invoke(Object[] args, int first, int second, int salt) {
        throw new UnsupportedOperationException();
    }

    static Object invokeBridge(Object[] args, int first, int second, int salt) {
        throw new UnsupportedOperationException();
    }

    TaskEntry getEntry() {
        return entry;
    }

    /**
     * Returns the Session2 given to the constructor; there is no separate tracker object.
     */
    Session2 getTracker() {
        return session;
    }

    synchronized void setEventListener(AdEventListener eventListener) {
        this.eventListener = eventListener;
    }

    void cancel() {
        throw new UnsupportedOperationException();
    }

    void dispatchEvent(String name, List args) {
        throw new UnsupportedOperationException();
    }

    Scope getScope() {
        throw new UnsupportedOperationException();
    }

    JSONObject getJson() {
        throw new UnsupportedOperationException();
    }

    JSONObject json() {
        throw new UnsupportedOperationException();
    }

    void respond(String name, JSONObject data) {
        throw new UnsupportedOperationException();
    }

    void complete(Object result) {
        throw new UnsupportedOperationException();
    }
}
