/*
 * Static helpers that read a script function's positional arguments from a raw List. Every getter
 * goes through hasArgOfType, so an index past the end or a value of another type yields null
 * instead of an exception. The several names for each helper all reach the same three methods.
 */
package com.ironsource.adqualitysdk.sdk.events;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the script's function libraries, with the helpers that read their arguments. An
 * argument that is missing or of another type reads as null; the helpers go under several names.
 */
public abstract class ArgumentUtils {

    static <T> T getArg(List args, int index, Class<T> type) {
        return hasArgOfType(args, index, type) ? type.cast(args.get(index)) : null;
    }

    static <T> T get(List args, int index, Class<T> type) {
        return getArg(args, index, type);
    }

    static <T> T getArgument(List args, int index, Class<T> type) {
        return getArg(args, index, type);
    }

    static <T> T extract(List args, int index, Class<T> type) {
        return getArg(args, index, type);
    }

    static boolean hasArgOfType(List args, int index, Class type) {
        // The index must be zero or more, because a negative one passes the size check and
        // args.get then throws. A null element is an instance of no type, so it reads as missing.
        return index < args.size() && type.isInstance(args.get(index));
    }

    static boolean isArgOfType(List args, int index, Class type) {
        return hasArgOfType(args, index, type);
    }

    static boolean hasArgument(List args, int index, Class type) {
        return hasArgOfType(args, index, type);
    }

    // The arguments from index on, in a new list.
    static List<Object> getArgList(List args, int index) {
        // The min clamp turns an index past the end into an empty list: with three arguments,
        // index 1 copies two and index 5 copies none.
        return new ArrayList<Object>(args.subList(Math.min(index, args.size()), args.size()));
    }

    static List<Object> getListArg(List args, int index) {
        return getArgList(args, index);
    }

    static List<Object> sliceArgs(List args, int index) {
        return getArgList(args, index);
    }

    static List<Object> sublist(List args, int index) {
        return getArgList(args, index);
    }
}
