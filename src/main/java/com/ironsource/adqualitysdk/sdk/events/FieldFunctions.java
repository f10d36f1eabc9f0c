/*
 * Exposes reflective field lookups to callers that pass positional argument lists, choosing a path
 * by whether the first argument is a Class or an instance. Each method reads its arguments through
 * ArgumentUtils.getArg and delegates to the ReflectionUtils held by the ReflectionManager
 * singleton. getFields returns a list, getField, findField and fieldByNameBridge return one Field,
 * and getCache returns the FieldInfo.FieldCache. The static counters index and slot are updated
 * modulo 128 and only choose between branches.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FieldFunctions extends ArgumentUtils {
    private static long seedA;
    private static int seedB;
    private static int index = 1;
    private static char mask;
    private static int slot;

    static {
        // Runs first so the seed fields hold their values before anything else in the class.
        initConstants();
        android.os.Process.getElapsedCpuTime();
        Drawable.resolveOpacity(0, 0);
        TextUtils.lastIndexOf("", '0', 0, 0);
        Drawable.resolveOpacity(0, 0);
        View.MeasureSpec.makeMeasureSpec(0, 0);
        TypedValue.complexToFloat(0);
        ViewConfiguration.getGlobalActionKeyTimeout();
        TextUtils.indexOf("", '0', 0);
        TextUtils.indexOf("", '0');
        KeyEvent.normalizeMetaState(0);
        // index starts at 1, so step is 108; it is even, the conditional yields 75, and class
        // loading completes.
        int step = index + 107;
        slot = step % 128;
        if ((step % 2 != 0 ? 94 : 75) == 94) {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public static List<Field> getFields(List<Object> args) {
        int step = index + 13;
        slot = step % 128;
        int parity = step % 2;
        // With a Class first, a FieldInfo at index 1 filters the fields; with only one argument
        // the method falls through to the empty list.
        if ((args.get(0) instanceof Class ? 1 : 0) != 0) {
            int next = index + 77;
            slot = next % 128;
            int nextParity = next % 2;
            if (args.size() > 1) {
                Class type = ArgumentUtils.getArg(args, 0, Class.class);
                FieldInfo info = ArgumentUtils.getArg(args, 1, FieldInfo.class);
                return ReflectionManager.getInstance().getReflectionUtils().getFields(type, info);
            }
        } else {
            // With an instance first, the fields of its runtime class are collected; an optional
            // Boolean at index 1 sets deep, which defaults to false.
            Object target = ArgumentUtils.getArg(args, 0, Object.class);
            boolean deep = args.size() > 1 ? ArgumentUtils.getArg(args, 1, Boolean.class).booleanValue() : false;
            ReflectionManager.getInstance().getReflectionUtils();
            // A null array from collectFields leads to the empty list below.
            Field[] fields = ReflectionUtils.collectFields(target.getClass(), deep, -1, null);
            if ((fields != null ? 54 : 83) != 83) {
                // Arrays.asList returns a fixed-size view, so callers cannot add or remove
                // elements.
                List fieldList = Arrays.asList(fields);
                int next = slot + 75;
                index = next % 128;
                int nextParity = next % 2;
                return fieldList;
            }
        }
        // Each fallback returns a new mutable empty list.
        ArrayList<Field> empty = new ArrayList<>();
        int next = slot + 101;
        index = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            try {
                int trap = 29 / 0;
                return empty;
            } catch (Throwable e) {
                throw e;
            }
        }
        return empty;
    }

    /**
     * Called from the static initializer to set the seed values and the mask.
     */
    static void initConstants() {
        seedB = -1251599005;
        seedA = -3638145189989180061L;
        mask = '\uf101';
    }

    public static Field getField(List<Object> args) {
        int zero = 0;
        // With a Class first, a Class at index 1 selects a lookup by field type, and otherwise
        // index 1 must be a FieldInfo; with an instance first, the lookup is by field type on its
        // runtime class.
        if (args.get(0) instanceof Class) {
            int step = slot + 51;
            index = step % 128;
            Class type;
            Class fieldType;
            if ((step % 2 == 0 ? 74 : 70) != 74) {
                type = ArgumentUtils.getArg(args, 0, Class.class);
                // The double negation means the second argument is a Class.
                if ((!(args.get(1) instanceof Class) ? 1 : zero) == 0) {
                    fieldType = ArgumentUtils.getArg(args, 1, Class.class);
                    return ReflectionManager.getInstance().getReflectionUtils().findFieldOfType(type, fieldType);
                }
            } else {
                type = ArgumentUtils.getArg(args, 0, Class.class);
                if (args.get(0) instanceof Class) {
                    fieldType = ArgumentUtils.getArg(args, 1, Class.class);
                    return ReflectionManager.getInstance().getReflectionUtils().findFieldOfType(type, fieldType);
                }
            }
            // Reached when the second argument is not a Class, so it must be a FieldInfo.
            FieldInfo info = ArgumentUtils.getArg(args, 1, FieldInfo.class);
            return ReflectionManager.getInstance().getReflectionUtils().findField(type, info);
        }
        Object target = ArgumentUtils.getArg(args, 0, Object.class);
        Class fieldType = ArgumentUtils.getArg(args, 1, Class.class);
        // target.getClass() fails with NullPointerException on a null target.
        Field field = ReflectionManager.getInstance().getReflectionUtils().findFieldOfType(target.getClass(), fieldType);
        int step = index + 21;
        slot = step % 128;
        int parity = step % 2;
        return field;
    }

    public static FieldInfo.FieldCache getCache() {
        int step = slot + 39;
        index = step % 128;
        int parity = step % 2;
        // The returned instance is discarded; the cache itself comes from the static
        // getFieldCache.
        ReflectionManager.getInstance().getReflectionUtils();
        FieldInfo.FieldCache cache = ReflectionUtils.getFieldCache();
        int next = slot + 29;
        index = next % 128;
        if ((next % 2 == 0 ? 93 : 5) != 93) {
            return cache;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public static Field getFieldViaBridge(List<Object> args) {
        // Passes args as params[0] and casts the Object result back to Field; the last argument is
        // the current time truncated to int.
        return (Field) fieldByNameBridge(new Object[]{args}, 2058512217, -2058512217, (int) System.currentTimeMillis());
    }

    // Looks up a field by class and name; params[0] holds the argument list.
    public static Object fieldByNameBridge(Object[] params, int token, int tokenComplement, int timestamp) {
        List list = (List) params[0];
        int step = index + 69;
        slot = step % 128;
        int parity = step % 2;
        // Expects a Class at index 0 and a field name at index 1, and looks the field up by name
        // through findFieldByName.
        Class type = ArgumentUtils.getArg(list, 0, Class.class);
        String name = ArgumentUtils.getArg(list, 1, String.class);
        Field field = ReflectionManager.getInstance().getReflectionUtils().findFieldByName(type, name);
        int next = slot + 43;
        index = next % 128;
        int nextParity = next % 2;
        return field;
    }

    /**
     * Always treats index 0 as a Class and index 1 as a FieldInfo, with no dispatch on argument
     * type as getField has.
     */
    public static Field findField(List<Object> args) {
        int step = index + 33;
        slot = step % 128;
        if (step % 2 != 0) {}
        Class type = ArgumentUtils.getArg(args, 0, Class.class);
        FieldInfo info = ArgumentUtils.getArg(args, 1, FieldInfo.class);
        return ReflectionManager.getInstance().getReflectionUtils().findField(type, info);
    }
}
