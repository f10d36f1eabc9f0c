/*
 * Sends the SDK's log calls to android.util.Log at debug, verbose, info and error priority, with
 * the many public entry points feeding a few internal writers. Debug and verbose writes go through
 * dispatch, which picks a handler from two integer codes, while info and error writes call
 * infoInternal and errorInternal directly. Each writer first asks isLoggingEnabled, which reads
 * the ConnectionController's destroyed flag; when set, the message is written under the plain tag,
 * otherwise only when any caller gate is true and the controller's log level admits that priority.
 * Tags get a prefix from decode, which reads key as set by the static initializer. The static
 * counters are shared by all methods and advanced modulo 128, their parity choosing between paths.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;

import java.lang.reflect.Method;
import java.util.Map;

public final class DebugLogger {

    /**
     * Step counters for decode's loop; each is set from the other plus a constant, modulo 128.
     */
    private static int decodeSeed;
    private static int decodeState = 1;
    /**
     * Set only by initKey; decode mixes it with a fixed constant to build its character table and
     * also passes it to the per-character helper.
     */
    private static long key;
    /**
     * Shared by the logging methods: each step adds a constant to one counter and stores the sum
     * modulo 128 in the other, so values stay in 0..127.
     */
    private static int branchSeed;
    private static int branchState;

    static {
        branchState = 1;
        // Must run before any decode call, because decode reads key.
        initKey();
        ViewConfiguration.getLongPressTimeout();
        int step = branchSeed + 71;
        branchState = step % 128;
        if ((step % 2 == 0 ? 1 : 0) == 1) {
            try {
                int unused = 22 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Decodes an encoded string into result[0].
    private static void decode(String encoded, int shift, Object[] result) {
        try {
            // A null input is kept as null rather than converted, so transform receives null in
            // that case.
            char[] chars = (char[]) ((encoded != null ? 75 : 47) != 47 ? encoded.toCharArray() : encoded);
            Cursor cursor = new Cursor();
            char[] decoded = Cursor.transform(key ^ 0xd364545be2d93346L, chars, shift);
            // The first four decoded characters serve as a repeating mask and are dropped from the
            // result, so decoding starts at position 4.
            cursor.position = 4;
            Throwable failure;
            while (true) {
                int position = cursor.position;
                // The loop ends only when cursor.position reaches decoded.length, so it relies on
                // the second helper call to move the cursor; at that point characters from index 4
                // on become the result.
                if ((position < decoded.length ? 66 : 75) != 66) {
                    result[0] = new String(decoded, 4, decoded.length - 4);
                    return;
                }
                int step = decodeSeed + 81;
                decodeState = step % 128;
                int parity = step % 2;
                int offset = cursor.offset = position - 4;
                // Each character is XORed with the mask character at position % 4; for example,
                // position 9 uses decoded[1].
                long mixed = decoded[position] ^ decoded[position % 4];
                long offsetValue = offset;
                long currentKey = key;
                Map map;
                char charValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = currentKey;
                    args[1] = offsetValue;
                    args[0] = mixed;
                    map = ReflectionCache.methodCache;
                    // Helper methods are looked up by reflection once and cached in
                    // ReflectionCache.methodCache under fixed integer keys, so later iterations
                    // and calls reuse the cached Method.
                    Object method = map.get(973370636);
                    if (method == null) {
                        Class helperClass = (Class) ReflectionCache.loadClass(ViewConfiguration.getScrollDefaultDelay() >> 16,
                                TextUtils.lastIndexOf("", '0') + 41, (char) (TextUtils.indexOf("", '0') + 1));
                        Class[] parameterTypes = new Class[3];
                        Class<Long> longType = long.class;
                        parameterTypes[0] = longType;
                        parameterTypes[1] = longType;
                        parameterTypes[2] = longType;
                        method = helperClass.getMethod("", parameterTypes);
                        map.put(973370636, method);
                    }
                    // The helper takes the masked character, its offset from the start of the
                    // payload and key, and returns the replacement character.
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                // The result overwrites the character in place; mask slots 0 to 3 are never
                // written, so every position keeps the same mask.
                decoded[position] = charValue;
                try {
                    Object[] args = new Object[2];
                    // The same cursor object is passed as both arguments.
                    args[1] = cursor;
                    args[0] = cursor;
                    Object method = map.get(453271449);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(View.MeasureSpec.makeMeasureSpec(0, 0),
                                40 - (KeyEvent.getMaxKeyCode() >> 16),
                                (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                                .getMethod("", Object.class, Object.class);
                        map.put(453271449, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                int next = decodeState + 29;
                decodeSeed = next % 128;
                int nextParity = next % 2;
            }
            // Reflective calls wrap the helper's own exception, so the cause is rethrown when
            // present and the wrapper itself otherwise.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // sneakyThrow lets checked exceptions escape without a throws clause on decode.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The codes sum to 3, so dispatch sends TAG and message to debugInternal.
     */
    public static void logDebug(String TAG, String message) {
        dispatch(new Object[]{TAG, message}, -466718745, 466718748, (int) System.currentTimeMillis());
    }

    /**
     * Both paths dispatch with codes summing to 0, which reaches verboseInternal with TAG used as
     * both the plain and the level-checked tag.
     */
    public static void logVerbose(String TAG, String message) {
        int step = branchSeed + 113;
        branchState = step % 128;
        if ((step % 2 == 0 ? 0 : 1) == 1) {
            dispatch(new Object[]{TAG, TAG, message}, 1384128925, -1384128925, (int) System.currentTimeMillis());
            return;
        }
        dispatch(new Object[]{TAG, TAG, message}, 1384128925, -1384128925, (int) System.currentTimeMillis());
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * On the returning path, this gives the ConnectionController's isDestroyed result boxed as a
     * Boolean, which isLoggingEnabled casts back; args is not read.
     */
    private static Object checkDebugEnabled(Object[] args) {
        int step = branchState + 43;
        branchSeed = step % 128;
        int parity = step % 2;
        int zero = 0;
        if ((parity != 0 ? 0 : 1) == 1) {
            boolean destroyed = ConnectionController.getInstance().isDestroyed();
            int next = branchState + 123;
            branchSeed = next % 128;
            if ((next % 2 != 0 ? 1 : zero) == 0) {
                return destroyed;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        ConnectionController.getInstance().isDestroyed();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Selects the handler from the encoded arguments.
    public static Object dispatch(Object[] args, int first, int second, int third) {
        int notSecond = ~second;
        int masked = ~(~third | second);
        int notFirst = ~first;
        // The bit terms cancel, so selector equals first + second with int wraparound and third
        // has no effect; for example, log passes -936198272 and 936198273 for 1, and
        // isLoggingEnabled passes 308340905 and -308340903 for 2.
        int selector = first * -1939 + second * 971 + (~(notSecond | first) | masked) * -970 + ~(second | notFirst) * 1940 + (~(notFirst | notSecond) | masked) * 970;
        // Any sum other than 1, 2 or 3 falls through to verboseInternal, which is how the sum 0
        // from logVerbose and logInternal gets there.
        return selector != 1 ? selector != 2 ? selector != 3 ? verboseInternal(args) : debugInternal(args) : checkDebugEnabled(args) : logDebugInternal(args);
    }

    public static void info(String TAG, String msg) {
        int step = branchSeed + 71;
        branchState = step % 128;
        // The enabled flag is true only when step is odd, so whether the level-checked path can
        // run depends on counter state at call time.
        infoInternal(TAG, TAG, msg, (step % 2 == 0 ? 90 : 28) == 28);
        int next = branchSeed + 41;
        branchState = next % 128;
        int parity = next % 2;
    }

    private static void logInternal(String tag, String formattedTag, String message) {
        // The codes sum to 0, so all three arguments reach verboseInternal.
        dispatch(new Object[]{tag, formattedTag, message}, 1384128925, -1384128925, (int) System.currentTimeMillis());
    }

    public static void error(String TAG, String msg, Throwable throwable) {
        int step = branchSeed + 5;
        branchState = step % 128;
        int parity = step % 2;
        // Passes false as the gate, so without the destroyed flag nothing is written and the level
        // check is never reached.
        errorInternal(TAG, TAG, msg, throwable, false);
        int next = branchSeed + 107;
        branchState = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            int unused = 30 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    public static void debug(final String TAG, final String message, boolean isAllDebugEnabled) {
        int step = branchSeed + 57;
        branchState = step % 128;
        int parity = step % 2;
        // Goes through logInfoIf to errorInternal, so output is written at error priority with
        // Log.e and gated by isAllDebugEnabled.
        logInfoIf(TAG, TAG, message, isAllDebugEnabled);
        int next = branchSeed + 1;
        branchState = next % 128;
        if ((next % 2 == 0 ? 0 : 1) == 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private static boolean isLoggingEnabled() {
        // Unboxes the Boolean that dispatch code 2 returns from checkDebugEnabled; the timestamp
        // argument does not affect routing.
        return ((Boolean) dispatch(new Object[0], 308340905, -308340903, (int) System.currentTimeMillis())).booleanValue();
    }

    /**
     * Expects five elements: tag, formattedTag, message, an optional extra value and a Boolean
     * gate; a shorter array fails with an index error.
     */
    private static Object logDebugInternal(Object[] args) {
        int zero = 0;
        String tag = (String) args[0];
        String formattedTag = (String) args[1];
        String message = (String) args[2];
        Object extraLog = args[3];
        boolean isEnabled = (Boolean) args[4];
        // A non-null extra value is appended after a decoded separator through its toString();
        // null leaves the message unchanged.
        if (extraLog != null) {
            StringBuilder builder = new StringBuilder().append(message);
            int capsMode = TextUtils.getCapsMode("", 0, 0);
            Object[] decoded = new Object[1];
            decode("", capsMode, decoded);
            message = builder.append(((String) decoded[0]).intern()).append(extraLog.toString()).toString();
        }
        // With the destroyed flag set, the message is written under the plain tag whatever the
        // gate or log level.
        if (isLoggingEnabled()) {
            int step = branchState + 81;
            branchSeed = step % 128;
            if ((step % 2 != 0 ? 62 : 71) != 62) {
                Log.d(buildTag(tag), message);
                return null;
            }
            Log.d(buildTag(tag), message);
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        // Otherwise output needs both the caller's gate and a log level that admits DEBUG, and it
        // uses formattedTag.
        if (isEnabled) {
            int step = branchState + 1;
            branchSeed = step % 128;
            if (step % 2 != 0) {
                boolean shouldPrintLog = getLogLevel().shouldPrintLog(ISAdQualityLogLevel.DEBUG);
                try {
                    int unused = 96 / 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (shouldPrintLog) {
                    Log.d(buildTag(formattedTag), message);
                }
            } else if ((getLogLevel().shouldPrintLog(ISAdQualityLogLevel.DEBUG) ? 1 : zero) != 0) {
                Log.d(buildTag(formattedTag), message);
            }
        }
        int step = branchState + 113;
        branchSeed = step % 128;
        if (step % 2 == 0) {
            return null;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    static void initKey() {
        // Sets the key that decode reads; the static initializer calls this.
        key = 6369936965738864362L;
    }

    public static void debugLog(String TAG, String message) {
        int step = branchSeed + 27;
        branchState = step % 128;
        // The flag passed to infoInternal is true when step is even and false when odd, so info
        // output under the level check depends on counter state.
        if ((step % 2 == 0 ? 25 : 34) != 34) {
            infoInternal(TAG, TAG, message, true);
        } else {
            infoInternal(TAG, TAG, message, false);
        }
        int next = branchState + 99;
        branchSeed = next % 128;
        if ((next % 2 != 0 ? 43 : 83) != 43) {
            return;
        }
        try {
            int unused = 68 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    public static void debugWithValue(String TAG, String log, Object extraLog) {
        int step = branchSeed + 97;
        branchState = step % 128;
        // Boolean.FALSE as the gate means logDebugInternal writes only when the destroyed flag is
        // set; both branches make the same call.
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            dispatch(new Object[]{TAG, TAG, log, extraLog, Boolean.FALSE}, -936198272, 936198273, (int) System.currentTimeMillis());
        } else {
            dispatch(new Object[]{TAG, TAG, log, extraLog, Boolean.FALSE}, -936198272, 936198273, (int) System.currentTimeMillis());
        }
    }

    public static void logInfoIf(String TAG, String formattedTag, String message, boolean isEnabled) {
        int step = branchSeed + 1;
        branchState = step % 128;
        int marker = step % 2 == 0 ? 26 : 31;
        // Forwards with no throwable, so this writes at error priority through errorInternal.
        errorInternal(TAG, formattedTag, message, null, isEnabled);
        if (marker == 31) {
            int next = branchState + 47;
            branchSeed = next % 128;
            if ((next % 2 != 0 ? 55 : 46) != 46) {
                try {
                    int unused = 77 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private static ISAdQualityLogLevel getLogLevel() {
        int step = branchState + 75;
        branchSeed = step % 128;
        int parity = step % 2;
        // The level is read from the ConnectionController singleton on every call and is not
        // cached here.
        ISAdQualityLogLevel level = ConnectionController.getInstance().getLogLevel();
        int next = branchSeed + 91;
        branchState = next % 128;
        if ((next % 2 == 0 ? 1 : 0) == 0) {
            return level;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private static Object verboseInternal(Object[] args) {
        String tag = (String) args[0];
        String formattedTag = (String) args[1];
        String message = (String) args[2];
        // Verbose output has no caller gate: without the destroyed flag it is written only when
        // the log level admits VERBOSE.
        if ((!isLoggingEnabled() ? 0 : 1) != 0) {
            int step = branchSeed + 7;
            branchState = step % 128;
            if ((step % 2 == 0 ? 50 : 20) != 50) {
                Log.v(buildTag(tag), message);
            } else {
                Log.v(buildTag(tag), message);
                try {
                    int unused = 41 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return null;
        }
        if (getLogLevel().shouldPrintLog(ISAdQualityLogLevel.VERBOSE)) {
            Log.v(buildTag(formattedTag), message);
        }
        int step = branchState + 113;
        branchSeed = step % 128;
        int parity = step % 2;
        return null;
    }

    public static void verbose(String TAG, final String message) {
        int step = branchState + 109;
        branchSeed = step % 128;
        int parity = step % 2;
        // Routes through errorLog, so the message is written with Log.e, a null throwable and a
        // gate fixed to true.
        errorLog(TAG, message, null);
        int next = branchSeed + 39;
        branchState = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 0) {
            try {
                int unused = 18 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public static void log(String TAG, String formattedTag, String msg, Object extraLog, boolean isEnabled) {
        // The codes sum to 1, sending all five values to logDebugInternal; isEnabled is boxed
        // because that handler unboxes args[4].
        dispatch(new Object[]{TAG, formattedTag, msg, extraLog, Boolean.valueOf(isEnabled)}, -936198272, 936198273, (int) System.currentTimeMillis());
    }

    private static void infoInternal(String TAG, String formattedTag, String msg, boolean enabled) {
        int step = branchState + 23;
        branchSeed = step % 128;
        int parity = step % 2;
        // As in the other writers, the destroyed flag writes under the plain tag and skips the
        // level check.
        if (isLoggingEnabled()) {
            Log.i(buildTag(TAG), msg);
            int next = branchSeed + 117;
            branchState = next % 128;
            int nextParity = next % 2;
            return;
        }
        if ((enabled ? 1 : 0) != 0) {
            int next = branchSeed + 41;
            branchState = next % 128;
            if (next % 2 == 0) {
                getLogLevel().shouldPrintLog(ISAdQualityLogLevel.INFO);
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // Once enabled is true, only the INFO level check decides output, which uses
            // formattedTag.
            if ((getLogLevel().shouldPrintLog(ISAdQualityLogLevel.INFO) ? 42 : 5) != 5) {
                Log.i(buildTag(formattedTag), msg);
            }
        }
    }

    public static void errorLog(String TAG, final String errorMessage, Throwable e) {
        int step = branchState + 53;
        branchSeed = step % 128;
        int parity = step % 2;
        // The gate is fixed to true, so output depends only on the destroyed flag or the ERROR
        // level.
        errorInternal(TAG, TAG, errorMessage, e, true);
        int next = branchState + 41;
        branchSeed = next % 128;
        if ((next % 2 != 0 ? 71 : 58) != 71) {
            return;
        }
        try {
            throw null;
        } catch (Throwable failure) {
            throw failure;
        }
    }

    public static void errorLogIf(String TAG, final String errorMessage, Throwable e, boolean isEnabled) {
        int step = branchState + 105;
        branchSeed = step % 128;
        int marker = step % 2 != 0 ? 11 : 70;
        errorInternal(TAG, TAG, errorMessage, e, isEnabled);
        if (marker == 70) {
            int next = branchSeed + 33;
            branchState = next % 128;
            if ((next % 2 == 0 ? 0 : 1) != 0) {
                return;
            }
            try {
                throw null;
            } catch (Throwable failure) {
                throw failure;
            }
        }
        try {
            throw null;
        } catch (Throwable failure) {
            throw failure;
        }
    }

    public static void warn(String TAG, String log) {
        int step = branchState + 115;
        branchSeed = step % 128;
        int odd = step % 2 != 0 ? 1 : 0;
        // Warnings are written as errors with no throwable and a false gate, so they appear only
        // when the destroyed flag is set.
        error(TAG, log, (Throwable) null);
        if (odd != 1) {
            int next = branchState + 47;
            branchSeed = next % 128;
            int parity = next % 2;
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public static void warnWithValue(String TAG, String log, Object extraLog) {
        int step = branchState + 89;
        branchSeed = step % 128;
        int parity = step % 2;
        // Uses forceLogInternal, whose true gate lets the message through whenever the level
        // admits DEBUG.
        forceLogInternal(TAG, TAG, log, extraLog);
        int next = branchState + 35;
        branchSeed = next % 128;
        int nextParity = next % 2;
    }

    private static void forceLogInternal(String TAG, String formattedTag, String log, Object extraLog) {
        int step = branchSeed + 71;
        branchState = step % 128;
        int parity = step % 2;
        // Boolean.TRUE makes logDebugInternal honour the DEBUG level even without the destroyed
        // flag.
        dispatch(new Object[]{TAG, formattedTag, log, extraLog, Boolean.TRUE}, -936198272, 936198273, (int) System.currentTimeMillis());
        int next = branchSeed + 33;
        branchState = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private static void errorInternal(String TAG, String formattedTag, String errorMessage, Throwable e, boolean isEnabled) {
        if ((isLoggingEnabled() ? 98 : 90) != 90) {
            // Log.e accepts a null throwable, so callers with no exception pass null.
            Log.e(buildTag(TAG), errorMessage, e);
            int step = branchSeed + 31;
            branchState = step % 128;
            if (step % 2 == 0) {
                try {
                    int unused = 8 / 0;
                    return;
                } catch (Throwable failure) {
                    throw failure;
                }
            }
            return;
        }
        if (isEnabled) {
            int step = branchState + 51;
            branchSeed = step % 128;
            int parity = step % 2;
            // With the gate set, error output needs a log level that admits ERROR and uses
            // formattedTag.
            if ((getLogLevel().shouldPrintLog(ISAdQualityLogLevel.ERROR) ? 22 : 92) != 92) {
                Log.e(buildTag(formattedTag), errorMessage, e);
                int next = branchState + 57;
                branchSeed = next % 128;
                int nextParity = next % 2;
            }
        }
    }

    private static Object debugInternal(Object[] args) {
        String tag = (String) args[0];
        String message = (String) args[1];
        int step = branchSeed + 25;
        branchState = step % 128;
        int marker = step % 2 == 0 ? 89 : 44;
        // Handles dispatch code 3 by going back through debugWithValue to code 1, with no extra
        // value and a false gate.
        debugWithValue(tag, message, null);
        if (marker != 89) {
            int next = branchState + 75;
            branchSeed = next % 128;
            int parity = next % 2;
            return null;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private static String buildTag(String tag) {
        StringBuilder builder = new StringBuilder();
        int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
        Object[] decoded = new Object[1];
        decode("", absoluteGravity, decoded);
        // The prefix comes from decode on every call rather than being cached, then it is interned
        // and the caller's tag is appended.
        String fullTag = builder.append(((String) decoded[0]).intern()).append(tag).toString();
        int step = branchState + 27;
        branchSeed = step % 128;
        if ((step % 2 == 0 ? 1 : 0) == 1) {
            return fullTag;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public static void trace(String TAG, final String message) {
        int step = branchState + 87;
        branchSeed = step % 128;
        int marker = step % 2 != 0 ? 41 : 49;
        // Takes the same forced DEBUG route as warnWithValue, with no extra value.
        forceLogInternal(TAG, TAG, message, null);
        if (marker != 49) {
            try {
                int unused = 57 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast is unchecked and any Throwable, checked or not,
        // propagates; the RuntimeException return type lets callers write throw sneakyThrow(...)
        // so the compiler sees the path end.
        throw (T) thrown;
    }
}
