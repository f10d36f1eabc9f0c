/*
 * Reads and writes string values in one private SharedPreferences file, chosen by the
 * constructor's first name. get returns null for a missing key. getString and fetch both forward
 * to get, and getInt builds on it. Writes and removals go through apply. A value written with
 * putString is therefore visible to the next get at once, while the disk write finishes in the
 * background.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Key-value storage in the shared preferences file named first. What the second name was for, the
 * selector dispatch and getMap are not in the source; those throw.
 */
public class DataStore {
    private final SharedPreferences prefs;

    public DataStore(Context context, String name, String secondName) {
        // MODE_PRIVATE limits the file to this app, and the same name always opens the same file,
        // so every DataStore built with that name shares the data.
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    static void dispatch(Object[] args, int first, int second, int salt) {
        throw new UnsupportedOperationException();
    }

    public String get(String key) {
        // The null default makes a missing key and a key with no value look the same to callers.
        return prefs.getString(key, null);
    }

    String getString(String key) {
        return get(key);
    }

    // The store holds strings only, so a number is read back from its text; a missing one is 0.
    int getInt(String key) {
        String value = get(key);
        // Integer.parseInt turns a stored "42" into 42, but text such as "12a" or "" throws
        // NumberFormatException instead of returning 0.
        return value == null ? 0 : Integer.parseInt(value);
    }

    HashMap<String, String> getMap(String key, int count) {
        throw new UnsupportedOperationException();
    }

    public void putString(String key, String value) {
        // apply updates the in-memory copy before returning and writes to disk later, so a crash
        // right after the call can lose the write.
        prefs.edit().putString(key, value).apply();
    }

    void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    void fetch(String key, StringCallback callback) {
        // The callback runs on the caller's thread before fetch returns, and a missing key hands
        // it null.
        callback.onResult(get(key));
    }

    interface StringCallback {
        void onResult(String value);
    }
}
