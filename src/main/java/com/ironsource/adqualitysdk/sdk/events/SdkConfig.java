/*
 * Holds the SDK's remote configuration as a process-wide singleton. getInstance creates one
 * ConfigImpl, and its initialize must run before the other calls because it creates the data
 * store, the main-thread handler, the listener lists, and the reader, store and writer that share
 * one ConfigState. fetchConfig builds a request body and hands it to the ConfigLoader; on success
 * the reply goes through applyConfig, then notifyAllListeners posts callbacks on the main thread
 * and marks the config loaded. Most getters read one key from the current config JSON and fall
 * back to a default set in the constructor, with keys produced at run time by decrypt or decode.
 * Several operations are reached through dispatch, which picks a case from the sum of two selector
 * ints.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Public configuration API. Its constructor is private, so only code inside this class body can
 * extend it; ConfigImpl does, and getInstance is where it is created.
 */
public abstract class SdkConfig extends BaseSettings {
    /**
     * Set once by getInstance and not cleared anywhere here, so every later call returns the same
     * object.
     */
    private static SdkConfig instance;

    private SdkConfig() {
    }

    /**
     * Synchronized on the class so that two threads racing on the first call cannot each build a
     * ConfigImpl; later calls just return the stored instance, which still needs initialize before
     * its listener and loading methods work.
     */
    public static synchronized SdkConfig getInstance() {
        if (instance == null) {
            instance = new ConfigImpl();
        }
        return instance;
    }

    public abstract boolean isEnabled();

    public abstract int getLimit();

    public abstract List getAdTypes();

    public abstract JSONObject getConfigJson();

    public abstract int getMaxItems();

    public abstract boolean isAutoRefresh();

    public abstract int getRequestTimeout();

    public abstract String getServerUrl();

    public abstract int getConnectionTimeout() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    public abstract String getToken();

    public abstract void clearListeners();

    public abstract ConfigStore getStore();

    public abstract ConfigWriter getWriter();

    public abstract ConfigReader getReader();

    public abstract double getUptimeFactor();

    public abstract boolean isReady();

    public abstract double getSampleRate();

    public abstract boolean isTestMode();

    public abstract int getMaxRetries();

    /**
     * In ConfigImpl the callback goes to the queued list, which is notified on every load and
     * emptied only by clearListeners.
     */
    public abstract void addListener(ConfigCallback callback);

    /**
     * In ConfigImpl this takes the callback out of no list; it makes the callback the current
     * listener instead, as described at removeListener below.
     */
    public abstract void removeListener(ConfigCallback callback);

    public abstract void setAdDataCallback(AdDataCallback adDataCallback);

    /**
     * ConfigImpl answers true unless a provider entry exists for the first argument and that entry
     * rejects the event.
     */
    public abstract boolean isEventAllowed(String str, String str2);

    public abstract void fetchConfig(Context context, AdRequestParams adRequestParams, boolean z);

    public abstract void initialize(Context context, ConfigLoader configLoader, ConfigSource configSource, ConfigListener configListener, boolean z) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    public abstract boolean isCachingEnabled();

    public abstract Map<String, CachedConfig> getProviderSettings();

    /**
     * Receives the outcome of the delayed check that fetchConfig schedules when its flag is set:
     * onError if the loader's source is disabled, onLoaded if the config has still not finished
     * loading when the delay ends.
     */
    public interface ConfigListener {
        void onError();

        void onLoaded();
    }

    /**
     * Concrete configuration: keeps the JSON config through BaseSettings, the listener lists and
     * the objects created in initialize, and answers each getter from that JSON with a default.
     */
    static final class ConfigImpl extends SdkConfig {
        /**
         * seqB, seqA and the two op counters below are static ints that methods step by fixed
         * amounts modulo 128; several branches are chosen by whether the new value is even or odd,
         * so a counter's value depends on every earlier call in the process.
         */
        private static int seqB = 1;
        private static int seqA;
        static int opCounter;
        /**
         * Source table for decode; initKeys sets it, and decode maps each of its chars through a
         * reflectively loaded function before slicing it.
         */
        private static char[] cipherTable;
        /**
         * charKey, intKey and longKey are each XORed with one 64-bit constant inside decrypt and
         * folded into every output char, so initKeys must set them before the first decrypt call.
         */
        private static char charKey;
        private static int intKey;
        private static long longKey;
        static int opIndex;
        /**
         * Created on the main looper in initialize and set to null by clearListeners; the methods
         * that post to it check for null first, so after clearListeners their tasks are dropped
         * without notice.
         */
        Handler handler;
        private ConfigSource adSource;
        private boolean testMode;
        private final boolean enabledByDefault;
        /**
         * Receives the fetchConfig delayed-check callbacks; set in initialize.
         */
        private ConfigListener listener;
        /**
         * Callbacks notified by the next notifyAllListeners task and then removed, so each hears
         * about one load only.
         */
        private List<ConfigCallback> listeners;
        /**
         * Set through dispatch case 3 by removeListener, cleared to null by clearListeners, and
         * called first in each notifyAllListeners task.
         */
        private ConfigCallback currentListener;
        /**
         * Lazy cache for getAdTypes; null until first computed and not reset when a new config is
         * applied, since applyConfig leaves it alone.
         */
        private List adTypes;
        /**
         * Filled by addListener through dispatch case 1; unlike listeners it is not emptied after
         * notifying, so each of its callbacks hears every load until clearListeners empties it.
         */
        private List<ConfigCallback> queuedListeners;
        /**
         * Default for getMaxRetries: 24 hours in milliseconds, 86,400,000, which fits in an int.
         */
        private final int defaultTimeoutMs;
        private ConfigLoader loader;
        /**
         * Default for getRequestLimit: 5,000, five seconds in milliseconds.
         */
        private final int defaultRetryDelayMs;
        private DataStore dataStore;
        /**
         * Default for getBatchSize: 12 hours in milliseconds, 43,200,000.
         */
        private final int defaultBatchSize;
        private ConfigReader reader;
        /**
         * Default for getLimit, which fetchConfig uses as the delay of its check: 3,000 ms.
         */
        private final int defaultLimit;
        private ConfigStore store;
        /**
         * Default for getRequestTimeout: 10,000, ten seconds in milliseconds.
         */
        private final int defaultRefreshSeconds;
        /**
         * False from initialize and at the start of each fetchConfig; set true only by setLoaded
         * inside the notifyAllListeners task.
         */
        private boolean loaded;
        /**
         * Defaults for getSampleRate (5.0) and, below, getUptimeFactor (1.0).
         */
        private final double defaultSampleRate;
        private ConfigWriter writer;
        private final double defaultUptime;
        /**
         * Default for getMaxItems: 100.
         */
        private final int maxItems;
        private final boolean cachingEnabled;
        private final String serverUrlKey;
        private final String propertyKey;
        private final String limitKey;
        private final String attributeKey;
        private final String uptimeFactorKey;
        private final String fieldKey;
        private final String paramKey;
        private final String maxItemsKey;

        static {
            // initKeys runs first so the static keys and table exist before any constructor or
            // getter calls decrypt or decode.
            opIndex = 1;
            initKeys();
            Color.green(0);
            Color.blue(0);
            ViewConfiguration.getZoomControlsTimeout();
            android.os.Process.getGidForName("");
            ExpandableListView.getPackedPositionChild(0L);
            View.MeasureSpec.makeMeasureSpec(0, 0);
            int counter = opCounter + 9;
            opIndex = counter % 128;
            if ((counter % 2 == 0 ? 27 : 32) == 27) {
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        /**
         * Derives key strings through decrypt and decode, then fixes the defaults; it does no I/O
         * and creates no handler, so the object cannot load or notify until initialize runs.
         */
        public ConfigImpl() {
            Object[] result = new Object[1];
            decrypt((char) (View.resolveSize(0, 0) + 43127), KeyEvent.normalizeMetaState(0) - 1403930656, "", "", "", result);
            // Each decoded result is interned, so equal key strings share one instance.
            serverUrlKey = ((String) result[0]).intern();
            result = new Object[1];
            decrypt((char) (26645 - TextUtils.indexOf("", '0')), TextUtils.getOffsetBefore("", 0) + 551997241, "", "", "", result);
            propertyKey = ((String) result[0]).intern();
            result = new Object[1];
            decrypt((char) (59242 - (ViewConfiguration.getEdgeSlop() >> 16)), ViewConfiguration.getFadingEdgeLength() >> 16, "", "", "", result);
            limitKey = ((String) result[0]).intern();
            result = new Object[1];
            decode(false, "", new int[]{}, result);
            attributeKey = ((String) result[0]).intern();
            char uptimeMask = (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 22342);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            result = new Object[1];
            decrypt(uptimeMask, 1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), "", "", "", result);
            uptimeFactorKey = ((String) result[0]).intern();
            result = new Object[1];
            decode(false, "", new int[]{}, result);
            fieldKey = ((String) result[0]).intern();
            result = new Object[1];
            decode(false, "", new int[]{}, result);
            paramKey = ((String) result[0]).intern();
            result = new Object[1];
            decrypt((char) (11045 - TextUtils.getOffsetBefore("", 0)), 536153690 + ExpandableListView.getPackedPositionChild(0L), "", "", "", result);
            maxItemsKey = ((String) result[0]).intern();
            enabledByDefault = true;
            // TimeUnit returns long milliseconds; the int casts are exact because the largest
            // value, 24 hours, is 86,400,000.
            defaultTimeoutMs = (int) TimeUnit.HOURS.toMillis(24);
            defaultRetryDelayMs = (int) TimeUnit.SECONDS.toMillis(5);
            defaultBatchSize = (int) TimeUnit.HOURS.toMillis(12);
            defaultLimit = (int) TimeUnit.SECONDS.toMillis(3);
            defaultRefreshSeconds = (int) TimeUnit.SECONDS.toMillis(10);
            defaultSampleRate = 5.0;
            defaultUptime = 1.0;
            maxItems = 100;
            cachingEnabled = false;
            adTypes = null;
        }

        // Decodes an encrypted string into out[0] using reflectively loaded cipher steps.
        private static void decrypt(char keyMask, int tableShift, String table, String data, String key, Object[] out) {
            // Works on char-array copies of key and table, XORs keyMask into the first key char
            // and adds tableShift to the third table char, then produces one output char per data
            // char. Each position takes four reflective calls that read and advance CipherState,
            // after which the position is moved on by one.
            try {
                Object keySource;
                if (key != null) {
                    int counter = seqA + 89;
                    seqB = counter % 128;
                    keySource = key.toCharArray();
                } else {
                    keySource = key;
                }
                char[] keyChars = (char[]) keySource;
                char[] dataChars = (char[]) ((data != null ? 37 : 90) != 37 ? data : data.toCharArray());
                char[] tableChars = (char[]) (table != null ? table.toCharArray() : table);
                CipherState state = new CipherState();
                int keyLength = keyChars.length;
                char[] keyCopy = new char[keyLength];
                int tableLength = tableChars.length;
                char[] tableCopy = new char[tableLength];
                System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
                System.arraycopy(tableChars, 0, tableCopy, 0, tableLength);
                keyCopy[0] ^= keyMask;
                tableCopy[2] += (char) tableShift;
                int dataLength = dataChars.length;
                char[] result = new char[dataLength];
                state.position = 0;
                int counter = seqB + 21;
                seqA = counter % 128;
                // Positions are decoded strictly in order, because each step rewrites table and
                // key entries that later positions read.
                while (state.position < dataLength) {
                    Throwable error;
                    step: {
                        Map cache;
                        int first;
                        int second;
                        try {
                            Object[] args = {state};
                            // Reflective methods are looked up once per process and kept in
                            // ReflectionCache.methods under a fixed int id, so later calls skip
                            // the class load and getMethod.
                            cache = ReflectionCache.methods;
                            Object method = cache.get(708618042);
                            if (method == null) {
                                int priority = android.os.Process.getThreadPriority(0) + 20 >> 6;
                                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                method = ((Class) ReflectionCache.loadClass(priority,
                                        40 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                        (char) (-1 - ExpandableListView.getPackedPositionChild(0L))))
                                        .getMethod("", Object.class);
                                cache.put(708618042, method);
                            }
                            // first indexes tableCopy and second indexes keyCopy and tableCopy
                            // below, so the values these functions return must lie inside those
                            // arrays' bounds.
                            first = (Integer) ((Method) method).invoke(null, args);
                            Object[] nextArgs = {state};
                            Object nextMethod = cache.get(-136785610);
                            if (nextMethod == null) {
                                nextMethod = ((Class) ReflectionCache.loadClass(AndroidCharacter.getMirror('0') - 48,
                                        40 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                        (char) (ViewConfiguration.getPressedStateDuration() >> 16)))
                                        .getMethod("", Object.class);
                                cache.put(-136785610, nextMethod);
                            }
                            second = (Integer) ((Method) nextMethod).invoke(null, nextArgs);
                        } catch (Throwable t) {
                            error = t;
                            break step;
                        }
                        // position % 4 cycles over key indexes 0 to 3, so once the data reaches
                        // four chars the key needs at least four chars.
                        int mixed = keyCopy[state.position % 4] * 32718;
                        char tableChar = tableCopy[first];
                        try {
                            Object[] args = new Object[3];
                            args[2] = (int) tableChar;
                            args[1] = mixed;
                            args[0] = state;
                            Object method = cache.get(-1688292135);
                            if (method == null) {
                                float value = TypedValue.complexToFloat(0);
                                Class type = (Class) ReflectionCache.loadClass(value > 0.0F ? 1 : value == 0.0F ? 0 : -1,
                                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 40,
                                        (char) Color.green(0));
                                Class[] types = new Class[3];
                                types[0] = Object.class;
                                types[2] = types[1] = int.class;
                                method = type.getMethod("", types);
                                cache.put(-1688292135, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break step;
                        }
                        int mixedKey = keyCopy[second] * 32718;
                        char nextTableChar = tableCopy[first];
                        char mappedChar;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) nextTableChar;
                            args[0] = mixedKey;
                            Object method = cache.get(-2085831577);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.loadClass(TextUtils.getOffsetAfter("", 0),
                                        40 - (ViewConfiguration.getPressedStateDuration() >> 16),
                                        (char) (ViewConfiguration.getJumpTapTimeout() >> 16));
                                Class[] types = new Class[2];
                                types[1] = types[0] = int.class;
                                method = type.getMethod("", types);
                                cache.put(-2085831577, method);
                            }
                            mappedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break step;
                        }
                        // The mapped char is written back into the table and the state's current
                        // char into the key, so every step changes what later positions decode to.
                        tableCopy[second] = mappedChar;
                        char keyChar = keyCopy[second] = state.current;
                        int position = state.position;
                        // The output char XORs the new key char, the data char and the three
                        // static keys, each XORed with the same constant; the cast to char keeps
                        // the low 16 bits.
                        result[position] = (char) (int) (keyChar ^ dataChars[position] ^ (longKey ^ 0xcd82b639b5661d63L)
                                ^ (int) (intKey ^ 0xcd82b639b5661d63L) ^ (char) (int) (charKey ^ 0xcd82b639b5661d63L));
                        state.position = position + 1;
                        continue;
                    }
                    // Method.invoke wraps exceptions from the called method in
                    // InvocationTargetException; throwing its cause surfaces the original
                    // exception, while failures without a cause, such as a missing method, are
                    // thrown as they are.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                String decoded = new String(result);
                int finalCounter = seqB + 37;
                seqA = finalCounter % 128;
                out[0] = decoded;
            } catch (Throwable undeclared) {
                // Checked exceptions from reflection leave this method undeclared via sneakyThrow;
                // the value it would return is never used because sneakyThrow itself throws.
                throw sneakyThrow(undeclared);
            }
        }

        // Decodes a string from the shared cipher table into out[0].
        private static void decode(boolean reverse, String mask, int[] bounds, Object[] out) {
            // bounds carries four ints in order: start offset into the table, length, a per-char
            // subtraction and a rotation count. The steps then run in a fixed order: table
            // mapping, slicing, masked conversion, rotation, reversal and subtraction.
            try {
                byte[] maskBytes = (byte[]) (mask != null ? mask.getBytes("") : mask);
                DecodeState state = new DecodeState();
                int offset = bounds[0];
                int length = bounds[1];
                int shift = bounds[2];
                int rotation = bounds[3];
                char[] table = cipherTable;
                Throwable error;
                decoding: {
                    // When a table is present, its chars are converted first and the converted
                    // copy replaces table for slicing; cipherTable itself is not modified.
                    if ((table != null ? 99 : 2) == 99) {
                        int counter = seqA + 125;
                        seqB = counter % 128;
                        int tableLength;
                        char[] mapped;
                        int index;
                        if (counter % 2 == 0) {
                            tableLength = table.length;
                            mapped = new char[tableLength];
                            index = 1;
                        } else {
                            tableLength = table.length;
                            mapped = new char[tableLength];
                            index = 0;
                        }
                        for (; (index < tableLength ? 31 : 73) != 73; index++) {
                            char original = table[index];
                            char converted;
                            try {
                                Object[] args = {(int) original};
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(1325955318);
                                if (method == null) {
                                    int scrollBarSize = ViewConfiguration.getScrollBarSize() >> 8;
                                    float minVolume = AudioTrack.getMinVolume();
                                    method = ((Class) ReflectionCache.loadClass(scrollBarSize,
                                            40 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                            (char) (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                                            .getMethod("", int.class);
                                    cache.put(1325955318, method);
                                }
                                converted = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break decoding;
                            }
                            mapped[index] = converted;
                        }
                        table = mapped;
                    }
                    // Copies exactly length chars starting at offset; offset plus length must not
                    // exceed the table length or arraycopy throws.
                    char[] chars = new char[length];
                    System.arraycopy(table, offset, chars, 0, length);
                    // With a mask, each char goes through one of two conversions, chosen by
                    // whether its mask byte is 1. Both take the previous output char as a second
                    // argument, so each char depends on the one before it, and the mask needs at
                    // least length bytes.
                    if ((maskBytes != null ? 1 : 0) != 0) {
                        int counter = seqB + 3;
                        seqA = counter % 128;
                        char[] masked = new char[length];
                        state.position = 0;
                        char previous = '\0';
                        while (true) {
                            int position = state.position;
                            if (position >= length) {
                                chars = masked;
                                break;
                            }
                            int step = seqA + 49;
                            seqB = step % 128;
                            if (maskBytes[position] == 1) {
                                char current = chars[position];
                                char converted;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) current;
                                    Map cache = ReflectionCache.methods;
                                    Object method = cache.get(1464183147);
                                    if (method == null) {
                                        int first = -1 - TextUtils.indexOf("", '0', 0, 0);
                                        int second = ExpandableListView.getPackedPositionGroup(0L) + 40;
                                        float maxVolume = AudioTrack.getMaxVolume();
                                        Class type = (Class) ReflectionCache.loadClass(first, second,
                                                (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1));
                                        Class[] types = new Class[2];
                                        types[1] = types[0] = int.class;
                                        method = type.getMethod("", types);
                                        cache.put(1464183147, method);
                                    }
                                    converted = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    error = t;
                                    break decoding;
                                }
                                masked[position] = converted;
                            } else {
                                char current = chars[position];
                                char converted;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) current;
                                    Map cache = ReflectionCache.methods;
                                    Object method = cache.get(-168273106);
                                    if (method == null) {
                                        Class type = (Class) ReflectionCache.loadClass(ViewConfiguration.getScrollBarSize() >> 8,
                                                TextUtils.indexOf("", "") + 40,
                                                (char) ExpandableListView.getPackedPositionType(0L));
                                        Class[] types = new Class[2];
                                        types[1] = types[0] = int.class;
                                        method = type.getMethod("", types);
                                        cache.put(-168273106, method);
                                    }
                                    converted = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    error = t;
                                    break decoding;
                                }
                                masked[position] = converted;
                            }
                            // previous becomes the char just written, chaining the conversion, and
                            // the state is then advanced by a reflective call given the state
                            // twice.
                            previous = masked[state.position];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(329198202);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(KeyEvent.getDeadChar(0, 0), 40 - View.resolveSize(0, 0),
                                            (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1)))
                                            .getMethod("", Object.class, Object.class);
                                    cache.put(329198202, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break decoding;
                            }
                        }
                    }
                    if (rotation > 0) {
                        int counter = seqA + 43;
                        seqB = counter % 128;
                        if (counter % 2 == 0) {
                            char[] copy = new char[length];
                            System.arraycopy(chars, 1, copy, 0, length);
                            System.arraycopy(copy, 0, chars, length - rotation, rotation);
                            System.arraycopy(copy, rotation, chars, 1, length >>> rotation);
                        } else {
                            char[] copy = new char[length];
                            System.arraycopy(chars, 0, copy, 0, length);
                            // Rotates left by rotation places. Example: length 5, rotation 2,
                            // chars abcde; remaining is 3, so copy[0..2) ab goes to positions 3
                            // and 4 and copy[2..5) cde to positions 0 to 2, giving cdeab.
                            int remaining = length - rotation;
                            System.arraycopy(copy, 0, chars, remaining, rotation);
                            System.arraycopy(copy, rotation, chars, 0, remaining);
                        }
                    }
                    // Reversal fills a new array from the end of chars: for length 3, reversed[0]
                    // is chars[2], reversed[1] is chars[1] and reversed[2] is chars[0].
                    if (reverse) {
                        int counter = seqB + 87;
                        seqA = counter % 128;
                        char[] reversed = new char[length];
                        int index = 0;
                        while (true) {
                            state.position = index;
                            index = state.position;
                            if ((index < length ? 93 : 39) != 93) {
                                chars = reversed;
                                break;
                            }
                            reversed[index] = chars[length - index - 1];
                            index++;
                        }
                    }
                    // Subtracts bounds[2] from every char, with char arithmetic wrapping below
                    // zero to the top of the 16-bit range; with a shift of 3, a char of value 100
                    // becomes 97.
                    if (shift > 0) {
                        int index = 0;
                        while (true) {
                            state.position = index;
                            index = state.position;
                            if (index >= length) {
                                break;
                            }
                            chars[index] -= bounds[2];
                            index++;
                        }
                    }
                    // Only this path stores a result; the failure paths below leave out[0]
                    // untouched and throw.
                    out[0] = new String(chars);
                    return;
                }
                // Same unwrapping as in decrypt: the cause of an InvocationTargetException is
                // thrown in its place.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        /**
         * Sets the three static keys folded into decrypt output and the table decode reads; it
         * only assigns fixed values, so calling it again restores the same state.
         */
        static void initKeys() {
            intKey = -1251599005;
            longKey = 3993175967921344360L;
            charKey = '\u1d63';
            cipherTable = new char[]{};
        }

        /**
         * Posts one task to the main-thread handler that marks the config loaded and calls onError
         * on the current listener, every registered listener and every queued listener, in that
         * order. If clearListeners already nulled the handler, nothing is posted and loaded stays
         * unchanged. Synchronized like clearListeners, so the handler read cannot interleave with
         * it.
         */
        final synchronized void notifyAllListeners() {
            int counter = opIndex + 101;
            opCounter = counter % 128;
            Handler handler = this.handler;
            if (handler != null) {
                SdkConfig.ConfigImpl self = this;
                handler.post(new Task2() {
                    @Override
                    public final void execute() {
                        // loaded becomes true before any callback runs, so a callback that asks
                        // isReady sees true.
                        self.setLoaded(true);
                        if (self.currentListener != null) {
                            self.currentListener.onError();
                        }
                        // Iterates over a copy so a callback that changes the list does not cause
                        // a ConcurrentModificationException; anything added to listeners during
                        // this loop is then removed by the clear below without being called.
                        for (Iterator iterator = new ArrayList<>(self.listeners).iterator(); iterator.hasNext();) {
                            ConfigCallback callback = (ConfigCallback) iterator.next();
                            callback.onError();
                        }
                        // Registered listeners are one-shot: they are dropped after this
                        // notification.
                        self.listeners.clear();
                        // Selector sum 1 returns queuedListeners; that list is iterated through a
                        // copy and kept, so its callbacks run again on the next load.
                        List queued = (List) dispatch(new Object[]{self}, -358623157, 358623158, (int) System.currentTimeMillis());
                        for (Iterator iterator1 = new ArrayList<>(queued).iterator(); iterator1.hasNext();) {
                            ConfigCallback callback = (ConfigCallback) iterator1.next();
                            callback.onError();
                        }
                    }
                });
            }
            int next = opIndex + 89;
            opCounter = next % 128;
            if ((next % 2 != 0 ? 0 : 1) == 1) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        private JSONObject getStoredConfig() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
            return (JSONObject) dispatch(new Object[]{this}, 1956825628, -1956825623,
                    ((Integer) System.class.getMethod("", Object.class).invoke(null, this)).intValue());
        }

        /**
         * Case 3 of dispatch: args[0] is the config and args[1] the callback, which may be null;
         * the callback becomes currentListener and is returned.
         */
        private static Object setCurrentListener(Object[] args) {
            ConfigImpl config = (ConfigImpl) args[0];
            ConfigCallback callback = (ConfigCallback) args[1];
            int counter = opCounter + 51;
            int next = counter % 128;
            opIndex = next;
            int odd = counter % 2 == 0 ? 1 : 0;
            config.currentListener = callback;
            if (odd != 0) {
                try {
                    int trap = 42 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            next += 67;
            opCounter = next % 128;
            if ((next % 2 != 0 ? 1 : 0) == 0) {
                return callback;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Case 4 of dispatch: reads a boolean under a decoded key from the config object, giving
         * false when the key is missing or cannot be read as a boolean.
         */
        private static Object readAutoRefresh(Object[] args) {
            BaseSettings settings = (ConfigImpl) args[0];
            int counter = opCounter + 99;
            opIndex = counter % 128;
            int useFirst = counter % 2 == 0 ? 1 : 0;
            JSONObject object = settings.getConfigObject();
            Object key;
            if (useFirst != 1) {
                Object[] result = new Object[1];
                decode(false, "", new int[]{}, result);
                key = result[0];
            } else {
                Object[] result = new Object[1];
                decode(true, "", new int[]{}, result);
                key = result[0];
            }
            boolean autoRefresh = object.optBoolean(((String) key).intern(), false);
            int next = opCounter + 73;
            opIndex = next % 128;
            if ((next % 2 == 0 ? 0 : 1) != 0) {
                return autoRefresh;
            }
            try {
                int trap = 55 / 0;
                return autoRefresh;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Case 6 of dispatch: returns the DataStore created by initialize, or null before it.
         */
        private static Object getDataStore(Object[] args) {
            ConfigImpl config = (ConfigImpl) args[0];
            int counter = opCounter + 119;
            opIndex = counter % 128;
            int flag = counter % 2 == 0 ? 7 : 4;
            DataStore store = config.dataStore;
            if (flag == 4) {
                return store;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        // Adds half of the given duration to the value stored in the JSON object.
        private static void addDuration(JSONObject object, long duration) {
            int counter = opIndex + 91;
            opCounter = counter % 128;
            int odd = counter % 2;
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            if (odd != 0) {
                int shift = -1521237583 << Color.rgb(0, 1, 0);
                Object[] result = new Object[1];
                decrypt((char) ((zoomControlsTimeout < 1L ? -1 : zoomControlsTimeout == 1L ? 0 : 1) + 26781), shift,
                        "", "", "", result);
                if (!object.has(((String) result[0]).intern())) {
                    return;
                }
            } else {
                int shift = -1521237583 - Color.rgb(0, 0, 0);
                Object[] result = new Object[1];
                decrypt((char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 10884), shift,
                        "", "", "", result);
                if ((object.has(((String) result[0]).intern()) ? 5 : 38) != 5) {
                    return;
                }
            }
            try {
                float length = PointF.length(0.0F, 0.0F);
                char targetMask = (char) (10885 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1));
                int targetShift = (android.os.Process.myTid() >> 22) - 1504460367;
                Object[] targetResult = new Object[1];
                decrypt(targetMask, targetShift, "", "", "", targetResult);
                String target = ((String) targetResult[0]).intern();
                char sourceMask = (char) (10885 - (android.os.Process.myTid() >> 22));
                int sourceShift = -1504460368 - TextUtils.indexOf("", '0', 0, 0);
                Object[] sourceResult = new Object[1];
                decrypt(sourceMask, sourceShift, "", "", "", sourceResult);
                object.put(target, object.optLong(((String) sourceResult[0]).intern()) + duration / 2L);
            } catch (JSONException e) {
                return;
            }
            int next = opCounter + 119;
            opIndex = next % 128;
            if ((next % 2 == 0 ? 20 : 1) == 1) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Case 5 of dispatch: loads the persisted config string from the DataStore under a
         * decrypted key and parses it; initialize must have set dataStore first.
         */
        private static Object readStoredConfig(Object[] args) {
            ConfigImpl config = (ConfigImpl) args[0];
            int counter = opCounter + 47;
            opIndex = counter % 128;
            DataStore store = config.dataStore;
            char keyMask = (char) (65113 - MotionEvent.axisFromString(""));
            int keyShift = Color.rgb(0, 0, 0) - 1489314827;
            Object[] result = new Object[1];
            decrypt(keyMask, keyShift, "", "", "", result);
            String stored = store.getString(((String) result[0]).intern());
            if (stored != null) {
                try {
                    return new JSONObject(stored);
                } catch (JSONException e) {
                    // an unreadable stored config falls back to an empty one
                }
            }
            // With no stored string, or one that fails to parse, an empty object is returned, so
            // callers get a JSONObject rather than null on this path.
            JSONObject object = new JSONObject();
            int next = opCounter + 113;
            opIndex = next % 128;
            if ((next % 2 == 0 ? 70 : 45) != 70) {
                return object;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        // Routes to a private operation selected by the sum of the two selector values.
        public static Object dispatch(Object[] args, int first, int second, int salt) {
            // The switch expression combines first, second and salt with bitwise terms whose salt
            // parts cancel out, so its value is first + second in 32-bit arithmetic. Example:
            // getBatchSize passes -2143489456 and 2143489458, giving 2, the batch-size case;
            // isAutoRefresh passes -1717034767 and 1717034771, giving 4.
            int notFirst = ~first;
            int mask = ~(notFirst | second);
            int notSecond = ~second;
            int notSalt = ~salt;
            Object result;
            switch (first * 615 + second * -613 + (salt | mask | ~(notSecond | first)) * 614
                    + (mask | ~(notFirst | notSalt) | ~(notSalt | second)) * -1228
                    + (~(first | notSalt | second) | ~(notFirst | notSecond | notSalt)) * 614) {
                // Sum 1 returns the queuedListeners list itself, not a copy, so callers that add
                // to it or clear it change the shared list.
                case 1:
                    {
                        ConfigImpl config = (ConfigImpl) args[0];
                        int counter = opIndex + 49;
                        int next = opCounter = counter % 128;
                        result = config.queuedListeners;
                        int last = next + 53;
                        opIndex = last % 128;
                        break;
                    }
                // Sum 2 reads the batch size as an int under a decrypted key, defaulting to
                // defaultBatchSize, 43,200,000.
                case 2:
                    {
                        ConfigImpl config = (ConfigImpl) args[0];
                        int counter = opIndex + 77;
                        opCounter = counter % 128;
                        JSONObject object = config.getConfigObject();
                        char keyMask = (char) (30156 - ExpandableListView.getPackedPositionChild(0L));
                        int keyShift = 1130927380 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        Object[] keyResult = new Object[1];
                        decrypt(keyMask, keyShift, "", "", "", keyResult);
                        int batchSize = object.optInt(((String) keyResult[0]).intern(), config.defaultBatchSize);
                        int next = opIndex + 43;
                        opCounter = next % 128;
                        result = batchSize;
                        break;
                    }
                case 3:
                    result = setCurrentListener(args);
                    break;
                case 4:
                    result = readAutoRefresh(args);
                    break;
                case 5:
                    result = readStoredConfig(args);
                    break;
                case 6:
                    result = getDataStore(args);
                    break;
                // Any sum not handled above, including 0 from getConfigJson's pair, runs
                // readStateTimeout.
                default:
                    result = readStateTimeout(args);
                    break;
            }
            return result;
        }

        /**
         * Default case of dispatch: returns null when BaseSettings has no ConfigState yet,
         * otherwise the state's getTimeout() result.
         */
        private static Object readStateTimeout(Object[] args) {
            BaseSettings settings = (ConfigImpl) args[0];
            int counter = opCounter + 33;
            opIndex = counter % 128;
            if ((settings.getState() != null ? 21 : 40) != 21) {
                int missing = opIndex + 75;
                opCounter = missing % 128;
                if ((missing % 2 != 0 ? 57 : 33) != 57) {
                    return null;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int next = opCounter + 61;
            opIndex = next % 128;
            int odd = next % 2;
            ConfigState state = settings.getState();
            if (odd != 0) {
                return state.getTimeout();
            }
            state.getTimeout();
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Goes through dispatch with selectors summing to 2; the third argument does not affect
         * which case runs.
         */
        public final int getBatchSize() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
            return ((Integer) dispatch(new Object[]{this}, -2143489456, 2143489458,
                    ((Integer) System.class.getMethod("", Object.class).invoke(null, this)).intValue()))
                    .intValue();
        }

        /**
         * Reads an int under a decrypted key and falls back to defaultRetryDelayMs, 5,000, when
         * the key is missing or not numeric.
         */
        public final int getRequestLimit() {
            int counter = opCounter + 37;
            opIndex = counter % 128;
            JSONObject object = getConfigObject();
            char keyMask = (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 51272);
            int keyShift = 305288539 - Color.red(0);
            Object[] result = new Object[1];
            decrypt(keyMask, keyShift, "", "", "", result);
            int requestLimit = object.optInt(((String) result[0]).intern(), defaultRetryDelayMs);
            int next = opCounter + 11;
            opIndex = next % 128;
            return requestLimit;
        }

        /**
         * Reads a boolean under a decoded key; optBoolean without a fallback yields false when the
         * key is absent, so this reports false until a config sets the value.
         */
        @Override
        public final boolean isEnabled() {
            int counter = opIndex + 103;
            opCounter = counter % 128;
            int flag = counter % 2 != 0 ? 44 : 11;
            JSONObject object;
            Object key;
            if (flag != 44) {
                object = getConfigObject();
                Object[] result = new Object[1];
                decode(false, "", new int[]{}, result);
                key = result[0];
            } else {
                object = getConfigObject();
                Object[] result = new Object[1];
                decode(false, "", new int[]{}, result);
                key = result[0];
            }
            boolean enabled = object.optBoolean(((String) key).intern());
            int next = opIndex + 3;
            opCounter = next % 128;
            if ((next % 2 != 0 ? 1 : 0) != 1) {
                return enabled;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Holds this object's lock while reading, so it cannot overlap applyConfig, which is
         * synchronized on the same object; missing or non-numeric values give 100.
         */
        @Override
        public final int getMaxItems() {
            int defaultVal = maxItems;
            synchronized (this) {
                JSONObject object = getConfigObject();
                char keyMask = (char) (KeyEvent.keyCodeFromString("") + 11045);
                int keyShift = View.getDefaultSize(0, 0) + 536153689;
                Object[] result = new Object[1];
                decrypt(keyMask, keyShift, "", "", "", result);
                return object.optInt(((String) result[0]).intern(), defaultVal);
            }
        }

        /**
         * Built once from an int array in the config, each element mapped by
         * ISAdQualityAdType.fromInt; later calls return the cached list, so a config applied
         * afterwards does not change the result.
         */
        @Override
        public final List getAdTypes() {
            int counter = opCounter + 93;
            opIndex = counter % 128;
            // If mapArray yields null, the cache stays empty and the next call builds it again.
            if (adTypes == null) {
                JSONObject object = getConfigObject();
                Object[] result = new Object[1];
                decode(false, "", new int[]{}, result);
                JSONArray jsonArray = object.optJSONArray(((String) result[0]).intern());
                JsonCollections.Converter converter = new JsonCollections.Converter() {
                    @Override
                    public final Object convert(JSONArray array, int index) {
                        // optInt yields 0 for a missing or non-numeric element, so such an element
                        // maps to fromInt(0).
                        return ISAdQualityAdType.fromInt(array.optInt(index));
                    }
                };
                adTypes = JsonCollections.mapArray(jsonArray, converter);
                int next = opIndex + 55;
                opCounter = next % 128;
            }
            return adTypes;
        }

        /**
         * Selectors sum to 0, so dispatch takes its default case, readStateTimeout; checked
         * reflection exceptions are rethrown unchecked.
         */
        @Override
        public final JSONObject getConfigJson() {
            try {
                return (JSONObject) dispatch(new Object[]{this}, -858976803, 858976803,
                        ((Integer) System.class.getMethod("", Object.class).invoke(null, this)).intValue());
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        /**
         * Returns the ConfigLoader given to initialize; fetchConfig calls this for both the source
         * check and the load, so initialize must have run.
         */
        public final synchronized ConfigLoader getLoader() {
            int counter = opIndex + 91;
            opCounter = counter % 128;
            ConfigLoader result;
            if ((counter % 2 != 0 ? 1 : 0) != 1) {
                result = loader;
            } else {
                result = loader;
                try {
                    int trap = 22 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return result;
        }

        /**
         * Falls back to defaultRefreshSeconds, whose value is 10,000, when the key is missing or
         * not numeric.
         */
        @Override
        public final int getRequestTimeout() {
            int counter = opCounter + 71;
            opIndex = counter % 128;
            JSONObject object;
            Object key;
            if ((counter % 2 == 0 ? 63 : 65) != 65) {
                object = getConfigObject();
                Object[] result = new Object[1];
                decode(true, "", new int[]{}, result);
                key = result[0];
            } else {
                object = getConfigObject();
                Object[] result = new Object[1];
                decode(false, "", new int[]{}, result);
                key = result[0];
            }
            return object.optInt(((String) key).intern(), defaultRefreshSeconds);
        }

        /**
         * optString gives an empty string, not null, when the key is missing.
         */
        @Override
        public final String getServerUrl() {
            int counter = opIndex + 111;
            opCounter = counter % 128;
            JSONObject object = getConfigObject();
            char keyMask = (char) (43126 - ImageFormat.getBitsPerPixel(0));
            int keyShift = -1403930656 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
            Object[] result = new Object[1];
            decrypt(keyMask, keyShift, "", "", "", result);
            String serverUrl = object.optString(((String) result[0]).intern());
            int next = opCounter + 15;
            opIndex = next % 128;
            return serverUrl;
        }

        /**
         * The result is the delay, in ms, of fetchConfig's check; without the key it is 3,000.
         */
        @Override
        public final int getLimit() {
            int counter = opCounter + 95;
            opIndex = counter % 128;
            JSONObject object;
            Object key;
            if ((counter % 2 == 0 ? 78 : 44) != 78) {
                object = getConfigObject();
                char keyMask = (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 59242);
                int keyShift = TextUtils.indexOf("", "", 0);
                Object[] result = new Object[1];
                decrypt(keyMask, keyShift, "", "", "", result);
                key = result[0];
            } else {
                object = getConfigObject();
                char keyMask = (char) (59242 << (ViewConfiguration.getScrollBarFadeDuration() >>> 5));
                int keyShift = TextUtils.indexOf("", "", 1);
                Object[] result = new Object[1];
                decrypt(keyMask, keyShift, "", "", "", result);
                key = result[0];
            }
            return object.optInt(((String) key).intern(), defaultLimit);
        }

        /**
         * Prefers a token from the config JSON; when that is missing or empty, falls back to the
         * ConfigState's token, which assumes a state exists. Returns null only when there is no
         * config object at all.
         */
        @Override
        public final String getToken() {
            int counter = opIndex + 119;
            opCounter = counter % 128;
            if (getConfigObject() != null) {
                int next = opCounter + 17;
                opIndex = next % 128;
                JSONObject object = getConfigObject();
                Object[] result = new Object[1];
                decode(false, "", new int[]{}, result);
                String token = object.optString(((String) result[0]).intern());
                if ((TextUtils.isEmpty(token) ? 77 : 61) != 61) {
                    int fallback = opCounter + 63;
                    opIndex = fallback % 128;
                    int even = fallback % 2 != 0 ? 0 : 1;
                    ConfigState state = getState();
                    if (even != 0) {
                        state.getToken();
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    token = state.getToken();
                }
                return token;
            } else {
                return null;
            }
        }

        /**
         * Must follow initialize, since handler is used without a null check.
         * removeCallbacksAndMessages(null) drops every pending task on the handler, nulling it
         * makes later posts skip, and a task on Dispatcher3 then empties both listener lists and
         * clears currentListener.
         */
        @Override
        public final synchronized void clearListeners() {
            handler.removeCallbacksAndMessages(null);
            handler = null;
            SdkConfig.ConfigImpl self = this;
            Dispatcher3.post(new Task2() {
                @Override
                public final void execute() {
                    self.listeners.clear();
                    ((List) dispatch(new Object[]{self}, -358623157, 358623158, (int) System.currentTimeMillis())).clear();
                    // Selector sum 3 with a null callback sets currentListener to null.
                    ConfigCallback bb = (ConfigCallback) dispatch(new Object[]{self, null}, 191602901, -191602898, (int) System.currentTimeMillis());
                }
            });
            int counter = opIndex + 91;
            opCounter = counter % 128;
            if ((counter % 2 != 0 ? 40 : 0) != 0) {
                try {
                    int trap = 62 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        /**
         * Returns the ConfigStore created in initialize, or null before that; it shares its
         * ConfigState with the reader and writer.
         */
        @Override
        public final ConfigStore getStore() {
            int counter = opCounter + 103;
            int next = counter % 128;
            opIndex = next;
            if ((counter % 2 == 0 ? 0 : 1) == 1) {
                ConfigStore result = store;
                next += 71;
                opCounter = next % 128;
                return result;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Returns the ConfigWriter from initialize; null before initialize.
         */
        @Override
        public final ConfigWriter getWriter() {
            int counter = opCounter;
            int first = counter + 3;
            opIndex = first % 128;
            ConfigWriter result = writer;
            int second = counter + 115;
            opIndex = second % 128;
            return result;
        }

        /**
         * Returns the ConfigReader from initialize; null before initialize.
         */
        @Override
        public final ConfigReader getReader() {
            int counter = opCounter;
            int first = counter + 83;
            opIndex = first % 128;
            ConfigReader result = reader;
            int second = counter + 9;
            opIndex = second % 128;
            if ((second % 2 == 0 ? 1 : 0) == 0) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * True once a notifyAllListeners task has run after the latest fetchConfig, which sets it
         * back to false.
         */
        @Override
        public final synchronized boolean isReady() {
            int counter = opCounter + 31;
            opIndex = counter % 128;
            boolean ready;
            if ((counter % 2 == 0 ? 86 : 36) != 86) {
                ready = loaded;
            } else {
                ready = loaded;
                try {
                    int trap = 12 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return ready;
        }

        /**
         * Reads a double, defaulting to 5.0 when the key is missing or not numeric.
         */
        @Override
        public final double getSampleRate() {
            int counter = opCounter + 109;
            opIndex = counter % 128;
            JSONObject object = getConfigObject();
            char keyMask = (char) (KeyEvent.getDeadChar(0, 0) + 2781);
            int keyShift = 607642853 + ExpandableListView.getPackedPositionGroup(0L);
            Object[] result = new Object[1];
            decrypt(keyMask, keyShift, "", "", "", result);
            double defaultVal = defaultSampleRate;
            double sampleRate = object.optDouble(((String) result[0]).intern(), defaultVal);
            int next = opCounter + 111;
            opIndex = next % 128;
            if ((next % 2 == 0 ? 1 : 0) != 1) {
                return sampleRate;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Returns the flag given to initialize; false before that, as the boolean field default.
         */
        @Override
        public final boolean isTestMode() {
            int counter = opCounter;
            int first = counter + 121;
            opIndex = first % 128;
            if ((first % 2 == 0 ? 0 : 1) != 0) {
                boolean result = testMode;
                counter += 59;
                opIndex = counter % 128;
                return result;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Defaults to 1.0 when the key is missing or not numeric.
         */
        @Override
        public final double getUptimeFactor() {
            int counter = opCounter + 97;
            opIndex = counter % 128;
            JSONObject object;
            Object key;
            if ((counter % 2 == 0 ? 1 : 0) != 1) {
                object = getConfigObject();
                char keyMask = (char) (22342 - Color.red(0));
                long uptimeMillis = SystemClock.uptimeMillis();
                int keyShift = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1;
                Object[] result = new Object[1];
                decrypt(keyMask, keyShift, "", "", "", result);
                key = result[0];
            } else {
                object = getConfigObject();
                char keyMask = (char) (30175 % Color.red(0));
                long uptimeMillis = SystemClock.uptimeMillis();
                int keyShift = -1 >> (uptimeMillis < 1L ? -1 : uptimeMillis == 1L ? 0 : 1);
                Object[] result = new Object[1];
                decrypt(keyMask, keyShift, "", "", "", result);
                key = result[0];
            }
            double uptimeFactor = object.optDouble(((String) key).intern(), defaultUptime);
            int next = opIndex + 7;
            opCounter = next % 128;
            return uptimeFactor;
        }

        /**
         * Without a ConfigState it returns a fixed fallback; with one it asks ConfigState.dispatch
         * for the value, passing the state as the only argument.
         */
        @Override
        public final int getConnectionTimeout() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
            int counter = opCounter + 79;
            opIndex = counter % 128;
            ConfigState state;
            int timeout;
            if ((counter % 2 == 0 ? 1 : 0) != 1) {
                state = getState();
                if ((state != null ? 1 : 0) == 0) {
                    timeout = 3000;
                } else {
                    timeout = ((Integer) ConfigState.dispatch(new Object[]{state}, -1688421838, 1688421839,
                            ((Integer) System.class.getMethod("", Object.class).invoke(null, state)).intValue())).intValue();
                }
            } else {
                state = getState();
                if ((state != null ? 3 : 85) != 3) {
                    timeout = 6307;
                } else {
                    timeout = ((Integer) ConfigState.dispatch(new Object[]{state}, -1688421838, 1688421839,
                            ((Integer) System.class.getMethod("", Object.class).invoke(null, state)).intValue())).intValue();
                }
            }
            int next = opCounter + 83;
            opIndex = next % 128;
            return timeout;
        }

        /**
         * Synchronized like isReady, so a value written by the main-thread task is seen by any
         * thread that later calls isReady.
         */
        public final synchronized void setLoaded(boolean value) {
            int counter = opIndex + 7;
            opCounter = counter % 128;
            if ((counter % 2 != 0 ? 1 : 0) != 0) {
                loaded = value;
                try {
                    int trap = 6 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                loaded = value;
            }
        }

        /**
         * Selectors sum to 4, which reads the auto-refresh flag with a false default.
         */
        @Override
        public final boolean isAutoRefresh() {
            try {
                return (Boolean) dispatch(new Object[]{this}, -1717034767, 1717034771,
                        ((Integer) System.class.getMethod("", Object.class).invoke(null, this)).intValue());
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        /**
         * The fallback is defaultTimeoutMs, 86,400,000.
         */
        @Override
        public final int getMaxRetries() {
            int counter = opIndex + 7;
            opCounter = counter % 128;
            JSONObject object;
            Object key;
            if ((counter % 2 != 0 ? 0 : 1) != 1) {
                object = getConfigObject();
                char keyMask = (char) ((ViewConfiguration.getTapTimeout() << 53) + 22834);
                int keyShift = Color.argb(1, 0, 1, 0) - 1408730047;
                Object[] result = new Object[1];
                decrypt(keyMask, keyShift, "", "", "", result);
                key = result[0];
            } else {
                object = getConfigObject();
                char keyMask = (char) (14182 - (ViewConfiguration.getTapTimeout() >> 16));
                int keyShift = -1408730047 - Color.argb(0, 0, 0, 0);
                Object[] result = new Object[1];
                decrypt(keyMask, keyShift, "", "", "", result);
                key = result[0];
            }
            int defaultVal = defaultTimeoutMs;
            return object.optInt(((String) key).intern(), defaultVal);
        }

        /**
         * Posts a task that appends the callback to queuedListeners on the main thread; if the
         * config is already loaded, the callback is invoked at once so a late registrant does not
         * miss the current load. Nothing happens once clearListeners has nulled the handler.
         */
        @Override
        public final void addListener(ConfigCallback callback) {
            int counter = opIndex + 85;
            opCounter = counter % 128;
            if ((counter % 2 != 0 ? 72 : 96) == 96) {
                Handler handler = this.handler;
                if (handler != null) {
                    SdkConfig.ConfigImpl self = this;
                    Task2 task = new Task2() {
                        @Override
                        public final void execute() {
                            // Adding from the handler's task keeps this change on the same thread
                            // that runs notifyAllListeners' task.
                            List listeners = (List) dispatch(new Object[]{self}, -358623157, 358623158, (int) System.currentTimeMillis());
                            listeners.add(callback);
                            // isReady is synchronized on the config, so the check sees the latest
                            // loaded value.
                            if (self.isReady()) {
                                callback.onError();
                            }
                        }
                    };
                    handler.post(task);
                    int next = opIndex + 75;
                    opCounter = next % 128;
                }
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Applies the JSON to the base settings first, then to reader, store and writer, in that
         * order; initialize must have created those three. Synchronized so getMaxItems never reads
         * mid-update.
         */
        @Override
        public final synchronized void applyConfig(JSONObject json) {
            int counter = opIndex + 71;
            opCounter = counter % 128;
            super.applyConfig(json);

            reader.applyConfig(json);
            store.applyConfig(json);
            writer.applyConfig(json);
            int next = opCounter + 103;
            opIndex = next % 128;
            if ((next % 2 == 0 ? 76 : 14) == 14) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Posts a task that, through dispatch case 3, makes the given callback the current
         * listener and invokes it at once if the config is already loaded; the callback is not
         * taken out of listeners or queuedListeners here.
         */
        @Override
        public final void removeListener(ConfigCallback callback) {
            int counter = opCounter + 47;
            opIndex = counter % 128;
            if ((counter % 2 == 0 ? 0 : 1) != 0) {
                Handler handler = this.handler;
                if (handler != null) {
                    SdkConfig.ConfigImpl self = this;
                    Task2 task = new Task2() {
                        @Override
                        public final void execute() {
                            ConfigCallback bb = (ConfigCallback) dispatch(new Object[]{self, callback}, 191602901, -191602898, (int) System.currentTimeMillis());
                            if (self.isReady()) {
                                callback.onError();
                            }
                        }
                    };
                    handler.post(task);
                }
                int next = opCounter + 17;
                opIndex = next % 128;
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Hands the callback to the ConfigState; a state must exist, since getState's result is
         * used without a null check.
         */
        @Override
        public final void setAdDataCallback(AdDataCallback callback) {
            int counter = opIndex + 101;
            opCounter = counter % 128;
            ConfigState state = getState();
            state.setCallback(callback);
            int next = opCounter + 27;
            opIndex = next % 128;
            if ((next % 2 == 0 ? 85 : 14) != 85) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Allows by default: a null key or a key with no provider entry gives true, and only an
         * entry whose isAllowed rejects the event gives false. For example, with settings holding
         * only key a, a call with key b is true whatever the event. Provider settings are rebuilt
         * from the config JSON on every call.
         */
        @Override
        public final boolean isEventAllowed(String key, String event) {
            if (key != null) {
                Map settings = getProviderSettings();
                CachedConfig cached = (CachedConfig) settings.get(key);
                if (cached != null) {
                    int counter = opCounter + 3;
                    opIndex = counter % 128;
                    int odd = counter % 2 == 0 ? 0 : 1;
                    boolean allowed = cached.isAllowed(event);
                    if (odd != 0) {
                        if ((allowed ? 0 : 1) == 0) {
                            return true;
                        }
                    } else {
                        try {
                            int trap = 73 / 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (allowed) {
                            return true;
                        }
                    }
                    int next = opIndex + 5;
                    opCounter = next % 128;
                    return false;
                }
            }
            return true;
        }

        /**
         * When the flag is set, schedules a check on Dispatcher3 that fires after getLimit ms; the
         * load itself starts at once either way. Both load outcomes end in notifyAllListeners, so
         * listeners hear about failures as well as successes.
         */
        @Override
        public final void fetchConfig(Context context, AdRequestParams params, boolean retry) {
            if (retry) {
                SdkConfig.ConfigImpl self = this;
                Task2 task = new Task2() {
                    @Override
                    public final void execute() {
                        // At the end of the delay, a disabled source reports onError to the
                        // ConfigListener; otherwise onLoaded is called only if no load has
                        // completed yet, and nothing is called if one has.
                        if (!self.getLoader().getSource().isEnabled()) {
                            self.listener.onError();
                            return;
                        }
                        if (!self.isReady()) {
                            self.listener.onLoaded();
                        }
                    }
                };
                // The delay is read from the singleton returned by getInstance; without a limit
                // key it is 3,000.
                Dispatcher3.postDelayed(task, SdkConfig.getInstance().getLimit());
                int counter = opCounter + 89;
                opIndex = counter % 128;
            }

            // Reset before loading so isReady is false until this request's notification task
            // runs.
            setLoaded(false);
            JSONObject query = new JSONObject();
            try {
                JsonConfigBuilder builder = new JsonConfigBuilder(context, params);
                JSONObject target = new JSONObject();
                boolean enabled = getLoader().getSource().isEnabled();
                // build gets a fresh object plus the source's enabled flag; on a JSONException,
                // query stays the empty object created above.
                query = builder.build(target, enabled, true, false);
                int counter = opCounter + 41;
                opIndex = counter % 128;
            } catch (JSONException ex) {
                // The failure is only logged with the exception; the load continues with the empty
                // query.
                Object[] tagResult = new Object[1];
                decode(true, "", new int[]{}, tagResult);
                String tag = ((String) tagResult[0]).intern();
                char messageMask = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                int messageShift = -1655519484 - (ViewConfiguration.getLongPressTimeout() >> 16);
                Object[] messageResult = new Object[1];
                decrypt(messageMask, messageShift, "", "", "", messageResult);
                AdQualityLogger.error(tag, ((String) messageResult[0]).intern(), ex);
            }
            ConfigLoader loader = getLoader();
            ConfigSource source = adSource;
            Object[] urlResult = new Object[1];
            decode(false, "", new int[]{}, urlResult);
            String configUrl = ((String) urlResult[0]).intern();

            // The config URL comes from source.get with a decoded key, and the loader's callback
            // decides when notification happens.
            loader.load(source.get(configUrl), query, new ConfigLoader.LoadCallback() {
                @Override
                public void onSuccess(JSONObject json) {
                    // applyConfig runs before notifyAllListeners, so callbacks that read settings
                    // see the new values.
                    applyConfig(json);
                    notifyAllListeners();
                }

                @Override
                public void onError() {
                    // On failure the previous config stays in place, but listeners are still
                    // notified and loaded becomes true.
                    notifyAllListeners();
                }
            });
        }

        /**
         * Order matters: dataStore is set before dispatch case 5 reads from it, and reader, store
         * and writer exist before applyConfig forwards the stored JSON to them. The handler is
         * bound to the main looper, so listener tasks posted later run on the main thread.
         */
        @Override
        public final void initialize(Context context, ConfigLoader loader, ConfigSource adSource, ConfigListener listener, boolean testMode) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
            long t = SystemClock.uptimeMillis();
            char nameMask = (char) (18653 - (t < 0L ? -1 : t == 0L ? 0 : 1));
            int mode = Drawable.resolveOpacity(0, 0);
            Object[] nameResult = new Object[1];
            decrypt(nameMask, mode, "", "", "", nameResult);
            String name = ((String) nameResult[0]).intern();
            Object[] keyResult = new Object[1];
            decode(false, "", new int[]{}, keyResult);
            String key = ((String) keyResult[0]).intern();
            dataStore = new DataStore(context, name, key);
            this.loader = loader;
            this.loaded = false;
            this.testMode = testMode;
            this.adSource = adSource;
            Looper looper = Looper.getMainLooper();

            this.handler = new Handler(looper);
            ConfigState state = new ConfigState();
            this.reader = new ConfigReader(state);
            this.store = new ConfigStore(state);
            this.writer = new ConfigWriter(state);
            // Sum 5 loads the persisted config, or an empty object if there is none, so stored
            // settings are in place before the first fetch.
            applyConfig((JSONObject) dispatch(new Object[]{this}, 1956825628, -1956825623,
                    ((Integer) System.class.getMethod("", Object.class).invoke(null, this)).intValue()));
            // initState receives the same ConfigState the reader, store and writer were given.
            initState(state);
            this.listener = listener;
            // Each call to initialize replaces both lists, dropping any callbacks registered
            // before it.
            this.listeners = new ArrayList<>();
            this.queuedListeners = new ArrayList<>();
            int counter = opCounter + 59;
            opIndex = counter % 128;
        }

        /**
         * The default here is true, so missing or unreadable values enable caching.
         */
        @Override
        public final boolean isCachingEnabled() {
            int counter = opCounter + 77;
            opIndex = counter % 128;
            JSONObject object;
            Object key;
            if ((counter % 2 == 0 ? 58 : 50) != 58) {
                object = getConfigObject();
                char keyMask = (char) (6038 - View.getDefaultSize(0, 0));
                int keyShift = (ViewConfiguration.getJumpTapTimeout() >> 16) + 1087154635;
                Object[] result = new Object[1];
                decrypt(keyMask, keyShift, "", "", "", result);
                key = result[0];
            } else {
                object = getConfigObject();
                char keyMask = (char) (16073 % View.getDefaultSize(0, 0));
                int keyShift = 1087154635 << ViewConfiguration.getJumpTapTimeout() * 8;
                Object[] result = new Object[1];
                decrypt(keyMask, keyShift, "", "", "", result);
                key = result[0];
            }
            return object.optBoolean(((String) key).intern(), true);
        }

        /**
         * Returns a new map on each call, keyed by the keys of a nested JSON object with a
         * CachedConfig per entry. The value under the decoded key is a string holding that object
         * and is parsed here; an empty or missing string gives an empty map.
         */
        @Override
        public final Map<String, CachedConfig> getProviderSettings() {
            Map settings = new HashMap();
            try {
                JSONObject config = getConfigObject();
                Object[] keyResult = new Object[1];
                decode(false, "", new int[]{}, keyResult);
                String providers = config.optString(((String) keyResult[0]).intern());
                if (!TextUtils.isEmpty(providers)) {
                    JSONObject obj = new JSONObject(providers);
                    // buildMap receives the parsed object and a builder that wraps each key's
                    // nested object in a CachedConfig; optJSONObject gives null when a value is
                    // not an object.
                    Map map = (Map) JsonCollections.buildMap(new Object[]{obj, new JsonCollections.MapBuilder() {
                        @Override
                        public final Object build(JSONObject json, String s) {
                            return new CachedConfig(json.optJSONObject(s));
                        }
                    }}, 195250077, -195250076, (int) System.currentTimeMillis());
                    // settings is replaced only after buildMap returns, so a parse failure leaves
                    // the empty map.
                    settings = map;
                    int counter = opCounter + 89;
                    opIndex = counter % 128;
                }
            } catch (JSONException err) {
                // json failed
                Object[] nameResult = new Object[1];
                // A JSONException is reported through ErrorReporter with its exception, and the
                // method still returns the empty map.
                decode(true, "", new int[]{}, nameResult);
                String name = ((String) nameResult[0]).intern();
                Object[] messageResult = new Object[1];
                decode(true, "", new int[]{}, messageResult);
                ErrorReporter.report(name, ((String) messageResult[0]).intern(), err, false);
            }
            int next = opIndex + 65;
            opCounter = next % 128;
            if ((next % 2 == 0 ? 0 : 1) == 0) {
                return settings;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // T is inferred as an unchecked type at each call site and the cast is erased, so any
            // Throwable, checked or not, leaves unchanged; the RuntimeException return type only
            // lets callers write throw sneakyThrow(...) to satisfy flow analysis.
            throw (T) thrown;
        }
    }
}
