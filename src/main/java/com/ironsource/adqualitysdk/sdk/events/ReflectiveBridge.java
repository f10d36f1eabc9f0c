/*
 * Exposes SDK state and ad-context operations as entry points that take positional argument lists,
 * so a command layer can reach configuration, snapshot data, ad entries and event listeners by
 * index. Simple getters read from singletons such as SdkConfig, SdkDispatcher and ActivityTracker.
 * Several entry points instead pack their arguments into an Object array and route through
 * dispatch, which picks an operation from the sum of its first two integer keys. Most methods also
 * advance four shared rolling counters and branch on their parity. decode rebuilds strings from a
 * character table through reflectively resolved methods cached in ReflectionCache, and that table
 * must be set by initConstants first.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class ReflectiveBridge extends ArgumentUtils {

    /**
     * Constants assigned only by initConstants; of the four, decode reads only encodedChars.
     */
    private static long seedLong;
    private static int seedInt;
    private static char keyChar;
    /**
     * Source table for decode: every character is passed through a reflective mapping before a
     * slice of it is taken.
     */
    private static char[] encodedChars;

    /**
     * Shared counters, each updated as (other counter + odd constant) % 128, so they stay within
     * 0..127. Callers branch on their parity, and every update changes shared static state with no
     * synchronization.
     */
    private static int sequenceA = 0;
    private static int sequenceB = 1;
    private static int sequenceC = 0;
    private static int sequenceD = 1;

    // Decodes a string from the encoded character table using the given layout arguments.
    private static void decode(boolean z, String name, int[] args, Object[] out) {
        int length;
        char[] resultChars;
        IndexHolder holder = new IndexHolder();
        byte[] nameBytes = null;
        int start = args[0];
        int count = args[1];
        int charOffset = args[2];
        int shiftAmount = args[3];
        try {
            if (name != null) {
                // ISO-8859-1 gives exactly one byte per character, so nameBytes[pos] lines up with
                // resultChars[pos]; name must be at least count characters long.
                nameBytes = name.getBytes("ISO-8859-1");
            }
            char[] workBuf = encodedChars;
            if (workBuf != null) {
                length = workBuf.length;
                char[] mapped = new char[length];
                // Each table entry is boxed and passed to a one-int static method, and the
                // Character it returns replaces the entry.
                for (int i = 0; i < length; i++) {
                    Object key = Integer.valueOf(workBuf[i]);
                    Map cache = ReflectionCache.cache;
                    Method m = (Method) cache.get(1325955318);
                    // The Method is resolved once and stored under a fixed integer key, so later
                    // calls reuse it instead of looking it up again.
                    if (m == null) {
                        float pointLength = PointF.length(0.0f, 0.0f);
                        m = ((Class) ReflectionCache.resolveClass(AndroidCharacter.getMirror('0') - 48, 40 - ExpandableListView.getPackedPositionGroup(0L), (char) (pointLength > 0.0f ? 1 : (pointLength == 0.0f ? 0 : -1)))).getMethod("", Integer.TYPE);
                        cache.put(1325955318, m);
                    }
                    mapped[i] = ((Character) m.invoke(null, key)).charValue();
                    sequenceA = (sequenceB + 51) % 128;
                    int j = sequenceA % 2;
                }
                workBuf = mapped;
            }
            resultChars = new char[count];
            System.arraycopy(workBuf, start, resultChars, 0, count);
            if (nameBytes != null) {
                sequenceB = (sequenceA + 87) % 128;
                int g = sequenceB % 2;
                char[] temp = new char[count];
                holder.index = 0;
                char previous = 0;
                // Chained transform: each output character is computed from the current input
                // character and the previous output character, so one early character changes
                // everything after it.
                while (holder.index < count) {
                    int pos = holder.index;
                    Map cache = ReflectionCache.cache;
                    // A name byte of 1 selects the first two-int method; any other byte value
                    // selects the second one.
                    if (nameBytes[pos] == 1) {
                        Method m = (Method) cache.get(1464183147);
                        if (m == null) {
                            Class type = (Class) ReflectionCache.resolveClass(android.os.Process.myTid() >> 22, 39 - MotionEvent.axisFromString(""), (char) (ViewConfiguration.getScrollBarSize() >> 8));
                            m = type.getMethod("", Integer.TYPE, Integer.TYPE);
                            cache.put(1464183147, m);
                        }
                        temp[pos] = ((Character) m.invoke(null, Integer.valueOf(resultChars[pos]), Integer.valueOf(previous))).charValue();
                    } else {
                        Method m = (Method) cache.get(-168273106);
                        if (m == null) {
                            Class type = (Class) ReflectionCache.resolveClass(ViewConfiguration.getScrollBarSize() >> 8, (android.os.Process.myTid() >> 22) + 40, (char) TextUtils.getTrimmedLength(""));
                            m = type.getMethod("", Integer.TYPE, Integer.TYPE);
                            cache.put(-168273106, m);
                        }
                        temp[pos] = ((Character) m.invoke(null, Integer.valueOf(resultChars[pos]), Integer.valueOf(previous))).charValue();
                    }
                    // Carries this output into the next iteration before the index moves on.
                    previous = temp[holder.index];
                    // Advances the holder's index.
                    Method advance = (Method) cache.get(329198202);
                    if (advance == null) {
                        float minVolume = AudioTrack.getMinVolume();
                        advance = ((Class) ReflectionCache.resolveClass(ViewConfiguration.getWindowTouchSlop() >> 8, 40 - (minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1)), (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()))).getMethod("", Object.class, Object.class);
                        cache.put(329198202, advance);
                    }
                    // The loop counter lives in an IndexHolder object rather than a local int, so
                    // only this reflective call advances it; if it stopped changing holder.index,
                    // the while loop would not end.
                    advance.invoke(null, holder, holder);
                    sequenceA = (sequenceB + 115) % 128;
                    int u = sequenceA % 2;
                }
                resultChars = temp;
            }
            if (shiftAmount > 0) {
                sequenceA = (sequenceB + 33) % 128;
                if (sequenceA % 2 != 0) {
                    char[] shifted = new char[count];
                    System.arraycopy(resultChars, 0, shifted, 1, count);
                    System.arraycopy(shifted, 1, resultChars, count >> shiftAmount, shiftAmount);
                    System.arraycopy(shifted, shiftAmount, resultChars, 1, count / shiftAmount);
                } else {
                    // Left rotation by shiftAmount: with count 5 and shift 2, n is 3,
                    // shifted[0..1] goes to positions 3..4 and shifted[2..4] to 0..2, so "abcde"
                    // becomes "cdeab".
                    int n = count - shiftAmount;
                    char[] shifted = new char[count];
                    System.arraycopy(resultChars, 0, shifted, 0, count);
                    System.arraycopy(shifted, 0, resultChars, n, shiftAmount);
                    System.arraycopy(shifted, shiftAmount, resultChars, 0, n);
                }
            }
            // When z is set, the characters are written in reverse order, so "abc" becomes "cba".
            if (z) {
                sequenceA = (sequenceB + 39) % 128;
                char[] seq = new char[count];
                int h = sequenceA % 2 != 0 ? 1 : 0;
                for (holder.index = h; holder.index < count; holder.index++) {
                    seq[holder.index] = resultChars[(count - holder.index) - 1];
                }
                resultChars = seq;
            }
            if (charOffset > 0) {
                for (holder.index = 0; holder.index < count; holder.index++) {
                    sequenceA = (sequenceB + 13) % 128;
                    int l = sequenceA % 2;
                    // Lowers every character code by charOffset; this is applied after rotation
                    // and reversal, so the order of these steps matters.
                    resultChars[holder.index] -= charOffset;
                }
            }
            String resultStr = new String(resultChars);
            sequenceB = (sequenceA + 83) % 128;
            if (sequenceB % 2 == 0) {
                int parityZero = 1 / 0;
                out[0] = resultStr;
            } else {
                out[0] = resultStr;
            }
        } catch (Throwable ex) {
            Throwable th = ex;
            // Reflective invoke wraps failures in InvocationTargetException, so the underlying
            // cause is rethrown when there is one; otherwise the caught throwable itself is
            // rethrown unchecked.
            Throwable cause = ex.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(th);
        }
    }

    /**
     * Reached through dispatch with selector 1. It reads a String key at index 0, passes the rest
     * of the list from index 1 as parameters, and broadcasts them through the ad policy manager.
     * When getAdPolicy returns null, the command is dropped with no error. a[0] is cast but not
     * read.
     */
    private static Object sendCommand(Object[] a) {
        ReflectiveBridge host = (ReflectiveBridge) a[0];
        List<Object> list = (List<Object>) a[1];
        sequenceD = (sequenceC + 7) % 128;
        int n = sequenceD % 2;
        String adKey = ArgumentUtils.extract(list, 0, String.class);
        List<Object> param = ArgumentUtils.sublist(list, 1);
        AdQualityManager mgr = ConnectionController.getInstance().getAdPolicy();
        if (mgr != null) {
            mgr.broadcast(adKey, param);
        }
        sequenceD = (sequenceC + 61) % 128;
        if (sequenceD % 2 != 0) {
            return null;
        }
        throw null;
    }

    /**
     * Reads a CommandHandler at index 0 and installs a listener on executor that forwards each
     * event to it. When no handler is present, no listener is set. The return value is always
     * null.
     */
    public final Object addListener(final CallbackContext executor, List<Object> value, final Session2 session2) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        sequenceD = (sequenceC + 41) % 128;
        int n = sequenceD % 2;
        final CommandHandler handler = ArgumentUtils.extract(value, 0, CommandHandler.class);
        if (handler != null) {
            executor.setEventListener(new AdEventListener() {
                @Override
                public final JSONObject onEvent(String str, JSONObject p2) {
                    // The listener sends the event name and payload as a two-element list and
                    // returns the handler's result cast to JSONObject.
                    List args = Arrays.asList(str, p2);
                    return (JSONObject) handler.execute(session2, executor, args).getResult();
                }
            });
        }
        sequenceD = (sequenceC + 97) % 128;
        int z = sequenceD % 2;
        return null;
    }

    public final Object callMethod(List<Object> a2) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The keys sum to 1, so dispatch runs sendCommand with this instance and the list. The
        // identity hash does not affect the selector.
        return dispatch(new Object[]{this, a2}, 416509638, -416509637, ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, this)).intValue());
    }

    /**
     * Must run before decode, which reads encodedChars; the static initializer calls it first.
     */
    static void initConstants() {
        encodedChars = new char[0];
        seedInt = -1251599005;
        seedLong = -3638145189989180061L;
        keyChar = '\u76d1';
    }

    static {
        sequenceD = 1;
        // Sets the constant fields before any other static method of the class can run.
        initConstants();
        int i = 0;
        Color.green(0);
        TextUtils.indexOf("", "", 0);
        AudioTrack.getMinVolume();
        ViewConfiguration.getTapTimeout();
        Color.alpha(0);
        View.combineMeasuredStates(0, 0);
        AndroidCharacter.getMirror('0');
        View.MeasureSpec.getSize(0);
        ViewConfiguration.getScrollDefaultDelay();
        View.MeasureSpec.getSize(0);
        ViewConfiguration.getMinimumFlingVelocity();
        View.combineMeasuredStates(0, 0);
        View.getDefaultSize(0, 0);
        ViewConfiguration.getGlobalActionKeyTimeout();
        ViewConfiguration.getPressedStateDuration();
        Color.red(0);
        ViewConfiguration.getMaximumFlingVelocity();
        android.os.Process.getGidForName("");
        TextUtils.lastIndexOf("", '0', 0, 0);
        AndroidCharacter.getMirror('0');
        Color.rgb(0, 0, 0);
        Color.rgb(0, 0, 0);
        ViewConfiguration.getKeyRepeatTimeout();
        SystemClock.uptimeMillis();
        ViewConfiguration.getZoomControlsTimeout();
        ViewConfiguration.getMaximumDrawingCacheSize();
        sequenceD = (sequenceC + 115) % 128;
        if ((sequenceD % 2 != 0 ? 1 : i) != 1) {
            throw null;
        }
    }

    /**
     * Returns the uptime factor from the SdkConfig singleton.
     */
    public static double getSamplingRate() {
        sequenceC = (sequenceD + 29) % 128;
        if (sequenceC % 2 == 0) {
            double rate = SdkConfig.getInstance().getUptimeFactor();
            sequenceC = (sequenceD + 105) % 128;
            int n = sequenceC % 2;
            return rate;
        }
        SdkConfig.getInstance().getUptimeFactor();
        throw null;
    }

    /**
     * Each call fetches a new snapshot from SdkDispatcher rather than a cached one, so values can
     * differ between calls.
     */
    private static Snapshot getSettings() {
        sequenceD = (sequenceC + 61) % 128;
        if (sequenceD % 2 == 0) {
            Snapshot snapshot = SdkDispatcher.getInstance().getSnapshot();
            int i = 14 / 0;
            return snapshot;
        }
        return SdkDispatcher.getInstance().getSnapshot();
    }

    /**
     * Each call builds a new Session; nothing is cached.
     */
    public static Session createSession() {
        Session session = new Session();
        sequenceC = (sequenceD + 9) % 128;
        if (sequenceC % 2 == 0) {
            return session;
        }
        throw null;
    }

    /**
     * Each call returns a new ReportInfo.
     */
    public static ReportInfo createTracker() {
        ReportInfo info = new ReportInfo();
        sequenceC = (sequenceD + 103) % 128;
        int n = sequenceC % 2;
        return info;
    }

    public static String getTimestamp(CallbackContext ad) {
        // The keys sum to 2, so dispatch returns the entry's extra. The cast means the extra must
        // be a String or null, or a ClassCastException follows.
        return (String) dispatch(new Object[]{ad}, -42759443, 42759445, (int) System.currentTimeMillis());
    }

    /**
     * Returns SdkConfig's auto-refresh flag.
     */
    public static boolean isAdEnabled() {
        sequenceC = (sequenceD + 55) % 128;
        int n = sequenceC % 2;
        boolean result = SdkConfig.getInstance().isAutoRefresh();
        sequenceD = (sequenceC + 63) % 128;
        if (sequenceD % 2 != 0) {
            return result;
        }
        try {
            int i = 45 / 0;
            return result;
        } catch (Throwable th) {
            throw th;
        }
    }

    public static long getTimeout() {
        sequenceD = (sequenceC + 45) % 128;
        int n = sequenceD % 2;
        // Uses the third component of a new snapshot from getSettings.
        long timeout = getSettings().getThird();
        sequenceD = (sequenceC + 105) % 128;
        if (sequenceD % 2 != 0) {
            return timeout;
        }
        throw null;
    }

    public static String getLabel(CallbackContext ad) {
        sequenceC = (sequenceD + 25) % 128;
        int n = sequenceC % 2;
        // Reads the label from the context's entry; ad must be non-null, and so must its entry.
        String val = ad.getEntry().getLabel();
        sequenceD = (sequenceC + 93) % 128;
        if (sequenceD % 2 != 0) {
            return val;
        }
        try {
            int f = 80 / 0;
            return val;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Returns the identifier of the context's entry.
     */
    public static String getIdentifier(CallbackContext ad) {
        sequenceC = (sequenceD + 123) % 128;
        int n = sequenceC % 2;
        String val = ad.getEntry().getIdentifier();
        sequenceD = (sequenceC + 103) % 128;
        int m = sequenceD % 2;
        return val;
    }

    public static Object callWithArgs(CallbackContext ad, List<Object> appInfo) {
        // The keys sum to 3, so dispatch calls ad.respond with the String at index 0 and the
        // JSONObject at index 1 of appInfo.
        return dispatch(new Object[]{ad, appInfo}, 1134229352, -1134229349, (int) System.currentTimeMillis());
    }

    public static String getObjectTag(CallbackContext ad) {
        try {
            sequenceD = (sequenceC + 53) % 128;
            if (sequenceD % 2 != 0) {
                // The identity hash is obtained reflectively, so checked reflection exceptions can
                // arise; the outer catch rethrows them unchecked. The result is cast to TaskEntry
                // and its text is returned.
                String val = ((TaskEntry) CallbackContext.dispatch(new Object[]{ad}, 1972242949, -1972242949, ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, ad)).intValue())).getText();
                sequenceC = (sequenceD + 69) % 128;
                if (sequenceC % 2 == 0) {
                    return val;
                }
                throw null;
            }
            ((TaskEntry) CallbackContext.dispatch(new Object[]{ad}, 1972242949, -1972242949, ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, ad)).intValue())).getText();
            throw null;
        } catch (Throwable th2) {
            throw sneakyThrow(th2);
        }
    }

    public static String getName(CallbackContext ad) {
        sequenceC = (sequenceD + 119) % 128;
        // Returns the name of the context's entry.
        String val = ad.getEntry().getName();
        if (sequenceC % 2 != 0) {
            try {
                int i = 2 / 0;
                return val;
            } catch (Throwable th) {
                throw th;
            }
        }
        return val;
    }

    public static Object getContext(CallbackContext ad) {
        try {
            sequenceD = (sequenceC + 35) % 128;
            int n = sequenceD % 2;
            // The value returned by CallbackContext.dispatch is cast to Context; a different type
            // raises ClassCastException, which the outer catch rethrows.
            Context val = (Context) CallbackContext.dispatch(new Object[]{ad}, 286132988, -286132979, ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, ad)).intValue());
            sequenceC = (sequenceD + 25) % 128;
            if (sequenceC % 2 != 0) {
                try {
                    int i = 28 / 0;
                    return val;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return val;
        } catch (Throwable th2) {
            throw sneakyThrow(th2);
        }
    }

    public static JSONObject getJsonResult(CallbackContext ad) {
        // The keys sum to 0, which no case matches, so dispatch falls to the default branch and
        // handleGetJson returns ad.getJson().
        return (JSONObject) dispatch(new Object[]{ad}, -1360604511, 1360604511, (int) System.currentTimeMillis());
    }

    public static long getElapsedTime() {
        sequenceC = (sequenceD + 59) % 128;
        if (sequenceC % 2 == 0) {
            // Delegates to Clock.now().
            return Clock.now();
        }
        Clock.now();
        throw null;
    }

    /**
     * Returns a new SettingsHolder on every call.
     */
    public static SettingsHolder createSettingsHolder() {
        sequenceD = (sequenceC + 59) % 128;
        if (sequenceD % 2 != 0) {
            return new SettingsHolder();
        }
        return new SettingsHolder();
    }

    /**
     * Selector 4 target: returns the context's entry object itself.
     */
    private static Object handleGetContext(Object[] a) {
        CallbackContext ad = (CallbackContext) a[0];
        sequenceD = (sequenceC + 95) % 128;
        if (sequenceD % 2 != 0) {
            return ad.getEntry();
        }
        ad.getEntry();
        throw null;
    }

    /**
     * Default-branch target of dispatch: returns the context's JSON object.
     */
    private static Object handleGetJson(Object[] a) {
        CallbackContext ad = (CallbackContext) a[0];
        sequenceC = (sequenceD + 41) % 128;
        if (sequenceC % 2 == 0) {
            JSONObject val = ad.getJson();
            sequenceC = (sequenceD + 33) % 128;
            if (sequenceC % 2 == 0) {
                return val;
            }
            throw null;
        }
        ad.getJson();
        throw null;
    }

    public static String getAdTypeName(List<Object> list) {
        sequenceD = (sequenceC + 59) % 128;
        int n = sequenceD % 2;
        // Maps the integer at index 0 to an ISAdQualityAdType constant and returns its name in
        // lower case. A missing or non-integer argument fails when it is unboxed.
        String val = ISAdQualityAdType.fromInt(ArgumentUtils.extract(list, 0, Integer.class).intValue()).name().toLowerCase();
        sequenceD = (sequenceC + 67) % 128;
        if (sequenceD % 2 != 0) {
            return val;
        }
        throw null;
    }

    public static JSONObject getDeviceInfo() {
        sequenceC = (sequenceD + 17) % 128;
        if (sequenceC % 2 == 0) {
            // The four snapshot components are merged into one JSONObject by
            // JsonCollections.merge, in the order first to fourth.
            Snapshot snapshot = getSettings();
            JSONObject merged = JsonCollections.merge(snapshot.getFirst(), snapshot.getSecond(), snapshot.getThird(), snapshot.getFourth());
            sequenceC = (sequenceD + 83) % 128;
            int n = sequenceC % 2;
            return merged;
        }
        Snapshot snapshot2 = getSettings();
        JsonCollections.merge(snapshot2.getFirst(), snapshot2.getSecond(), snapshot2.getThird(), snapshot2.getFourth());
        throw null;
    }

    public static Object getValue(CallbackContext ad) {
        // The keys sum to 4, so dispatch returns the context's entry through handleGetContext.
        return dispatch(new Object[]{ad}, 1545230345, -1545230341, (int) System.currentTimeMillis());
    }

    public static String getSdkVersion() {
        sequenceD = (sequenceC + 109) % 128;
        if (sequenceD % 2 != 0) {
            // Returns the version string reported by IronSourceAdQuality.getSDKVersion().
            return IronSourceAdQuality.getSDKVersion();
        }
        String sdkVersion = IronSourceAdQuality.getSDKVersion();
        try {
            int i = 43 / 0;
            return sdkVersion;
        } catch (Throwable th) {
            throw th;
        }
    }

    public static boolean isEnabled() {
        sequenceC = (sequenceD + 93) % 128;
        int n = sequenceC % 2;
        // Returns SdkConfig's test-mode flag.
        boolean isTestMode = SdkConfig.getInstance().isTestMode();
        sequenceD = (sequenceC + 17) % 128;
        if (sequenceD % 2 != 0) {
            return isTestMode;
        }
        try {
            int i = 19 / 0;
            return isTestMode;
        } catch (Throwable th) {
            throw th;
        }
    }

    public static JSONObject getJsonConfig() {
        sequenceD = (sequenceC + 121) % 128;
        int n = sequenceD % 2;
        // Returns the configuration JSONObject held by the SdkConfig singleton.
        JSONObject config = SdkConfig.getInstance().getConfigObject();
        sequenceD = (sequenceC + 93) % 128;
        if (sequenceD % 2 != 0) {
            return config;
        }
        throw null;
    }

    public static Event createEvent() {
        // Returns a new Event on each call.
        Event event = new Event();
        sequenceD = (sequenceC + 41) % 128;
        if (sequenceD % 2 == 0) {
            try {
                int i = 14 / 0;
                return event;
            } catch (Throwable th) {
                throw th;
            }
        }
        return event;
    }

    public static Activity getCurrentActivity() {
        sequenceC = (sequenceD + 41) % 128;
        if (sequenceC % 2 == 0) {
            // Returns the activity currently held by the ActivityTracker singleton.
            return ActivityTracker.getTracker().getActivity();
        }
        ActivityTracker.getTracker().getActivity();
        throw null;
    }

    public static Object sendEvent(List<Object> a) {
        sequenceC = (sequenceD + 83) % 128;
        int n = sequenceC % 2;
        int[] args = {};
        Object[] out = new Object[1];
        // Builds the log message through decode, interns it, and logs it at info level together
        // with the String at index 0 of the list.
        decode(true, "", args, out);
        DebugLogger.info(((String) out[0]).intern(), ArgumentUtils.extract(a, 0, String.class));
        sequenceD = (sequenceC + 31) % 128;
        if (sequenceD % 2 != 0) {
            return null;
        }
        try {
            int i = 23 / 0;
            return null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Routes to an operation chosen by i + i2; i3 does not affect the choice, so callers pass an
     * identity hash or clock value there. Checked bit by bit, the mixed terms reduce to -84 times
     * (i + i2), leaving 85(i + i2) - 84(i + i2).
     */
    public static Object dispatch(Object[] a, int i, int i2, int i3) {
        int notI = ~i;
        int notI2 = ~i2;
        int notI3 = ~i3;
        int either = i | i2;
        int mask = ~(i2 | notI3);
        // Opaque arithmetic that evaluates to the sum of the first two keys; it selects the operation.
        int selector = i * 85 + i2 * 85 + (~(notI | notI3) | ~(notI | notI2) | ~(notI2 | notI3) | ~(either | i3)) * -84
                + (i | ~(i3 | notI2) | mask) * -84 + (~either | mask) * 84;
        switch (selector) {
            // Selector 1: a must hold this instance and an argument list.
            case 1:
                return sendCommand(a);
            // Selector 2: returns the extra value of the context's entry.
            case 2: {
                CallbackContext ad = (CallbackContext) a[0];
                sequenceD = (sequenceC + 61) % 128;
                int n = sequenceD % 2;
                Object extra = ad.getEntry().getExtra();
                sequenceC = (sequenceD + 59) % 128;
                int m = sequenceC % 2;
                return extra;
            }
            // Selector 3: passes a String and a JSONObject from the list to respond and returns
            // null.
            case 3: {
                CallbackContext ad = (CallbackContext) a[0];
                List<Object> params = (List<Object>) a[1];
                sequenceC = (sequenceD + 95) % 128;
                int n = sequenceC % 2;
                ad.respond(ArgumentUtils.extract(params, 0, String.class), ArgumentUtils.extract(params, 1, JSONObject.class));
                sequenceC = (sequenceD + 75) % 128;
                int m = sequenceC % 2;
                return null;
            }
            case 4:
                return handleGetContext(a);
            // Any selector not listed above, including 0, ends here.
            default:
                return handleGetJson(a);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
