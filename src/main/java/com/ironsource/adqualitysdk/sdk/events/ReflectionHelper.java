/*
 * Resolves methods and constructors at run time by matching argument values against declared
 * parameter types, and caches each resolved Method in a concurrent map keyed by target class,
 * method name and argument classes. resolveMethod turns the arguments into classes through
 * dispatch, checks the cache, and otherwise scans public methods, with checkArgs and isAssignable
 * deciding whether each value fits its parameter, including primitive widening. createInstance
 * goes through the same dispatch to pick a public constructor. Error text for ErrorLogger is
 * produced by decodeString, which reads state that initKeys sets in the static initializer.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReflectionHelper {
    /**
     * Stores each successfully resolved Method under its MethodKey. ConcurrentHashMap lets lookups
     * and inserts from different threads proceed without an outside lock. Failed lookups are never
     * stored, so a miss is searched again on every later call.
     */
    private static Map<MethodKey, Method> methodCache;

    /**
     * Counters that most methods advance by a fixed step modulo 128; several methods use their
     * parity to choose between two branches.
     */
    private static int indexA = 1;
    private static int indexB = 0;
    /**
     * Decoding state read by decodeString and written only by initKeys: the character table, the
     * two flags that choose the input path, and the value that is turned into the subtracted key.
     */
    private static char[] keyChars;
    private static boolean forwardFlag;
    private static boolean reversedFlag;
    private static int magicKey;

    /**
     * Counters that decodeString advances modulo 128 as it runs.
     */
    private static int seedIndex = 1;
    private static int tempIndex = 0;

    static {
        // Runs before anything else in the class, so decodeString always sees keyChars, both flags
        // and magicKey set before any error message is built.
        initKeys();
        Color.blue(0);
        // Created during class initialization, before any public method can read or fill it.
        methodCache = new ConcurrentHashMap<>();
        int step = indexA + 101;
        indexB = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * Because reversedFlag is set to true here and decodeString tests it first, decodeString
     * always takes its byte-input path.
     */
    static void initKeys() {
        forwardFlag = true;
        keyChars = new char[]{};
        reversedFlag = true;
        magicKey = 146761562;
    }

    // Decodes an obfuscated string into output[0].
    private static void decodeString(int base, String charText, int[] codes, String byteText, Object[] output) {
        // Converts the non-null inputs to arrays, maps every entry of keyChars through a resolved
        // one-int method into a new table, and derives a key from magicKey. It then fills the
        // output from one input read back to front: each output char is a table entry, indexed by
        // the input value shifted by base, minus that key.
        try {
            byte[] bytes = null;
            if (byteText != null) {
                int step = seedIndex + 13;
                tempIndex = step % 128;
                bytes = byteText.getBytes("");
            }
            char[] chars = null;
            if (charText != null) {
                int step = seedIndex + 77;
                tempIndex = step % 128;
                chars = charText.toCharArray();
            }
            // Holds the output loop's position and limit. In the byte and char paths it is
            // advanced by a resolved two-argument method that receives the cursor in both slots,
            // not by position++.
            ArrayCursor cursor = new ArrayCursor();
            char[] table = keyChars;
            Throwable failure;
            decoding: {
                // A null table skips the mapping step, and the raw keyChars are used unchanged.
                if (table != null) {
                    int length = table.length;
                    char[] mapped = new char[length];
                    int step = seedIndex + 9;
                    tempIndex = step % 128;
                    for (int i = 0; i < length; i++) {
                        int next = seedIndex + 33;
                        tempIndex = next % 128;
                        char c = table[i];
                        char value;
                        try {
                            Object[] args = {(int) c};
                            // Resolved Method objects are memoized in ClassResolver.methodCache
                            // under fixed integer keys. The resolve and getMethod lookup therefore
                            // runs once per key, and later calls only invoke.
                            Map cache = ClassResolver.methodCache;
                            Object method = cache.get(1325419080);
                            if (method == null) {
                                method = ((Class) ClassResolver.resolve(-1 - MotionEvent.axisFromString(""),
                                        88 - AndroidCharacter.getMirror('0'),
                                        (char) (MotionEvent.axisFromString("") + 1))).getMethod("", int.class);
                                cache.put(1325419080, method);
                            }
                            value = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            // Any reflective failure leaves the labeled block. The code after the
                            // block then rethrows the failure or its cause.
                            failure = e;
                            break decoding;
                        }
                        mapped[i] = value;
                    }
                    table = mapped;
                }
                // keyValue is magicKey passed through another resolved method. It is subtracted
                // from every table char taken below.
                int keyValue;
                try {
                    Object[] args = {magicKey};
                    Map cache = ClassResolver.methodCache;
                    Object method = cache.get(1325478662);
                    if (method == null) {
                        method = ((Class) ClassResolver.resolve(TextUtils.getCapsMode("", 0, 0),
                                40 - Gravity.getAbsoluteGravity(0, 0),
                                (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)))).getMethod("", int.class);
                        cache.put(1325478662, method);
                    }
                    keyValue = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decoding;
                }
                // The paths are tried in order: bytes, then codes, then chars. Each needs its own
                // input to be non-null; here bytes is null unless byteText was passed.
                if (reversedFlag) {
                    // The output length equals the input length. limit is reset from cursor.limit
                    // on every pass, so it stays at that length while position climbs.
                    char[] result = new char[cursor.limit = bytes.length];
                    cursor.position = 0;
                    while (true) {
                        int position = cursor.position;
                        int limit = cursor.limit;
                        if (position >= limit) {
                            output[0] = new String(result);
                            return;
                        }
                        limit--;
                        // After limit-- the index limit - position walks the input from its end.
                        // With three bytes, positions 0, 1 and 2 read bytes[2], bytes[1] and
                        // bytes[0], so the output is the mapped input in reverse order. base is
                        // added to the signed byte before it indexes the table.
                        result[position] = (char) (table[bytes[limit - position] + base] - keyValue);
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map cache = ClassResolver.methodCache;
                            Object method = cache.get(-1058742116);
                            if (method == null) {
                                method = ((Class) ClassResolver.resolve(ViewConfiguration.getMaximumDrawingCacheSize() >> 24,
                                        View.MeasureSpec.makeMeasureSpec(0, 0) + 40, (char) View.MeasureSpec.getMode(0)))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-1058742116, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decoding;
                        }
                    }
                }
                if (!forwardFlag) {
                    char[] result = new char[cursor.limit = codes.length];
                    cursor.position = 0;
                    while (true) {
                        int position = cursor.position;
                        int limit = cursor.limit;
                        if (position >= limit) {
                            output[0] = new String(result);
                            return;
                        }
                        limit--;
                        // Unlike the byte and char paths, base is subtracted here. The cursor is
                        // also moved with a plain position++ instead of a resolved method.
                        result[position] = (char) (table[codes[limit - position] - base] - keyValue);
                        position++;
                        cursor.position = position;
                        int next = seedIndex + 65;
                        tempIndex = next % 128;
                    }
                }
                int step = seedIndex + 81;
                tempIndex = step % 128;
                // This path dereferences chars, so it needs charText to be non-null.
                char[] result = new char[cursor.limit = chars.length];
                cursor.position = 0;
                while (true) {
                    int position = cursor.position;
                    int limit = cursor.limit;
                    if (position >= limit) {
                        output[0] = new String(result);
                        return;
                    }
                    limit--;
                    // Reads the chars from the end, the same way the byte path does, subtracting
                    // base before indexing the table.
                    result[position] = (char) (table[chars[limit - position] - base] - keyValue);
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Map cache = ClassResolver.methodCache;
                        Object method = cache.get(-1058742116);
                        if (method == null) {
                            method = ((Class) ClassResolver.resolve(android.os.Process.myTid() >> 22,
                                    40 - View.MeasureSpec.getMode(0),
                                    (char) Drawable.resolveOpacity(0, 0))).getMethod("", Object.class, Object.class);
                            cache.put(-1058742116, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    int next = tempIndex + 89;
                    seedIndex = next % 128;
                }
            }
            // Reached only after a failed reflective call has set failure, because every
            // successful path returns inside the block. A non-null cause is thrown in preference,
            // which unwraps the InvocationTargetException that Method.invoke uses to carry
            // exceptions raised by the target.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable t) {
            // sneakyThrow lets checked exceptions, such as UnsupportedEncodingException from
            // getBytes, leave this method without a throws clause.
            throw sneakyThrow(t);
        }
    }

    /**
     * Key type for methodCache. Equality and hash combine the resolved class, the method name and
     * the ordered list of argument classes, so repeated calls with the same shape on the same
     * class reuse one Method.
     */
    private final static class MethodKey {
        /**
         * Counters stepped modulo 128 by the methods of this class, and the table that decodeText
         * starts from.
         */
        private static int keyTemp;
        private static int keySeed = 1;
        private static int hashIndexA = 1;
        private static int hashIndexB;
        private static char[] keyTable = {};
        private Class type;
        private String name;
        private List<Class> paramTypes;

        public MethodKey(Object obj, String name, List<Class> paramTypes) {
            // A Class argument is used as the type directly, and any other object contributes its
            // runtime class. A key built from String.class and one built from a String instance
            // are therefore equal when name and params match. A null obj throws
            // NullPointerException from getClass.
            this.type = obj instanceof Class ? (Class) obj : obj.getClass();
            this.name = name;
            this.paramTypes = paramTypes;
        }

        // Decodes an obfuscated string into output[0].
        private static void decodeText(boolean reverse, String flagText, int[] layout, Object[] output) {
            // Reads offset, length, subtract amount and rotation from layout[0] to layout[3], so
            // layout needs at least four entries. It copies length chars of the mapped keyTable
            // starting at offset. It then, in this order, optionally mixes, rotates, reverses and
            // subtracts before storing the string in output[0].
            try {
                byte[] flags = null;
                if (flagText != null) {
                    flags = flagText.getBytes("");
                    int step = keySeed + 55;
                    keyTemp = step % 128;
                }
                // Shared loop index for the mixing, reversing and subtracting passes. The mixing
                // pass advances it through a resolved method.
                IndexHolder holder = new IndexHolder();
                int offset = layout[0];
                int length = layout[1];
                int subtract = layout[2];
                int rotation = layout[3];
                char[] table = keyTable;
                Throwable failure;
                decoding: {
                    if (table != null) {
                        int tableLength = table.length;
                        char[] mapped = new char[tableLength];
                        for (int i = 0; i < tableLength; i++) {
                            int step = keySeed + 13;
                            keyTemp = step % 128;
                            char c = table[i];
                            char value;
                            try {
                                Object[] args = {(int) c};
                                // The same memoization as in decodeString: each resolved Method is
                                // looked up once and then stored in ClassResolver.methodCache
                                // under its integer key.
                                Map cache = ClassResolver.methodCache;
                                Object method = cache.get(1325955318);
                                if (method == null) {
                                    method = ((Class) ClassResolver.resolve(Gravity.getAbsoluteGravity(0, 0),
                                            Drawable.resolveOpacity(0, 0) + 40,
                                            (char) (ViewConfiguration.getLongPressTimeout() >> 16)))
                                            .getMethod("", int.class);
                                    cache.put(1325955318, method);
                                }
                                value = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decoding;
                            }
                            mapped[i] = value;
                        }
                        table = mapped;
                    }
                    char[] result = new char[length];
                    // offset + length must fit inside the mapped table, otherwise System.arraycopy
                    // throws IndexOutOfBoundsException.
                    System.arraycopy(table, offset, result, 0, length);
                    // With flags present, each position is combined with the previous output char
                    // by one of two resolved two-int methods. The method is chosen by whether that
                    // position's flag byte equals 1. For flags {1, 0}, position 0 uses the first
                    // method and position 1 the second. previous starts at '\0'.
                    if (flags != null) {
                        char[] mixed = new char[length];
                        holder.index = 0;
                        char previous = '\0';
                        while (true) {
                            int position = holder.index;
                            if (position >= length) {
                                result = mixed;
                                break;
                            }
                            int step = keySeed + 53;
                            keyTemp = step % 128;
                            if (flags[position] == 1) {
                                char current = result[position];
                                char value;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) current;
                                    Map cache = ClassResolver.methodCache;
                                    Object method = cache.get(1464183147);
                                    if (method == null) {
                                        Class cls = (Class) ClassResolver.resolve(TextUtils.getOffsetAfter("", 0),
                                                40 - KeyEvent.getDeadChar(0, 0),
                                                (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                                        Class[] types = new Class[2];
                                        types[1] = types[0] = int.class;
                                        method = cls.getMethod("", types);
                                        cache.put(1464183147, method);
                                    }
                                    value = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decoding;
                                }
                                mixed[position] = value;
                            } else {
                                char current = result[position];
                                char value;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) current;
                                    Map cache = ClassResolver.methodCache;
                                    Object method = cache.get(-168273106);
                                    if (method == null) {
                                        Class cls = (Class) ClassResolver.resolve(Color.argb(0, 0, 0, 0),
                                                40 - Color.alpha(0), (char) TextUtils.getCapsMode("", 0, 0));
                                        Class[] types = new Class[2];
                                        types[1] = types[0] = int.class;
                                        method = cls.getMethod("", types);
                                        cache.put(-168273106, method);
                                    }
                                    value = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decoding;
                                }
                                mixed[position] = value;
                            }
                            // The char just written becomes the partner for the next position, so
                            // this pass must run strictly left to right.
                            previous = mixed[holder.index];
                            try {
                                Object[] args = new Object[2];
                                args[1] = holder;
                                args[0] = holder;
                                Map cache = ClassResolver.methodCache;
                                Object method = cache.get(329198202);
                                if (method == null) {
                                    float pointLength = PointF.length(0.0F, 0.0F);
                                    method = ((Class) ClassResolver.resolve(
                                            pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1,
                                            40 - TextUtils.indexOf("", ""), (char) Color.green(0)))
                                            .getMethod("", Object.class, Object.class);
                                    cache.put(329198202, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decoding;
                            }
                        }
                    }
                    int index = 0;
                    // Moves the first rotation chars to the end. With length 5 and rotation 2,
                    // "abcde" becomes "cdeab". A rotation larger than length makes rotate
                    // negative, and arraycopy then throws.
                    if (rotation > 0) {
                        char[] rotated = new char[length];
                        System.arraycopy(result, 0, rotated, 0, length);
                        int rotate = length - rotation;
                        System.arraycopy(rotated, 0, result, rotate, rotation);
                        System.arraycopy(rotated, rotation, result, 0, rotate);
                    }
                    // Writes the chars into a fresh array in mirror order. For length 3,
                    // reversed[0] = result[2] and reversed[2] = result[0].
                    if (reverse) {
                        char[] reversed = new char[length];
                        while (true) {
                            holder.index = index;
                            index = holder.index;
                            if (index >= length) {
                                break;
                            }
                            int step = keyTemp + 111;
                            keySeed = step % 128;
                            reversed[index] = result[length - index - 1];
                            index++;
                        }
                        result = reversed;
                    }
                    // Lowers every char by layout[2]. The compound assignment narrows back to
                    // char, so the value wraps modulo 65536: 'A' (65) minus 70 gives 65531.
                    if (subtract > 0) {
                        int step = keySeed + 121;
                        keyTemp = step % 128;
                        holder.index = 0;
                        while (true) {
                            int position = holder.index;
                            if (position >= length) {
                                break;
                            }
                            result[position] -= layout[2];
                            position++;
                            holder.index = position;
                            int next = keySeed + 123;
                            keyTemp = next % 128;
                        }
                    }
                    output[0] = new String(result);
                    return;
                }
                // As in decodeString, this is reached only after a failed reflective call, and the
                // cause is rethrown when present.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }

        @Override
        public final boolean equals(Object obj) {
            // Identity shortcut first, then an exact class comparison rather than instanceof. The
            // fields are compared in the order type, name, paramTypes; List.equals compares the
            // argument classes element by element in order.
            if (this == obj) {
                return true;
            }
            if (obj != null) {
                int step = hashIndexA + 15;
                hashIndexB = step % 128;
                if (MethodKey.class == obj.getClass()) {
                    MethodKey methodKey = (MethodKey) obj;
                    if (type.equals(methodKey.type)) {
                        if (!name.equals(methodKey.name)) {
                            return false;
                        }
                        return paramTypes.equals(methodKey.paramTypes);
                    }
                    int next = hashIndexB + 39;
                    hashIndexA = next % 128;
                }
            }
            return false;
        }

        /**
         * Uses the usual 31-multiplier combination of the same three fields that equals compares.
         * Equal keys therefore hash alike, because List.hashCode is defined by its elements in
         * order.
         */
        @Override
        public final int hashCode() {
            int step = hashIndexB + 1;
            hashIndexA = step % 128;
            int result = type.hashCode();
            result = 31 * result + name.hashCode();
            result = 31 * result + paramTypes.hashCode();
            int next = hashIndexA + 9;
            hashIndexB = next % 128;
            return result;
        }

        /**
         * Builds a one-line description from decoded labels and the three fields. The name is
         * followed by a quote char and the whole string closes with '}'. The key is appended to
         * the stale-cache error message in resolveMethod.
         */
        @Override
        public final String toString() {
            Object[] output = new Object[1];
            decodeText(true, null, new int[]{}, output);
            Object[] typeLabel = new Object[1];
            decodeText(false, "", new int[]{}, typeLabel);
            Object[] nameLabel = new Object[1];
            decodeText(false, "", new int[]{}, nameLabel);
            Object[] paramsLabel = new Object[1];
            decodeText(false, "", new int[]{}, paramsLabel);
            String line = ((String) output[0]).intern() +
                    ((String) typeLabel[0]).intern() +
                    type +
                    ((String) nameLabel[0]).intern() +
                    name + '\'' +
                    ((String) paramsLabel[0]).intern() +
                    paramTypes +
                    '}';
            int step = hashIndexB + 17;
            hashIndexA = step % 128;
            if (step % 2 == 0) {
                int unused = 53 / 0;
                return line;
            }
            return line;
        }

        /**
         * The cast to T is erased at run time, so the original Throwable is thrown unchanged,
         * whether it is checked or not. The RuntimeException return type exists only so that
         * callers can write throw sneakyThrow(t).
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
            throw (T) t;
        }
    }

    /**
     * dispatch's selector equals flag1 + flag2, here -883640292 + 883640292 = 0, so the
     * construction branch is taken. The time passed as flag3 does not affect the selector.
     */
    public static Object createInstance(Class cls, List<Object> args) {
        return dispatch(new Object[]{cls, args}, -883640292, 883640292, (int) System.currentTimeMillis());
    }

    /**
     * Maps each argument value to its runtime class and keeps the order, so entry i lines up with
     * parameter i. For [5, null, "a"] the result is [Integer, Object, String].
     */
    private static Object toClassList(Object[] args) {
        List<Object> objList = (List<Object>) args[0];
        List<Class> classList = new ArrayList<>();
        Iterator iterator = objList.iterator();
        while (iterator.hasNext()) {
            int step = indexB + 65;
            indexA = step % 128;
            Object nextObj = iterator.next();
            if (step % 2 == 0) {
                int unused = 21 / 0;
            }
            // A null has no class, so Object.class stands in for it. This keeps the list the same
            // length as the arguments.
            classList.add(nextObj == null ? Object.class : nextObj.getClass());
        }
        int step = indexB + 33;
        indexA = step % 128;
        return classList;
    }

    // Opaque selector: 1 checks arguments, 2 maps arguments to classes, anything else constructs an instance.
    public static Object dispatch(Object[] message, int flag1, int flag2, int flag3) {
        // The selector expression reduces to flag1 + flag2 in wrapping int arithmetic for every
        // flag3. For flag1 = 1 and flag2 = 0 it gives -716 + 0 + 2868 - 2151 = 1. Callers pass
        // flag pairs that sum to 0, 1 or 2.
        try {
            int i6 = ~flag1;
            int i7 = ~flag3;
            int i8 = ~(flag1 | flag2);
            int i9 = i6 | ~flag2;
            int selector = flag1 * -716 + flag2 * 1435 + (flag2 | i6) * -1434
                    + (~(i7 | flag2) | i8 | ~(i9 | flag3)) * 717
                    + (i8 | ~(i9 | i7) | ~(flag2 | flag3)) * 717;

            Object result;
            if (selector == 1) {
                result = checkArgs(message);
            } else if (selector != 2) {
                // The construction branch expects message[0] to be a Class and message[1] the
                // argument list. The list is used both for matching and, converted to an array in
                // the same order, as the newInstance arguments.
                Class cls = (Class) message[0];
                List<Object> args = (List<Object>) message[1];
                int step = indexB + 39;
                indexA = step % 128;
                result = findConstructor(cls, args).newInstance(args.toArray());
                int next = indexB + 9;
                indexA = next % 128;
            } else {
                result = toClassList(message);
            }
            return result;
        } catch (Throwable t) {
            // Checked exceptions from reflection, such as InvocationTargetException from
            // newInstance, propagate unchecked through sneakyThrow.
            throw sneakyThrow(t);
        }
    }

    private static Constructor findConstructor(Class aClass, List<Object> list) {
        // Considers only public constructors. It returns the first one whose parameter count
        // equals the argument count and whose types accept every value, or null when none does.
        for (Constructor constructor : aClass.getConstructors()) {
            int step = indexB + 35;
            indexA = step % 128;
            boolean sizeMatch;
            if (step % 2 == 0) {
                int paramCount = constructor.getParameterTypes().length;
                int size = list.size();
                int unused = 93 / 0;
                sizeMatch = paramCount == size;
            } else {
                sizeMatch = constructor.getParameterTypes().length == list.size();
            }

            if (sizeMatch && matchesConstructor(constructor, list)) {
                return constructor;
            }

            int next = indexB + 9;
            indexA = next % 128;
        }
        int step = indexB + 109;
        indexA = step % 128;
        return null;
    }

    /**
     * Filters the public methods of the class, inherited ones included, by exact name, parameter
     * count, static modifier equal to z, and finally argument compatibility. It returns the first
     * method that passes. getMethods does not promise any order, so when several overloads accept
     * the same values, which one is returned is not fixed by this code.
     */
    private static Method findMethod(Class aClass, String string, List<Object> list, boolean z) {
        int step = indexA + 61;
        indexB = step % 128;
        boolean flagA = (step % 2) != 0;
        Method[] methods = aClass.getMethods();
        int length = flagA ? methods.length : methods.length;

        for (int i = 0; i < length; i++) {
            Method method = methods[i];
            boolean nameMatch = method.getName().equals(string);
            if (!nameMatch) continue;

            boolean sizeMatch = method.getParameterTypes().length == list.size();
            if (!sizeMatch) continue;

            int staticStep = indexB + 13;
            indexA = staticStep % 128;
            if (staticStep % 2 != 0) {
                boolean staticMatch = Modifier.isStatic(method.getModifiers()) == z;
                if (!staticMatch) continue;
            } else {
                boolean isStatic = Modifier.isStatic(method.getModifiers());
                int unused = 52 / 0;
                if (isStatic != z) {
                    continue;
                }
            }

            int matchStep = indexB + 31;
            indexA = matchStep % 128;
            boolean paramsMatch = matchesParams(method, list);
            if (paramsMatch) {
                int found = indexB + 123;
                indexA = found % 128;
                if (found % 2 != 0) {
                    return method;
                }
                throw null;
            }
        }

        // No public method passed every filter.
        return null;
    }

    /**
     * Searches only non-static methods of the object's runtime class. When obj is a Class,
     * getClass() is Class.class, so Class's own methods are searched.
     */
    private static Method findMethodOnInstance(Object obj, String string, List<Object> list) {
        int step = indexA + 53;
        indexB = step % 128;
        Method result = findMethod(obj.getClass(), string, list, false);
        int next = indexA + 103;
        indexB = next % 128;
        if (next % 2 == 0) {
            return result;
        }
        throw null;
    }

    /**
     * The flags sum to -1257649371 + 1257649372 = 1, so dispatch runs checkArgs and the Boolean is
     * unboxed here. classes must not be longer than list.
     */
    private static boolean paramsMatch(Class[] classes, List<Object> list) {
        return (Boolean) dispatch(new Object[]{classes, list}, -1257649371, 1257649372, (int) System.currentTimeMillis());
    }

    /**
     * Checks the method's parameter types against the argument values through paramsMatch.
     */
    private static boolean matchesParams(Method method, List<Object> list) {
        int step = indexA + 107;
        indexB = step % 128;
        Class[] paramTypes = method.getParameterTypes();
        boolean result;
        if (step % 2 == 0) {
            result = paramsMatch(paramTypes, list);
        } else {
            result = paramsMatch(paramTypes, list);
            int unused = 21 / 0;
        }
        return result;
    }

    private static boolean matchesConstructor(Constructor constructor, List<Object> list) {
        int step = indexA + 83;
        indexB = step % 128;
        // Checks the constructor's parameter types against the argument values through
        // paramsMatch.
        Class[] paramTypes = constructor.getParameterTypes();
        if (step % 2 == 0) {
            boolean result = paramsMatch(paramTypes, list);
            int next = indexA + 17;
            indexB = next % 128;
            return result;
        }
        paramsMatch(paramTypes, list);
        throw null;
    }

    /**
     * Builds the cache key from the argument classes; the flags sum to 2, the class-list branch of
     * dispatch. A cached Method is returned only if the current values still pass checkArgs
     * against its parameter types. Otherwise an error carrying the key is logged and a full search
     * runs, and a hit from that search replaces the cache entry.
     */
    public static Method resolveMethod(Object obj, String name, List<Object> params) {
        MethodKey key = new MethodKey(obj, name,
                (List<Class>) dispatch(new Object[]{params}, -404853588, 404853590, (int) System.currentTimeMillis()));

        Method cached = methodCache.get(key);
        if (cached != null) {
            int step = indexB + 71;
            indexA = step % 128;
            if (step % 2 == 0) {
                paramsMatch(cached.getParameterTypes(), params);
                throw null;
            }
            if (paramsMatch(cached.getParameterTypes(), params)) {
                return cached;
            }
            // The tag and message prefix come from decodeString, and the key's toString is
            // appended so the log names class, method and argument classes.
            int magic = (ViewConfiguration.getFadingEdgeLength() >> 16) + 127;
            Object[] decoded = new Object[1];
            decodeString(magic, null, null, "", decoded);
            String tag = ((String) decoded[0]).intern();

            StringBuilder sb = new StringBuilder();
            int magic2 = (127 - Color.argb(0, 0, 0, 0));
            Object[] decodedMsg = new Object[1];
            decodeString(magic2, null, null, "", decodedMsg);
            sb.append(((String) decodedMsg[0]).intern());
            sb.append(key);
            ErrorLogger.error(tag, sb.toString(), null);
        }

        Method found;
        lookup: {
            // For a Class target, methods of that class matching on the static flag are tried
            // first. If none fits, obj becomes Class.class so that instance methods of Class
            // itself, such as getName, can be found for the Class object.
            if (obj instanceof Class) {
                int step = indexB + 111;
                indexA = step % 128;
                if (step % 2 == 0) {
                    found = findMethod((Class) obj, name, params, false);
                    if (found != null) {
                        break lookup;
                    }
                } else {
                    found = findMethod((Class) obj, name, params, true);
                    if (found != null) {
                        break lookup;
                    }
                }
                int next = indexB + 53;
                indexA = next % 128;
                obj = Class.class;
            }
            // Used for non-Class targets and for the Class fallback above.
            found = findMethodOnInstance(obj, name, params);
        }

        // Only successful lookups are cached, so a later call with the same key skips the scan
        // unless the values stop fitting.
        if (found != null) {
            int step = indexA + 63;
            indexB = step % 128;
            methodCache.put(key, found);
        }
        return found;
    }

    /**
     * Same class-list conversion as resolveMethod: the flags sum to -404853588 + 404853590 = 2.
     */
    private static List<Class> toClasses(List<Object> args) {
        return (List<Class>) dispatch(new Object[]{args}, -404853588, 404853590, (int) System.currentTimeMillis());
    }

    /**
     * Loads the class with Class.forName, which initializes it. Any Throwable is caught, including
     * ClassNotFoundException and errors from static initializers, and null is returned. When
     * logErrors is set, the failure is logged with the class name and the throwable attached.
     */
    public static Class forName(String name, boolean logErrors) {
        int step = indexB + 71;
        indexA = step % 128;
        try {
            if (step % 2 == 0) {
                Class.forName(name);
                throw null;
            }
            return Class.forName(name);
        } catch (Throwable t) {
            if (logErrors) {
                float minVolume = AudioTrack.getMinVolume();
                int magic = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 127;
                Object[] decoded = new Object[1];
                decodeString(magic, null, null, "", decoded);
                String tag = ((String) decoded[0]).intern();

                StringBuilder sb = new StringBuilder();
                long threadTime = SystemClock.currentThreadTimeMillis();
                int magic2 = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 126;
                Object[] decodedMsg = new Object[1];
                decodeString(magic2, null, null, "", decodedMsg);
                sb.append(((String) decodedMsg[0]).intern());
                sb.append(name);
                int magic3 = (127 - TextUtils.getTrimmedLength(""));
                Object[] decodedEnd = new Object[1];
                decodeString(magic3, null, null, "", decodedEnd);
                sb.append(((String) decodedEnd[0]).intern());
                ErrorLogger.error(tag, sb.toString(), t);
            }
            int next = indexA + 81;
            indexB = next % 128;
            return null;
        }
    }

    public static boolean isInPackage(Class class2, List<String> ignoredPackages) {
        int base = indexB;
        int step = base + 53;
        indexA = step % 128;

        // A null class never matches. A null or empty list matches every non-null class before any
        // entry is examined.
        if (class2 == null) {
            return false;
        }
        if (ignoredPackages == null) {
            return true;
        }

        base += 55;
        indexA = base % 128;
        if (base % 2 == 0) {
            ignoredPackages.isEmpty();
            throw null;
        }

        if (ignoredPackages.isEmpty()) {
            return true;
        }

        Iterator<String> it = ignoredPackages.iterator();
        while (it.hasNext()) {
            int next = indexB + 15;
            indexA = next % 128;
            // Entries are tested in list order, and the first one that matches returns true.
            String pkg = it.next();
            boolean emptyPackage;
            if (next % 2 == 0) {
                emptyPackage = pkg.equals("");
                int unused = 92 / 0;
            } else {
                emptyPackage = pkg.equals("");
            }
            // An empty entry stands for the unnamed package: classes whose getPackage() is null or
            // whose package name is empty match it.
            if (emptyPackage) {
                int check = indexB + 5;
                indexA = check % 128;
                if (check % 2 == 0) {
                    class2.getPackage();
                    throw null;
                }
                if (class2.getPackage() == null || class2.getPackage().getName().equals("")) {
                    return true;
                }
            }
            // Non-empty entries match by plain prefix of the fully qualified name, so
            // "com.example" matches "com.example.ads.Banner".
            if (!pkg.equals("") && class2.getName().startsWith(pkg)) {
                return true;
            }
        }

        // With no entry matched, the answer depends on this helper's own location. It is false
        // when its name starts with the decoded prefix. Otherwise it is true when both classes
        // lack a Package, or when their packages are equal.
        String ownName = ReflectionHelper.class.getName();
        int magic = 127 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        Object[] decoded = new Object[1];
        decodeString(magic, null, null, "", decoded);
        if (ownName.startsWith(((String) decoded[0]).intern())) {
            return false;
        }

        if (ReflectionHelper.class.getPackage() == null) {
            int next = indexB + 119;
            indexA = next % 128;
            if (next % 2 == 0) {
                class2.getPackage();
                throw null;
            }
            if (class2.getPackage() == null) {
                return true;
            }
        }

        if (ReflectionHelper.class.getPackage() != null) {
            int next = indexA + 107;
            indexB = next % 128;
            if (ReflectionHelper.class.getPackage().equals(class2.getPackage())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets a boxed value satisfy a primitive parameter under Java's widening rules: byte takes
     * Byte; short takes Short and Byte; int takes Integer, Short and Byte; long adds Long; float
     * adds Float and Long; double adds Double and Float; boolean takes Boolean. For a primitive c,
     * isAssignableFrom(X.TYPE) holds only when c is that same primitive. Character values are in
     * none of these rules. obj must be non-null, which checkArgs ensures.
     */
    private static boolean isAssignable(Class c, Object obj) {
        int step = indexA + 63;
        indexB = step % 128;
        Class objClass = obj.getClass();
        if (c.isAssignableFrom(Byte.TYPE)) {
            int next = indexB + 67;
            indexA = next % 128;
            if (objClass.isAssignableFrom(Byte.class)) {
                return true;
            }
        }
        if (c.isAssignableFrom(Short.TYPE)) {
            int next = indexA + 1;
            indexB = next % 128;
            if (next % 2 != 0) {
                objClass.isAssignableFrom(Short.class);
                throw null;
            }
            if (objClass.isAssignableFrom(Short.class)) {
                return true;
            }
        }
        if ((c.isAssignableFrom(Short.TYPE) && objClass.isAssignableFrom(Byte.class)) ||
                (c.isAssignableFrom(Integer.TYPE) && objClass.isAssignableFrom(Integer.class))) {
            return true;
        }
        if (c.isAssignableFrom(Integer.TYPE)) {
            int next = indexA + 35;
            indexB = next % 128;
            if (objClass.isAssignableFrom(Short.class)) {
                return true;
            }
        }
        if (c.isAssignableFrom(Integer.TYPE) && objClass.isAssignableFrom(Byte.class)) {
            return true;
        }
        if (c.isAssignableFrom(Long.TYPE)) {
            int next = indexB + 107;
            indexA = next % 128;
            if (objClass.isAssignableFrom(Long.class)) {
                return true;
            }
        }
        if ((c.isAssignableFrom(Long.TYPE) && objClass.isAssignableFrom(Integer.class)) ||
                (c.isAssignableFrom(Long.TYPE) && objClass.isAssignableFrom(Short.class)) ||
                (c.isAssignableFrom(Long.TYPE) && objClass.isAssignableFrom(Byte.class)) ||
                (c.isAssignableFrom(Float.TYPE) && objClass.isAssignableFrom(Float.class)) ||
                (c.isAssignableFrom(Float.TYPE) && objClass.isAssignableFrom(Long.class))) {
            return true;
        }
        if (c.isAssignableFrom(Float.TYPE)) {
            int next = indexB + 51;
            indexA = next % 128;
            if (next % 2 == 0) {
                boolean isInteger = objClass.isAssignableFrom(Integer.class);
                int unused = 99 / 0;
                if (isInteger) {
                    return true;
                }
            } else if (objClass.isAssignableFrom(Integer.class)) {
                return true;
            }
        }
        if ((c.isAssignableFrom(Float.TYPE) && objClass.isAssignableFrom(Short.class)) ||
                (c.isAssignableFrom(Float.TYPE) && objClass.isAssignableFrom(Byte.class)) ||
                (c.isAssignableFrom(Double.TYPE) && objClass.isAssignableFrom(Double.class)) ||
                (c.isAssignableFrom(Double.TYPE) && objClass.isAssignableFrom(Float.class))) {
            return true;
        }
        if (c.isAssignableFrom(Double.TYPE)) {
            int next = indexA + 21;
            indexB = next % 128;
            if (objClass.isAssignableFrom(Long.class)) {
                return true;
            }
        }
        if (c.isAssignableFrom(Double.TYPE) && objClass.isAssignableFrom(Integer.class)) {
            return true;
        }
        if (c.isAssignableFrom(Double.TYPE)) {
            int next = indexB + 47;
            indexA = next % 128;
            if (next % 2 == 0) {
                objClass.isAssignableFrom(Short.class);
                throw null;
            }
            if (objClass.isAssignableFrom(Short.class)) {
                return true;
            }
        }
        if ((c.isAssignableFrom(Double.TYPE) && objClass.isAssignableFrom(Byte.class)) ||
                (c.isAssignableFrom(Boolean.TYPE) && objClass.isAssignableFrom(Boolean.class))) {
            return true;
        }
        if (c.isAssignableFrom(objClass)) {
            int next = indexA + 119;
            indexB = next % 128;
            return next % 2 == 0;
        }

        int next = indexA + 59;
        indexB = next % 128;
        if (next % 2 == 0) {
            return false;
        }
        throw null;
    }

    /**
     * Unlike createInstance, the constructor is found by exact public parameter types with no
     * widening or value matching. args are passed in order, and the reflection exceptions are
     * declared rather than caught.
     */
    public static Object instantiate(Class cls, List<Object> args, Class... typeArgs) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        int step = indexB + 35;
        indexA = step % 128;
        Constructor constructor = cls.getConstructor(typeArgs);
        Object obj = constructor.newInstance(args.toArray());
        int next = indexA + 39;
        indexB = next % 128;
        return obj;
    }

    public static Field[] concatFields(Field[] field, Field[] fields) {
        int step = indexA + 103;
        indexB = step % 128;
        Field[] fs;
        if (step % 2 == 0) {
            int firstLength = field.length;
            int secondLength = fields.length;
            // The first array fills the front and the second follows it. Two fields and three
            // fields give five slots, with the second array starting at index 2.
            fs = new Field[firstLength + secondLength];
            System.arraycopy(field, 0, fs, 0, firstLength);
            System.arraycopy(fields, 0, fs, firstLength, secondLength);
        } else {
            int firstLength = field.length;
            int secondLength = fields.length;
            Field[] result = new Field[firstLength / secondLength];
            System.arraycopy(field, 0, result, 0, firstLength);
            System.arraycopy(fields, 0, result, firstLength, secondLength);

            fs = result;
        }
        int next = indexB + 55;
        indexA = next % 128;
        return fs;
    }

    public static Method[] concatMethods(Method[] methods, Method[] methods2) {
        int step = indexB + 85;
        indexA = step % 128;
        Method[] ms;
        if (step % 2 == 0) {
            int firstLength = methods.length;
            int secondLength = methods2.length;

            ms = new Method[firstLength >>> secondLength];

            System.arraycopy(methods, 0, ms, 1, firstLength);
            System.arraycopy(methods2, 0, ms, firstLength, secondLength);
        } else {
            int firstLength = methods.length;
            int secondLength = methods2.length;
            // Same layout as concatFields: three and one methods give four slots, with methods2
            // starting at index 3.
            ms = new Method[firstLength + secondLength];

            System.arraycopy(methods, 0, ms, 0, firstLength);
            System.arraycopy(methods2, 0, ms, firstLength, secondLength);
        }
        int next = indexB + 29;
        indexA = next % 128;
        return ms;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    private static Class[] toClassArray(List<Class> list) {
        int step = indexB + 99;
        indexA = step % 128;
        // The array has the same length as the list, and entry i copies list element i, for use as
        // a getMethod parameter-type array.
        Class[] arr = new Class[list.size()];

        int i = step % 2 == 0 ? 1 : 0;
        while (i < list.size()) {
            int next = indexA + 43;
            indexB = next % 128;
            if (next % 2 != 0) {
                arr[i] = list.get(i);
                i += 66;
                continue;
            }
            arr[i] = list.get(i);
            ++i;
        }
        return arr;
    }

    /**
     * Walks the parameter types, so list must hold at least types.length values; the callers
     * ensure this by checking counts first. A null value is accepted for any reference parameter,
     * because Object.class.isAssignableFrom is false only for primitives. For (int, String) with
     * (null, "x"), index 0 fails and FALSE is returned.
     */
    private static Object checkArgs(Object[] args) {
        Class[] types = (Class[]) args[0];
        List list = (List) args[1];
        for (int i = 0; i < types.length; i++) {
            int step = indexB + 81;
            indexA = step % 128;
            Object value = list.get(i);
            // A non-null value goes to isAssignable so that boxed numbers can match primitive
            // parameters.
            if (value == null && !Object.class.isAssignableFrom(types[i])
                    || value != null && !isAssignable(types[i], value)) {
                return Boolean.FALSE;
            }
        }
        int step = indexA + 53;
        indexB = step % 128;
        if (step % 2 != 0) {
            int unused = 2 / 0;
            return Boolean.TRUE;
        }
        return Boolean.TRUE;
    }

    /**
     * Looks up a public method, inherited ones included, by exact parameter types, so no widening
     * applies. Any NoSuchMethodException ends in a logged error and a null result.
     */
    public static Method getMethodByTypes(Object obj, String str, List<Class> list) {
        int step = indexA + 43;
        indexB = step % 128;
        try {
            if (step % 2 != 0) {
                toClassArray(list);
                throw null;
            }

            Class[] clsArgs = toClassArray(list);

            if (!(obj instanceof Class)) {
                // Non-Class targets are searched on their runtime class only.
                return obj.getClass().getMethod(str, clsArgs);
            }

            int next = indexB + 43;
            indexA = next % 128;

            Method method;
            try {
                if (next % 2 != 0) {
                    return ((Class) obj).getMethod(str, clsArgs);
                }
                method = ((Class) obj).getMethod(str, clsArgs);
            } catch (NoSuchMethodException e) {
                // When the Class itself has no such method, the methods of Class are tried, such
                // as getSimpleName called on the Class object. A second miss here reaches the
                // outer catch.
                return Class.class.getMethod(str, clsArgs);
            }
            int unused = 42 / 0;
            return method;

        } catch (NoSuchMethodException e) {
            // The log entry joins three decoded pieces with the method name and the target object,
            // and attaches the exception.
            Object[] params = new Object[1];
            decodeString(127 - TextUtils.getTrimmedLength(""), null, null, "", params);
            String tag = ((String) params[0]).intern();

            params = new Object[1];
            decodeString(126 - ImageFormat.getBitsPerPixel(0), null, null, "", params);
            StringBuilder sb = new StringBuilder().append(((String) params[0]).intern()).append(str);

            params = new Object[1];
            decodeString(127 - View.resolveSize(0, 0), null, null, "", params);
            sb.append(((String) params[0]).intern()).append(obj);

            ErrorLogger.error(tag, sb.toString(), e);
        }
        return null;
    }
}
