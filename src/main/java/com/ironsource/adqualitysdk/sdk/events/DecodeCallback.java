/*
 * Receives the string fetched for a ConnectTask, reports an event through the controller's event
 * reporter, and can flush it. When the fetched value is empty, it first passes the store and two
 * decoded strings to DataStore.dispatch. It then decodes a tag and chooses a key: the task's
 * fallback key, a decoded default when that key is null, or null when the fallback switch is off.
 * A request is built from the key, the manager, the emptiness flag and controller data, and sent.
 * decodeBytes produces every string used here: it reads the static byte table, or the short table
 * when the byte table is null, and builds each character by adding a mixed table value to the
 * previous character.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.Map;

final class DecodeCallback
        implements DataStore.StringCallback {
    private static int guardCounterA;
    private static int guardCounterB = 1;
    /**
     * Read by decodeBytes only when byteTable is null.
     */
    private static short[] shortTable;
    private static int stateIndex = 1;
    private static int decodeOffset;
    /**
     * Combined with the adjust argument to get the first count, and mixed into the count read from
     * the tables.
     */
    private static int seedValue = -1207415797;
    /**
     * Mixed with baseIndex to pick the table position of the count, and with the start index of
     * the character walk.
     */
    private static int keyValue = 1196391575;
    /**
     * Passed to the reflected method that yields the builder for the first character.
     */
    private static int methodKey = 1240401132;
    /**
     * Primary source table. Its nullness decides between the byte and short paths.
     */
    private static byte[] byteTable = {};
    /**
     * Task whose controller and captured flags onResult reads.
     */
    private ConnectTask outer;

    DecodeCallback(ConnectTask task) {

        // Kept for the lifetime of the callback. onResult reads all three captured fields through
        // it.
        this.outer = task;
    }

    // Decodes an obfuscated string into out[0].
    private static void decodeBytes(short keyShort, byte keyByte, int offset, int baseIndex, int adjust, Object[] out) {
        // Checked failures from the reflection calls are passed to rethrow and escape undeclared.
        try {
            // Holds the walk's table index, current and previous characters, and the count of
            // characters produced.
            DecodeState3 state = new DecodeState3();
            StringBuilder builder = new StringBuilder();
            int seed = seedValue;
            Throwable failure;
            decode: {
                int value;
                try {
                    Object[] dispatchArgs = new Object[2];
                    dispatchArgs[1] = seed;
                    dispatchArgs[0] = adjust;
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(1179080929);
                    if (method == null) {
                        Class target = (Class) ReflectionCache.loadClass(ImageFormat.getBitsPerPixel(0) + 1,
                                View.resolveSizeAndState(0, 0, 0) + 40, (char) Drawable.resolveOpacity(0, 0));
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = target.getMethod("", types);
                        cache.put(1179080929, method);
                    }
                    // The reflected static method takes adjust first and seedValue second. Its int
                    // result is the character count unless it is -1.
                    value = (Integer) ((Method) method).invoke(null, dispatchArgs);
                } catch (Throwable inner) {
                    failure = inner;
                    break decode;
                }
                boolean condition1;
                // A result of -1 means the count must be read from the tables instead. The flag
                // also adds 1 to the start index later.
                if (value == -1) {
                    condition1 = true;
                } else {
                    condition1 = false;
                }
                if (condition1) {
                    int guard1 = guardCounterA + 27;
                    guardCounterB = guard1 % 128;
                    int guardMod1 = guard1 % 2;
                    // A non-null byteTable is first mapped byte by byte through a reflected method
                    // into a copy.
                    byte[] baseBytes = byteTable;
                    if (baseBytes != null) {
                        int length = baseBytes.length;
                        byte[] decoded = new byte[length];
                        for (int index = 0; index < length; index++) {
                            byte b = baseBytes[index];
                            byte byteValue;
                            try {
                                Object[] dispatchArgs = {(int) b};
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(1325568035);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(TextUtils.getTrimmedLength(""),
                                            40 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                            (char) (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                                            .getMethod("", int.class);
                                    cache.put(1325568035, method);
                                }
                                byteValue = (Byte) ((Method) method).invoke(null, dispatchArgs);
                            } catch (Throwable inner) {
                                failure = inner;
                                break decode;
                            }
                            decoded[index] = byteValue;
                        }
                        baseBytes = decoded;
                    }
                    // The byte path reads byteTable at a position returned by a reflected method
                    // given baseIndex and keyValue. Without a byte table, the count comes from
                    // shortTable.
                    if (baseBytes != null) {
                        int guard3 = guardCounterB + 79;
                        guardCounterA = guard3 % 128;
                        int mixed;
                        // The guard counter's parity only chooses which of two mixing formulas
                        // turns the table byte into the count.
                        if (guard3 % 2 != 0) {
                            byte[] rawBytes = byteTable;
                            int key = keyValue;
                            int position;
                            try {
                                Object[] dispatchArgs = new Object[2];
                                dispatchArgs[1] = key;
                                dispatchArgs[0] = baseIndex;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(1179080929);
                                if (method == null) {
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    Class target = (Class) ReflectionCache.loadClass(1
                                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                            40 - TextUtils.indexOf("", "", 0, 0),
                                            (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = target.getMethod("", types);
                                    cache.put(1179080929, method);
                                }
                                position = (Integer) ((Method) method).invoke(null, dispatchArgs);
                            } catch (Throwable inner) {
                                failure = inner;
                                break decode;
                            }
                            // The (int) casts keep the low 32 bits of each long mix, and the
                            // (byte) cast keeps the low 8.
                            mixed = (byte) (int) (rawBytes[position] & 0x984501c1b8084c7dL)
                                    >> (int) (seedValue & 0x984501c1b8084c7dL);
                        } else {
                            byte[] rawBytes = byteTable;
                            int key = keyValue;
                            int position;
                            try {
                                Object[] dispatchArgs = new Object[2];
                                dispatchArgs[1] = key;
                                dispatchArgs[0] = baseIndex;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(1179080929);
                                if (method == null) {
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    float length = PointF.length(0.0F, 0.0F);
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    Class target = (Class) ReflectionCache.loadClass(complexToFloat > 0.0F ? 1
                                            : complexToFloat == 0.0F ? 0 : -1,
                                            40 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                            (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1));
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = target.getMethod("", types);
                                    cache.put(1179080929, method);
                                }
                                position = (Integer) ((Method) method).invoke(null, dispatchArgs);
                            } catch (Throwable inner) {
                                failure = inner;
                                break decode;
                            }
                            mixed = (byte) (int) (rawBytes[position] ^ 0x984501c1b8084c7dL)
                                    + (int) (seedValue ^ 0x984501c1b8084c7dL);
                        }
                        // Narrowing to byte limits the count to -128..127. Only a positive count
                        // produces characters.
                        value = (byte) mixed;
                    } else {
                        // The short path indexes shortTable directly with baseIndex mixed with
                        // keyValue, without a reflected lookup.
                        value = (short) ((short) (int) (shortTable[baseIndex + (int) (keyValue ^ 0x984501c1b8084c7dL)]
                                ^ 0x984501c1b8084c7dL) + (int) (seedValue ^ 0x984501c1b8084c7dL));
                    }
                }
                // The 22/29 test means value > 0. Otherwise the builder stays empty and out[0]
                // gets an empty string.
                if ((value > 0 ? 22 : 29) == 22) {
                    int guard4 = guardCounterA + 3;
                    guardCounterB = guard4 % 128;
                    int guardMod4 = guard4 % 2;
                    // Start index of the backward walk: baseIndex plus count minus 2, plus the
                    // keyValue mix, plus 1 when the count was read from the tables.
                    state.index = baseIndex + value - 2 + (int) (keyValue ^ 0x984501c1b8084c7dL) + (condition1 ? 1 : 0);
                    int key = methodKey;
                    Object appended;
                    try {
                        // The reflected static method receives the state, the offset, methodKey
                        // and the builder. Its return value is used as the StringBuilder that gets
                        // the first character.
                        Object[] dispatchArgs = new Object[4];
                        dispatchArgs[3] = builder;
                        dispatchArgs[2] = key;
                        dispatchArgs[1] = offset;
                        dispatchArgs[0] = state;
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(-731620029);
                        if (method == null) {
                            Class target = (Class) ReflectionCache.loadClass(TextUtils.getOffsetBefore("", 0),
                                    40 - TextUtils.getOffsetAfter("", 0), (char) (KeyEvent.getMaxKeyCode() >> 16));
                            Class[] types = new Class[4];
                            types[0] = Object.class;
                            types[2] = types[1] = int.class;
                            types[3] = Object.class;
                            method = target.getMethod("", types);
                            cache.put(-731620029, method);
                        }
                        appended = ((Method) method).invoke(null, dispatchArgs);
                    } catch (Throwable inner) {
                        failure = inner;
                        break decode;
                    }
                    ((StringBuilder) appended).append(state.current);
                    // previous is the base each later character is added to, so it must be updated
                    // after every append.
                    state.previous = state.current;
                    byte[] baseBytes = byteTable;
                    if (baseBytes != null) {
                        int length = baseBytes.length;
                        byte[] decoded = new byte[length];
                        for (int index = 0; (index < length ? 66 : 88) == 66; index++) {
                            int guard5 = guardCounterA + 39;
                            guardCounterB = guard5 % 128;
                            int guardMod5 = guard5 % 2;
                            decoded[index] = (byte) (int) (baseBytes[index] ^ 0x984501c1b8084c7dL);
                        }
                        baseBytes = decoded;
                    }
                    // Records only whether the byte table exists. The loop below reads byteTable
                    // again and XORs each entry itself.
                    boolean hasBaseBytes = baseBytes != null;
                    // Starts at 1 because one character is already in the builder. For a count of
                    // 3 the loop runs for counts 1 and 2, giving 3 characters in total.
                    state.count = 1;
                    while (state.count < value) {
                        int counter = guardCounterB;
                        int guard6 = counter + 9;
                        guardCounterA = guard6 % 128;
                        // Characters are produced only on the even-parity path.
                        if (guard6 % 2 == 0) {
                            if (hasBaseBytes) {
                                // The post-decrement walks the table backward. The mixed byte plus
                                // keyShort, XORed with keyByte, is added to the previous character
                                // and wraps modulo 65536. For example, previous 97 plus a mixed 5
                                // with keyByte 0 gives 102.
                                byte sourceByte = (byte) (int) (byteTable[state.index--] ^ 0x984501c1b8084c7dL);
                                state.current = (char) (state.previous + ((byte) (sourceByte + keyShort) ^ keyByte));
                            } else {
                                // Same step over shortTable when there is no byte table, keeping
                                // 16 bits before the XOR.
                                short sourceShort = (short) (int) (shortTable[state.index--] ^ 0x984501c1b8084c7dL);
                                state.current = (char) (state.previous + ((short) (sourceShort + keyShort) ^ keyByte));
                                counter += 103;
                                guardCounterA = counter % 128;
                                int guardMod7 = counter % 2;
                            }
                            builder.append(state.current);
                            state.previous = state.current;
                            state.count++;
                            continue;
                        }
                        try {
                            throw null;
                        } catch (Throwable inner) {
                            throw inner;
                        }
                    }
                }
                // out[0] is how the string reaches the caller. The method has no return value.
                out[0] = builder.toString();
                return;
            }
            // Unwraps InvocationTargetException, whose cause is the target's own exception.
            // Otherwise the reflection failure itself is thrown.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Runs the report in the order of store update, tag, key choice, send, then optional flush.
     * Any throwable is rethrown unchecked.
     */
    @Override
    public final void onResult(String s) {
        try {
            // TextUtils.isEmpty is true for both null and "". The flag is also passed into the
            // request.
            boolean empty = TextUtils.isEmpty(s);
            String key = null;
            if (empty) {
                // Only on an empty result, two decoded strings and the store go to
                // DataStore.dispatch. The store's identity hash code is the last argument.
                DataStore store = AdQualityImpl.access$4100(this.outer.controller);
                short keyShort = (short) (121 - MotionEvent.axisFromString(""));
                byte keyByte = (byte) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 74);
                float complexToFloat = TypedValue.complexToFloat(0);
                int offset = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 236500949;
                int baseIndex = TextUtils.indexOf("", "") + 12111638;
                int adjust = Gravity.getAbsoluteGravity(0, 0) - 119;
                Object[] out = new Object[1];
                decodeBytes(keyShort, keyByte, offset, baseIndex, adjust, out);
                // Interning gives the same String instance for equal decoded text.
                String storeKey = ((String) out[0]).intern();
                short keyShort2 = (short) (-121 - ImageFormat.getBitsPerPixel(0));
                byte keyByte2 = (byte) (24 - (ViewConfiguration.getTouchSlop() >> 8));
                int offset2 = 236500949 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                int baseIndex2 = 12111652 - Drawable.resolveOpacity(0, 0);
                int adjust2 = -119 - Color.green(0);
                Object[] out2 = new Object[1];
                decodeBytes(keyShort2, keyByte2, offset2, baseIndex2, adjust2, out2);
                DataStore.dispatch(new Object[]{store, storeKey, ((String) out2[0]).intern()}, 2101975902, -2101975900,
                        ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, store))
                        .intValue());
            }
            // The reporter is obtained through the controller's dispatch, with the current time
            // truncated to int as the last argument.
            EventReporter eventReporter = (EventReporter) AdQualityImpl.dispatch(new Object[]{this.outer.controller},
                    -1961138137, 1961138138, (int) System.currentTimeMillis());
            short keyShort = (short) (View.resolveSizeAndState(0, 0, 0) - 56);
            byte keyByte = (byte) (71 - TextUtils.indexOf("", '0', 0));
            int offset = 236500963 + View.combineMeasuredStates(0, 0);
            int baseIndex = 12111657 - (ViewConfiguration.getTouchSlop() >> 8);
            int adjust = KeyEvent.normalizeMetaState(0) - 119;
            Object[] out = new Object[1];
            decodeBytes(keyShort, keyByte, offset, baseIndex, adjust, out);
            // The tag is decoded on every call, whether or not the fetched value was empty.
            String tag = ((String) out[0]).intern();
            ConnectTask task = this.outer;
            // With the fallback switch off, key stays null and the request is built with a null
            // key.
            if (task.val$withFallback) {
                int guard = stateIndex + 41;
                int guardMod = guard % 128;
                decodeOffset = guardMod;
                int parity = guard % 2;
                // A non-null fallback key from the task is used as given.
                key = task.val$fallbackKey;
                if (key != null) {
                    guardMod += 121;
                    stateIndex = guardMod % 128;
                    if ((guardMod % 2 == 0 ? 18 : 40) != 40) {
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                } else {
                    // A null fallback key is replaced by a default decoded from fixed arguments.
                    short fallbackShort = (short) (103 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                    byte fallbackByte = (byte) (-38 - TextUtils.indexOf("", '0'));
                    int fallbackOffset = TextUtils.indexOf("", "") + 236500957;
                    int fallbackIndex = 12111663 - android.os.Process.getGidForName("");
                    int fallbackAdjust = -119 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                    Object[] fallbackOut = new Object[1];
                    decodeBytes(fallbackShort, fallbackByte, fallbackOffset, fallbackIndex, fallbackAdjust, fallbackOut);
                    key = ((String) fallbackOut[0]).intern();
                }
            }
            // The manager is obtained the same way as the reporter, through controller dispatch
            // with a time argument.
            AdQualityManager manager = (AdQualityManager) AdQualityImpl.dispatch(new Object[]{this.outer.controller},
                    2140120308, -2140120302, (int) System.currentTimeMillis());
            new ConfigHolder(AdQualityImpl.access$4900(this.outer.controller));
            AdQualityImpl.access$4900(this.outer.controller);
            // The request carries the chosen key, the manager, whether the fetched value was
            // empty, and the controller's access$5300 value. It is sent under the decoded tag.
            eventReporter.send(tag, RequestBuilder.build(key, manager, empty,
                    AdQualityImpl.access$5300(this.outer.controller)));
            ConnectTask flushTask = this.outer;
            // The flush comes after send, so the event just sent is included. The reporter is
            // fetched again through dispatch.
            if (flushTask.val$flushAfter) {
                ((EventReporter) AdQualityImpl.dispatch(new Object[]{flushTask.controller}, -1961138137, 1961138138,
                        (int) System.currentTimeMillis())).flush();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so any throwable passes through. The return type lets
        // callers write throw rethrow(...).
        throw (T) thrown;
    }
}
