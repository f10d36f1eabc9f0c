/*
 * Wraps one arbitrary value together with three boolean flags, and gives typed views of it: the
 * raw object, a Number when it is an Integer, Long or Double, a truthiness test, and a string
 * form. Two flags are one-way switches turned on by chaining setters, while the third is set
 * explicitly and read back through the static dispatch routine. Both public boolean checks go
 * through dispatch, which picks either the truthiness test or the third flag. For String values,
 * toString wraps the value between a prefix and a suffix built at run time by decodeString, which
 * fetches helper methods by reflection, caches them in a shared map and walks static lookup
 * tables. Every method also advances static counters that all instances share.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

public final class ValueHolder {
    /**
     * stateIndex and lastIndex are step counters shared by every instance. Each method adds a
     * constant to one of them and stores that sum modulo 128 in one of the pair, so both stay
     * within 0..127.
     */
    private static int stateIndex = 1;
    private static int lastIndex;
    /**
     * decodeIndex and stateIndex2 are a separate counter pair that only decodeString advances,
     * kept within 0..127 in the same way.
     */
    private static int decodeIndex;
    private static int stateIndex2 = 1;

    /**
     * Flags A and B are only ever set to true, by setFlagA and setFlagB; nothing here clears them.
     */
    private boolean flagA;
    private boolean flagB;
    /**
     * Set by setFlagC and returned by readFlagC when dispatch routes a call there.
     */
    private boolean flagC;
    /**
     * The wrapped object, assigned only in the constructor. It may be null: toString then renders
     * "null", getValueAsNumber returns null and toBooleanValue returns false.
     */
    private Object value;

    /**
     * Byte source table for decodeString. Its entries are XORed with a fixed key before use, and
     * whenever it is present decodeString reads it instead of sliceTable.
     */
    private static byte[] sboxTable = {125};
    /**
     * Passed as the roll argument to the reflective helper that produces the first decoded
     * character.
     */
    private static int rollState = -1479478348;
    /**
     * Short-valued table that decodeString reads only when sboxTable is null.
     */
    private static short[] sliceTable;
    /**
     * XORed with the fixed key to give the base offset added to startIndex, both when locating a
     * string's length entry and when setting the start of the character walk.
     */
    private static int tableOffset = -949725241;

    /**
     * XORed with the fixed key and added to a table entry to form a string's length; decodeString
     * also passes it as the second argument of the length helper.
     */
    private static int rand = -1207415724;

    /**
     * Stores the reference as given, with no copy and no type check, so later reads see the same
     * object.
     */
    public ValueHolder(Object value) {
        this.value = value;
    }

    /**
     * For a String value, returns the decoded prefix, then the value, then the decoded suffix. For
     * any other value it returns the StringBuilder form, so null becomes "null" and other objects
     * use their own toString.
     */
    @Override
    public final String toString() {
        // Advances the shared step counters; the returned text depends only on value and on the
        // decoded prefix and suffix.
        int counter = lastIndex + 69;
        stateIndex = counter % 128;
        int parity = counter % 2;
        if (value instanceof String) {
            StringBuilder builder = new StringBuilder();
            // Each decodeString argument comes from framework calls on fixed inputs, so the prefix
            // decoded here is the same on every call.
            short prefixOffset = (short) (58 - ExpandableListView.getPackedPositionChild(0L));
            int zero = 0;
            Object[] prefix;
            decodeString(prefixOffset, (byte) TextUtils.getOffsetAfter("", 0), TextUtils.lastIndexOf("", '0', 0) - 534298534,
                    -2137791418 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                    Drawable.resolveOpacity(0, 0) - 40, prefix = new Object[1]);
            // intern() returns the pooled copy of the decoded prefix before it is appended; the
            // value is then appended by StringBuilder rules.
            StringBuilder withValue = builder.append(((String) prefix[0]).intern()).append(value);
            // The suffix arguments are built the same way. suffixKey and suffixStart reduce a
            // float to its sign, -1, 0 or 1, before using it.
            short suffixOffset = (short) (MotionEvent.axisFromString("") + 60);
            float complexToFloat = TypedValue.complexToFloat(0);
            byte suffixKey = (byte) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
            int suffixStep = TextUtils.lastIndexOf("", '0', 0, 0) - 534298534;
            float pointLength = PointF.length(0.0F, 0.0F);
            int suffixStart = -2137791418 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
            int suffixLength = ExpandableListView.getPackedPositionChild(0L) - 39;
            Object[] suffix = new Object[1];
            decodeString(suffixOffset, suffixKey, suffixStep, suffixStart, suffixLength, suffix);
            String result = withValue.append(((String) suffix[0]).intern()).toString();
            int check = lastIndex + 107;
            stateIndex = check % 128;
            if ((check % 2 != 0 ? 1 : zero) == 1) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        return new StringBuilder().append(value).toString();
    }

    /**
     * Turns flagA on and returns this, so it can be chained, as in new ValueHolder(x).setFlagA().
     * Calling it again changes nothing.
     */
    public final ValueHolder setFlagA() {
        int counter = stateIndex;
        int next = counter + 27;
        lastIndex = next % 128;
        if (next % 2 != 0) {}
        flagA = true;
        counter += 51;
        lastIndex = counter % 128;
        int parity = counter % 2;
        return this;
    }

    /**
     * Reports flagA, which stays false until setFlagA has run on this instance.
     */
    public final boolean isFlagA() {
        int counter = stateIndex;
        int next = counter + 71;
        lastIndex = next % 128;
        int parity = next % 2;
        boolean flag = flagA;
        int after = counter + 13;
        lastIndex = after % 128;
        int afterParity = after % 2;
        return flag;
    }

    /**
     * Turns flagB on for this instance and returns that same instance.
     */
    public final ValueHolder setFlagB() {
        int counter = stateIndex + 95;
        int index = counter % 128;
        lastIndex = index;
        if (counter % 2 != 0) {}
        flagB = true;
        index += 25;
        stateIndex = index % 128;
        if ((index % 2 == 0 ? 0 : 1) != 0) {
            return this;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Reads flagB. The counter updates around it touch only the shared statics, never the flag.
     */
    public final boolean isFlagB() {
        int counter = lastIndex + 89;
        int index = stateIndex = counter % 128;
        int parity = counter % 2;
        boolean flag = flagB;
        int after = index + 103;
        lastIndex = after % 128;
        int afterParity = after % 2;
        return flag;
    }

    /**
     * Unlike the other two flags, flagC takes the given value, so passing false clears it again.
     */
    public final ValueHolder setFlagC(boolean flag) {
        int counter = lastIndex + 9;
        int index = stateIndex = counter % 128;
        int parity = counter % 2;
        flagC = flag;
        int after = index + 5;
        lastIndex = after % 128;
        if ((after % 2 != 0 ? 1 : 0) != 0) {
            try {
                int fail = 23 / 0;
                return this;
            } catch (Throwable e) {
                throw e;
            }
        }
        return this;
    }

    /**
     * Tests the value's type in the order Integer, Long, Double and returns it unchanged. Any
     * other type, including Float, Short, a numeric String or null, yields null rather than a
     * conversion.
     */
    public final Number getValueAsNumber() {
        Object current = value;
        boolean isInteger = current instanceof Integer;
        int one = 1;
        int zero = 0;
        if (isInteger) {
            int counter = stateIndex + 105;
            lastIndex = counter % 128;
            int valid = counter % 2 != 0 ? 0 : one;
            Integer integer = (Integer) current;
            if (valid != 0) {
                return integer;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        // The ternary yields 54 only for a Long, so any other type falls through to the Double
        // test.
        if ((current instanceof Long ? 54 : 0) != 54) {
            if ((current instanceof Double ? 1 : zero) != 1) {
                return null;
            }
            return (Double) current;
        }
        int counter = lastIndex;
        int next = counter + 121;
        stateIndex = next % 128;
        int valid = next % 2 == 0 ? 0 : 1;
        Long longValue = (Long) current;
        if (valid != 1) {
            try {
                int fail = 43 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        counter += 95;
        stateIndex = counter % 128;
        int parity = counter % 2;
        return longValue;
    }

    /**
     * Returns the stored reference itself, which may be null.
     */
    public final Object getValue() {
        int counter = stateIndex + 95;
        lastIndex = counter % 128;
        Object current;
        if ((counter % 2 != 0 ? 0 : 1) != 0) {
            current = value;
        } else {
            current = value;
            try {
                int fail = 86 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return current;
    }

    /**
     * Reached only through dispatch. array[0] must hold a ValueHolder, and its flag is returned
     * boxed as a Boolean.
     */
    private static Object readFlagC(Object[] array) {
        ValueHolder valueHolder = (ValueHolder) array[0];
        int counter = stateIndex + 61;
        lastIndex = counter % 128;
        int branch = counter % 2 != 0 ? 19 : 57;
        boolean flag = valueHolder.flagC;
        if (branch != 19) {
            return flag;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the value's truthiness. The selector and mask sum to 1215795067 + (-1215795067) = 0,
     * so dispatch calls toBooleanValue.
     */
    public final boolean verifyIdentity() {
        return (boolean) dispatch(new Object[] { this }, 1215795067, -1215795067, System.identityHashCode(this));
    }

    /**
     * Maps the value to a Boolean. null gives false, a Boolean gives itself, and a nonzero
     * Integer, Long or Double gives true. A String is true unless TextUtils.isEmpty reports it
     * empty, and any other object is true. For example, 0L gives false, but the string "0" gives
     * true because only emptiness is tested. A Double NaN compares unequal to 0.0, so it counts as
     * true.
     */
    private static Object toBooleanValue(Object[] array) {
        ValueHolder valueHolder = (ValueHolder) array[0];
        int counter = stateIndex;
        int next = counter + 47;
        int index = next % 128;
        lastIndex = index;
        int parity = next % 2;
        Object current = valueHolder.value;
        if (current == null) {
            return Boolean.FALSE;
        }
        if (current instanceof Boolean) {
            index += 99;
            stateIndex = index % 128;
            int branchParity = index % 2;
            return ((Boolean) current).booleanValue();
        }
        if ((current instanceof Integer ? 1 : 0) != 0) {
            index += 3;
            stateIndex = index % 128;
            int branchParity = index % 2;
            if (((Integer) current).intValue() != 0) {
                return Boolean.TRUE;
            }
            int after = lastIndex + 99;
            stateIndex = after % 128;
            int afterParity = after % 2;
            return Boolean.FALSE;
        }
        if (current instanceof Long) {
            if (((Long) current).longValue() != 0L) {
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        }
        if (current instanceof Double) {
            if (((Double) current).doubleValue() != 0.0) {
                return Boolean.TRUE;
            }
            int after = lastIndex + 21;
            stateIndex = after % 128;
            if ((after % 2 == 0 ? 89 : 61) != 89) {
                return Boolean.FALSE;
            }
            try {
                int fail = 36 / 0;
                return Boolean.FALSE;
            } catch (Throwable e) {
                throw e;
            }
        }
        if (current instanceof String) {
            counter += 19;
            lastIndex = counter % 128;
            int branchParity = counter % 2;
            if ((!TextUtils.isEmpty((String) current) ? 72 : 49) != 72) {
                return Boolean.FALSE;
            }
            return Boolean.TRUE;
        }
        return Boolean.TRUE;
    }

    /**
     * The selector plus mask is 1117249700 + (-1117249699) = 1, so dispatch returns flagC through
     * readFlagC.
     */
    public final boolean verifyIdentityAlt() {
        return (boolean) dispatch(new Object[] { this }, 1117249700, -1117249699, System.identityHashCode(this));
    }

    /**
     * The arithmetic test reduces to selector + selectorMask, because the identity argument
     * cancels out. For example, with selector 0, mask 1 and identity 0, the terms are -929 + 465 +
     * 930 - 465 = 1. A sum of exactly 1 reads flagC, and any other sum, such as 0, tests the
     * value's truthiness. array[0] must hold the ValueHolder.
     */
    public static Object dispatch(Object[] array, int selector, int selectorMask, int identity) {
        int inverted = ~selector;
        int combined = selectorMask | identity;
        return selector * -464 + selectorMask * -929 + (~combined | inverted) * -465
                + (selectorMask | ~(identity | inverted)) * 930 + (inverted | combined) * 465 != 1 ? toBooleanValue(array)
                : readFlagC(array);
    }

    // Decodes an obfuscated string from the lookup tables and stores it in out[0]
    private static void decodeString(short charOffset, byte xorKey, int stepKey, int startIndex, int lengthKey, Object[] out) {
        // Any failure inside, including one raised by a reflective helper, is rethrown unchecked
        // by the outer catch. Callers such as toString therefore see the helper's own exception
        // rather than a wrapper.
        try {
            DecodeState decodeState = new DecodeState();
            StringBuilder sb = new StringBuilder();
            // randKey is read once, so the length helper receives the value rand held on entry.
            int randKey = rand;
            Throwable error;
            // Whenever a reflective call fails, the code breaks out of this labelled block and
            // jumps straight to the cause-unwrapping code after it.
            decode: {
                int length;
                try {
                    Object[] args = new Object[2];
                    args[1] = randKey;
                    args[0] = lengthKey;
                    // Helper methods are cached in Reflector.methodCache under fixed integer keys,
                    // so the class lookup and getMethod run only on a first miss. Both calls to
                    // helper k share the same key.
                    Map map = Reflector.methodCache;
                    Object method = map.get(1179080929);
                    if (method == null) {
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        Class helperClass = (Class) Reflector.loadClass(packedPositionForGroup < 0L ? -1
                                : packedPositionForGroup == 0L ? 0 : 1, TextUtils.indexOf("", '0', 0) + 41,
                                (char) Drawable.resolveOpacity(0, 0));
                        Class[] paramTypes = new Class[2];
                        paramTypes[1] = paramTypes[0] = int.class;
                        // Helper k takes two ints. Here its result is the string length, and -1
                        // means the length must instead be read from the tables below.
                        method = helperClass.getMethod("k", paramTypes);
                        map.put(1179080929, method);
                    }
                    length = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    error = t;
                    break decode;
                }
                int lengthMissing;
                // lengthMissing records the -1 case; it later adds one to the starting index of
                // the backward walk.
                if (length == -1) {
                    int counter = decodeIndex + 111;
                    stateIndex2 = counter % 128;
                    int parity = counter % 2;
                    lengthMissing = 1;
                } else {
                    lengthMissing = 0;
                }
                // This test is true only when lengthMissing is 1, that is, when the helper
                // returned -1.
                if ((lengthMissing != 0 ? 0 : 1) == 0) {
                    byte[] table = sboxTable;
                    if (table != null) {
                        int tableLength = table.length;
                        byte[] decoded = new byte[tableLength];
                        // Each table byte passes through helper l into a fresh array, leaving
                        // sboxTable itself unchanged.
                        for (int idx = 0; idx < tableLength; idx++) {
                            int counter = stateIndex2 + 3;
                            decodeIndex = counter % 128;
                            int parity = counter % 2;
                            byte raw = table[idx];
                            byte decodedByte;
                            try {
                                Object[] args = {(int) raw};
                                Map map = Reflector.methodCache;
                                Object method = map.get(1325568035);
                                if (method == null) {
                                    int first = -16777216 - Color.rgb(0, 0, 0);
                                    int second = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 40;
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    method = ((Class) Reflector.loadClass(first, second,
                                            (char) (-1
                                            - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1))))
                                            .getMethod("l", int.class);
                                    map.put(1325568035, method);
                                }
                                decodedByte = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break decode;
                            }
                            decoded[idx] = decodedByte;
                        }
                        table = decoded;
                    }
                    // With the byte table present, helper k maps startIndex and tableOffset to a
                    // position in the raw table. The length is then that entry XORed with the key
                    // plus rand XORed with the key, truncated to a byte. Without the byte table,
                    // the length comes from sliceTable at startIndex plus the key-adjusted
                    // tableOffset, truncated to a short.
                    if (table != null) {
                        int counter = stateIndex2 + 69;
                        decodeIndex = counter % 128;
                        int parity = counter % 2;
                        byte[] rawTable = sboxTable;
                        int offset = tableOffset;
                        int position;
                        try {
                            Object[] args = new Object[2];
                            args[1] = offset;
                            args[0] = startIndex;
                            Map map = Reflector.methodCache;
                            Object method = map.get(1179080929);
                            if (method == null) {
                                int first = ViewConfiguration.getScrollBarFadeDuration() >> 16;
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                Class helperClass = (Class) Reflector.loadClass(first,
                                        41 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                        (char) (-1 - ExpandableListView.getPackedPositionChild(0L)));
                                Class[] paramTypes = new Class[2];
                                paramTypes[1] = paramTypes[0] = int.class;
                                method = helperClass.getMethod("k", paramTypes);
                                map.put(1179080929, method);
                            }
                            position = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break decode;
                        }
                        length = (byte) ((byte) (int) (rawTable[position] ^ 0x984501c1b8084c7dL)
                                + (int) (rand ^ 0x984501c1b8084c7dL));
                    } else {
                        length = (short) ((short) (int) (sliceTable[startIndex + (int) (tableOffset ^ 0x984501c1b8084c7dL)]
                                ^ 0x984501c1b8084c7dL) + (int) (rand ^ 0x984501c1b8084c7dL));
                    }
                }
                // A length of zero or less skips decoding, so out[0] is set to an empty string.
                if ((length > 0 ? 86 : 89) != 89) {
                    // index2 is where the backward walk starts: startIndex + length - 2 plus the
                    // key-adjusted offset, plus one more when lengthMissing is set.
                    decodeState.index2 = startIndex + length - 2 + (int) (tableOffset ^ 0x984501c1b8084c7dL)
                            + (lengthMissing != 0 ? 1 : 0);
                    int roll = rollState;
                    Object result;
                    try {
                        Object[] args = new Object[4];
                        args[3] = sb;
                        args[2] = roll;
                        args[1] = stepKey;
                        args[0] = decodeState;
                        Map map = Reflector.methodCache;
                        Object method = map.get(-731620029);
                        if (method == null) {
                            Class helperClass = (Class) Reflector.loadClass(-1 - TextUtils.lastIndexOf("", '0'),
                                    (ViewConfiguration.getTapTimeout() >> 16) + 40,
                                    (char) (-1 - ExpandableListView.getPackedPositionChild(0L)));
                            Class[] paramTypes = new Class[4];
                            paramTypes[0] = Object.class;
                            paramTypes[2] = paramTypes[1] = int.class;
                            paramTypes[3] = Object.class;
                            method = helperClass.getMethod("m", paramTypes);
                            map.put(-731620029, method);
                        }
                        // Helper m receives the shared decode state, stepKey, rollState and sb.
                        // The first character is then read from decodeState.ch and appended to the
                        // builder that m returns.
                        result = ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        error = t;
                        break decode;
                    }
                    ((StringBuilder) result).append(decodeState.ch);
                    // prevChar seeds the running sum that the loop builds on.
                    decodeState.prevChar = decodeState.ch;
                    byte[] table = sboxTable;
                    if (table != null) {
                        int counter = decodeIndex + 15;
                        stateIndex2 = counter % 128;
                        int parity = counter % 2;
                        int tableLength = table.length;
                        byte[] decoded = new byte[tableLength];
                        for (int idx = 0; (idx < tableLength ? 1 : 0) != 0; idx++) {
                            int loopCounter = stateIndex2 + 55;
                            decodeIndex = loopCounter % 128;
                            int loopParity = loopCounter % 2;
                            decoded[idx] = (byte) (int) (table[idx] ^ 0x984501c1b8084c7dL);
                        }
                        table = decoded;
                    }
                    // useBytes selects sboxTable or sliceTable for the loop, depending only on
                    // whether sboxTable exists.
                    int useBytes = table != null ? 1 : 0;
                    // count starts at 1 because helper m supplied the first character, so the loop
                    // adds length - 1 more.
                    decodeState.count = 1;
                    int counter = decodeIndex + 59;
                    stateIndex2 = counter % 128;
                    int parity = counter % 2;
                    while (decodeState.count < length) {
                        char previous;
                        short step;
                        if (useBytes != 0) {
                            byte tableByte = (byte) (int) (sboxTable[decodeState.index2--] ^ 0x984501c1b8084c7dL);
                            previous = decodeState.prevChar;
                            step = (byte) (tableByte + charOffset);
                        } else {
                            short tableShort = (short) (int) (sliceTable[decodeState.index2--] ^ 0x984501c1b8084c7dL);
                            previous = decodeState.prevChar;
                            step = (short) (tableShort + charOffset);
                        }
                        // Each character is the previous one plus (table entry + charOffset) XOR
                        // xorKey, and char arithmetic wraps modulo 65536. For example, with a
                        // previous character of 'a' (97) and a step that XORs to 1, the next
                        // character is 'b' (98).
                        decodeState.ch = (char) (previous + (step ^ xorKey));
                        sb.append(decodeState.ch);
                        decodeState.prevChar = decodeState.ch;
                        decodeState.count++;
                    }
                }
                // out[0] receives the builder's text, which callers cast back to String.
                out[0] = sb.toString();
                return;
            }
            // Reflective invocation wraps a helper's exception as the cause of
            // InvocationTargetException, so the cause is thrown when present and the raw error
            // otherwise.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Throws any Throwable, checked or not, without wrapping it, because the cast to T is erased
     * at run time. The RuntimeException return type lets callers write throw rethrow(t), so the
     * compiler sees that path end. It never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
