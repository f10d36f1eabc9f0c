/*
 * Builds an error report from a positional argument list and hands it to ErrorReporter.report.
 * logError reads the message at index 0 and a Throwable at index 1, and optionally a JSONObject
 * and a boolean flag at indexes 2 and 3. It also composes an identifier string from three parts: a
 * value returned by CallbackContext.invokeBridge, a string produced by decode, and the hex hash of
 * the message. decode converts an encoded string through two reflectively loaded methods, which
 * are cached in LoaderUtils.methodCache and share one LongState. The static counters are updated
 * modulo 128 and only choose between branches.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class ErrorLogFunction extends ArgumentUtils {
    /**
     * lastSlot and slotSeed are advanced modulo 128 on entry to and exit from decode, and their
     * parity selects the branch decode takes.
     */
    private static int lastSlot;
    private static int slotSeed = 1;
    /**
     * XOR-ed, together with a fixed constant, into every value the per-character method returns;
     * it must be set by initMixKey before decode runs.
     */
    private static long mixKey;
    private static int shift;
    private static int index;

    static {
        index = 1;
        // Must run before any decode call, because decode reads mixKey.
        initMixKey();
        ViewConfiguration.getLongPressTimeout();
        // With shift still 0 at load, step is 31, so index becomes 31; step is odd, so the
        // conditional yields 13 and the block after it is skipped.
        int step = shift + 31;
        index = step % 128;
        if ((step % 2 == 0 ? 43 : 13) != 13) {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Decodes an encoded string into result[0] using the given key.
    private static void decode(String encoded, int key, Object[] result) {
        // Every throwable raised inside, including a cause unwrapped from a reflective call, is
        // rethrown unchecked through rethrow.
        try {
            // On the first call slotSeed is 1, so step is 66; it is even, the conditional yields
            // 61, and the decoding branch runs.
            int step = slotSeed + 65;
            lastSlot = step % 128;
            if ((step % 2 != 0 ? 37 : 61) == 61) {
                // A null encoded reaches chars.length and fails with NullPointerException; an
                // empty string produces an empty result.
                char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
                // The state carries the key and the running index that the reflective methods
                // read; neither loop here increments state.index itself, so progress depends on
                // the method invoked with the state after each character.
                LongState state = new LongState();
                state.key = key;
                int length = chars.length;
                long[] values = new long[length];
                state.index = 0;
                Throwable failure;
                while (true) {
                    int position = state.index;
                    // The first pass fills values with one long per input char; once position
                    // reaches the end, the second pass narrows those values into chars.
                    if (position >= chars.length) {
                        char[] decoded = new char[length];
                        state.index = 0;
                        while (true) {
                            int outPosition = state.index;
                            // When outPosition reaches chars.length the conditional yields 43, and
                            // the decoded text is stored in result[0].
                            if ((outPosition < chars.length ? 79 : 43) != 79) {
                                String text = new String(decoded);
                                int next = lastSlot + 41;
                                slotSeed = next % 128;
                                int parity = next % 2;
                                result[0] = text;
                                return;
                            }
                            // Narrowing keeps only the low 16 bits of each long.
                            decoded[outPosition] = (char) (int) values[outPosition];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                Map cache = LoaderUtils.methodCache;
                                // Lookups are memoized in LoaderUtils.methodCache by an integer
                                // key, so loadClass and getMethod run only on the first miss for
                                // that key.
                                Object method = cache.get(394771373);
                                if (method == null) {
                                    // lastIndexOf on an empty string returns -1, so classId is 0;
                                    // normalizeMetaState(0) is 0, so classIndex is 40.
                                    int classId = -1 - TextUtils.lastIndexOf("", '0');
                                    int classIndex = KeyEvent.normalizeMetaState(0) + 40;
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    method = ((Class) LoaderUtils.loadClass(classId, classIndex,
                                            (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))))
                                            .getMethod("", Object.class, Object.class);
                                    cache.put(394771373, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                // A failure in any reflective call ends both loops; the throwable
                                // is then unwrapped below.
                                failure = e;
                                break;
                            }
                        }
                        break;
                    }
                    char c = chars[position];
                    Map cache;
                    long longValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = state;
                        args[1] = state;
                        args[0] = (int) c;
                        cache = LoaderUtils.methodCache;
                        Object method = cache.get(901177273);
                        if (method == null) {
                            int classId = ViewConfiguration.getKeyRepeatDelay() >> 16;
                            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                            method = ((Class) LoaderUtils.loadClass(classId,
                                    (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 40,
                                    (char) View.MeasureSpec.getMode(0)))
                                    .getMethod("", int.class, Object.class, Object.class);
                            cache.put(901177273, method);
                        }
                        // The per-character method receives the char code and the state twice, and
                        // returns a Long.
                        longValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    // The mask applied depends on mixKey, which is why initMixKey must already
                    // have run.
                    values[position] = longValue ^ (mixKey ^ 0xdfd00264f4e13722L);
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = cache.get(394771373);
                        if (method == null) {
                            method = ((Class) LoaderUtils.loadClass(View.MeasureSpec.makeMeasureSpec(0, 0),
                                    KeyEvent.normalizeMetaState(0) + 40,
                                    (char) (ViewConfiguration.getLongPressTimeout() >> 16)))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(394771373, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                    break;
                }
                // Reflective invoke wraps the real error in InvocationTargetException, so its
                // cause is thrown when present.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Called from the static initializer; it sets mixKey to its fixed value.
     */
    static void initMixKey() {
        mixKey = 8249692767099044117L;
    }

    /**
     * Always returns null; the useful effect is the call to ErrorReporter.report.
     */
    public static Object logError(CallbackContext context, List<Object> args) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        // errStr is dereferenced by hashCode below, so a null message fails there.
        String errStr = ArgumentUtils.getArg(args, 0, String.class);
        // The prefix comes from CallbackContext.invokeBridge, keyed by the context's identity
        // hash; the same call is repeated to produce the first argument of the report.
        StringBuilder builder = new StringBuilder()
                .append((String) CallbackContext.invokeBridge(new Object[]{context}, 1611118674, -1611118670,
                ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, context)).intValue()));
        int key = 5922 - ExpandableListView.getPackedPositionChild(0L);
        Object[] decoded = new Object[1];
        decode("", key, decoded);
        // afmtData is the bridge string, then the decoded text, then the message hash in hex; for
        // example, message "a" has hashCode 97, which is appended as "61".
        String afmtData = builder.append(((String) decoded[0]).intern()).append(Integer.toHexString(errStr.hashCode())).toString();
        Throwable error = ArgumentUtils.getArg(args, 1, Throwable.class);
        // With more than two arguments, index 2 is either a JSONObject (and index 3 may then hold
        // the flag) or the flag itself; any other type leaves data null and bVal false.
        if (args.size() > 2) {
            JSONObject data;
            boolean bVal;
            if (ArgumentUtils.isArgOfType(args, 2, JSONObject.class)) {
                data = ArgumentUtils.getArg(args, 2, JSONObject.class);
                if (args.size() > 3) {
                    int step = shift + 43;
                    index = step % 128;
                    if (step % 2 == 0 ? ArgumentUtils.isArgOfType(args, 2, Boolean.class)
                            : (ArgumentUtils.isArgOfType(args, 3, Boolean.class) ? 59 : 6) != 6) {
                        // The flag is read from index 3 only after the type check on it succeeds.
                        bVal = ArgumentUtils.getArg(args, 3, Boolean.class).booleanValue();
                        int next = index + 51;
                        shift = next % 128;
                        int parity = next % 2;
                    } else {
                        bVal = false;
                    }
                } else {
                    bVal = false;
                }
            } else {
                // The ternary reduces to isArgOfType at index 2, so a non-Boolean there gives
                // false.
                bVal = (ArgumentUtils.isArgOfType(args, 2, Boolean.class) ? 42 : 81) != 81
                        ? ArgumentUtils.getArg(args, 2, Boolean.class).booleanValue() : false;
                data = null;
            }
            // The report receives the bridge string, the message, the composite identifier, the
            // throwable, the optional JSON and the flag.
            ErrorReporter.report((String) CallbackContext.invokeBridge(new Object[]{context}, 1611118674, -1611118670,
                    ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, context)).intValue()),
                    errStr, afmtData, error, data, bVal);
        } else {
            // With two or fewer arguments, no JSON is sent and the flag is false.
            ErrorReporter.report((String) CallbackContext.invokeBridge(new Object[]{context}, 1611118674, -1611118670,
                    ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, context)).intValue()),
                    errStr, afmtData, error, null, false);
            int step = index + 109;
            shift = step % 128;
            int parity = step % 2;
        }
        return null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so a checked throwable passes the compiler; the
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
