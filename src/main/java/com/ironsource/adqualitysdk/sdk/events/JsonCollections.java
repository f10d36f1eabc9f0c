/*
 * mapArray walks a JSONArray by index and lets a Converter produce each element, so the caller
 * chooses the result type, for example by returning array.getString(index). copy and both merge
 * forms take a deep flag. Converter and MapBuilder are the callbacks these helpers take.
 */
package com.ironsource.adqualitysdk.sdk.events;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON helpers. mapArray converts each element; how the copies and merges treat their flags, and
 * the selector dispatch, are not in the source, so those throw.
 */
final class JsonCollections {

    static List mapArray(JSONArray array, Converter converter) {
        // Each call builds a new mutable list, so callers may add to or change it freely.
        List<Object> list = new ArrayList<>();
        // The null test in the loop condition turns a null array into an empty list instead of a
        // NullPointerException. For [1,2,3], convert is called with index 0, 1 and 2.
        for (int index = 0; array != null && index < array.length(); index++) {
            // An exception from the converter ends the loop and propagates, so no partial list is
            // returned.
            list.add(converter.convert(array, index));
        }
        return list;
    }

    static JSONObject copy(JSONObject json, boolean deep) {
        throw new UnsupportedOperationException();
    }

    static void merge(JSONObject target, JSONObject source, boolean deep) {
        throw new UnsupportedOperationException();
    }

    static JSONObject merge(Object first, Object second, long third, Object fourth) {
        throw new UnsupportedOperationException();
    }

    static Object buildMap(Object[] args, int first, int second, int salt) {
        throw new UnsupportedOperationException();
    }

    interface Converter {
        Object convert(JSONArray array, int index);
    }

    interface MapBuilder {
        Object build(JSONObject json, String key);
    }
}
