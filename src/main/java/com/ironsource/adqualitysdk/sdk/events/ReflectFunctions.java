/*
 * Provides reflective helpers for positional argument lists: creating objects, testing whether a
 * method resolves, building array classes and narrowing numbers to chars. newInstance delegates to
 * ReflectionHelper, calling instantiate when explicit parameter types are given and dispatch
 * otherwise. On an Exception it logs a message assembled from decode output through DebugLogger
 * and returns null. decode offsets each encoded char, passes it with magicKey through a
 * reflectively loaded method, and then optionally rotates and reverses the result. A CharState
 * shared with a second reflective method advances the position, and the static counters, updated
 * modulo 128, only choose between branches.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ReflectFunctions extends ArgumentUtils {
    private static int lastSlot;
    private static int slotSeed = 1;
    /**
     * Passed with every offset char to the per-character method in decode; it is set by initKeys
     * during class loading.
     */
    private static int magicKey;
    private static int counter;
    private static int index;

    static {
        index = 1;
        // Must run before any decode call, because decode reads magicKey.
        initKeys();
        Gravity.getAbsoluteGravity(0, 0);
        TextUtils.indexOf("", '0', 0, 0);
        View.MeasureSpec.getSize(0);
        ViewConfiguration.getScrollBarFadeDuration();
        Color.red(0);
        ViewConfiguration.getScrollBarFadeDuration();
        TextUtils.lastIndexOf("", '0');
        TextUtils.indexOf("", '0');
        ViewConfiguration.getScrollBarFadeDuration();
        Color.argb(0, 0, 0, 0);
        TextUtils.getOffsetAfter("", 0);
        android.os.Process.getElapsedCpuTime();
        // counter is 0 at load, so step is 97 and index becomes 97.
        int step = counter + 97;
        index = step % 128;
        int parity = step % 2;
    }

    // Decodes an encoded string into result[0]: shifts each char, optionally rotates and reverses the output.
    private static void decode(int length, int rotation, boolean reverse, String encoded, int offset, Object[] result) {
        try {
            // On the first call slotSeed is 1, so seed is 46; it is even, the conditional yields
            // 40, and the else-if path converts encoded.
            int seed = slotSeed + 45;
            lastSlot = seed % 128;
            Object source;
            if ((seed % 2 != 0 ? 89 : 40) != 40) {
                try {
                    int trap = 17 / 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (encoded == null) {
                    source = encoded;
                } else {
                    source = encoded.toCharArray();
                }
            } else if ((encoded != null ? 1 : 85) == 85) {
                source = encoded;
            } else {
                source = encoded.toCharArray();
            }
            char[] chars = (char[]) source;
            CharState state = new CharState();
            // The output size comes from length, not from encoded, so a length larger than encoded
            // makes chars[position] throw ArrayIndexOutOfBoundsException.
            char[] decoded = new char[length];
            state.position = 0;
            Throwable failure;
            decodeLoop: while (true) {
                int position = state.position;
                // Once all length chars are produced, the optional rotation and reversal run.
                if ((position < length ? 26 : 62) == 62) {
                    // Rotates left by rotation places: with length 5 and rotation 2, "abcde"
                    // becomes "cdeab"; a rotation larger than length gives negative copy lengths
                    // and throws.
                    if (rotation > 0) {
                        state.rotation = rotation;
                        char[] copy = new char[length];
                        System.arraycopy(decoded, 0, copy, 0, length);
                        int tail = state.rotation;
                        System.arraycopy(copy, 0, decoded, length - tail, tail);
                        int head = state.rotation;
                        System.arraycopy(copy, head, decoded, 0, length - head);
                    }
                    // Reversal runs after rotation, so "cdeab" becomes "baedc".
                    if ((reverse ? 51 : 34) != 34) {
                        char[] reversed = new char[length];
                        state.position = 0;
                        // This loop does not increment state.position itself; it relies on the
                        // cached method invoked with the state to advance it.
                        while (true) {
                            int reversePosition = state.position;
                            if (reversePosition >= length) {
                                int next = slotSeed + 11;
                                lastSlot = next % 128;
                                int parity = next % 2;
                                decoded = reversed;
                                break;
                            }
                            reversed[reversePosition] = decoded[length - reversePosition - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                Map cache = LoaderUtils.methodCache;
                                Object method = cache.get(-2030108807);
                                if (method == null) {
                                    method = ((Class) LoaderUtils.loadClass(android.os.Process.myTid() >> 22,
                                            39 - TextUtils.lastIndexOf("", '0'), (char) Color.red(0)))
                                            .getMethod("", Object.class, Object.class);
                                    cache.put(-2030108807, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decodeLoop;
                            }
                        }
                    }
                    // The final text, after any rotation and reversal, goes into result[0].
                    result[0] = new String(decoded);
                    return;
                }
                // Each output char is offset plus the source char, truncated to 16 bits; for
                // example, offset 114 plus 'A' (65) gives 179, which is then replaced by the
                // per-character method's result.
                char c = decoded[position] = (char) (offset + (state.current = chars[position]));
                int key = magicKey;
                Map cache;
                char charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = (int) c;
                    cache = LoaderUtils.methodCache;
                    Object method = cache.get(1606734256);
                    if (method == null) {
                        Class loaded = (Class) LoaderUtils.loadClass(KeyEvent.getDeadChar(0, 0),
                                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 40,
                                (char) View.MeasureSpec.makeMeasureSpec(0, 0));
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = loaded.getMethod("", types);
                        cache.put(1606734256, method);
                    }
                    // The per-character method takes the char code and magicKey as ints and
                    // returns a Character.
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                decoded[position] = charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = cache.get(-2030108807);
                    if (method == null) {
                        method = ((Class) LoaderUtils.loadClass(View.resolveSizeAndState(0, 0, 0),
                                40 - View.combineMeasuredStates(0, 0),
                                (char) KeyEvent.getDeadChar(0, 0))).getMethod("", Object.class, Object.class);
                        cache.put(-2030108807, method);
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable e) {
                    failure = e;
                }
                break;
            }
            // The cause of a reflective wrapper is thrown when present, so callers see the
            // underlying error.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Expects a Class at index 0, an optional List of constructor arguments at index 1 (defaulting
     * to an empty list) and an optional List of parameter Class objects at index 2.
     */
    public static Object newInstance(CallbackContext context, List<Object> args) {
        Class type = ArgumentUtils.getArg(args, 0, Class.class);
        List arguments = new ArrayList<>();
        if (args.size() > 1) {
            int step = index + 79;
            counter = step % 128;
            int parity = step % 2;
            arguments = ArgumentUtils.getArg(args, 1, List.class);
            int next = index + 117;
            counter = next % 128;
            int nextParity = next % 2;
        }
        List parameterTypes;
        // The conditional yields 69 only with more than two arguments, which is when parameter
        // types are read.
        if ((args.size() > 2 ? 69 : 2) != 69) {
            parameterTypes = null;
        } else {
            parameterTypes = ArgumentUtils.getArg(args, 2, List.class);
        }
        int branch = parameterTypes != null ? 35 : 16;
        try {
            if (branch != 16) {
                Class[] types = new Class[parameterTypes.size()];
                // toArray into a Class array throws ArrayStoreException if any element is not a
                // Class.
                parameterTypes.toArray(types);
                return ReflectionHelper.instantiate(type, arguments, types);
            }
            // Without explicit types, dispatch receives the class and the argument list; the last
            // argument is the current time truncated to int.
            return ReflectionHelper.dispatch(new Object[]{type, arguments}, -883640292, 883640292,
                    (int) System.currentTimeMillis());
        } catch (Exception e) {
            String tag = context.getScope().getName();
            StringBuilder builder = new StringBuilder();
            // The log message joins three parts: a decoded prefix followed by the class name, a
            // decoded label followed by the argument list, and, only when types were given, a
            // third decoded label followed by the types.
            int prefixLength = 19 - (ViewConfiguration.getFadingEdgeLength() >> 16);
            int prefixRotation = 4 - (byte) KeyEvent.getModifierMetaStateMask();
            int prefixOffset = View.resolveSize(0, 0) + 114;
            Object[] prefix = new Object[1];
            decode(prefixLength, prefixRotation, false,
                    "",
                    prefixOffset, prefix);
            StringBuilder withType = builder.append(((String) prefix[0]).intern()).append(type.getName());
            int argsLength = 11 - KeyEvent.normalizeMetaState(0);
            int argsRotation = 9 - TextUtils.indexOf("", '0', 0);
            int argsOffset = 108 - Color.blue(0);
            Object[] argsLabel = new Object[1];
            decode(argsLength, argsRotation, false, "", argsOffset, argsLabel);
            StringBuilder withArguments = withType.append(((String) argsLabel[0]).intern()).append(arguments);
            String typesPart;
            if (parameterTypes != null) {
                StringBuilder typesBuilder = new StringBuilder();
                int typesLength = Drawable.resolveOpacity(0, 0) + 13;
                int typesRotation = (ViewConfiguration.getJumpTapTimeout() >> 16) + 7;
                float pointLength = PointF.length(0.0F, 0.0F);
                int typesOffset = 108 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                Object[] typesLabel = new Object[1];
                decode(typesLength, typesRotation, true, "", typesOffset, typesLabel);
                typesPart = typesBuilder.append(((String) typesLabel[0]).intern()).append(parameterTypes).toString();
            } else {
                int step = index + 11;
                counter = step % 128;
                int parity = step % 2;
                typesPart = "";
            }
            // Logs under the scope name with the exception attached, then returns null.
            DebugLogger.error(tag, withArguments.append(typesPart).toString(), e);
            return null;
        }
    }

    public static char toChar(List<Object> args) {
        int step = index + 89;
        counter = step % 128;
        // intValue is narrowed to 16 bits, so both 65 and 65601 (65536 + 65) give 'A'.
        return (char) ArgumentUtils.getArg(args, (step % 2 != 0 ? 42 : 44) != 44 ? 1 : 0, Number.class).intValue();
    }

    /**
     * Called from the static initializer; it sets magicKey before decode can use it.
     */
    static void initKeys() {
        magicKey = -1520724322;
    }

    /**
     * Returns true when ReflectionHelper.resolveMethod finds a method for the target, the method
     * name at index 1 and the argument list at index 2; a null lookup result gives false.
     */
    public static boolean hasResult(List<Object> args) {
        int step = counter + 27;
        index = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 1
                ? (ReflectionHelper.resolveMethod(ArgumentUtils.getArg(args, 1, Object.class),
                ArgumentUtils.getArg(args, 1, String.class), ArgumentUtils.getArg(args, 2, List.class))
                != null ? 71 : 98) != 98
                : ReflectionHelper.resolveMethod(ArgumentUtils.getArg(args, 0, Object.class),
                ArgumentUtils.getArg(args, 1, String.class), ArgumentUtils.getArg(args, 2, List.class))
                != null) {
            int next = counter + 23;
            index = next % 128;
            int parity = next % 2;
            return true;
        }
        int next = counter + 9;
        index = next % 128;
        int parity = next % 2;
        return false;
    }

    public static Class arrayClass(List<Object> args) {
        int step = counter + 5;
        index = step % 128;
        int parity = step % 2;
        // Builds a zero-length array of the element type and returns its class; String.class
        // yields String[].class and int.class yields int[].class, while void.class makes
        // Array.newInstance throw IllegalArgumentException.
        Class arrayType = Array.newInstance(ArgumentUtils.getArg(args, 0, Class.class), 0).getClass();
        int next = counter + 95;
        index = next % 128;
        if ((next % 2 == 0 ? 66 : 91) != 66) {
            return arrayType;
        }
        try {
            int trap = 47 / 0;
            return arrayType;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so a checked throwable passes the compiler; the
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
