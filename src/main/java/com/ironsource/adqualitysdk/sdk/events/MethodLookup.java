/*
 * Static entry points that resolve Method objects from an argument list made of a target and a
 * Signature, with the search done by MethodFinder. The first argument may be a Class, which is
 * searched directly, or any other object, whose runtime class is searched instead. The Signature
 * is read from index 1 in both lookups, and signatures are created through newSignatureBuilder.
 * The static counters offset and phase are shared across these calls and are updated modulo 128 on
 * each call.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.List;

public final class MethodLookup extends ArgumentUtils {
    private static int seed;
    private static int offset;
    private static int phase = 1;

    static {
        initSeed();
        ViewConfiguration.getJumpTapTimeout();
        Color.rgb(0, 0, 0);
        View.resolveSize(0, 0);
        ViewConfiguration.getKeyRepeatDelay();
        ViewConfiguration.getScrollFriction();
        ViewConfiguration.getMinimumFlingVelocity();
        TextUtils.indexOf("", "", 0);
        ViewConfiguration.getMinimumFlingVelocity();
        TextUtils.indexOf("", '0');
        int i = offset + 125;
        phase = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * Returns the single method that MethodFinder.find matches. Passing an instance such as a
     * String searches String's class, and passing String.class itself also searches String rather
     * than Class.
     */
    public static Method findMethod(List<Object> args) {
        int i = offset + 7;
        phase = i % 128;
        Signature sig = getArg(args, 1, Signature.class);
        if (!(args.get(0) instanceof Class)) {
            return MethodFinder.find(getArg(args, 0, Object.class).getClass(), sig);
        }
        Method m = MethodFinder.find(getArg(args, 0, Class.class), sig);
        int i1 = phase + 123;
        offset = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 31 / 0;
        }
        return m;
    }

    static void initSeed() {
        seed = -1520724479;
    }

    /**
     * Returns a new builder on every call.
     */
    public static Signature.SignatureBuilder newSignatureBuilder() {
        Signature.SignatureBuilder builder = new Signature.SignatureBuilder();
        int i = phase + 85;
        offset = i % 128;
        return builder;
    }

    /**
     * Uses the same first-argument rule as findMethod but collects every match into a list through
     * MethodFinder.findAll.
     */
    public static List<Method> findMethods(List<Object> args) {
        int i = offset + 121;
        phase = i % 128;
        Signature sig = getArg(args, 1, Signature.class);
        if (args.get(0) instanceof Class) {
            int i1 = phase + 65;
            offset = i1 % 128;
            return MethodFinder.findAll(getArg(args, 0, Class.class), sig);
        }
        List<Method> ret = MethodFinder.findAll(getArg(args, 0, Object.class).getClass(), sig);
        int i1 = phase + 29;
        offset = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 39 / 0;
        }
        return ret;
    }
}
