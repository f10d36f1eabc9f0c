package com.torrelia.login;

/**
 * Target for values that must be evaluated but whose result is not needed.
 */
public class NullSink {
    // Intentionally does nothing with the given object.
    public static void discard(Object o) {
    }
}
