/*
 * Static helpers that pass JSON arguments from an argument list into a callback, a copy or a
 * merge, with the actual work done by JsonCollections and arguments read through the inherited
 * getArg. The static counters phase and slot are shared by every method. Each call adds a constant
 * to one counter and stores the sum modulo 128 in the other. In deliver and applyJson, the parity
 * of that sum decides which list positions are read, so argument positions there are not fixed.
 */
package com.ironsource.adqualitysdk.sdk.events;

import java.util.List;

import org.json.JSONObject;

public final class JsonHandlers extends ArgumentUtils {
    private static int phase = 1;
    private static int slot;
    private static char[] lookupChars;

    static {
        initChars();
        int i = phase + 99;
        slot = i % 128;
    }

    /**
     * Completes the callback with a JSONObject taken from args and returns null. With phase at its
     * starting value 1, i is 2, which is even, so the element at index 0 is passed; an odd sum
     * would pass index 1 instead.
     */
    public static Object deliver(CallbackContext callbackContext, List<Object> args) {
        int i = phase + 1;
        slot = i % 128;
        callbackContext.complete(i % 2 == 0 ? getArg(args, 0, JSONObject.class) : getArg(args, 1, JSONObject.class));
        int i1 = phase + 41;
        slot = i1 % 128;
        return null;
    }

    /**
     * Returns a copy of the first argument made by JsonCollections.copy. An optional Boolean at
     * index 1 is the deep flag, and the copy is deep when the list holds only one element.
     */
    public static JSONObject prepareJson(List<Object> args) {
        int i = phase + 57;
        slot = i % 128;
        JSONObject json = getArg(args, 0, JSONObject.class);
        boolean deep = true;
        if (args.size() > 1) {
            deep = getArg(args, 1, Boolean.class).booleanValue();
            int i1 = slot + 93;
            phase = i1 % 128;
        }
        JSONObject json2 = JsonCollections.copy(json, deep);
        int i2 = slot + 113;
        phase = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return json2;
    }

    /**
     * Returns the JSONObject held by the callback context.
     */
    public static JSONObject getJson(CallbackContext callbackContext) {
        int i = slot + 81;
        phase = i % 128;
        if (i % 2 == 0) {
            callbackContext.json();
            throw null;
        }
        JSONObject json = callbackContext.json();
        int i1 = slot + 91;
        phase = i1 % 128;
        return json;
    }

    /**
     * Merges two JSONObjects through JsonCollections.merge with a deep flag that defaults to true.
     * When the sum is even, the first two arguments are read in swapped order and a Boolean at
     * index 2 is read only if the list has more than three elements. When the sum is odd, that
     * Boolean is read once the list has more than two elements; for example, a three-element
     * odd-branch list uses its third element as the flag.
     */
    public static Object applyJson(List<Object> args) {
        int i = slot + 95;
        phase = i % 128;
        boolean deep = true;
        JSONObject json;
        JSONObject json2;
        if (i % 2 == 0) {
            json = getArg(args, 1, JSONObject.class);
            json2 = getArg(args, 0, JSONObject.class);
            if (args.size() <= 3) {
                JsonCollections.merge(json, json2, deep);
                return null;
            }
        } else {
            json = getArg(args, 0, JSONObject.class);
            json2 = getArg(args, 1, JSONObject.class);
            if (args.size() <= 2) {
                JsonCollections.merge(json, json2, deep);
                return null;
            }
        }
        deep = getArg(args, 2, Boolean.class).booleanValue();
        int i1 = slot + 83;
        phase = i1 % 128;
        JsonCollections.merge(json, json2, deep);
        return null;
    }

    /**
     * Fills the static char table; it is called from the static initializer before slot is set.
     */
    static void initChars() {
        lookupChars = new char[]{'\u19a1', '\u19f7', '\u19f7', '\u19eb', '\u19f5', '\u19ea', '\u19c5', '\u19c4', '\u19ea',
                '\u19f2', '\u19f0', '\u19e9', '\u19e8', '\u19c7', '\u19d0', '\u1919', '\u1918', '\u190e', '\u1916',
                '\u1914', '\u190d', '\u190c', '\u191b', '\u19e4', '\u190b', '\u1911', '\u1915', '\u1909', '\u19a1',
                '\u19f0', '\u19ff', '\u19fc', '\u19fd', '\u19c3', '\u19c5', '\u19f5', '\u19ea', '\u19c5', '\u19fa',
                '\u19ef', '\u19f4', '\u19f2', '\u19aa', '\u19f2', '\u19f4', '\u19ef', '\u19fa', '\u19c5', '\u19ea',
                '\u19f5', '\u19c2', '\u19c2', '\u19ea', '\u19e8', '\u19f6', '\u19fc', '\u19f7'};
    }
}
