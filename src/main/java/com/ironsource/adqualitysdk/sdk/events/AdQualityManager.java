/*
 * Coordinates a set of TaskManager units built from connector descriptions. initialize hands a
 * loading task to Dispatcher3.post. loadNext pops connector strings, parses the valid ones and
 * passes each group on, and loadConnector caches the connector's settings as JSON, posts a LOADING
 * state and asks AdDataCallback for a URL, which newAdUnit and scheduleLoadUnit turn into a queued
 * unit. Several access$ bridges reach their operation through the static dispatch method, whose
 * selector is simply the sum of its first two int arguments. The instance shares mutable state
 * with the tasks it posts (adUnits, configJsons, settings, resultCache, events and clock), and the
 * getters for that state are synchronized. removeExpired and release work on snapshots of adUnits,
 * and release must come last because it nulls adUnits, events and clock.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.content.Context;
import android.graphics.Color;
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
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdQualityManager {
    /**
     * Step counters for decodeArray and decodeString. Each update takes a sum modulo 128, so the
     * values stay in 0..127 between calls.
     */
    private static int decodeCounter;
    private static int decodeIndex = 1;
    /**
     * Package-visible step counters shared by every instance. Most methods step them modulo 128
     * without locking, and the parity of a step picks between alternate branches.
     */
    static int flowCounter = 1;
    /**
     * Decoder inputs read by decodeArray and decodeString. initCipherState assigns all of them,
     * and the static initializer calls it before anything else can decode.
     */
    private static boolean useByteInput;
    private static int keyOffset;
    private static long stringKey;
    private static boolean useCharInput;
    private static char[] keyChars;
    static int flowIndex;

    /**
     * Version string passed to CachedConfig.isOutdated in isExpired to decide whether a cached
     * unit is stale.
     */
    String version;
    /**
     * Receiver for connector status updates. release sets it to null, so code running later reads
     * it through access$5500 and checks for null first.
     */
    EventSink events;

    /**
     * Set by the first initialize call. Later calls only re-run their callback and do not start
     * loading again.
     */
    private boolean initialized = false;
    /**
     * Live list of units, read through getAdUnits. Loops iterate copyAdUnits snapshots of it, and
     * access$4800 sets it to null during release.
     */
    private List<TaskManager> adUnits = new ArrayList<>();
    /**
     * Returned as the live list, not a copy, by getConnectors and access$4000.
     */
    private List<Connector> connectors = new ArrayList<>();
    /**
     * Per-connector JSON keyed by connector id, filled by cacheConfig. getResultCache returns this
     * map, and getConfigJson serializes it.
     */
    private Map<String, JSONObject> configJsons = new HashMap<>();
    /**
     * Maps a resource id to the JSON text of the error that stopped loading it. loadAll's failure
     * branch writes it and getStatusJson reports it.
     */
    private Map<String, String> settings = new HashMap<>();
    /**
     * Source of URLs. loadConnector calls request on it with a Callback that later receives a host
     * value.
     */
    private AdDataCallback connection;
    /**
     * One reporter shared by every unit that newAdUnit builds. setAdListener forwards the ad
     * listener to it.
     */
    private AdEventReporter loader;
    /**
     * Shared by every TaskManager that newAdUnit creates, so all units write through the same
     * Reporter.
     */
    private Reporter store = new Reporter();
    /**
     * Session2 given to each Endpoint2 in newAdUnit. access$4600, run from release's second task,
     * sets it to null.
     */
    private Session2 clock = (Session2) Session2.dispatch(new Object[0], 563333276, -563333276, (int) System.currentTimeMillis());
    /**
     * Per-key CachedConfig that isExpired consults. replaceResultCache swaps in a whole new map,
     * so entries from the old map are dropped rather than merged.
     */
    private Map<String, CachedConfig> resultCache = new HashMap<>();
    /**
     * Set to true by dispatch case 6, which access$4300 reaches. notifyInitStatus reports failure
     * only when this is true and no connector has loaded.
     */
    private boolean ready = false;
    private ISAdQualityInitListener initListener = null;

    static {
        // Must run first: decodeArray and decodeString read the flags and keys it assigns, and any
        // earlier decode would see defaults.
        initCipherState();
        View.MeasureSpec.makeMeasureSpec(0, 0);
        KeyEvent.keyCodeFromString("");
        TextUtils.indexOf("", "", 0);
        // Worked example: flowCounter starts at 1, so step is 1 + 53 = 54, flowIndex becomes 54 %
        // 128 = 54, and 54 % 2 = 0 skips the branch below.
        int step = flowCounter + 53;
        flowIndex = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            try {
                int trap = 84 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public AdQualityManager(AdDataCallback connection, EventReporter persistence, String version, EventSink buffer, ISAdQualityInitListener initListener) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        this.connection = connection;
        // The reporter is built first because both the ErrorLogger2 call and the listener
        // registration below take it as an argument.
        this.loader = new AdEventReporter(Dispatcher3.getInstance(), persistence);
        ErrorLogger2.dispatch(new Object[]{this.loader}, -879350410, 879350411, (int) System.currentTimeMillis());
        AdEventReporter reporter = this.loader;
        AdQualityManager manager = this;
        // Registers a listener on the reporter. For one decoded key it returns the manager's full
        // config JSON, and for every other key it returns null.
        AdEventReporter.dispatchCall(new Object[]{reporter, new AdEventListener() {
            private static int chunkCounter;
            private static int chunkIndex = 1;
            private static int callIndex;
            private static short[] shortKeys;
            private static int callCounter = 1;
            private static int offsetKey = -647456896;
            private static int lengthKey = -1207415733;
            private static int builderKey = 1779324211;
            private static byte[] byteKeys = {};

            // Decodes an obfuscated string into result[0].
            private static void decodeChunk(short shift, byte mask, int extra, int offset, int seed, Object[] result) {
                try {
                    // state carries the read position, the running count and the previous and
                    // current characters across the whole decode. builder collects the output
                    // characters.
                    DecodeState3 state = new DecodeState3();
                    StringBuilder builder = new StringBuilder();
                    int lengthSeed = lengthKey;
                    Throwable failure;
                    decode: {
                        int length;
                        try {
                            // A two-int method is loaded reflectively, cached in
                            // ReflectionCache.methods under its int key, and invoked on seed and
                            // lengthKey to get the string length. Later calls reuse the cached
                            // Method.
                            Object[] args = new Object[2];
                            args[1] = lengthSeed;
                            args[0] = seed;
                            Map map = ReflectionCache.methods;
                            Object method = map.get(1179080929);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.loadClass(ViewConfiguration.getEdgeSlop() >> 16,
                                        ExpandableListView.getPackedPositionGroup(0L) + 40,
                                        (char) TextUtils.getOffsetBefore("", 0));
                                Class[] parameterTypes = new Class[2];
                                parameterTypes[1] = parameterTypes[0] = int.class;
                                method = type.getMethod("", parameterTypes);
                                map.put(1179080929, method);
                            }
                            length = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        int fromBytes;
                        // A length of -1 selects the byte-key path. Any other value is used as the
                        // length directly.
                        if (length == -1) {
                            int step = chunkCounter + 101;
                            chunkIndex = step % 128;
                            int parity = step % 2;
                            fromBytes = 1;
                        } else {
                            fromBytes = 0;
                        }
                        // On the byte path, each entry of byteKeys is first mapped through another
                        // cached one-int reflective method. A failure on any entry aborts the
                        // decode.
                        if (fromBytes != 0) {
                            byte[] bytes = byteKeys;
                            if (bytes != null) {
                                int count = bytes.length;
                                byte[] decoded = new byte[count];
                                for (int index = 0; index < count; index++) {
                                    int step = chunkCounter + 45;
                                    chunkIndex = step % 128;
                                    int parity = step % 2;
                                    byte value = bytes[index];
                                    byte converted;
                                    try {
                                        Object[] args = {(int) value};
                                        Map map = ReflectionCache.methods;
                                        Object method = map.get(1325568035);
                                        if (method == null) {
                                            float distance = PointF.length(0.0F, 0.0F);
                                            method = ((Class) ReflectionCache.loadClass(distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1,
                                                    (ViewConfiguration.getPressedStateDuration() >> 16) + 40,
                                                    (char) (ViewConfiguration.getTapTimeout() >> 16)))
                                                    .getMethod("", int.class);
                                            map.put(1325568035, method);
                                        }
                                        converted = (Byte) ((Method) method).invoke(null, args);
                                    } catch (Throwable e) {
                                        failure = e;
                                        break decode;
                                    }
                                    decoded[index] = converted;
                                }
                                bytes = decoded;
                            }
                            // When converted bytes exist, the length is re-read from byteKeys at a
                            // position computed reflectively from offset and offsetKey. Otherwise
                            // it comes from shortKeys.
                            if (bytes != null) {
                                int step = chunkIndex + 33;
                                chunkCounter = step % 128;
                                int parity = step % 2;
                                byte[] source = byteKeys;
                                int offsetSeed = offsetKey;
                                int position;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = offsetSeed;
                                    args[0] = offset;
                                    Map map = ReflectionCache.methods;
                                    Object method = map.get(1179080929);
                                    if (method == null) {
                                        long uptimeMillis = SystemClock.uptimeMillis();
                                        Class type = (Class) ReflectionCache.loadClass((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1,
                                                40 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                                (char) KeyEvent.normalizeMetaState(0));
                                        Class[] parameterTypes = new Class[2];
                                        parameterTypes[1] = parameterTypes[0] = int.class;
                                        method = type.getMethod("", parameterTypes);
                                        map.put(1179080929, method);
                                    }
                                    position = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                // XOR with the long constant, then narrowing to int and byte,
                                // keeps only the low eight bits of each operand. The sum is
                                // narrowed again, so the length wraps into -128..127.
                                length = (byte) ((byte) (int) (source[position] ^ 0x984501c1b8084c7dL)
                                        + (int) (lengthKey ^ 0x984501c1b8084c7dL));
                                int nextStep = chunkCounter + 83;
                                chunkIndex = nextStep % 128;
                                int nextParity = nextStep % 2;
                            } else {
                                length = (short) ((short) (int) (shortKeys[offset + (int) (offsetKey ^ 0x984501c1b8084c7dL)]
                                        ^ 0x984501c1b8084c7dL) + (int) (lengthKey ^ 0x984501c1b8084c7dL));
                            }
                        }
                        // A length of zero or less skips decoding entirely, and result[0] receives
                        // an empty string.
                        if ((length > 0 ? 0 : 1) == 0) {
                            int counter = chunkCounter;
                            int step = counter + 7;
                            chunkIndex = step % 128;
                            int parity = step % 2;
                            // Characters are read backwards from start, which lies length - 2 past
                            // offset plus the unmasked offsetKey. The byte path starts one entry
                            // further along.
                            int start = offset + length - 2 + (int) (offsetKey ^ 0x984501c1b8084c7dL);
                            int adjustment;
                            if ((fromBytes != 0 ? 0 : 1) != 1) {
                                counter += 125;
                                chunkIndex = counter % 128;
                                int nextParity = counter % 2;
                                adjustment = 1;
                            } else {
                                adjustment = 0;
                            }
                            state.position = start + adjustment;
                            int builderSeed = builderKey;
                            Object appended;
                            // The first character comes from a cached four-argument reflective
                            // method given state, extra, builderKey and the builder. The method's
                            // result is cast back to a StringBuilder, and state.current is
                            // appended to it.
                            try {
                                Object[] args = new Object[4];
                                args[3] = builder;
                                args[2] = builderSeed;
                                args[1] = extra;
                                args[0] = state;
                                Map map = ReflectionCache.methods;
                                Object method = map.get(-731620029);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.loadClass(ViewConfiguration.getJumpTapTimeout() >> 16,
                                            40 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                            (char) ExpandableListView.getPackedPositionGroup(0L));
                                    Class[] parameterTypes = new Class[4];
                                    parameterTypes[0] = Object.class;
                                    parameterTypes[2] = parameterTypes[1] = int.class;
                                    parameterTypes[3] = Object.class;
                                    method = type.getMethod("", parameterTypes);
                                    map.put(-731620029, method);
                                }
                                appended = ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            ((StringBuilder) appended).append(state.current);
                            state.previous = state.current;
                            // byteKeys is unmasked again here. The only thing used later is
                            // whether the array is non-null, which picks between the byte table
                            // and the short table in the loop.
                            byte[] bytes = byteKeys;
                            if (bytes != null) {
                                int count = bytes.length;
                                byte[] decoded = new byte[count];
                                for (int index = 0; index < count; index++) {
                                    decoded[index] = (byte) (int) (bytes[index] ^ 0x984501c1b8084c7dL);
                                }
                                bytes = decoded;
                            }
                            int hasBytes = bytes != null ? 1 : 0;
                            state.count = 1;
                            // Each further character is the previous one plus ((entry + shift) ^
                            // mask), reading the entry at state.position and then stepping the
                            // position down by one. Example: previous 'a' (97), entry 3, shift 0
                            // and mask 1 give 97 + (3 ^ 1) = 99, which is 'c'.
                            while (state.count < length) {
                                int loopStep = chunkIndex + 103;
                                chunkCounter = loopStep % 128;
                                int loopParity = loopStep % 2;
                                if ((hasBytes != 0 ? 0 : 1) != 0) {
                                    short value = (short) (int) (shortKeys[state.position--] ^ 0x984501c1b8084c7dL);
                                    state.current = (char) (state.previous + ((short) (value + shift) ^ mask));
                                } else {
                                    byte value = (byte) (int) (byteKeys[state.position--] ^ 0x984501c1b8084c7dL);
                                    state.current = (char) (state.previous + ((byte) (value + shift) ^ mask));
                                }
                                builder.append(state.current);
                                state.previous = state.current;
                                state.count++;
                            }
                        }
                        // On every path that does not throw, result[0] holds a String, possibly
                        // empty.
                        result[0] = builder.toString();
                        return;
                    }
                    // Method.invoke wraps the callee's exception, so the cause is rethrown when
                    // one is present, and the wrapper only when it is not.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                } catch (Throwable thrown) {
                    // rethrow$ lets checked throwables pass through a method that declares none.
                    throw rethrow$(thrown);
                }
            }

            @Override
            public final JSONObject getExtraData(String key, JSONObject data) {
                int step = callCounter + 59;
                callIndex = step % 128;
                int parity = step % 2;
                // shift, mask, extra, offset and seed come from platform calls and are recomputed
                // on every call before being fed to decodeChunk.
                short shift = (short) (ViewConfiguration.getJumpTapTimeout() >> 16);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                byte mask = (byte) (-98 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                int extra = TextUtils.lastIndexOf("", '0', 0) + 771352359;
                int offset = ExpandableListView.getPackedPositionChild(0L) - 1633737724;
                int seed = TextUtils.getOffsetBefore("", 0) - 46;
                Object[] decoded = new Object[1];
                decodeChunk(shift, mask, extra, offset, seed, decoded);
                // The comparison uses equals, so only an exact, case-sensitive match returns the
                // config JSON.
                if ((!key.equals(((String) decoded[0]).intern()) ? 1 : 0) != 1) {
                    int nextStep = callCounter + 65;
                    callIndex = nextStep % 128;
                    int nextParity = nextStep % 2;
                    return manager.getConfigJson();
                }
                return null;
            }
        }}, 1408960283, -1408960283,
                ((Integer) System.class.getMethod("", Object.class).invoke(null, reporter)).intValue());
        this.version = version;
        this.events = buffer;
        this.initListener = initListener;
    }

    // Decodes an obfuscated string into result[0].
    private static void decodeArray(int shift, String text, int[] codes, String encoded, Object[] result) {
        try {
            // encoded, when non-null, becomes the byte input, and text, when non-null, becomes the
            // char input. codes is the third input.
            byte[] bytes = (byte[]) (encoded != null ? encoded.getBytes("") : encoded);
            Object chars;
            if ((text != null ? 0 : 1) != 0) {
                chars = text;
            } else {
                int step = decodeIndex + 73;
                decodeCounter = step % 128;
                int parity = step % 2;
                chars = text.toCharArray();
            }
            char[] textChars = (char[]) chars;
            // buffer holds the write index and length that the reflective step method advances.
            DecodeBuffer buffer = new DecodeBuffer();
            char[] key = keyChars;
            Throwable failure;
            decode: {
                // keyChars is converted one char at a time through a cached one-int reflective
                // method before use. A null key skips the conversion.
                if (key != null) {
                    int length = key.length;
                    char[] converted = new char[length];
                    int index = 0;
                    while (index < length) {
                        char value = key[index];
                        char charValue;
                        try {
                            Object[] args = {(int) value};
                            Map map = ReflectionCache.methods;
                            Object method = map.get(1325419080);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(KeyEvent.keyCodeFromString(""), 40 - View.MeasureSpec.getMode(0),
                                        (char) Drawable.resolveOpacity(0, 0))).getMethod("", int.class);
                                map.put(1325419080, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        converted[index] = charValue;
                        index++;
                        int step = decodeCounter + 117;
                        decodeIndex = step % 128;
                        int parity = step % 2;
                    }
                    key = converted;
                }
                // offsetValue is derived reflectively from keyOffset and is subtracted from every
                // output character.
                int offsetSeed = keyOffset;
                int offsetValue;
                try {
                    Object[] args = {offsetSeed};
                    Map map = ReflectionCache.methods;
                    Object method = map.get(1325478662);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(android.os.Process.getThreadPriority(0) + 20 >> 6,
                                (ViewConfiguration.getKeyRepeatDelay() >> 16) + 40, (char) Color.argb(0, 0, 0, 0)))
                                .getMethod("", int.class);
                        map.put(1325478662, method);
                    }
                    offsetValue = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                // With useByteInput set, the byte input is consumed and this branch returns, so
                // the char and code paths below run only when the flag is off.
                if (useByteInput) {
                    int step = decodeCounter + 75;
                    decodeIndex = step % 128;
                    char[] output;
                    if ((step % 2 == 0 ? 29 : 31) != 29) {
                        output = new char[buffer.length = bytes.length];
                        buffer.index = 0;
                    } else {
                        output = new char[buffer.length = bytes.length];
                        buffer.index = 1;
                    }
                    while (true) {
                        int position = buffer.index;
                        int last = buffer.length;
                        if ((position < last ? 83 : 0) != 83) {
                            result[0] = new String(output);
                            return;
                        }
                        last--;
                        // Output fills front to back while input is read back to front. Position p
                        // reads bytes[length - 1 - p], adds shift, indexes key, then subtracts
                        // offsetValue. For a 3-byte input, output[0] comes from bytes[2] and
                        // output[2] from bytes[0].
                        output[position] = (char) (key[bytes[last - position] + shift] - offsetValue);
                        try {
                            // The cached two-object reflective method receives buffer twice and is
                            // what moves buffer.index forward. The loop ends once index reaches
                            // length.
                            Object[] args = new Object[2];
                            args[1] = buffer;
                            args[0] = buffer;
                            Map map = ReflectionCache.methods;
                            Object method = map.get(-1058742116);
                            if (method == null) {
                                float maxVolume = AudioTrack.getMaxVolume();
                                method = ((Class) ReflectionCache.loadClass((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1,
                                        40 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                        (char) (ViewConfiguration.getWindowTouchSlop() >> 8)))
                                        .getMethod("", Object.class, Object.class);
                                map.put(-1058742116, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                }
                // Mirrors the byte path, but subtracts shift from each input char before indexing
                // key.
                if (useCharInput) {
                    char[] output = new char[buffer.length = textChars.length];
                    buffer.index = 0;
                    int step = decodeCounter + 23;
                    decodeIndex = step % 128;
                    int parity = step % 2;
                    while (true) {
                        int position = buffer.index;
                        int last = buffer.length;
                        if ((position < last ? 0 : 1) == 1) {
                            result[0] = new String(output);
                            return;
                        }
                        last--;
                        output[position] = (char) (key[textChars[last - position] - shift] - offsetValue);
                        try {
                            Object[] args = new Object[2];
                            args[1] = buffer;
                            args[0] = buffer;
                            Map map = ReflectionCache.methods;
                            Object method = map.get(-1058742116);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getWindowTouchSlop() >> 8,
                                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 40,
                                        (char) (android.os.Process.getGidForName("") + 1)))
                                        .getMethod("", Object.class, Object.class);
                                map.put(-1058742116, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                }
                // The int-code path uses the same reversed read, but advances buffer.index itself
                // instead of calling the reflective step method.
                char[] output = new char[buffer.length = codes.length];
                buffer.index = 0;
                while (true) {
                    int position = buffer.index;
                    int last = buffer.length;
                    if (position >= last) {
                        break;
                    }
                    last--;
                    output[position] = (char) (key[codes[last - position] - shift] - offsetValue);
                    position++;
                    buffer.index = position;
                }
                result[0] = new String(output);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Decodes an obfuscated string into result[0].
    private static void decodeString(String text, int shift, Object[] result) {
        try {
            // Only one step parity decodes. The stored result leaves out the first four characters
            // of the prepared array.
            int counter = decodeCounter;
            int step = counter + 93;
            decodeIndex = step % 128;
            if ((step % 2 == 0 ? 1 : 0) == 0) {
                Object chars;
                if (text != null) {
                    counter += 49;
                    decodeIndex = counter % 128;
                    int parity = counter % 2;
                    chars = text.toCharArray();
                } else {
                    chars = text;
                }
                char[] textChars = (char[]) chars;
                CharCipher cipher = new CharCipher();
                // CharCipher.prepare receives the masked stringKey, the text chars and shift. The
                // first four characters of its output act as the rolling key for the rest.
                char[] output = CharCipher.prepare(stringKey ^ 0xd364545be2d93346L, textChars, shift);
                cipher.index = 4;
                Throwable failure;
                while (true) {
                    int index = cipher.index;
                    if ((index < output.length ? 79 : 31) != 79) {
                        // Example: a prepared array of length 10 yields a string of 10 - 4 = 6
                        // characters taken from index 4 onward.
                        String decoded = new String(output, 4, output.length - 4);
                        int nextStep = decodeIndex + 125;
                        decodeCounter = nextStep % 128;
                        int nextParity = nextStep % 2;
                        result[0] = decoded;
                        return;
                    }
                    int offset = cipher.offset = index - 4;
                    // Each char at index i >= 4 is XORed with output[i % 4]. It is then passed,
                    // together with its zero-based position i - 4 and stringKey, to a cached
                    // three-long reflective method that returns the final char.
                    long value = output[index] ^ output[index % 4];
                    long position = offset;
                    long cipherKey = stringKey;
                    Map map;
                    char charValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = cipherKey;
                        args[1] = position;
                        args[0] = value;
                        map = ReflectionCache.methods;
                        Object method = map.get(973370636);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass(View.MeasureSpec.makeMeasureSpec(0, 0),
                                    (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 40,
                                    (char) Gravity.getAbsoluteGravity(0, 0));
                            Class[] parameterTypes = new Class[3];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            method = type.getMethod("", parameterTypes);
                            map.put(973370636, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    output[index] = charValue;
                    // A second cached reflective call, given the cipher twice, advances
                    // cipher.index. A failure in either call leaves the loop and is rethrown after
                    // unwrapping.
                    try {
                        Object[] args = new Object[2];
                        args[1] = cipher;
                        args[0] = cipher;
                        Object method = map.get(453271449);
                        if (method == null) {
                            int defaultSize = View.getDefaultSize(0, 0);
                            int classIndex = 40 - View.MeasureSpec.makeMeasureSpec(0, 0);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            method = ((Class) ReflectionCache.loadClass(defaultSize, classIndex,
                                    (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1))))
                                    .getMethod("", Object.class, Object.class);
                            map.put(453271449, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                    break;
                }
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
            throw rethrow$(thrown);
        }
    }

    /**
     * Static accessor returning manager.version. The counter updates around it do not affect the
     * result.
     */
    static String access$3400(AdQualityManager manager) {
        int step = flowCounter + 23;
        int index = flowIndex = step % 128;
        int parity = step % 2;
        String value = manager.version;
        int nextStep = index + 21;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return value;
    }

    private List<TaskManager> copyAdUnits() {
        // Snapshot of the live unit list. Callers iterate the copy, so removals from getAdUnits()
        // during the loop cannot invalidate the iterator.
        ArrayList<TaskManager> list = new ArrayList<>(getAdUnits());
        int step = flowCounter + 27;
        flowIndex = step % 128;
        int parity = step % 2;
        return list;
    }

    /**
     * Static accessor for getResultCache, which returns configJsons and not the resultCache field.
     */
    static Map access$3900(AdQualityManager manager) {
        int step = flowCounter + 91;
        flowIndex = step % 128;
        int parity = step % 2;
        Map<String, JSONObject> map = manager.getResultCache();
        int nextStep = flowIndex + 97;
        flowCounter = nextStep % 128;
        if ((nextStep % 2 == 0 ? 1 : 0) != 1) {
            return map;
        }
        try {
            int trap = 89 / 0;
            return map;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns SdkConfig's enabled flag. loadNext uses it to decide whether to stop after handing a
     * connector group to its task.
     */
    final synchronized boolean isReady() {
        int step = flowCounter + 21;
        flowIndex = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 0) {
            return SdkConfig.getInstance().isEnabled();
        }
        SdkConfig.getInstance().isEnabled();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    final synchronized void notifyInitStatus() {
        int step = flowIndex + 33;
        flowCounter = step % 128;
        int parity = step % 2;
        // Success is reported when ready is false or any connector has loaded. Failure with
        // CONNECTOR_LOAD_TIMEOUT is reported only when ready is true and events reports nothing
        // loaded. Example: ready = true with isAnyLoaded() false takes the failure branch.
        if ((ready ? 57 : 51) != 57 || (!events.isAnyLoaded() ? 0 : 1) != 0) {
            getInitListener().adQualitySdkInitSuccess();
            int nextStep = flowIndex + 77;
            flowCounter = nextStep % 128;
            int nextParity = nextStep % 2;
            return;
        }
        // The failure message is decoded text, interned before it is passed to the listener.
        ISAdQualityInitListener listener = getInitListener();
        ISAdQualityInitError error = ISAdQualityInitError.CONNECTOR_LOAD_TIMEOUT;
        int shift = ViewConfiguration.getWindowTouchSlop() >> 8;
        Object[] decoded = new Object[1];
        decodeString("", shift, decoded);
        listener.adQualitySdkInitFailed(error, ((String) decoded[0]).intern());
    }

    /**
     * Static accessor for getConnectors. It returns the live list, not a copy.
     */
    static List access$4000(AdQualityManager manager) {
        int step = flowCounter + 3;
        flowIndex = step % 128;
        int branch = step % 2 != 0 ? 1 : 0;
        List<Connector> list = manager.getConnectors();
        if (branch == 1) {
            try {
                int trap = 18 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return list;
    }

    /**
     * Returns the connectors field itself, so any caller shares and can change it.
     */
    final synchronized List<Connector> getConnectors() {
        int step = flowCounter + 27;
        int index = step % 128;
        flowIndex = index;
        int parity = step % 2;
        int one = 1;
        List<Connector> list;
        if ((parity != 0 ? 0 : 1) != 1) {
            list = connectors;
            try {
                int trap = 88 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            list = connectors;
        }
        index += 21;
        flowCounter = index % 128;
        if ((index % 2 == 0 ? 0 : one) != 0) {
            return list;
        }
        try {
            int trap = 20 / 0;
            return list;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Static accessor for isReady.
     */
    static boolean access$4100(AdQualityManager manager) {
        int step = flowCounter + 1;
        flowIndex = step % 128;
        int parity = step % 2;
        boolean value = manager.isReady();
        int nextStep = flowIndex + 61;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return value;
    }

    /**
     * Returns the live adUnits list, or null once access$4800 has run during release.
     */
    final synchronized List<TaskManager> getAdUnits() {
        int index = flowIndex;
        int step = index + 13;
        flowCounter = step % 128;
        if ((step % 2 == 0 ? 37 : 76) == 76) {
            List<TaskManager> list = adUnits;
            index += 19;
            flowCounter = index % 128;
            if ((index % 2 == 0 ? 96 : 17) != 96) {
                return list;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Static accessor for getSettings. loadAll's failure branch uses it to record errors by
     * resource id.
     */
    static Map access$4200(AdQualityManager manager) {
        int step = flowCounter + 89;
        flowIndex = step % 128;
        int parity = step % 2;
        Map<String, String> map = manager.getSettings();
        int nextStep = flowCounter + 17;
        flowIndex = nextStep % 128;
        int nextParity = nextStep % 2;
        return map;
    }

    /**
     * Returns the live settings map, not a copy.
     */
    final synchronized Map<String, String> getSettings() {
        int step = flowCounter + 15;
        flowIndex = step % 128;
        if ((step % 2 != 0 ? 56 : 58) == 58) {
            return settings;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    static boolean access$4300(AdQualityManager manager) {
        // Selector -302034993 + 302034999 = 6 reaches dispatch case 6, which sets ready to true
        // and returns Boolean.TRUE.
        return (Boolean) dispatch(new Object[]{manager}, -302034993, 302034999, (int) System.currentTimeMillis());
    }

    /**
     * Returns configJsons, the per-connector JSON map that cacheConfig fills.
     */
    final synchronized Map<String, JSONObject> getResultCache() {
        int counter = flowCounter;
        int step = counter + 79;
        flowIndex = step % 128;
        int parity = step % 2;
        Map<String, JSONObject> map = configJsons;
        int nextStep = counter + 41;
        flowIndex = nextStep % 128;
        if ((nextStep % 2 != 0 ? 1 : 0) != 1) {
            return map;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Static accessor for removeExpired.
     */
    static void access$4400(AdQualityManager manager) {
        int step = flowIndex + 11;
        flowCounter = step % 128;
        int parity = step % 2;
        manager.removeExpired();
        int nextStep = flowCounter + 123;
        flowIndex = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    private static Object createConfigJson(Object[] args) {
        // The config string is stored as a plain string value under JsonKeys.SETTINGS. It is not
        // parsed into nested JSON.
        String config = (String) args[0];
        JSONObject object = new JSONObject();
        try {
            object.put(JsonKeys.SETTINGS, config);
        } catch (JSONException e) {
            int tagShift = Color.alpha(0) + 127;
            Object[] tagResult = new Object[1];
            decodeArray(tagShift, null, null, "", tagResult);
            String tag = ((String) tagResult[0]).intern();
            int messageShift = -1 - TextUtils.indexOf("", '0');
            Object[] message = new Object[1];
            decodeString("", messageShift, message);
            DebugLogger.error(tag, ((String) message[0]).intern(), e);
        }
        int step = flowIndex + 27;
        flowCounter = step % 128;
        if ((step % 2 == 0 ? 52 : 8) != 52) {
            return object;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    final void removeExpired() {
        // Expired units are collected first and removed in a second pass, so the iterator over the
        // snapshot is never disturbed by the removals.
        List<TaskManager> expired = new ArrayList<>();
        Iterator<TaskManager> iterator = copyAdUnits().iterator();
        while (true) {
            if ((iterator.hasNext() ? 96 : 44) != 96) {
                Iterator<TaskManager> expiredIterator = expired.iterator();
                while (true) {
                    boolean hasNext = expiredIterator.hasNext();
                    int one = 1;
                    if (hasNext) {
                        TaskManager unit = expiredIterator.next();
                        int tagShift = KeyEvent.keyCodeFromString("") + 127;
                        Object[] tagResult = new Object[1];
                        decodeArray(tagShift, null, null, "", tagResult);
                        String tag = ((String) tagResult[0]).intern();
                        StringBuilder builder = new StringBuilder();
                        int prefixShift = 127 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        Object[] prefix = new Object[1];
                        decodeArray(prefixShift, null, null, "", prefix);
                        // The debug message is built from a decoded prefix, the unit's environment
                        // name and a decoded suffix.
                        StringBuilder message = builder.append(((String) prefix[0]).intern()).append(unit.getEnvironmentName());
                        int suffixShift = Gravity.getAbsoluteGravity(0, 0);
                        Object[] suffix = new Object[1];
                        decodeString("", suffixShift, suffix);
                        DebugLogger.logDebug(tag, message.append(((String) suffix[0]).intern()).toString());
                        // Before the unit is dropped, markLoaded posts a REMOVED state for its
                        // host value text and sets a decoded flag in its configJsons entry, if one
                        // exists.
                        String hostkey = unit.getHostValueText();
                        markLoaded(hostkey, getResultCache().get(hostkey));
                        // clear2 is not called directly. It runs from a Task2 handed to
                        // Dispatcher3.dispatch, and the unit is removed from the live list right
                        // after the hand-off.
                        Dispatcher3.dispatch(new Object[]{new Task2() {
                            @Override
                            public final void execute() {
                                unit.clear2();
                            }
                        }}, -1277742338, 1277742338, (int) System.currentTimeMillis());
                        // Removal is done on the live list from getAdUnits, not on the snapshot
                        // being iterated.
                        getAdUnits().remove(unit);
                        continue;
                    }
                    int step = flowCounter + 21;
                    flowIndex = step % 128;
                    if ((step % 2 != 0 ? 0 : one) != 0) {
                        return;
                    }
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            int step = flowIndex + 41;
            flowCounter = step % 128;
            int parity = step % 2;
            TaskManager candidate = iterator.next();
            // A unit is expired when resultCache holds an entry for its host value text and that
            // entry reports isOutdated(version).
            if (isExpired(candidate.getHostValueText())) {
                int nextStep = flowCounter + 119;
                flowIndex = nextStep % 128;
                int nextParity = nextStep % 2;
                expired.add(candidate);
                int lastStep = flowCounter + 57;
                flowIndex = lastStep % 128;
                int lastParity = lastStep % 2;
            }
        }
    }

    /**
     * Static accessor for notifyInitStatus.
     */
    static void access$4500(AdQualityManager manager) {
        int step = flowIndex + 77;
        flowCounter = step % 128;
        int parity = step % 2;
        manager.notifyInitStatus();
        int nextStep = flowCounter + 39;
        flowIndex = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    static Session2 access$4600(AdQualityManager manager) {
        int counter = flowCounter;
        int step = counter + 17;
        flowIndex = step % 128;
        int branch = step % 2 != 0 ? 28 : 39;
        // Clears the shared clock. It runs from release's second task, and any Endpoint2 that
        // newAdUnit creates afterwards receives null.
        manager.clock = null;
        if (branch != 28) {
            counter += 47;
            flowIndex = counter % 128;
            if ((counter % 2 != 0 ? 12 : 3) == 3) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private static Object createAdUnit(Object[] args) {
        // Dispatch case 2 unpacks manager, context, url and settings and delegates to newAdUnit,
        // which returns null when url is null.
        AdQualityManager manager = (AdQualityManager) args[0];
        Context context = (Context) args[1];
        String url = (String) args[2];
        Settings2 settings = (Settings2) args[3];
        int step = flowCounter + 105;
        flowIndex = step % 128;
        if ((step % 2 != 0 ? 1 : 0) == 0) {
            TaskManager unit = manager.newAdUnit(context, url, settings);
            int nextStep = flowIndex + 121;
            flowCounter = nextStep % 128;
            int nextParity = nextStep % 2;
            return unit;
        }
        manager.newAdUnit(context, url, settings);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private static String getFirstId(List<Connector> connectors) {
        int one = 1;
        // A null list, an empty list or a null first element all yield null, and loadNext then
        // skips announcing the group. Otherwise the first connector's id is returned.
        if ((connectors != null ? 79 : 9) != 9 && (!connectors.isEmpty() ? 20 : 71) == 20) {
            int step = flowIndex + 111;
            flowCounter = step % 128;
            int parity = step % 2;
            if ((connectors.get(0) != null ? 1 : 0) == 1) {
                return connectors.get(0).getId();
            }
        }
        int step = flowCounter + 79;
        flowIndex = step % 128;
        if ((step % 2 != 0 ? 0 : one) != 0) {
            return null;
        }
        try {
            int trap = 80 / 0;
            return null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private static JSONObject toJson(Map<String, JSONObject> all) {
        try {
            JSONObject container = new JSONObject();
            JSONObject configs = new JSONObject();
            // Keys are copied into a HashSet first, so changes to the map during the loop cannot
            // affect the iteration.
            Iterator<String> iterator = new HashSet<>(all.keySet()).iterator();
            int step = flowCounter + 29;
            flowIndex = step % 128;
            int parity = step % 2;
            while ((iterator.hasNext() ? 95 : 71) == 95) {
                int nextStep = flowIndex + 113;
                flowCounter = nextStep % 128;
                int nextParity = nextStep % 2;
                String hostkey = iterator.next();
                JSONObject json = all.get(hostkey);
                // Keys are lower-cased. Two keys that differ only in case collide, and whichever
                // the HashSet yields last overwrites the other.
                configs.put(hostkey.toLowerCase(), json);
            }
            int shift = android.os.Process.myTid() >> 22;
            Object[] decoded = new Object[1];
            decodeString("", shift, decoded);
            // All per-key objects are nested under one decoded key of the container.
            container.put(((String) decoded[0]).intern(), configs);
            return container;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    private void cacheConfig(String key, Settings2 config) {
        int step = flowCounter + 113;
        int index = step % 128;
        flowIndex = index;
        int parity = step % 2;
        // A null config leaves configJsons untouched. Otherwise config.getConfig() is wrapped by
        // dispatch case 9 (829906371 - 829906362 = 9, createConfigJson) and stored under key,
        // replacing any earlier entry.
        if ((config != null ? 32 : 95) == 32) {
            index += 81;
            flowCounter = index % 128;
            int nextParity = index % 2;
            String json = config.getConfig();
            getResultCache().put(key, (JSONObject) dispatch(new Object[]{json}, 829906371, -829906362, (int) System.currentTimeMillis()));
            int lastStep = flowIndex + 81;
            flowCounter = lastStep % 128;
            int lastParity = lastStep % 2;
        }
    }

    private static boolean shouldLoad(TaskManager unit) {
        // Selector 224408414 - 224408413 = 1 routes to checkSdkVersion.
        return (Boolean) dispatch(new Object[]{unit}, 224408414, -224408413, (int) System.currentTimeMillis());
    }

    static TaskManager access$4700(AdQualityManager manager, Context context, String url, Settings2 settings) {
        // Selector -1477638799 + 1477638801 = 2 routes to createAdUnit.
        return (TaskManager) dispatch(new Object[]{manager, context, url, settings}, -1477638799, 1477638801, (int) System.currentTimeMillis());
    }

    private static Object scheduleLoadUnit(Object[] args) {
        AdQualityManager manager = (AdQualityManager) args[0];
        Context context = (Context) args[1];
        String resourceId = (String) args[2];
        String id = (String) args[3];
        Connector connector = (Connector) args[4];
        TaskManager unit = (TaskManager) args[5];
        boolean reload = (Boolean) args[6];
        Settings2 settings = (Settings2) args[7];
        Task2 callback = (Task2) args[8];
        // Dispatch case 5 packs all nine arguments into AdQualityManager$7 and hands it to
        // Dispatcher3.dispatch. Nothing loads on the calling path, and the method returns null.
        Dispatcher3.dispatch(new Object[]{new AdQualityManager$7(manager, unit, connector, id, reload, callback, resourceId, settings, context)}, -1277742338, 1277742338,
                (int) System.currentTimeMillis());
        int step = flowIndex + 19;
        flowCounter = step % 128;
        if ((step % 2 == 0 ? 18 : 92) != 18) {
            return null;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Runs the operation selected by the key arguments.
    public static Object dispatch(Object[] args, int first, int second, int seed) {
        int notFirst = ~first;
        int notSecond = ~second;
        int either = notFirst | notSecond;
        int notSeed = ~seed;
        Object value = null;
        int step;
        // The selector reduces to first + second for every input, and seed has no effect. Checking
        // each bit, the three 168-weighted terms together equal the bits of first plus those of
        // second, so -167(first + second) + 168(first + second) = first + second. Example:
        // -302034993 + 302034999 = 6 selects case 6.
        switch (first * -167 + second * -167 + (~either | ~(notSecond | notSeed)) * 168 + ~(either | seed) * 168
                + (~(first | notSecond | seed) | (~(second | notFirst) | ~(notFirst | notSeed))) * 168) {
            // Cases 4, 7 and 8 leave the switch and return null, while the others return their
            // operation's result. Any sum outside 1..9, including 0 from access$6000, goes to
            // shouldLoadFromArgs.
            case 1:
                return checkSdkVersion(args);
            case 2:
                return createAdUnit(args);
            case 3:
                return replaceResultCache(args);
            // Case 4 walks a connector string list through loadNext, with the runnable called when
            // the list runs out.
            case 4:
                {
                    AdQualityManager manager = (AdQualityManager) args[0];
                    Context context = (Context) args[1];
                    List list = (List) args[2];
                    Runnable runnable = (Runnable) args[3];
                    int caseStep = flowCounter + 115;
                    flowIndex = caseStep % 128;
                    int caseParity = caseStep % 2;
                    manager.loadNext(context, list, runnable);
                    step = flowCounter + 3;
                    flowIndex = step % 128;
                    break;
                }
            case 5:
                return scheduleLoadUnit(args);
            case 6:
                {
                    // Case 6 marks the manager ready. access$4300 is the bridge that reaches it.
                    AdQualityManager manager = (AdQualityManager) args[0];
                    int caseStep = flowIndex + 117;
                    int index = flowCounter = caseStep % 128;
                    int caseParity = caseStep % 2;
                    manager.ready = true;
                    int nextStep = index + 89;
                    flowIndex = nextStep % 128;
                    int nextParity = nextStep % 2;
                    return Boolean.TRUE;
                }
            case 7:
                {
                    // Case 7 hands the connector list to loadAll together with its resource id,
                    // connector key and callback.
                    AdQualityManager manager = (AdQualityManager) args[0];
                    Context context = (Context) args[1];
                    String resourceId = (String) args[2];
                    String id = (String) args[3];
                    List list = (List) args[4];
                    Task2 callback = (Task2) args[5];
                    int caseStep = flowIndex + 17;
                    flowCounter = caseStep % 128;
                    int caseParity = caseStep % 2;
                    manager.loadAll(context, resourceId, id, list, callback);
                    step = flowIndex + 71;
                    flowCounter = step % 128;
                    break;
                }
            case 8:
                {
                    // Case 8, reached from reload and access$5100, logs the SDK version. It then
                    // passes AdQualityManager$12 to Dispatcher3.postDelayed with SdkConfig's init
                    // timeout, and posts AdQualityManager$13 for the context.
                    AdQualityManager manager = (AdQualityManager) args[0];
                    Context context = (Context) args[1];
                    int tagShift = -1 - (byte) KeyEvent.getModifierMetaStateMask();
                    Object[] tagResult = new Object[1];
                    decodeString("", tagShift, tagResult);
                    String tag = ((String) tagResult[0]).intern();
                    StringBuilder builder = new StringBuilder();
                    int prefixShift = ViewConfiguration.getTouchSlop() >> 8;
                    Object[] prefix = new Object[1];
                    decodeString("", prefixShift, prefix);
                    StringBuilder message = builder.append(((String) prefix[0]).intern())
                            .append(IronSourceAdQuality.getSDKVersion());
                    int suffixShift = Color.rgb(0, 0, 0) + 16777343;
                    Object[] suffix = new Object[1];
                    decodeArray(suffixShift, null, null, "", suffix);
                    DebugLogger.logDebug(tag, message.append(((String) suffix[0]).intern()).toString());
                    Dispatcher3.postDelayed(new AdQualityManager$12(manager), SdkConfig.getInstance().getInitTimeout());
                    Dispatcher3.post(new AdQualityManager$13(manager, context));
                    step = flowCounter + 85;
                    flowIndex = step % 128;
                    break;
                }
            case 9:
                // Case 9 wraps one string in a new JSONObject under JsonKeys.SETTINGS.
                return createConfigJson(args);
            default:
                return shouldLoadFromArgs(args);
        }
        int parity = step % 2;
        return value;
    }

    static List access$4800(AdQualityManager manager) {
        int step = flowCounter + 59;
        flowIndex = step % 128;
        int branch = step % 2 != 0 ? 49 : 8;
        // Sets adUnits to null. release calls this after clearing the list, and getAdUnits returns
        // null from then on.
        manager.adUnits = null;
        if (branch == 49) {
            try {
                int trap = 55 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return null;
    }

    private static JSONObject parseJson(String settings) {
        // Selector 829906371 - 829906362 = 9 reaches createConfigJson, so the string is stored
        // under JsonKeys.SETTINGS as-is.
        return (JSONObject) dispatch(new Object[]{settings}, 829906371, -829906362, (int) System.currentTimeMillis());
    }

    private void startLoading(Context context, Task2 callback) {
        // Posts AdQualityManager$11 with this manager, the context and the callback. initialize
        // calls this only on its first run.
        Dispatcher3.post(new AdQualityManager$11(this, context, callback));
        int step = flowIndex + 37;
        flowCounter = step % 128;
        int parity = step % 2;
    }

    private void loadAll(Context context, String resourceId, String connectorKey, List<Connector> connectorList, Task2 callback) {
        AdQualityManager manager = this;
        // The work runs inside a Task2 given to Dispatcher3.dispatch, and this method returns
        // after the hand-off.
        Dispatcher3.dispatch(new Object[]{new Task2() {
            private static int stringCounter;
            private static int stringIndex = 1;
            private static long cipherKey = 4167489289653715771L;
            private static int runIndex;
            private static int runCounter = 1;

            // Decodes an obfuscated string into result[0].
            private static void decodeMessage(String text, int shift, Object[] result) {
                try {
                    Object chars;
                    if ((text != null ? 0 : 1) != 1) {
                        chars = text.toCharArray();
                        int step = stringIndex + 67;
                        stringCounter = step % 128;
                        int parity = step % 2;
                    } else {
                        chars = text;
                    }
                    char[] textChars = (char[]) chars;
                    CharCipher cipher = new CharCipher();
                    // Same scheme as decodeString, but with this task's own cipherKey and
                    // counters. The result skips the four leading key characters.
                    char[] output = CharCipher.prepare(cipherKey ^ 0xd364545be2d93346L, textChars, shift);
                    cipher.index = 4;
                    while (true) {
                        int index = cipher.index;
                        if (index < output.length) {
                            int step = stringCounter + 9;
                            stringIndex = step % 128;
                            int parity = step % 2;
                            int offset = cipher.offset = index - 4;
                            long value = output[index] ^ output[index % 4];
                            long position = offset;
                            long key = cipherKey;
                            Throwable failure;
                            decode: {
                                Map map;
                                char charValue;
                                try {
                                    Object[] args = new Object[3];
                                    args[2] = key;
                                    args[1] = position;
                                    args[0] = value;
                                    map = ReflectionCache.methods;
                                    Object method = map.get(973370636);
                                    if (method == null) {
                                        int pidShift = android.os.Process.myPid() >> 22;
                                        float minVolume = AudioTrack.getMinVolume();
                                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                        Class type = (Class) ReflectionCache.loadClass(pidShift,
                                                40 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                                (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)));
                                        Class[] parameterTypes = new Class[3];
                                        Class<Long> longType = long.class;
                                        parameterTypes[0] = longType;
                                        parameterTypes[1] = longType;
                                        parameterTypes[2] = longType;
                                        method = type.getMethod("", parameterTypes);
                                        map.put(973370636, method);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                output[index] = charValue;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = cipher;
                                    args[0] = cipher;
                                    Object method = map.get(453271449);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.loadClass(android.os.Process.getGidForName("") + 1,
                                                88 - AndroidCharacter.getMirror('0'),
                                                (char) View.combineMeasuredStates(0, 0)))
                                                .getMethod("", Object.class, Object.class);
                                        map.put(453271449, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                    continue;
                                } catch (Throwable e) {
                                    failure = e;
                                }
                            }
                            Throwable cause = failure.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw failure;
                        }
                        String decoded = new String(output, 4, output.length - 4);
                        int step = stringIndex + 21;
                        stringCounter = step % 128;
                        if ((step % 2 != 0 ? 0 : 1) == 1) {
                            result[0] = decoded;
                            return;
                        }
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public final void execute() {
                // Logs a decoded prefix followed by the connector key, then loads every connector
                // in the list through access$5200.
                int tagShift = -MotionEvent.axisFromString("");
                Object[] tagResult = new Object[1];
                decodeMessage("", tagShift, tagResult);
                String tag = ((String) tagResult[0]).intern();
                StringBuilder builder = new StringBuilder();
                int prefixShift = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1;
                Object[] prefix = new Object[1];
                decodeMessage("", prefixShift, prefix);
                DebugLogger.info(tag, builder.append(((String) prefix[0]).intern()).append(connectorKey).toString());
                try {
                    AdQualityManager.access$5200(manager, context, resourceId, connectorKey, connectorList, callback);
                    return;
                } catch (Throwable e) {
                    // events may already be null after release, so it is checked before the status
                    // is posted.
                    if (AdQualityManager.access$5500(manager) != null) {
                        EventSink sink = AdQualityManager.access$5500(manager);
                        String failedKey = connectorKey;
                        ConnectorStatus.FailureReason reason = ConnectorStatus.FailureReason.INIT_ERROR;
                        Dispatcher3.post(new EventSink$4(sink, failedKey, reason));
                    }
                    AdQualityManager.access$4200(manager).put(resourceId, ErrorLogger2.toJson(e).toString());
                    int errorTagShift = KeyEvent.keyCodeFromString("") + 1;
                    Object[] errorTagResult = new Object[1];
                    decodeMessage("", errorTagShift, errorTagResult);
                    String errorTag = ((String) errorTagResult[0]).intern();
                    StringBuilder errorBuilder = new StringBuilder();
                    int errorPrefixShift = 1 - Gravity.getAbsoluteGravity(0, 0);
                    Object[] errorPrefix = new Object[1];
                    decodeMessage("", errorPrefixShift, errorPrefix);
                    ErrorLogger2.report(errorTag, errorBuilder.append(((String) errorPrefix[0]).intern()).append(connectorKey).toString(), e, true, true, true);
                    int step = runCounter + 17;
                    runIndex = step % 128;
                    if ((step % 2 != 0 ? 4 : 13) == 13) {
                        return;
                    }
                    try {
                        throw null;
                    } catch (Throwable trap) {
                        throw trap;
                    }
                }
            }
        }}, -1277742338, 1277742338, (int) System.currentTimeMillis());
        int step = flowIndex + 61;
        flowCounter = step % 128;
        if ((step % 2 == 0 ? 13 : 58) != 58) {
            try {
                int trap = 28 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    private void loadNext(Context context, List<String> connectors, Runnable callback) {
        // The list is consumed from the front and is shared with the tasks built below. A null or
        // empty list goes straight to callback.run().
        while (connectors != null && (connectors.size() > 0 ? 94 : 79) == 94) {
            int zero = 0;
            String next = connectors.remove(0);
            // Strings that ConnectorParser.isValid rejects are dropped, and the loop takes the
            // next one. Example: for [bad, good], bad is removed and then good is parsed.
            if ((ConnectorParser.isValid(next) ? 8 : 27) != 27) {
                int step = flowCounter + 21;
                flowIndex = step % 128;
                int parity = step % 2;
                List<Connector> group = ConnectorParser.parse(next);
                String id = getFirstId(group);
                // A group without a first id is not announced, and the walk continues with the
                // rest of the list.
                if (id != null) {
                    events.onConnectorFound(id);
                    // AdQualityManager$15 receives the same list object, which no longer holds
                    // this entry.
                    Dispatcher3.execute(new AdQualityManager$15(this, id, context, next, group, connectors, callback));
                    // When isReady() is true, the walk stops here and the rest of the list stays
                    // with the $15 task. Otherwise it recurses at once, so recursion depth grows
                    // with the number of valid entries.
                    if ((isReady() ? 1 : zero) != 0) {
                        return;
                    }
                }
                loadNext(context, connectors, callback);
                return;
            }
            int step = flowCounter + 67;
            flowIndex = step % 128;
            int parity = step % 2;
        }
        // Reached when the list runs out, including the case where every entry was invalid.
        callback.run();
    }

    private void markLoaded(String id, JSONObject config) {
        EventSink sink = events;
        // A REMOVED state for id is posted whether or not config is present.
        ConnectorStatus.LoadState state = ConnectorStatus.LoadState.REMOVED;
        Dispatcher3.post(new EventSink$1(sink, id, state));
        // A null config skips setting the flag, and a JSONException while setting it is ignored.
        if ((config != null ? 1 : 0) != 0) {
            int step = flowCounter + 91;
            flowIndex = step % 128;
            int branch = step % 2 != 0 ? 71 : 31;
            try {
                String key;
                // Both parity branches decode the flag key with a shift derived from
                // getKeyRepeatDelay, using different formulas.
                if (branch != 71) {
                    int shift = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 127;
                    Object[] decoded = new Object[1];
                    decodeArray(shift, null, null, "", decoded);
                    key = (String) decoded[0];
                } else {
                    int shift = ViewConfiguration.getKeyRepeatDelay() % 53 + 103;
                    Object[] decoded = new Object[1];
                    decodeArray(shift, null, null, "", decoded);
                    key = (String) decoded[0];
                }
                config.put(key.intern(), true);
            } catch (JSONException jse) {
            }
        }
    }

    /**
     * Static accessor for isExpired.
     */
    static boolean access$4900(AdQualityManager manager, String key) {
        int step = flowIndex + 39;
        flowCounter = step % 128;
        int parity = step % 2;
        boolean expired = manager.isExpired(key);
        int nextStep = flowIndex + 25;
        flowCounter = nextStep % 128;
        if ((nextStep % 2 == 0 ? 1 : 0) != 1) {
            return expired;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private TaskManager newAdUnit(Context context, String url, Settings2 settings) {
        int step = flowIndex + 49;
        flowCounter = step % 128;
        if ((step % 2 == 0 ? 73 : 51) == 51) {
            // A null url yields no unit, so createAdUnit and the Callback in loadConnector pass
            // null on.
            if (url != null) {
                Endpoint2 endpoint = new Endpoint2(url, clock);
                // Each unit gets its own Endpoint2 around url and clock, but shares loader and
                // store with every other unit.
                TaskManager adUnit = new TaskManager(context, endpoint, loader, store, settings);
                int nextStep = flowIndex + 19;
                flowCounter = nextStep % 128;
                int nextParity = nextStep % 2;
                return adUnit;
            }
            return null;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private static Object replaceResultCache(Object[] args) {
        int zero = 0;
        AdQualityManager manager = (AdQualityManager) args[0];
        Map map = (Map) args[1];
        int step = flowCounter + 3;
        int index = step % 128;
        flowIndex = index;
        int branch = step % 2 != 0 ? 0 : 1;
        // Case 3 replaces the resultCache reference with the given map as a whole. The previous
        // map is dropped, not merged.
        manager.resultCache = map;
        if (branch == 1) {
            index += 83;
            flowCounter = index % 128;
            if ((index % 2 == 0 ? 1 : zero) != 1) {
                return map;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    static List access$5000(AdQualityManager manager) {
        int step = flowIndex + 47;
        flowCounter = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 1) {
            // Static accessor returning a snapshot from copyAdUnits. release iterates it while
            // clearing units.
            List<TaskManager> list = manager.copyAdUnits();
            int nextStep = flowIndex + 75;
            flowCounter = nextStep % 128;
            if ((nextStep % 2 == 0 ? 60 : 91) != 60) {
                return list;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        manager.copyAdUnits();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    static void initCipherState() {
        // Assigns every flag and key the decoders read. Both input flags are set to true, and the
        // static initializer calls this first.
        useCharInput = true;
        keyChars = new char[]{};
        useByteInput = true;
        keyOffset = 146761301;
        stringKey = 4809556216740187168L;
    }

    private void loadUnit(Context context, String resourceId, String id, Connector connector, TaskManager adUnit, boolean removeable, Settings2 settings, Task2 callback)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Selector -1667140159 + 1667140164 = 5 routes to scheduleLoadUnit. removeable is boxed
        // because dispatch takes an Object array.
        dispatch(new Object[]{this, context, resourceId, id, connector, adUnit, Boolean.valueOf(removeable), settings, callback}, -1667140159, 1667140164,
                ((Integer) System.class.getMethod("", Object.class).invoke(null, this)).intValue());
    }

    static void access$5100(AdQualityManager manager, Context context) {
        try {
            int step = flowIndex + 89;
            flowCounter = step % 128;
            if ((step % 2 == 0 ? 33 : 53) != 33) {
                // Selector -319186679 + 319186687 = 8 runs the initialization step of dispatch
                // case 8 for the manager and context.
                dispatch(new Object[]{manager, context}, -319186679, 319186687,
                        ((Integer) System.class.getMethod("", Object.class).invoke(null, manager))
                        .intValue());
            } else {
                dispatch(new Object[]{manager, context}, -319186679, 319186687,
                        ((Integer) System.class.getMethod("", Object.class).invoke(null, manager))
                        .intValue());
                try {
                    int trap = 0 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int nextStep = flowIndex + 63;
            flowCounter = nextStep % 128;
            int nextParity = nextStep % 2;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static void access$5200(AdQualityManager manager, Context context, String resourceId, String id, List list, Task2 callback) {
        int step = flowCounter + 21;
        flowIndex = step % 128;
        int parity = step % 2;
        // Static accessor for loadConnectors, called from loadAll's task.
        manager.loadConnectors(context, resourceId, id, list, callback);
        int nextStep = flowCounter + 91;
        flowIndex = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    static void access$5300(AdQualityManager manager, Context context, List list, Runnable runnable) {
        // Selector -780355059 + 780355063 = 4 routes to loadNext.
        dispatch(new Object[]{manager, context, list, runnable}, -780355059, 780355063, (int) System.currentTimeMillis());
    }

    static void access$5400(AdQualityManager manager, TaskManager unit, String hostkey) {
        int counter = flowCounter;
        int fallback = 37;
        int step = counter + 37;
        flowIndex = step % 128;
        int branch = step % 2 != 0 ? 0 : 1;
        // Static accessor for logEvent.
        manager.logEvent(unit, hostkey);
        if (branch != 0) {
            int nextStep = flowCounter + 13;
            flowIndex = nextStep % 128;
            if ((nextStep % 2 == 0 ? 56 : fallback) == 56) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private static boolean isAllowed(TaskManager unit, String hostvalue) {
        int step = flowIndex + 57;
        flowCounter = step % 128;
        int parity = step % 2;
        int shift = ViewConfiguration.getKeyRepeatTimeout() >> 16;
        Object[] decoded = new Object[1];
        decodeString("", shift, decoded);
        // A host value equal to the decoded text is allowed outright.
        if ((!((String) decoded[0]).intern().equals(hostvalue) ? 79 : 50) != 50) {
            // Otherwise a null or empty value is rejected. A non-empty value is allowed only when
            // compareVersions places it at or above getHostKey() and at or below getHostName().
            // Example: if the first comparison returns -1, the value is rejected without the
            // second comparison.
            if (!TextUtils.isEmpty(hostvalue)) {
                int nextStep = flowIndex + 71;
                flowCounter = nextStep % 128;
                int nextParity = nextStep % 2;
                if ((RegexHelper.compareVersions(hostvalue, unit.getHostKey()) >= 0 ? 0 : 1) != 1) {
                    int innerStep = flowCounter + 95;
                    flowIndex = innerStep % 128;
                    int innerParity = innerStep % 2;
                    int upper = RegexHelper.compareVersions(hostvalue, unit.getHostName());
                    if (innerParity != 0) {
                        try {
                            int trap = 79 / 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (upper <= 0) {
                            return true;
                        }
                    } else if (upper <= 0) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    private boolean isExpired(String key) {
        // Reads resultCache (CachedConfig entries), not configJsons. A key with no entry is never
        // expired.
        if (resultCache.containsKey(key)) {
            int step = flowCounter + 35;
            flowIndex = step % 128;
            if (step % 2 != 0) {
                resultCache.get(key).isOutdated(version);
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            if ((resultCache.get(key).isOutdated(version) ? 1 : 0) == 1) {
                int nextStep = flowIndex + 27;
                flowCounter = nextStep % 128;
                int nextParity = nextStep % 2;
                return true;
            }
        }
        return false;
    }

    static EventSink access$5500(AdQualityManager manager) {
        int index = flowIndex;
        int step = index + 3;
        flowCounter = step % 128;
        int branch = step % 2 == 0 ? 14 : 80;
        // Static accessor for events. It returns null after release.
        EventSink sink = manager.events;
        if (branch != 80) {
            try {
                int trap = 60 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        index += 13;
        flowCounter = index % 128;
        int parity = index % 2;
        return sink;
    }

    private static Object checkSdkVersion(Object[] args) {
        int zero = 0;
        TaskManager unit = (TaskManager) args[0];
        int step = flowIndex + 49;
        flowCounter = step % 128;
        int parity = step % 2;
        // Case 1: a null settings label allows the unit. Otherwise the unit is refused when
        // compareVersions of the running SDK version against the label is negative.
        String sdkVersion = unit.getSettingsLabel();
        if ((sdkVersion != null ? 13 : 14) == 13) {
            int nextStep = flowCounter + 87;
            flowIndex = nextStep % 128;
            int nextParity = nextStep % 2;
            if (RegexHelper.compareVersions(IronSourceAdQuality.getSDKVersion(), sdkVersion) < 0) {
                return Boolean.FALSE;
            }
        }
        int lastStep = flowIndex + 93;
        flowCounter = lastStep % 128;
        if ((lastStep % 2 != 0 ? 1 : zero) == 1) {
            return Boolean.TRUE;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private void loadConnector(Context context, String resourceId, String id, Connector connector, Task2 callback) {
        ConnectorRequest.RequestType type = connector.getRequestType();
        Settings2 base = connector.getSettings();
        // The connector's settings are cached under id before the request, so getConfigJson can
        // report them even if no host value arrives.
        cacheConfig(id, base);
        EventSink sink = events;
        ConnectorStatus.LoadState state = ConnectorStatus.LoadState.LOADING;
        // A LOADING state for id is posted before the request starts.
        Dispatcher3.post(new EventSink$1(sink, id, state));
        // The Callback copies its captured values into fields in an instance initializer. onResult
        // builds a unit from the host value through dispatch case 2 and schedules it through
        // access$5600 with removeable false.
        String url = connection.request(type, new Callback() {
            private AdQualityManager owner;
            private Context targetContext;
            private Settings2 targetSettings;
            private String targetResourceId;
            private String targetId;
            private Connector targetConnector;
            private Task2 targetCallback;

            {
                owner = AdQualityManager.this;
                targetContext = context;
                targetSettings = base;
                targetResourceId = resourceId;
                targetId = id;
                targetConnector = connector;
                targetCallback = callback;
            }

            @Override
            public final void onResult(String hostValue) {
                TaskManager adUnit = (TaskManager) AdQualityManager.dispatch(new Object[]{owner, targetContext, hostValue, targetSettings}, -1477638799, 1477638801,
                        (int) System.currentTimeMillis());
                AdQualityManager.access$5600(owner, targetContext, targetResourceId, targetId, targetConnector, adUnit, false, targetSettings, targetCallback);
            }
        });
        // Independently of the Callback, AdQualityManager$5 receives the URL that request returned
        // plus the same arguments, with 2000L passed as the delay to Dispatcher3.postDelayed.
        Dispatcher3.postDelayed(new AdQualityManager$5(this, context, url, base, resourceId, id, connector, callback), 2000L);
        int step = flowCounter + 13;
        flowIndex = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private void loadConnectors(Context context, String resourceId, String id, List<Connector> connectors, Task2 observer) {
        int step = flowCounter + 91;
        flowIndex = step % 128;
        if (step % 2 == 0) {
            // Calls loadConnector for each connector in order with the same resourceId, id and
            // observer. An empty list does nothing.
            Iterator<Connector> iterator = connectors.iterator();
            while ((iterator.hasNext() ? 65 : 95) != 95) {
                int nextStep = flowIndex + 47;
                flowCounter = nextStep % 128;
                if ((nextStep % 2 == 0 ? 1 : 0) != 1) {
                    loadConnector(context, resourceId, id, iterator.next(), observer);
                    continue;
                }
                loadConnector(context, resourceId, id, iterator.next(), observer);
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int lastStep = flowCounter + 113;
            flowIndex = lastStep % 128;
            int lastParity = lastStep % 2;
            return;
        }
        connectors.iterator();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    static void access$5600(AdQualityManager manager, Context context, String resourceId, String id, Connector connector, TaskManager adUnit, boolean removeable, Settings2 settings, Task2 callback) {
        try {
            int step = flowCounter + 1;
            flowIndex = step % 128;
            int parity = step % 2;
            // Selector 5 again: schedules adUnit through scheduleLoadUnit with the given
            // removeable flag.
            dispatch(new Object[]{manager, context, resourceId, id, connector, adUnit, Boolean.valueOf(removeable), settings, callback}, -1667140159, 1667140164,
                    ((Integer) System.class.getMethod("", Object.class).invoke(null, manager)).intValue());
            int nextStep = flowCounter + 77;
            flowIndex = nextStep % 128;
            int nextParity = nextStep % 2;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static void access$5700(AdQualityManager manager, Context context, String resourceId, String id, Connector connector, Task2 callback) {
        int step = flowCounter + 117;
        flowIndex = step % 128;
        int parity = step % 2;
        // Static accessor for loadConnector.
        manager.loadConnector(context, resourceId, id, connector, callback);
        int nextStep = flowCounter + 111;
        flowIndex = nextStep % 128;
        if ((nextStep % 2 != 0 ? 54 : 45) == 45) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    static void access$5800(AdQualityManager manager, Context context, String resourceId, String id, List list, Task2 callback) {
        // Selector -1272286121 + 1272286128 = 7 routes to loadAll.
        dispatch(new Object[]{manager, context, resourceId, id, list, callback}, -1272286121, 1272286128, (int) System.currentTimeMillis());
    }

    static void access$5900(AdQualityManager manager, String id, JSONObject config) {
        int step = flowIndex + 95;
        flowCounter = step % 128;
        int branch = step % 2 == 0 ? 1 : 0;
        // Static accessor for markLoaded.
        manager.markLoaded(id, config);
        if (branch != 1) {
            int nextStep = flowIndex + 107;
            flowCounter = nextStep % 128;
            int nextParity = nextStep % 2;
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    static boolean access$6000(TaskManager unit) {
        // Selector -1366476194 + 1366476194 = 0 falls to the default case. shouldLoadFromArgs then
        // calls shouldLoad, which reaches checkSdkVersion through case 1.
        return (Boolean) dispatch(new Object[]{unit}, -1366476194, 1366476194, (int) System.currentTimeMillis());
    }

    static boolean access$6100(TaskManager unit, String hostvalue) {
        int step = flowIndex + 121;
        flowCounter = step % 128;
        int parity = step % 2;
        // Static accessor for isAllowed.
        boolean allowed = isAllowed(unit, hostvalue);
        int nextStep = flowIndex + 101;
        flowCounter = nextStep % 128;
        if ((nextStep % 2 == 0 ? 0 : 1) != 0) {
            return allowed;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private static Object shouldLoadFromArgs(Object[] args) {
        TaskManager unit = (TaskManager) args[0];
        int step = flowCounter + 93;
        flowIndex = step % 128;
        int branch = step % 2 != 0 ? 0 : 1;
        // The default dispatch case treats args[0] as a TaskManager and returns the
        // checkSdkVersion verdict for it.
        boolean allowed = shouldLoad(unit);
        if (branch == 0) {
            try {
                int trap = 99 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return allowed;
    }

    static List access$6200(AdQualityManager manager) {
        int step = flowIndex + 119;
        flowCounter = step % 128;
        int parity = step % 2;
        // Returns the live list, which release clears.
        List<TaskManager> list = manager.getAdUnits();
        int nextStep = flowIndex + 75;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return list;
    }

    static Map access$6300(AdQualityManager manager, Map map) {
        // Selector 805441299 - 805441296 = 3 routes to replaceResultCache and returns the map it
        // installed.
        return (Map) dispatch(new Object[]{manager, map}, 805441299, -805441296, (int) System.currentTimeMillis());
    }

    static JSONObject access$6400(AdQualityManager manager, TaskManager unit) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        int step = flowCounter + 21;
        flowIndex = step % 128;
        int parity = step % 2;
        // Static accessor for describeAdUnit.
        JSONObject object = describeAdUnit(unit);
        int nextStep = flowCounter + 97;
        flowIndex = nextStep % 128;
        int nextParity = nextStep % 2;
        return object;
    }

    private static JSONObject describeAdUnit(TaskManager unit) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        int step = flowCounter + 123;
        flowIndex = step % 128;
        int parity = step % 2;
        // The string from TaskManager.dispatch is wrapped under JsonKeys.SETTINGS by case 9, and
        // then the unit's enabled flag is added under JsonKeys.STATE.
        JSONObject object = (JSONObject) dispatch(new Object[]{(String) TaskManager.dispatch(new Object[]{unit}, -153297962, 153297964,
                ((Integer) System.class.getMethod("", Object.class).invoke(null, unit)).intValue())},
                829906371, -829906362, (int) System.currentTimeMillis());
        try {
            object.put(JsonKeys.STATE, unit.isEnabled());
        } catch (JSONException e) {
            int tagShift = Color.rgb(0, 0, 0) + 16777343;
            Object[] tagResult = new Object[1];
            decodeArray(tagShift, null, null, "", tagResult);
            String tag = ((String) tagResult[0]).intern();
            int messageShift = View.MeasureSpec.makeMeasureSpec(0, 0);
            Object[] message = new Object[1];
            decodeString("", messageShift, message);
            DebugLogger.error(tag, ((String) message[0]).intern(), e);
            return object;
        }
        int nextStep = flowCounter + 11;
        flowIndex = nextStep % 128;
        int nextParity = nextStep % 2;
        return object;
    }

    private void reload(Context context) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Selector 8: runs the same initialization step as access$5100.
        dispatch(new Object[]{this, context}, -319186679, 319186687,
                ((Integer) System.class.getMethod("", Object.class).invoke(null, this)).intValue());
    }

    final void logEvent(TaskManager unit, String hostkey) {
        String key = unit.getHostValueText();
        EventSink sink = events;
        ConnectorStatus.LoadState state = ConnectorStatus.LoadState.LOADED;
        // Posts a LOADED state for the unit's host value text, then posts AdQualityManager$2 with
        // the unit, that key and hostkey, in that order.
        Dispatcher3.post(new EventSink$1(sink, key, state));
        Dispatcher3.post(new AdQualityManager$2(this, unit, key, hostkey));
        int step = flowCounter + 89;
        flowIndex = step % 128;
        int parity = step % 2;
    }

    public final JSONObject getConfigJson() {
        int step = flowCounter + 103;
        flowIndex = step % 128;
        int branch = step % 2 != 0 ? 1 : 0;
        try {
            if (false) {
                throw (JSONException) null;
            }
            if (branch == 0) {
                // Serializes configJsons through toJson. The getExtraData listener registered in
                // the constructor returns this result.
                return toJson(getResultCache());
            }
            toJson(getResultCache());
        } catch (JSONException e) {
            int tagShift = (ViewConfiguration.getScrollBarSize() >> 8) + 127;
            Object[] tagResult = new Object[1];
            decodeArray(tagShift, null, null, "", tagResult);
            String tag = ((String) tagResult[0]).intern();
            int messageShift = TextUtils.lastIndexOf("", '0', 0, 0) + 1;
            Object[] message = new Object[1];
            decodeString("", messageShift, message);
            DebugLogger.error(tag, ((String) message[0]).intern(), e);
            return new JSONObject();
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final synchronized void release() {
        AdQualityManager manager = this;
        // The first task clears every unit through a snapshot, empties the live list and then sets
        // adUnits to null.
        Dispatcher3.dispatch(new Object[]{new Task2() {
            @Override
            public final void execute() {
                for (Iterator iterator = AdQualityManager.access$5000(manager).iterator(); iterator.hasNext();) {
                    TaskManager unit = (TaskManager) iterator.next();
                    unit.clear2();
                }
                AdQualityManager.access$6200(manager).clear();
                AdQualityManager.access$4800(manager);
            }
        }}, -1277742338, 1277742338, (int) System.currentTimeMillis());
        // The sink is captured in a local before events is nulled, so the posted EventSink$3 still
        // receives it.
        EventSink sink = events;
        Dispatcher3.post(new EventSink$3(sink));
        // From here on access$5500 returns null, which loadAll's failure branch checks before
        // posting.
        events = null;
        // The second task clears the shared clock through access$4600.
        Dispatcher3.dispatch(new Object[]{new Task2() {
            @Override
            public final void execute() {
                AdQualityManager.access$4600(manager);
            }
        }}, -1277742338, 1277742338, (int) System.currentTimeMillis());
        int step = flowCounter + 81;
        flowIndex = step % 128;
        int parity = step % 2;
    }

    public final void setAdListener(ISAdQualityAdListener listener) {
        int step = flowIndex + 73;
        flowCounter = step % 128;
        int parity = step % 2;
        // Forwards the listener to the shared AdEventReporter, which every unit also holds.
        loader.setAdListener(listener);
        int nextStep = flowCounter + 17;
        flowIndex = nextStep % 128;
        if ((nextStep % 2 != 0 ? 86 : 1) != 86) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void broadcast(String event, List<Object> data) {
        try {
            int step = flowCounter + 79;
            flowIndex = step % 128;
            if ((step % 2 != 0 ? 67 : 73) != 67) {
                // Sends event and data to each unit of a snapshot through TaskManager.dispatch, so
                // units added or removed meanwhile do not disturb the loop.
                Iterator<TaskManager> iterator = copyAdUnits().iterator();
                while (iterator.hasNext()) {
                    int nextStep = flowCounter + 117;
                    flowIndex = nextStep % 128;
                    if ((nextStep % 2 != 0 ? 97 : 18) != 18) {
                        TaskManager unit = iterator.next();
                        TaskManager.dispatch(new Object[]{unit, event, data}, 1074367178, -1074367177,
                                ((Integer) System.class.getMethod("", Object.class).invoke(null, unit))
                                .intValue());
                        try {
                            int trap = 94 / 0;
                            continue;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    TaskManager unit = iterator.next();
                    TaskManager.dispatch(new Object[]{unit, event, data}, 1074367178, -1074367177,
                            ((Integer) System.class.getMethod("", Object.class).invoke(null, unit))
                            .intValue());
                }
                return;
            }
            copyAdUnits().iterator();
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public final JSONObject getStatusJson() {
        JSONObject status = new JSONObject();
        JSONObject json = new JSONObject();
        JSONException failure;
        collect: {
            Iterator<String> iterator;
            try {
                if (false) {
                    throw (JSONException) null;
                }
                // Iterates a copy of the settings keys. Each resource id maps to the error text
                // that loadAll stored for it.
                iterator = new HashSet<>(getSettings().keySet()).iterator();
            } catch (JSONException e) {
                failure = e;
                break collect;
            }
            int step = flowIndex + 25;
            flowCounter = step % 128;
            int parity = step % 2;
            while (true) {
                try {
                    // When the keys run out, the collected object is placed under one decoded key
                    // and status is returned. With no entries, that object is empty.
                    if ((iterator.hasNext() ? 39 : 7) == 7) {
                        int shift = 127 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                        Object[] decoded = new Object[1];
                        decodeArray(shift, null, null, "", decoded);
                        status.put(((String) decoded[0]).intern(), json);
                        return status;
                    }
                } catch (JSONException e) {
                    failure = e;
                    break;
                }
                int nextStep = flowCounter + 43;
                flowIndex = nextStep % 128;
                int nextParity = nextStep % 2;
                try {
                    String resourceId = iterator.next();
                    json.put(resourceId, getSettings().get(resourceId));
                } catch (JSONException e) {
                    failure = e;
                    break;
                }
            }
        }
        // On a JSONException the error is logged and status is returned as built so far, possibly
        // without the nested object.
        int tagShift = 127 - View.MeasureSpec.getSize(0);
        Object[] tagResult = new Object[1];
        decodeArray(tagShift, null, null, "", tagResult);
        String tag = ((String) tagResult[0]).intern();
        int messageShift = ViewConfiguration.getMaximumFlingVelocity() >> 16;
        Object[] message = new Object[1];
        decodeString("", messageShift, message);
        DebugLogger.error(tag, ((String) message[0]).intern(), failure);
        return status;
    }

    public final synchronized void initialize(Context context, Runnable callback) {
        int step = flowIndex + 45;
        flowCounter = step % 128;
        int parity = step % 2;
        // The first call posts the loading task, with AdQualityManager$6 wrapping callback and
        // context, and then marks the manager initialized. Later calls only post a Task2 that runs
        // callback.
        if (!initialized) {
            startLoading(context, new AdQualityManager$6(this, callback, context));
            initialized = true;
            return;
        }
        Dispatcher3.post(new Task2() {
            @Override
            public final void execute() {
                callback.run();
            }
        });
        int nextStep = flowCounter + 119;
        flowIndex = nextStep % 128;
        if ((nextStep % 2 != 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            int trap = 24 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final synchronized ISAdQualityInitListener getInitListener() {
        int step = flowCounter + 41;
        int index = flowIndex = step % 128;
        int parity = step % 2;
        // Returns the listener given to the constructor. notifyInitStatus reports through it.
        ISAdQualityInitListener listener = initListener;
        int nextStep = index + 43;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return listener;
    }

    public final void sendEvent(String event) {
        // Broadcasts event to every unit with a fresh, empty data list.
        broadcast(event, new ArrayList<Object>());
        int step = flowCounter + 83;
        flowIndex = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to the type variable T is unchecked, so any Throwable, checked or not, is
        // thrown without being declared. The RuntimeException return type only lets callers write
        // throw rethrow$(e).
        throw (T) thrown;
    }
}
