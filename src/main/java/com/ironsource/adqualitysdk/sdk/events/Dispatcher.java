/*
 * Defines the invoke contract a script-callable function implements, with checked reflection
 * exceptions passed to the caller. The static helpers reach the main thread: getHandler builds a
 * Handler on the main looper, and post wraps a Task's execute as a Runnable for it. The default
 * methods give implementers look-ups by a JSON path or by name, and findFirst searches a
 * FilteredSource for an InvocationResult.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * A function the script can call, and the helpers that post the SDK's tasks to the main thread.
 * The selector dispatch and the look-ups are not in the source, so they throw.
 */
interface Dispatcher {

    Object invoke(String name, List<Object> args, CallContext context)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    static Handler getHandler() {
        // Each call makes a new Handler, but all of them share the main looper's queue, so tasks
        // from separate calls still run in posting order on the main thread.
        return new Handler(Looper.getMainLooper());
    }

    static void post(Task task) {
        // The method reference defers task.execute until the main looper reaches it, and post
        // returns at once. An exception from execute is thrown on the main thread, not to the
        // poster.
        getHandler().post(task::execute);
    }

    static Object dispatch(Object[] args, int first, int second, int salt) {
        throw new UnsupportedOperationException();
    }

    static List<Object> lookup(Class type, Object target, FieldInfo field) {
        throw new UnsupportedOperationException();
    }

    default InvocationResult findFirst(Object target, FilteredSource source) {
        throw new UnsupportedOperationException();
    }

    default String readPath(Object target, JSONArray path) {
        throw new UnsupportedOperationException();
    }

    default String readName(Object target, String name) {
        throw new UnsupportedOperationException();
    }
}
