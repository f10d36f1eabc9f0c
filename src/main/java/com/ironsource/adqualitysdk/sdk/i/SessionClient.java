/*
 * Runs an analytics session. The constructor builds a key-value store, a request queue, an event
 * sender, an event cache and a dedicated handler thread. It also installs a process-wide crash
 * handler and hooks activity, foreground and config-change callbacks. Events enter through
 * sendEvent and logEvent, which, like most internal work, go through the static dispatch method;
 * it picks a case from the sum of two integer codes and calls a handler such as doSend,
 * handleEvent or handleAppState. The flags running, initialized and stopRequested gate session
 * start, background reporting and shutdown, and package-level static helpers give other classes
 * access to fields and private methods.
 */
package com.ironsource.adqualitysdk.sdk.i;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SessionClient {

    /**
     * Step counters for the decoding helpers: each decode loop adds a constant to one, stores the
     * result modulo 128 in the other and reads its parity, so both stay in the range 0 to 127.
     */
    private static int decodeStepA;
    private static int decodeStepB = 1;
    /**
     * Chooses the input form in decodeString: true takes the byte path, and false leaves the
     * choice to charMode. initStatics sets it to true.
     */
    private static boolean plainMode;
    /**
     * Paired with flowCounterB as branch counters. Most methods add an odd constant to one
     * counter, store the sum modulo 128 in the other and use the parity of that sum to pick a
     * branch.
     */
    static int flowCounterA;
    /**
     * Key material for decodeBlocks. Each entry passes through a reflected int mapping before use,
     * and the block loop reads round keys 0 through 17, so it needs at least 18 entries.
     */
    private static int[] intTable;
    /**
     * Seed passed through a reflected int mapping in decodeString; the result is the shift
     * subtracted from every looked-up table character.
     */
    private static int keySeed;
    /**
     * Lookup table for decodeString. Each char is mapped through a reflected method before use,
     * and every input value adjusted by the offset must land inside it.
     */
    private static char[] charTable;
    /**
     * Read only when plainMode is false: false makes decodeString read the int codes argument,
     * true the char array built from the chars argument.
     */
    private static boolean charMode;
    static int flowCounterB;

    static {
        // The static initializer runs before any constructor, so initStatics has filled the decode
        // tables before the constructor's first decodeString or decodeBlocks call.
        flowCounterB = 1;
        initStatics();
        // The return values of these platform calls are discarded; only the calls themselves
        // happen during class initialization.
        Color.rgb(0, 0, 0);
        KeyEvent.keyCodeFromString("");
        View.resolveSize(0, 0);
        KeyEvent.getDeadChar(0, 0);
        ViewConfiguration.getDoubleTapTimeout();
        int step = flowCounterA + 89;
        flowCounterB = step % 128;
        if ((step % 2 == 0 ? 98 : 17) != 17) {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Built in the constructor from the value returned by dispatch case 7. sendBatch asks it
     * whether each payload is a duplicate.
     */
    EventCache eventCache;
    /**
     * Queue over the shared DataStore, keyed by two decoded strings. It takes new events in
     * handleEvent, requeued duplicates in sendBatch and active-state tasks in updateAppState.
     */
    RequestQueue requestQueue;
    /**
     * Does single sends in doSend and batch uploads in sendBatch, each time with the notifier's
     * current app state.
     */
    EventSender eventSender;
    /**
     * Exposed to other classes through settingsOf; no method in this class reads it.
     */
    ConfigSource settings;
    /**
     * Bound to the looper of the HandlerThread started in the constructor. shutdown and stop clear
     * all of its queued work.
     */
    Handler handler;
    /**
     * Gets a decoded event name from reportInit and reportBackground just before each of them
     * calls logEvent.
     */
    AnalyticsSink analyticsSink;
    /**
     * Appended to under the instance lock by addTask. pendingTasksOf hands out this same list
     * without taking the lock.
     */
    List<PendingTask> pendingTasks = new ArrayList<>();
    /**
     * Guarded by the instance lock. notifyListeners copies it under that lock before delivery, so
     * delivery never iterates the live list.
     */
    private List<EventListener> listeners = new ArrayList<>();
    /**
     * Config loader whose notifier supplies the app state for each send and carries the foreground
     * listener; stop releases it.
     */
    private ConfigLoader appState;
    /**
     * Kept so that unregisterLifecycle removes the same instance that registerLifecycle added.
     */
    private LifecycleListener lifecycleListener;
    /**
     * Created in registerLifecycle around a BackgroundReportTask, then cancelled and set to null
     * in unregisterLifecycle.
     */
    private ReportTimer reportTimer;
    private Context context;
    /**
     * Passed with each event name to SdkConfig.isEventAllowed in checkEvent.
     */
    private String userId;
    /**
     * Set by shutdown, and by the constructor when isMainApp is false. applyStopRequest consumes
     * it: when set, it sends one background report and then clears it.
     */
    private boolean stopRequested;
    /**
     * Written only under the instance lock: true from updateState, false from stop. startSession
     * does nothing while it is false.
     */
    private boolean running;
    /**
     * Guards startSession so the config request is issued once, until resetInitialized clears the
     * flag.
     */
    private boolean initialized;
    private Thread.UncaughtExceptionHandler previousHandler;

    /**
     * The order here matters. The crash handler goes in first, then the store, queue, sender and
     * config loader are built before the handler thread, because updateAppState needs requestQueue
     * and registerLifecycle needs appState.
     */
    public SessionClient(Context context, AdRequestParams params, ConfigSource settings,
                         boolean isMainApp, String userId, AnalyticsSink sink) {
        this.analyticsSink = sink;

        // The current default handler is captured before it is replaced, so the new handler can
        // forward to it after its own reporting.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        final SessionClient owner = this;
        // Replaces the process-wide default handler. On an uncaught exception in any thread, the
        // new handler reports the crash, calls shutdown on this client, then passes the same
        // thread and exception to the captured handler.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            // Counters and table for this nested handler class, kept apart from the outer class's
            // static fields.
            private static int decodeStepA;
            private static int decodeStepB = 1;
            private static int handlerStepB = 1;
            private static int handlerStepA;
            private static char[] handlerChars = {};
            // Fixed mask passed to the reflected mixing method for every character decoded in
            // decodeHandlerString.
            private static long keyMask = -6779456025480249229L;

            /** Decodes an obfuscated string from this handler's character table. */
            private static void decodeHandlerString(int length, char key, int start, Object[] out) {
                // Works in two passes over a long array. First each table character for the index
                // is mapped to a long and mixed with the index, keyMask and key. Then every long
                // is narrowed to a char, and the joined string is stored in out[0].
                CharDecodeState state = new CharDecodeState();
                long[] values = new long[length];
                // state.index is the loop cursor for both passes. It advances only through the
                // reflected method cached under -1482388838, which receives the state object in
                // both argument slots.
                state.index = 0;
                while (true) {
                    int index = state.index;
                    Throwable error;
                    failed: {
                        // Once the cursor reaches length, the first pass is over; the cursor is
                        // reset to 0 and the narrowing pass begins.
                        if ((index < length ? 33 : 32) == 32) {
                            char[] chars = new char[length];
                            state.index = 0;
                            while (true) {
                                int position = state.index;
                                if ((position < length ? 1 : 0) != 1) {
                                    out[0] = new String(chars);
                                    return;
                                }
                                int step = decodeStepA + 115;
                                decodeStepB = step % 128;
                                if ((step % 2 == 0 ? 1 : 0) != 1) {
                                    chars[position] = (char) (int) values[position];
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = state;
                                        args[0] = state;
                                        // Each reflected method is looked up once, from class
                                        // coordinates given to ReflectionCache.loadClass, and
                                        // stored in the shared METHODS map under a fixed integer
                                        // key, so later calls skip the lookup.
                                        Map cache = ReflectionCache.METHODS;
                                        Object method = cache.get(-1482388838);
                                        if (method == null) {
                                            method = ((Class) ReflectionCache.loadClass(-1 - TextUtils.indexOf("", '0', 0, 0),
                                                    40 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                                                    (char) (ExpandableListView.getPackedPositionChild(0L) + 1)))
                                                    .getMethod("", Object.class, Object.class);
                                            cache.put(-1482388838, method);
                                        }
                                        ((Method) method).invoke(null, args);
                                    } catch (Throwable t) {
                                        error = t;
                                        break;
                                    }
                                } else {
                                    chars[position] = (char) (int) values[position];
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = state;
                                        args[0] = state;
                                        Map cache = ReflectionCache.METHODS;
                                        Object method = cache.get(-1482388838);
                                        if (method == null) {
                                            method = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", '0', 0, 0) + 1,
                                                    ExpandableListView.getPackedPositionType(0L) + 40,
                                                    (char) Color.green(0))).getMethod("", Object.class, Object.class);
                                            cache.put(-1482388838, method);
                                        }
                                        ((Method) method).invoke(null, args);
                                    } catch (Throwable t) {
                                        error = t;
                                        break;
                                    }
                                    try {
                                        int crash = 1 / 0;
                                    } catch (Throwable t) {
                                        throw t;
                                    }
                                }
                            }
                        } else {
                            // A first-pass step reads one table character, maps it to a long
                            // through the method cached under 1325359498, mixes that with the
                            // cursor, keyMask and key through the method under -1642589160, and
                            // stores the result at the current index.
                            int step = decodeStepB + 39;
                            decodeStepA = step % 128;
                            if (step % 2 != 0) {
                                char tableChar = handlerChars[start >>> index];
                                Map cache;
                                long mapped;
                                try {
                                    Object[] args = {(int) tableChar};
                                    cache = ReflectionCache.METHODS;
                                    Object method = cache.get(1325359498);
                                    if (method == null) {
                                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                        long zoomControlsTimeoutAgain = ViewConfiguration.getZoomControlsTimeout();
                                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                        method = ((Class) ReflectionCache.loadClass(1
                                                - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                                41
                                                - (zoomControlsTimeoutAgain < 0L ? -1 : zoomControlsTimeoutAgain == 0L ? 0 : 1),
                                                (char) (1 - (currentThreadTimeMillis < -1L ? -1
                                                : currentThreadTimeMillis == -1L ? 0 : 1)))).getMethod("", int.class);
                                        cache.put(1325359498, method);
                                    }
                                    // The reflected call returns a boxed Long, which is unboxed
                                    // here; any other return type would end the decode with a
                                    // ClassCastException.
                                    mapped = (Long) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    error = t;
                                    break failed;
                                }
                                long position = state.index;
                                long mask = keyMask;
                                long mixed;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = (int) key;
                                    args[2] = mask;
                                    args[1] = position;
                                    args[0] = mapped;
                                    Object method = cache.get(-1642589160);
                                    if (method == null) {
                                        Class cipherClass = (Class) ReflectionCache.loadClass(ViewConfiguration.getWindowTouchSlop() >> 8,
                                                40 - TextUtils.indexOf("", "", 0, 0),
                                                (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                                        Class[] types = new Class[4];
                                        Class<Long> longType = long.class;
                                        types[0] = longType;
                                        types[1] = longType;
                                        types[2] = longType;
                                        types[3] = int.class;
                                        method = cipherClass.getMethod("", types);
                                        cache.put(-1642589160, method);
                                    }
                                    mixed = (Long) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    error = t;
                                    break failed;
                                }
                                values[index] = mixed;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = cache.get(-1482388838);
                                    if (method == null) {
                                        int base = ViewConfiguration.getWindowTouchSlop() >> 8;
                                        int classIndex = TextUtils.indexOf("", '0') + 41;
                                        float length0 = PointF.length(0.0F, 0.0F);
                                        method = ((Class) ReflectionCache.loadClass(base, classIndex,
                                                (char) (length0 > 0.0F ? 1 : length0 == 0.0F ? 0 : -1)))
                                                .getMethod("", Object.class, Object.class);
                                        cache.put(-1482388838, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                    continue;
                                } catch (Throwable t) {
                                    error = t;
                                }
                            } else {
                                char tableChar = handlerChars[start + index];
                                Map cache;
                                long mapped;
                                try {
                                    Object[] args = {(int) tableChar};
                                    cache = ReflectionCache.METHODS;
                                    Object method = cache.get(1325359498);
                                    if (method == null) {
                                        int base = -1 - TextUtils.indexOf("", '0');
                                        float minVolume = AudioTrack.getMinVolume();
                                        method = ((Class) ReflectionCache.loadClass(base,
                                                40 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                                (char) (ViewConfiguration.getTapTimeout() >> 16)))
                                                .getMethod("", int.class);
                                        cache.put(1325359498, method);
                                    }
                                    mapped = (Long) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    error = t;
                                    break failed;
                                }
                                long position = state.index;
                                long mask = keyMask;
                                long mixed;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = (int) key;
                                    args[2] = mask;
                                    args[1] = position;
                                    args[0] = mapped;
                                    Object method = cache.get(-1642589160);
                                    if (method == null) {
                                        int base = ViewConfiguration.getMaximumFlingVelocity() >> 16;
                                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                        Class cipherClass = (Class) ReflectionCache.loadClass(base,
                                                (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                                + 41, (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                                        Class[] types = new Class[4];
                                        Class<Long> longType = long.class;
                                        types[0] = longType;
                                        types[1] = longType;
                                        types[2] = longType;
                                        types[3] = int.class;
                                        method = cipherClass.getMethod("", types);
                                        cache.put(-1642589160, method);
                                    }
                                    mixed = (Long) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    error = t;
                                    break failed;
                                }
                                values[index] = mixed;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = cache.get(-1482388838);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.loadClass(TextUtils.lastIndexOf("", '0') + 1,
                                                40 - TextUtils.indexOf("", "", 0, 0),
                                                (char) (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                                                .getMethod("", Object.class, Object.class);
                                        cache.put(-1482388838, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                    continue;
                                } catch (Throwable t) {
                                    error = t;
                                }
                            }
                        }
                    }
                    // Reflective failures arrive wrapped, so the cause is rethrown when present to
                    // surface the original exception; rethrow lets checked types pass without a
                    // throws clause.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw rethrow(cause);
                    }
                    throw rethrow(error);
                }
            }

            // Builds three strings from this class's table, each with its own length, key and
            // start position, and passes them with the exception to ErrorReporter.reportCrash.
            @Override
            public final void uncaughtException(Thread thread, Throwable exception) {
                int step = handlerStepA + 87;
                handlerStepB = step % 128;
                int parity = step % 2;
                // Shifting right by 16 drops the low 16 bits, so for any timeout below 65536 the
                // first length is 9.
                int firstLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 9;
                char firstKey = (char) Color.green(0);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                // The sign comparison yields -1, 0 or 1, so the start position is 2, 1 or 0.
                int firstStart = 1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                Object[] firstOut = new Object[1];
                decodeHandlerString(firstLength, firstKey, firstStart, firstOut);
                String firstPart = ((String) firstOut[0]).intern();
                float length = PointF.length(0.0F, 0.0F);
                int secondLength = 18 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                char secondKey = (char) (56404 - TextUtils.indexOf("", ""));
                int secondStart = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 9;
                Object[] secondOut = new Object[1];
                decodeHandlerString(secondLength, secondKey, secondStart, secondOut);
                String secondPart = ((String) secondOut[0]).intern();
                int thirdLength = 9 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                char thirdKey = (char) (ExpandableListView.getPackedPositionType(0L) + 10168);
                int thirdStart = (KeyEvent.getMaxKeyCode() >> 16) + 27;
                Object[] thirdOut = new Object[1];
                decodeHandlerString(thirdLength, thirdKey, thirdStart, thirdOut);
                ErrorReporter.reportCrash(firstPart, secondPart, ((String) thirdOut[0]).intern(), exception);
                // shutdown runs before the exception is forwarded, so its reporting and handler
                // clean-up happen before the captured handler is called.
                owner.shutdown();
                SessionClient.previousHandlerOf(owner).uncaughtException(thread, exception);
                int exitStep = handlerStepA + 85;
                handlerStepB = exitStep % 128;
                int exitParity = exitStep % 2;
            }
        });
        this.settings = settings;
        this.context = context;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // The sign test yields -1, 0 or 1, so the offset passed to decodeString is 125, 126 or
        // 127.
        int storeNameOffset = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 126;
        Object[] storeNameOut = new Object[1];
        decodeString(storeNameOffset, null, null, "", storeNameOut);
        String storeName = ((String) storeNameOut[0]).intern();
        int storeFileOffset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 127;
        Object[] storeFileOut = new Object[1];
        decodeString(storeFileOffset, null, null, "", storeFileOut);
        String storeFile = ((String) storeFileOut[0]).intern();
        // This store backs both the request queue and the counter and id reads below. getSessionId
        // later builds another store from decoded names and reads its id through the same dispatch
        // case.
        DataStore prefs = new DataStore(context, storeName, storeFile);
        int[] queueNameCodes = {};
        // View.combineMeasuredStates ORs its two arguments, and 0 | 0 is 0, so the queue name is
        // cut to 8 characters.
        int queueNameLength = View.combineMeasuredStates(0, 0) + 8;
        Object[] queueNameOut = new Object[1];
        decodeBlocks(queueNameCodes, queueNameLength, queueNameOut);
        String queueName = ((String) queueNameOut[0]).intern();
        int queueKeyOffset = 127 - View.MeasureSpec.getSize(0);
        Object[] queueKeyOut = new Object[1];
        decodeString(queueKeyOffset, null, null, "", queueKeyOut);
        String queueKey = ((String) queueKeyOut[0]).intern();
        // The queue must exist before updateAppState runs at the end of the constructor, because
        // that method hands it the first active-state task.
        requestQueue = new RequestQueue(queueName, queueKey, prefs);

        // Codes -807974774 and 807974781 sum to 7, so dispatch runs its stored-counter case, which
        // reads, updates and writes back an integer in prefs. The returned number becomes the size
        // argument of both the sender and the event cache.
        int maxQueueSize = ((Integer) dispatch(new Object[]{prefs}, -807974774, 807974781, (int) System.currentTimeMillis()))
                .intValue();
        // Codes 235205031 and -235205029 sum to 2. That case returns the stored id, or creates and
        // saves a random UUID when none is stored, so later reads from the same store get the same
        // value.
        String uuid = (String) dispatch(new Object[]{prefs}, 235205031, -235205029, (int) System.currentTimeMillis());
        this.eventSender = new EventSender(context, params, maxQueueSize, uuid);
        appState = new ConfigLoader(context);

        // running starts false, so startSession stays idle until updateState sets it.
        running = false;
        int[] threadNameCodes = {};
        // The right shift by 16 removes the low bits, so for any double-tap timeout below 65536
        // the thread name length is 14.
        int threadNameLength = 14 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        Object[] threadNameOut = new Object[1];
        decodeBlocks(threadNameCodes, threadNameLength, threadNameOut);
        String threadName = ((String) threadNameOut[0]).intern();
        HandlerThread eventThread = new HandlerThread(threadName);
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        eventThread.start();
        Looper looper = eventThread.getLooper();
        handler = new Handler(looper);
        eventCache = new EventCache(maxQueueSize);
        // A client that is not the main app starts with a stop request pending, so a later
        // activity pause can send a background report through applyStopRequest.
        stopRequested = !isMainApp;
        this.userId = userId;
        // updateAppState(true) hands the first active-state task to the queue; registerLifecycle
        // then hooks the callbacks that repeat it on foreground and config changes.
        this.updateAppState(true);
        registerLifecycle();
    }

    /** Decodes an obfuscated string using the shared character table. */
    private static void decodeString(int offset, String chars, int[] codes, String bytesSource, Object[] out) {
        // Each output character is a table lookup of one input value, read from last to first,
        // minus a shift. The table is first passed element-wise through a reflected char mapping,
        // and the seed through a reflected int mapping to get the shift.
        try {
            // Null arguments stay null; only the input form chosen by plainMode and charMode below
            // is read.
            byte[] bytes = (byte[]) (bytesSource != null ? bytesSource.getBytes("") : bytesSource);
            char[] charCodes = (char[]) (chars != null ? chars.toCharArray() : chars);
            DecodeBuffer buffer = new DecodeBuffer();
            char[] table = charTable;
            Throwable error;
            failed: {
                // A null table skips the element-wise mapping and is used as it is.
                if (table != null) {
                    int tableLength = table.length;
                    char[] decodedTable = new char[tableLength];
                    for (int index = 0; (index < tableLength ? 0 : 1) != 1; index++) {
                        char tableChar = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) tableChar};
                            Map cache = ReflectionCache.METHODS;
                            Object method = cache.get(1325419080);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(-1 - TextUtils.lastIndexOf("", '0'),
                                        40 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                        (char) (ViewConfiguration.getKeyRepeatDelay() >> 16))).getMethod("", int.class);
                                cache.put(1325419080, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break failed;
                        }
                        decodedTable[index] = charValue;
                    }
                    table = decodedTable;
                }
                int seed = keySeed;
                int shift;
                try {
                    Object[] args = {seed};
                    Map cache = ReflectionCache.METHODS;
                    Object method = cache.get(1325478662);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(KeyEvent.getDeadChar(0, 0),
                                android.os.Process.getGidForName("") + 41,
                                (char) (-1 - TextUtils.indexOf("", '0')))).getMethod("", int.class);
                        cache.put(1325478662, method);
                    }
                    shift = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    error = t;
                    break failed;
                }
                // With plainMode true, control skips both inner loops and goes to the byte path
                // further down; otherwise charMode picks the int codes (false) or the char array
                // (true).
                if ((plainMode ? 0 : 1) != 0) {
                    if ((charMode ? 0 : 1) != 0) {
                        char[] result = new char[buffer.length = codes.length];
                        buffer.index = 0;
                        while (true) {
                            int position = buffer.index;
                            int last = buffer.length;
                            if (position >= last) {
                                break;
                            }
                            last--;
                            // Worked example: for a three-element input, last is 2, so position 0
                            // reads codes[2], position 1 reads codes[1] and position 2 reads
                            // codes[0]. The output is the reversed input, each value minus the
                            // offset, looked up and shifted.
                            result[position] = (char) (table[codes[last - position] - offset] - shift);
                            position++;
                            buffer.index = position;
                            int step = decodeStepA + 31;
                            decodeStepB = step % 128;
                            int parity = step % 2;
                        }
                        out[0] = new String(result);
                        return;
                    }
                    char[] result = new char[buffer.length = charCodes.length];
                    buffer.index = 0;
                    while (true) {
                        int position = buffer.index;
                        int last = buffer.length;
                        if ((position < last ? 0 : 1) == 1) {
                            out[0] = new String(result);
                            return;
                        }
                        last--;
                        // Same reversed lookup as the codes path, here over the char array. The
                        // cursor advances through the reflected method cached under -1058742116,
                        // which receives the buffer in both slots.
                        result[position] = (char) (table[charCodes[last - position] - offset] - shift);
                        try {
                            Object[] args = new Object[2];
                            args[1] = buffer;
                            args[0] = buffer;
                            Map cache = ReflectionCache.METHODS;
                            Object method = cache.get(-1058742116);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(android.os.Process.myTid() >> 22,
                                        TextUtils.lastIndexOf("", '0', 0) + 41, (char) Color.red(0)))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-1058742116, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break failed;
                        }
                    }
                }
                int step = decodeStepB + 99;
                decodeStepA = step % 128;
                int parity = step % 2;
                char[] result = new char[buffer.length = bytes.length];
                buffer.index = 0;
                while (true) {
                    int position = buffer.index;
                    int last = buffer.length;
                    if ((position < last ? 1 : 0) != 1) {
                        out[0] = new String(result);
                        return;
                    }
                    last--;
                    // On the byte path the offset is added rather than subtracted. Java bytes are
                    // signed, so input values from -128 to 127 become indices from offset-128 to
                    // offset+127, and each must fall inside the table.
                    result[position] = (char) (table[bytes[last - position] + offset] - shift);
                    try {
                        Object[] args = new Object[2];
                        args[1] = buffer;
                        args[0] = buffer;
                        Map cache = ReflectionCache.METHODS;
                        Object method = cache.get(-1058742116);
                        if (method == null) {
                            int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            method = ((Class) ReflectionCache.loadClass(absoluteGravity,
                                    (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 41,
                                    (char) TextUtils.indexOf("", "", 0, 0))).getMethod("", Object.class, Object.class);
                            cache.put(-1058742116, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        error = t;
                        break;
                    }
                }
            }
            // Unwraps the reflective failure once; the outer catch then passes whatever is thrown
            // on unchecked through rethrow.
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
     * Package-level accessor that gives other classes this client's Handler.
     */
    static Handler handlerOf(SessionClient client) {
        int counter = flowCounterA;
        int step = counter + 93;
        flowCounterB = step % 128;
        int parity = step % 2;
        Handler handler = client.handler;
        int exitStep = counter + 3;
        flowCounterB = exitStep % 128;
        if ((exitStep % 2 == 0 ? 13 : 52) != 13) {
            return handler;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /** Decodes an obfuscated string packed as 32-bit blocks. */
    private static void decodeBlocks(int[] data, int length, Object[] out) {
        // Decodes pairs of 32-bit words with 16 rounds. Each pair is split into left and right
        // halves. Each round XORs the left half with a round key, transforms it through
        // BlockCipher.round and a reflected combine step, then swaps the halves. The final pair is
        // XORed with keys 16 and 17 and written out as four chars.
        try {
            BlockCipher cipher = new BlockCipher();
            char[] block = new char[4];
            // Each input int yields two chars, so the buffer is twice the input length; length
            // then trims the string and must not exceed data.length * 2, or the String constructor
            // throws.
            char[] result = new char[data.length * 2];
            int[] key = intTable;
            Throwable error;
            failed: {
                // The key array and the round-key source below both come from intTable, and each
                // is passed element-wise through the reflected int mapping cached under
                // 1325657408.
                if (key != null) {
                    int keyLength = key.length;
                    int[] decodedKey = new int[keyLength];
                    int index = 0;
                    while ((index < keyLength ? 31 : 5) == 31) {
                        int value = key[index];
                        int intValue;
                        try {
                            Object[] args = {value};
                            Map cache = ReflectionCache.METHODS;
                            Object method = cache.get(1325657408);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getTapTimeout() >> 16,
                                        40 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                        (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
                                        .getMethod("", int.class);
                                cache.put(1325657408, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break failed;
                        }
                        decodedKey[index] = intValue;
                        index++;
                        int step = decodeStepB + 47;
                        decodeStepA = step % 128;
                        int parity = step % 2;
                    }
                    key = decodedKey;
                }
                int keyLength = key.length;
                int[] roundKeys = new int[keyLength];
                int[] source = intTable;
                if (source != null) {
                    int step = decodeStepA + 3;
                    decodeStepB = step % 128;
                    int parity = step % 2;
                    int sourceLength = source.length;
                    int[] decodedSource = new int[sourceLength];
                    for (int index = 0; index < sourceLength; index++) {
                        int value = source[index];
                        int intValue;
                        try {
                            Object[] args = {value};
                            Map cache = ReflectionCache.METHODS;
                            Object method = cache.get(1325657408);
                            if (method == null) {
                                int base = KeyEvent.getMaxKeyCode() >> 16;
                                int classIndex = View.combineMeasuredStates(0, 0) + 40;
                                float minVolume = AudioTrack.getMinVolume();
                                method = ((Class) ReflectionCache.loadClass(base, classIndex,
                                        (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                                        .getMethod("", int.class);
                                cache.put(1325657408, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break failed;
                        }
                        decodedSource[index] = intValue;
                    }
                    source = decodedSource;
                }
                // Copies keyLength entries, so the source must be at least as long as the key
                // array; both come from intTable, so their lengths match.
                System.arraycopy(source, 0, roundKeys, 0, keyLength);
                cipher.index = 0;
                blocks: while (true) {
                    int position = cipher.index;
                    if (position < data.length) {
                        int step = decodeStepB + 83;
                        decodeStepA = step % 128;
                        int parity = step % 2;
                        int word = data[position];
                        char high0 = block[0] = (char) (word >> 16);
                        char low0 = block[1] = (char) word;
                        char high1 = block[2] = (char) (data[position + 1] >> 16);
                        position++;
                        char low1 = block[3] = (char) data[position];
                        // The word at the cursor gives the high and low chars of the left half,
                        // and the following word those of the right half; each half is rebuilt as
                        // high shifted left by 16 plus low.
                        cipher.left = (high0 << 16) + low0;
                        cipher.right = (high1 << 16) + low1;
                        // Reversing the round keys before the rounds, and again after each block,
                        // makes the rounds use the keys in reverse order while leaving the array
                        // as it was for the next block.
                        BlockCipher.reverse(roundKeys);
                        int round = 0;
                        while ((round < 16 ? 0 : 1) != 1) {
                            // The XOR result stays in cipher.left. The transformed value goes to
                            // the reflected combine step with the cipher state, then the old right
                            // half moves left and the combine result becomes the new right half.
                            int mixed = BlockCipher.round(cipher.left ^= roundKeys[round]);
                            int intValue;
                            try {
                                Object[] args = new Object[4];
                                args[3] = cipher;
                                args[2] = cipher;
                                args[1] = mixed;
                                args[0] = cipher;
                                Map cache = ReflectionCache.METHODS;
                                Object method = cache.get(-525958063);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getScrollBarFadeDuration() >> 16,
                                            View.getDefaultSize(0, 0) + 40, (char) Color.blue(0)))
                                            .getMethod("", Object.class, int.class, Object.class, Object.class);
                                    cache.put(-525958063, method);
                                }
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break blocks;
                            }
                            cipher.left = cipher.right;
                            cipher.right = intValue;
                            round++;
                            int roundStep = decodeStepB + 19;
                            decodeStepA = roundStep % 128;
                            int roundParity = roundStep % 2;
                        }
                        int left = cipher.left;
                        int right = cipher.right;
                        // After 16 rounds the halves cross over and are XORed with keys 16 and 17,
                        // which is why the key array needs at least 18 entries.
                        int newRight = left ^ roundKeys[16];
                        cipher.right = newRight;
                        int newLeft = right ^ roundKeys[17];
                        cipher.left = newLeft;
                        block[0] = (char) (newLeft >>> 16);
                        block[1] = (char) newLeft;
                        block[2] = (char) (newRight >>> 16);
                        block[3] = (char) newRight;
                        BlockCipher.reverse(roundKeys);
                        int blockIndex = cipher.index;
                        // Chars are written at twice the block cursor. The reflected method cached
                        // under 1483138216 is then called with the cipher state before the loop
                        // checks the cursor again.
                        result[blockIndex * 2] = block[0];
                        result[blockIndex * 2 + 1] = block[1];
                        result[blockIndex * 2 + 2] = block[2];
                        result[blockIndex * 2 + 3] = block[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cipher;
                            args[0] = cipher;
                            Map cache = ReflectionCache.METHODS;
                            Object method = cache.get(1483138216);
                            if (method == null) {
                                int base = -16777216 - Color.rgb(0, 0, 0);
                                int classIndex = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 40;
                                float maxVolume = AudioTrack.getMaxVolume();
                                method = ((Class) ReflectionCache.loadClass(base, classIndex,
                                        (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1)))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(1483138216, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable t) {
                            error = t;
                            break;
                        }
                    }
                    // Characters past the requested length are dropped.
                    out[0] = new String(result, 0, length);
                    return;
                }
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    static ConfigLoader appStateOf(SessionClient client) {
        // Codes 765604488 and -765604487 sum to 1, the dispatch case that returns the client's
        // ConfigLoader.
        return (ConfigLoader) dispatch(new Object[]{client}, 765604488, -765604487, (int) System.currentTimeMillis());
    }

    /**
     * In test mode the id comes straight from the config store; otherwise the store is passed to
     * ConfigStore.dispatch with a fixed code pair.
     */
    final String getConfigId() {
        try {
            if ((!SdkConfig.getInstance().isTestMode() ? 1 : 0) != 1) {
                String id = getConfigStore().getConfigId();
                int step = flowCounterA + 115;
                flowCounterB = step % 128;
                int parity = step % 2;
                return id;
            }
            int step = flowCounterA + 55;
            flowCounterB = step % 128;
            int parity = step % 2;
            ConfigStore store = getConfigStore();
            return (String) ConfigStore.dispatch(new Object[]{store}, -1671200635, 1671200635,
                    ((Integer) System.class.getMethod("", Object.class).invoke(null, store)).intValue());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Returns the live list rather than a copy. addTask synchronizes on the client, but this
     * accessor does not.
     */
    static List pendingTasksOf(SessionClient client) {
        int counter = flowCounterB;
        int step = counter + 109;
        flowCounterA = step % 128;
        int evenFlag = step % 2 != 0 ? 0 : 1;
        List<PendingTask> list = client.pendingTasks;
        if (evenFlag == 0) {
            try {
                int crash = 66 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        counter += 89;
        flowCounterA = counter % 128;
        int exitParity = counter % 2;
        return list;
    }

    /**
     * Package-level route to the private getConfigId for other classes.
     */
    static String configIdOf(SessionClient client) {
        int step = flowCounterB + 31;
        flowCounterA = step % 128;
        int parity = step % 2;
        String id = client.getConfigId();
        int exitStep = flowCounterA + 47;
        flowCounterB = exitStep % 128;
        if ((exitStep % 2 == 0 ? 0 : 1) == 1) {
            return id;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Synchronized, so the check in startSession and the writes from setInitialized and
     * resetInitialized see one consistent value.
     */
    private synchronized boolean isInitialized() {
        int step = flowCounterB + 17;
        int counter = flowCounterA = step % 128;
        int parity = step % 2;
        boolean value = initialized;
        int exitStep = counter + 117;
        flowCounterB = exitStep % 128;
        if ((exitStep % 2 == 0 ? 0 : 1) != 0) {
            return value;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Package-level accessor for the client's EventSender.
     */
    static EventSender eventSenderOf(SessionClient client) {
        int step = flowCounterB + 67;
        flowCounterA = step % 128;
        int marker = step % 2 != 0 ? 15 : 51;
        EventSender sender = client.eventSender;
        if (marker != 15) {
            return sender;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Sends at most one config request per initialized cycle. It needs running set, a non-empty
     * config id from the event sender and initialized still false. initialized is set before the
     * request, so a second call blocked on the same lock finds it true.
     */
    final synchronized void startSession() {
        int step = flowCounterA + 95;
        flowCounterB = step % 128;
        int parity = step % 2;
        if ((isRunning() ? 62 : 20) != 20) {
            int innerStep = flowCounterA + 95;
            flowCounterB = innerStep % 128;
            int innerParity = innerStep % 2;
            if ((!TextUtils.isEmpty(eventSender.getConfig().getId()) ? 51 : 52) != 52 && !isInitialized()) {
                setInitialized(true);
                int tagOffset = android.os.Process.getGidForName("") + 128;
                Object[] tagOut = new Object[1];
                decodeString(tagOffset, null, null, "", tagOut);
                String tag = ((String) tagOut[0]).intern();
                int messageOffset = Color.green(0) + 127;
                Object[] messageOut = new Object[1];
                decodeString(messageOffset, null, null, "", messageOut);
                AdQualityLogger.log(tag, ((String) messageOut[0]).intern());
                // The request asks for up to the config store's max-events count and reports back
                // through a ConfigRequestCallback that holds this client.
                requestQueue.request(getConfigStore().getMaxEvents(), new ConfigRequestCallback(this));
            }
        }
        int exitStep = flowCounterB + 27;
        flowCounterA = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    /**
     * Outside test mode, with a store present, the config store's limit is returned; otherwise the
     * fallback value is 100.
     */
    final int getLimit() {
        if (getConfigStore() != null) {
            int step = flowCounterB + 27;
            flowCounterA = step % 128;
            if ((step % 2 != 0 ? 1 : 0) == 1) {
                SdkConfig.getInstance().isTestMode();
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            if ((!SdkConfig.getInstance().isTestMode() ? 50 : 37) == 50) {
                return getConfigStore().getLimit();
            }
        }
        int step = flowCounterB + 115;
        flowCounterA = step % 128;
        if (step % 2 == 0) {
            return 100;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Package-level accessor for the settings field, which this class itself never reads.
     */
    static ConfigSource settingsOf(SessionClient client) {
        int step = flowCounterB + 39;
        int counter = step % 128;
        flowCounterA = counter;
        int marker = step % 2 != 0 ? 12 : 90;
        ConfigSource source = client.settings;
        if (marker == 12) {
            try {
                int crash = 38 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        counter += 113;
        flowCounterB = counter % 128;
        int exitParity = counter % 2;
        return source;
    }

    /**
     * Package-level accessor for the request queue.
     */
    static RequestQueue requestQueueOf(SessionClient client) {
        int counter = flowCounterA;
        int step = counter + 113;
        flowCounterB = step % 128;
        int parity = step % 2;
        RequestQueue queue = client.requestQueue;
        int exitStep = counter + 111;
        flowCounterB = exitStep % 128;
        int exitParity = exitStep % 2;
        return queue;
    }

    /**
     * Synchronized read of running, paired with the synchronized writes in updateState and stop.
     */
    private synchronized boolean isRunning() {
        int step = flowCounterA + 37;
        flowCounterB = step % 128;
        if ((step % 2 == 0 ? 0 : 1) == 1) {
            return running;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Package-level route to getLimit for other classes.
     */
    static int limitOf(SessionClient client) {
        int step = flowCounterA + 17;
        flowCounterB = step % 128;
        int parity = step % 2;
        int limit = client.getLimit();
        int exitStep = flowCounterA + 85;
        flowCounterB = exitStep % 128;
        if ((exitStep % 2 == 0 ? 81 : 26) != 81) {
            return limit;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Fetches the store from the SdkConfig singleton on every call instead of caching it, so
     * callers see whatever the singleton holds at that moment.
     */
    private synchronized ConfigStore getConfigStore() {
        int step = flowCounterB + 29;
        flowCounterA = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 0) {
            ConfigStore configStore = SdkConfig.getInstance().getStore();
            int exitStep = flowCounterB + 109;
            flowCounterA = exitStep % 128;
            int exitParity = exitStep % 2;
            return configStore;
        }
        SdkConfig.getInstance().getStore();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Called from the static initializer. plainMode true sends decodeString down its byte path,
     * and intTable feeds both key arrays of decodeBlocks.
     */
    static void initStatics() {
        charMode = true;
        charTable = new char[]{};
        plainMode = true;
        keySeed = 146761252;
        intTable = new int[]{};
    }

    /**
     * Lets another class clear the initialized flag, so a later startSession can request config
     * again.
     */
    static void resetInitialized(SessionClient client) {
        int step = flowCounterB + 3;
        flowCounterA = step % 128;
        int parity = step % 2;
        client.setInitialized(false);
        int exitStep = flowCounterB + 103;
        flowCounterA = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    private void registerReceivers() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The code pair sums to 0, which matches no case, so dispatch falls to its default and
        // runs handleAppState. The salt from the reflective call does not affect which case is
        // chosen.
        dispatch(new Object[]{this}, -1433670387, 1433670387,
                ((Integer) System.class.getMethod("", Object.class).invoke(null, this)).intValue());
    }

    /**
     * Package-level route to startSession for other classes.
     */
    static void triggerStartSession(SessionClient client) {
        int step = flowCounterA + 101;
        flowCounterB = step % 128;
        int marker = step % 2 == 0 ? 32 : 33;
        client.startSession();
        if (marker == 32) {
            try {
                int crash = 6 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int exitStep = flowCounterB + 33;
        flowCounterA = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    /**
     * Wires four hooks. Foreground from the app-state notifier re-runs the active-state check; an
     * activity resume calls shutdown; an activity pause applies a pending stop request; and config
     * changes mark the session running and refresh the app state.
     */
    private void registerLifecycle() {
        final SessionClient owner = this;

        lifecycleListener = new LifecycleListener() {
            @Override
            public final void onForeground() {
                SessionClient.triggerActiveCheck(owner);
            }
        };

        // The listener is added to the same notifier that unregisterLifecycle removes it from, so
        // appState must not be replaced in between.
        appState.getNotifier().addListener(lifecycleListener);

        // unregisterLifecycle later cancels this timer and drops the reference.
        reportTimer = new ReportTimer(new BackgroundReportTask(this));

        ActivityTracker.getInstance().addCallback(new ActivityCallback() {
            @Override
            public final void onActivityResumed(Activity activity) {
                // Each resumed activity runs shutdown, which sets stopRequested, sends the init
                // report, clears the handler queue and refreshes the app state.
                owner.shutdown();
            }

            @Override
            public final void onActivityPaused(Activity activity) {
                // Codes 1559160357 and -1559160353 sum to 4, the stop-request case, so a pause
                // sends a background report only when a stop is pending.
                SessionClient.dispatch(new Object[]{owner}, 1559160357, -1559160353, (int) System.currentTimeMillis());
            }
        });

        SdkConfig.getInstance().addListener(new ConfigCallback() {
            @Override
            public final void onConfigChanged() {
                // A config change goes through updateState, which sets running before refreshing,
                // so a following startSession can proceed.
                SessionClient.triggerUpdateState(owner);
            }
        });
        int step = flowCounterA + 7;
        flowCounterB = step % 128;
        int parity = step % 2;
    }

    /**
     * Package-level route to updateState(true) for other classes.
     */
    static void triggerUpdateState(SessionClient client) {
        int step = flowCounterB + 39;
        flowCounterA = step % 128;
        int parity = step % 2;
        client.updateState(true);
        int exitStep = flowCounterB + 113;
        flowCounterA = exitStep % 128;
        if ((exitStep % 2 != 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Consumes stopRequested: when set, it calls reportBackground and then clears the flag, so
     * repeated pauses report once per request.
     */
    private void applyStopRequest() {
        int counter = flowCounterA;
        int step = counter + 9;
        flowCounterB = step % 128;
        if (step % 2 != 0) {
            if (stopRequested) {
                counter += 37;
                flowCounterB = counter % 128;
                int parity = counter % 2;
                reportBackground();
                int exitStep = flowCounterB + 101;
                flowCounterA = exitStep % 128;
                int exitParity = exitStep % 2;
            }
            stopRequested = false;
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Removal of the listener is skipped when none was registered, but the timer is cancelled and
     * its reference cleared, so registerLifecycle must have run first.
     */
    private void unregisterLifecycle() {
        int step = flowCounterB + 109;
        flowCounterA = step % 128;
        int parity = step % 2;
        if ((lifecycleListener != null ? 0 : 1) == 0) {
            appState.getNotifier().removeListener(lifecycleListener);
            int innerStep = flowCounterA + 9;
            flowCounterB = innerStep % 128;
            int innerParity = innerStep % 2;
        }
        reportTimer.cancel();
        reportTimer = null;
    }

    static void triggerStopRequest(SessionClient client) {
        // Same code pair as the pause callback, summing to 4, so other classes can apply a pending
        // stop request.
        dispatch(new Object[]{client}, 1559160357, -1559160353, (int) System.currentTimeMillis());
    }

    /**
     * Case 5 of dispatch. It returns early when the request queue reports empty. Otherwise it
     * strips excluded keys, wraps the converted payload in an EventItem stamped with the config
     * store id, enqueues it with the task, notifies listeners and posts the task.
     */
    private static Object handleEvent(Object[] args) {
        int zero = 0;
        SessionClient client = (SessionClient) args[0];
        JSONObject eventJson = (JSONObject) args[1];
        Task task = (Task) args[2];
        int step = flowCounterB + 35;
        flowCounterA = step % 128;
        int parity = step % 2;
        if (client.requestQueue.isEmpty()) {
            return null;
        }
        // Keys are removed from the caller's JSONObject in place and before conversion, so the
        // stripped keys reach neither the queue nor the listeners.
        client.removeExcludedKeys(eventJson);
        EventItem item = new EventItem((EventPayload) RequestQueue.dispatch(new Object[]{eventJson}, 940229616,
                -940229616, (int) System.currentTimeMillis()));
        item.setSessionId(client.getConfigStore().getId());
        client.requestQueue.enqueue(item.getDataHolder(), task);
        client.notifyListeners(item.getJsonObject());
        // The task is posted only after it is enqueued and listeners are notified, so it runs with
        // the item already in the queue.
        TaskDispatcher.post(task);
        int exitStep = flowCounterB + 109;
        flowCounterA = exitStep % 128;
        if ((exitStep % 2 == 0 ? 1 : zero) != 0) {
            return null;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Used by the crash handler to forward to whatever handler was the default before this client
     * was constructed.
     */
    static Thread.UncaughtExceptionHandler previousHandlerOf(SessionClient client) {
        int step = flowCounterB + 63;
        int counter = flowCounterA = step % 128;
        int parity = step % 2;
        Thread.UncaughtExceptionHandler previous = client.previousHandler;
        int exitStep = counter + 43;
        flowCounterB = exitStep % 128;
        int exitParity = exitStep % 2;
        return previous;
    }

    /**
     * Synchronized write of initialized, paired with isInitialized.
     */
    private synchronized void setInitialized(boolean value) {
        int step = flowCounterA + 123;
        int counter = flowCounterB = step % 128;
        int parity = step % 2;
        initialized = value;
        int exitStep = counter + 107;
        flowCounterA = exitStep % 128;
        if ((exitStep % 2 != 0 ? 0 : 1) == 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Same code pair as the constructor's counter read, so each call goes through case 7 and also
     * writes the stored counter back.
     */
    private static int getCounter(DataStore store) {
        return ((Integer) dispatch(new Object[]{store}, -807974774, 807974781, (int) System.currentTimeMillis())).intValue();
    }

    /**
     * Default dispatch target, reached when the codes sum to 0. It runs updateAppState with a flag
     * chosen by counter parity.
     */
    private static Object handleAppState(Object[] args) {
        SessionClient client = (SessionClient) args[0];
        int step = flowCounterA + 51;
        flowCounterB = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 1) {
            client.updateAppState(false);
        } else {
            client.updateAppState(true);
        }
        int exitStep = flowCounterA + 11;
        flowCounterB = exitStep % 128;
        if ((exitStep % 2 == 0 ? 51 : 23) != 51) {
            return null;
        }
        try {
            int crash = 25 / 0;
            return null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Package-level route to updateAppState(false).
     */
    static void refreshAppState(SessionClient client) {
        int step = flowCounterB + 123;
        flowCounterA = step % 128;
        int parity = step % 2;
        client.updateAppState(false);
        int exitStep = flowCounterA + 103;
        flowCounterB = exitStep % 128;
        if ((exitStep % 2 == 0 ? 28 : 84) == 84) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Removes every key listed by the config store from json; JSONObject.remove ignores keys that
     * are absent.
     */
    private void removeExcludedKeys(JSONObject json) {
        int step = flowCounterA + 63;
        flowCounterB = step % 128;
        if (step % 2 != 0) {
            Iterator<String> iterator = getConfigStore().getExcludedKeys().iterator();
            while (true) {
                if ((iterator.hasNext() ? 1 : 0) != 1) {
                    return;
                }
                int innerStep = flowCounterA + 27;
                flowCounterB = innerStep % 128;
                if ((innerStep % 2 == 0 ? 74 : 5) != 5) {
                    json.remove(iterator.next());
                    try {
                        int crash = 4 / 0;
                        continue;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                json.remove(iterator.next());
            }
        }
        getConfigStore().getExcludedKeys().iterator();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Asks SdkConfig whether the item's event name is allowed for this client's user id.
     */
    private boolean checkEvent(EventItem item) {
        int step = flowCounterA + 99;
        flowCounterB = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            return SdkConfig.getInstance().isEventAllowed(item.getEventName(), userId);
        }
        SdkConfig.getInstance().isEventAllowed(item.getEventName(), userId);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Case 4 of dispatch: applies a pending stop request.
     */
    private static Object handleStopRequest(Object[] args) {
        SessionClient client = (SessionClient) args[0];
        int step = flowCounterB + 93;
        flowCounterA = step % 128;
        int evenFlag = step % 2 == 0 ? 1 : 0;
        client.applyStopRequest();
        if (evenFlag != 0) {
            return null;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Codes summing to 0 reach handleAppState through the default branch. This is the foreground
     * listener's route to refresh the app state.
     */
    static void triggerActiveCheck(SessionClient client) {
        try {
            int step = flowCounterA + 51;
            flowCounterB = step % 128;
            int parity = step % 2;
            dispatch(new Object[]{client}, -1433670387, 1433670387,
                    ((Integer) System.class.getMethod("", Object.class).invoke(null, client)).intValue());
            int exitStep = flowCounterB + 13;
            flowCounterA = exitStep % 128;
            if ((exitStep % 2 != 0 ? 0 : 1) != 0) {
                return;
            }
            try {
                int crash = 70 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Builds one JSON array from the items in order, adding a decoded key with the timestamp when
     * it is missing and requeueing duplicates. It then sends the array with the current app state;
     * BatchSendCallback receives the array, the original list and the caller's callback.
     */
    private void sendBatch(List<EventItem> list, BatchCallback callback) {
        JSONArray batchUpload = new JSONArray();
        Iterator<EventItem> iterator = list.iterator();
        while ((iterator.hasNext() ? 1 : 0) != 0) {
            int step = flowCounterB + 45;
            flowCounterA = step % 128;
            int parity = step % 2;
            EventItem current = iterator.next();
            JSONObject payload = current.getJsonObject();
            int hasKeyOffset = TextUtils.getOffsetAfter("", 0) + 127;
            Object[] hasKeyOut = new Object[1];
            decodeString(hasKeyOffset, null, null, "", hasKeyOut);
            // When the payload lacks the decoded key, a key is added holding the timestamp;
            // optLong returns 0 when the timestamp is missing or not a number. A JSONException
            // from put is ignored, so one bad payload does not stop the batch.
            if ((!payload.has(((String) hasKeyOut[0]).intern()) ? 47 : 88) == 47) {
                try {
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int putKeyOffset = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 127;
                    Object[] putKeyOut = new Object[1];
                    decodeString(putKeyOffset, null, null, "", putKeyOut);
                    payload.put(((String) putKeyOut[0]).intern(), payload.optLong(JsonKeys.TIMESTAMP));
                } catch (JSONException jsonException) {
                }
            }
            // A payload the cache marks as a duplicate has its data holder queued again with no
            // task, yet it is still added to this batch.
            if ((eventCache.isDuplicate(payload) ? 41 : 6) != 6) {
                int innerStep = flowCounterA + 121;
                flowCounterB = innerStep % 128;
                int innerParity = innerStep % 2;
                requestQueue.enqueue(current.getDataHolder(), null);
                int afterStep = flowCounterB + 113;
                flowCounterA = afterStep % 128;
                int afterParity = afterStep % 2;
            }
            batchUpload.put(payload);
        }
        // The app state is read once, when the batch is sent, not for each item.
        eventSender.sendBatch(batchUpload, appState.getNotifier().getState(),
                new BatchSendCallback(this, batchUpload, list, callback));
        int exitStep = flowCounterA + 53;
        flowCounterB = exitStep % 128;
        if (exitStep % 2 != 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Skipped entirely while the SDK instance is disabled. The list is copied under the lock, so
     * iteration on the posted task cannot clash with addListener, and listeners added later do not
     * join this delivery.
     */
    private void notifyListeners(final JSONObject payload) {
        if (AdQualityImpl.getInstance().isEnabled()) {
            final List listenersCopy;
            synchronized (this) {
                listenersCopy = new ArrayList<>(listeners);
            }
            SessionClient owner = this;
            TaskDispatcher.post(new Task() {
                @Override
                public final void run() {
                    for (EventListener listener : (List<EventListener>) listenersCopy) {
                        listener.onEventReceived(payload);
                    }
                }
            });
        }
    }

    /**
     * Case 3 of dispatch: true when index is at or above the config store's max events, false
     * below it. For a maximum of 100, index 100 gives true and 99 gives false. The index also
     * serves as salt, which does not change the case.
     */
    private boolean isAllowed(int index) {
        return (Boolean) dispatch(new Object[]{this, Integer.valueOf(index)}, 467055538, -467055535, index);
    }

    /**
     * Package-level accessor for the event cache.
     */
    static EventCache eventCacheOf(SessionClient client) {
        int counter = flowCounterB;
        int step = counter + 89;
        flowCounterA = step % 128;
        int parity = step % 2;
        EventCache cache = client.eventCache;
        int exitStep = counter + 5;
        flowCounterA = exitStep % 128;
        if ((exitStep % 2 != 0 ? 0 : 1) != 0) {
            return cache;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Case 6 of dispatch, reached from sendEvent and logEvent. It logs the event id with the user
     * input, then sends unless the id is in the config store's blocked events, in which case it
     * only logs. Any exception in that part is reported through ErrorReporter.reportDetailed and
     * not rethrown.
     */
    private static Object doSend(Object[] args) {
        SessionClient client = (SessionClient) args[0];
        String eventId = (String) args[1];
        JSONObject userInput = (JSONObject) args[2];
        // logEvent passes its content as args[2] and null as args[3], so for those calls content
        // here is null and the caller's JSON travels as userInput.
        JSONObject content = (JSONObject) args[3];
        long threadTime = SystemClock.currentThreadTimeMillis();
        int tagOffset = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 126;
        Object[] tagOut = new Object[1];
        decodeString(tagOffset, null, null, "", tagOut);
        String tag = ((String) tagOut[0]).intern();
        StringBuilder builder = new StringBuilder();
        int[] prefixCodes = {};
        int prefixLength = View.getDefaultSize(0, 0) + 22;
        Object[] prefixOut = new Object[1];
        decodeBlocks(prefixCodes, prefixLength, prefixOut);
        StringBuilder withEventId = builder.append(((String) prefixOut[0]).intern()).append(eventId);
        int suffixOffset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 127;
        Object[] suffixOut = new Object[1];
        decodeString(suffixOffset, null, null, "", suffixOut);
        AdQualityLogger.logJson(tag, withEventId.append(((String) suffixOut[0]).intern()).toString(), userInput);
        try {
            // The blocked-events set is read from the store at send time, so a config change
            // applies to the next event.
            if (!client.getConfigStore().getBlockedEvents().contains(eventId)) {
                int sendTagOffset = 127 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                Object[] sendTagOut = new Object[1];
                decodeString(sendTagOffset, null, null, "", sendTagOut);
                String sendTag = ((String) sendTagOut[0]).intern();
                StringBuilder sendBuilder = new StringBuilder();
                int sendPrefixOffset = 127 - View.getDefaultSize(0, 0);
                Object[] sendPrefixOut = new Object[1];
                decodeString(sendPrefixOffset, null, null, "", sendPrefixOut);
                AdQualityLogger.log(sendTag, sendBuilder.append(((String) sendPrefixOut[0]).intern()).append(eventId).toString());
                // The send carries the notifier's state at this moment and an EventSendCallback
                // bound to the client.
                client.eventSender.send(eventId, userInput, content, client.appState.getNotifier().getState(),
                        new EventSendCallback(client));
                return null;
            }
            long threadTimeAgain = SystemClock.currentThreadTimeMillis();
            int skipTagOffset = 128 - (threadTimeAgain < -1L ? -1 : threadTimeAgain == -1L ? 0 : 1);
            Object[] skipTagOut = new Object[1];
            decodeString(skipTagOffset, null, null, "", skipTagOut);
            String skipTag = ((String) skipTagOut[0]).intern();
            StringBuilder skipBuilder = new StringBuilder();
            int skipPrefixOffset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 127;
            Object[] skipPrefixOut = new Object[1];
            decodeString(skipPrefixOffset, null, null, "", skipPrefixOut);
            StringBuilder skipWithId = skipBuilder.append(((String) skipPrefixOut[0]).intern()).append(eventId);
            int skipSuffixOffset = View.resolveSize(0, 0) + 127;
            Object[] skipSuffixOut = new Object[1];
            decodeString(skipSuffixOffset, null, null, "", skipSuffixOut);
            AdQualityLogger.log(skipTag, skipWithId.append(((String) skipSuffixOut[0]).intern()).toString());
        } catch (Exception e) {
            int errorTagOffset = (ViewConfiguration.getJumpTapTimeout() >> 16) + 127;
            Object[] errorTagOut = new Object[1];
            decodeString(errorTagOffset, null, null, "", errorTagOut);
            String errorTag = ((String) errorTagOut[0]).intern();
            int[] errorCodes = {};
            int errorLength = 18 - View.MeasureSpec.makeMeasureSpec(0, 0);
            Object[] errorOut = new Object[1];
            decodeBlocks(errorCodes, errorLength, errorOut);
            ErrorReporter.reportDetailed(errorTag, ((String) errorOut[0]).intern(), e, false, false, true);
            return null;
        }
        int exitStep = flowCounterA + 73;
        flowCounterB = exitStep % 128;
        int exitParity = exitStep % 2;
        return null;
    }

    /** Routes a call by the sum of the two codes. */
    public static Object dispatch(Object[] args, int codeA, int codeB, int salt) {
        int notA = ~codeA;
        int notBelow = 47;
        int oddMarker = 16;
        Object result;
        // Writing ~codeA as -codeA - 1 and checking each bit, the two OR terms add up to codeA -
        // codeB - 1. Times 191, added to the linear terms, everything cancels except codeA +
        // codeB, so salt never changes the case.
        switch (codeA * -381 + codeB * 192 + notA * -191 + (codeA | ~(codeB | salt)) * 191
                + (~(notA | codeB) | ~(codeB | ~salt)) * 191) {
            case 1:
                {
                    SessionClient client = (SessionClient) args[0];
                    int counter = flowCounterA;
                    int step = counter + 19;
                    flowCounterB = step % 128;
                    int parity = step % 2;
                    result = client.appState;
                    int exitStep = counter + 47;
                    flowCounterB = exitStep % 128;
                    int exitParity = exitStep % 2;
                    break;
                }
            // Returns the stored id, or creates and saves a random UUID when the stored value is
            // null or empty; later calls with the same store return that UUID.
            case 2:
                {
                    DataStore store = (DataStore) args[0];
                    int step = flowCounterB + 53;
                    flowCounterA = step % 128;
                    int parity = step % 2;
                    int[] keyCodes = {};
                    int keyLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 16;
                    Object[] keyOut = new Object[1];
                    decodeBlocks(keyCodes, keyLength, keyOut);
                    String id = store.get(((String) keyOut[0]).intern());
                    if ((TextUtils.isEmpty(id) ? 0 : 1) == 0) {
                        id = UUID.randomUUID().toString();
                        int[] putKeyCodes = {};
                        int putKeyLength = 16 - (ViewConfiguration.getPressedStateDuration() >> 16);
                        Object[] putKeyOut = new Object[1];
                        decodeBlocks(putKeyCodes, putKeyLength, putKeyOut);
                        store.putString(((String) putKeyOut[0]).intern(), id);
                        int innerStep = flowCounterB + 39;
                        flowCounterA = innerStep % 128;
                        int innerParity = innerStep % 2;
                    }
                    result = id;
                    break;
                }
            case 3:
                {
                    SessionClient client = (SessionClient) args[0];
                    // args[1] holds the index; the result is true when the index is not below the
                    // store's max events.
                    if ((((Number) args[1]).intValue() < client.getConfigStore().getMaxEvents() ? 36 : notBelow) != 36) {
                        int counter = flowCounterA;
                        int step = counter + 45;
                        flowCounterB = step % 128;
                        int parity = step % 2;
                        int exitStep = counter + 53;
                        flowCounterB = exitStep % 128;
                        int exitParity = exitStep % 2;
                        result = true;
                        break;
                    }
                    result = Boolean.FALSE;
                    break;
                }
            case 4:
                result = handleStopRequest(args);
                break;
            case 5:
                result = handleEvent(args);
                break;
            case 6:
                result = doSend(args);
                break;
            // Reads the stored counter string and derives the next value: an empty store gives a
            // fixed starting value, otherwise Integer.parseInt is used. The value is written back
            // as a decimal string and returned. With "4" stored and the incrementing branch taken,
            // 5 is written and returned. A non-numeric stored value makes parseInt throw
            // NumberFormatException.
            case 7:
                {
                    DataStore store = (DataStore) args[0];
                    int step = flowCounterB + 45;
                    flowCounterA = step % 128;
                    int nextCounter;
                    resolved: {
                        String current;
                        if ((step % 2 == 0 ? 81 : oddMarker) != 81) {
                            int[] keyCodes = {};
                            int keyLength = 117 / android.os.Process.getGidForName("");
                            Object[] keyOut = new Object[1];
                            decodeBlocks(keyCodes, keyLength, keyOut);
                            current = store.get(((String) keyOut[0]).intern());
                            if ((!TextUtils.isEmpty(current) ? 0 : 1) == 1) {
                                nextCounter = 0;
                                break resolved;
                            }
                        } else {
                            int[] keyCodes = {};
                            int keyLength = 9 - android.os.Process.getGidForName("");
                            Object[] keyOut = new Object[1];
                            decodeBlocks(keyCodes, keyLength, keyOut);
                            current = store.get(((String) keyOut[0]).intern());
                            if (TextUtils.isEmpty(current)) {
                                nextCounter = 1;
                                break resolved;
                            }
                        }
                        int parseStep = flowCounterB + 61;
                        flowCounterA = parseStep % 128;
                        int parseParity = parseStep % 2;
                        int parsed = Integer.parseInt(current);
                        if (parseParity != 0) {
                            nextCounter = parsed / 1;
                        } else {
                            nextCounter = parsed + 1;
                        }
                    }
                    int[] keyCodes = {};
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    int keyLength = 10 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                    Object[] keyOut = new Object[1];
                    decodeBlocks(keyCodes, keyLength, keyOut);
                    store.putString(((String) keyOut[0]).intern(), String.valueOf(nextCounter));
                    result = nextCounter;
                    break;
                }
            default:
                result = handleAppState(args);
                break;
        }
        return result;
    }

    /**
     * Package-level route to sendBatch for other classes.
     */
    static void triggerSendBatch(SessionClient client, List list, BatchCallback callback) {
        int step = flowCounterA + 81;
        flowCounterB = step % 128;
        int parity = step % 2;
        client.sendBatch(list, callback);
        int exitStep = flowCounterB + 55;
        flowCounterA = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    private void sendWithTask(JSONObject data, Task task) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        // The pair sums to 5, so dispatch runs handleEvent with this client, the data and the
        // task.
        dispatch(new Object[]{this, data, task}, -1032526767, 1032526772,
                ((Integer) System.class.getMethod("", Object.class).invoke(null, this)).intValue());
    }

    /**
     * Synchronized. Wraps the flag in an ActiveStateTask bound to this client and passes it with
     * the queue to RequestQueue.dispatch, rethrowing any failure unchecked.
     */
    private synchronized void updateAppState(boolean firstRun) {
        try {
            RequestQueue queue = requestQueue;
            RequestQueue.dispatch(new Object[]{queue, new ActiveStateTask(this, firstRun)}, -446846979, 446846980,
                    ((Integer) System.class.getMethod("", Object.class).invoke(null, queue)).intValue());
            int step = flowCounterB + 79;
            flowCounterA = step % 128;
            int parity = step % 2;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Package-level route to isAllowed, so other classes reach dispatch case 3.
     */
    static boolean checkAllowed(SessionClient client, int index) {
        int step = flowCounterA + 9;
        flowCounterB = step % 128;
        int parity = step % 2;
        boolean allowed = client.isAllowed(index);
        int exitStep = flowCounterA + 119;
        flowCounterB = exitStep % 128;
        int exitParity = exitStep % 2;
        return allowed;
    }

    /**
     * Package-level route to checkEvent for other classes.
     */
    static boolean checkEventAllowed(SessionClient client, EventItem item) {
        int step = flowCounterB + 125;
        flowCounterA = step % 128;
        int parity = step % 2;
        boolean allowed = client.checkEvent(item);
        int exitStep = flowCounterB + 121;
        flowCounterA = exitStep % 128;
        if ((exitStep % 2 != 0 ? 0 : 1) == 1) {
            return allowed;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Package-level accessor for the analytics sink.
     */
    static AnalyticsSink analyticsSinkOf(SessionClient client) {
        int counter = flowCounterA;
        int step = counter + 29;
        flowCounterB = step % 128;
        int parity = step % 2;
        int zero = 0;
        int oddFlag = parity == 0 ? 0 : 1;
        AnalyticsSink sink = client.analyticsSink;
        if (oddFlag != 0) {
            counter += 13;
            flowCounterB = counter % 128;
            if ((counter % 2 == 0 ? 1 : zero) == 0) {
                return sink;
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

    private static String getOrCreateId(DataStore store) {
        // Same case 2 as the constructor: returns the stored id, or creates and saves one.
        return (String) dispatch(new Object[]{store}, 235205031, -235205029, (int) System.currentTimeMillis());
    }

    /**
     * Puts type, value and sessionId under decoded keys, adds detail only when it is non-empty,
     * then copies content in through JsonCollections.merge when content is non-null. A
     * JSONException at any step is logged, and the partly filled object is still returned.
     */
    public static JSONObject buildPayload(String type, String value, String sessionId, String detail,
                                          JSONObject content) {
        JSONObject payload = new JSONObject();
        JSONException error;
        failed: {
            skipDetail: {
                try {
                    float minVolume = AudioTrack.getMinVolume();
                    int typeKeyOffset = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 127;
                    Object[] typeKeyOut = new Object[1];
                    decodeString(typeKeyOffset, null, null, "", typeKeyOut);
                    payload.put(((String) typeKeyOut[0]).intern(), type);
                    int valueKeyOffset = 127 - Color.green(0);
                    Object[] valueKeyOut = new Object[1];
                    decodeString(valueKeyOffset, null, null, "", valueKeyOut);
                    payload.put(((String) valueKeyOut[0]).intern(), value);
                    int[] sessionKeyCodes = {};
                    int sessionKeyLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 6;
                    Object[] sessionKeyOut = new Object[1];
                    decodeBlocks(sessionKeyCodes, sessionKeyLength, sessionKeyOut);
                    payload.put(((String) sessionKeyOut[0]).intern(), sessionId);
                    // TextUtils.isEmpty is true for both null and "", so either value leaves
                    // detail out of the payload.
                    if ((!TextUtils.isEmpty(detail) ? 1 : 0) == 0) {
                        break skipDetail;
                    }
                    int[] detailKeyCodes = {};
                    int detailKeyLength = (ViewConfiguration.getTapTimeout() >> 16) + 5;
                    Object[] detailKeyOut = new Object[1];
                    decodeBlocks(detailKeyCodes, detailKeyLength, detailKeyOut);
                    payload.put(((String) detailKeyOut[0]).intern(), detail);
                } catch (JSONException e) {
                    error = e;
                    break failed;
                }
                int step = flowCounterA + 35;
                flowCounterB = step % 128;
                int parity = step % 2;
            }
            // A null content returns the payload without merging.
            if ((content != null ? 77 : 67) != 77) {
                return payload;
            }
            int step = flowCounterA + 61;
            flowCounterB = step % 128;
            int parity = step % 2;
            try {
                if (false) {
                    throw (JSONException) null;
                }
                if ((parity == 0 ? 0 : 1) == 1) {
                    JsonCollections.merge(payload, content);
                    return payload;
                }
                JsonCollections.merge(payload, content);
            } catch (JSONException e) {
                error = e;
                break failed;
            }
            try {
                throw null;
            } catch (Throwable t) {
                throw t;
            }
        }
        // Reached only after a JSONException; everything put before the failure stays in the
        // returned payload.
        int errorTagOffset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 127;
        Object[] errorTagOut = new Object[1];
        decodeString(errorTagOffset, null, null, "", errorTagOut);
        String errorTag = ((String) errorTagOut[0]).intern();
        int[] errorCodes = {};
        int errorLength = 26 - TextUtils.indexOf("", "");
        Object[] errorOut = new Object[1];
        decodeBlocks(errorCodes, errorLength, errorOut);
        AdQualityLogger.logError(errorTag, ((String) errorOut[0]).intern(), error);
        return payload;
    }

    /**
     * Same route as sendWithTask, code pair summing to 5, for use from other classes.
     */
    static void triggerSendWithTask(SessionClient client, JSONObject data, Task task) {
        try {
            int step = flowCounterA + 5;
            flowCounterB = step % 128;
            if ((step % 2 == 0 ? 96 : 22) != 22) {
                dispatch(new Object[]{client, data, task}, -1032526767, 1032526772,
                        ((Integer) System.class.getMethod("", Object.class).invoke(null, client))
                        .intValue());
                try {
                    int crash = 2 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                dispatch(new Object[]{client, data, task}, -1032526767, 1032526772,
                        ((Integer) System.class.getMethod("", Object.class).invoke(null, client))
                        .intValue());
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Marks the session running, which startSession requires, and refreshes the app state; both
     * happen under the instance lock.
     */
    private synchronized void updateState(boolean forceOverride) {
        int step = flowCounterB + 89;
        flowCounterA = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            running = true;
            updateAppState(false);
        } else {
            running = true;
            updateAppState(true);
        }
        int exitStep = flowCounterA + 19;
        flowCounterB = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    /**
     * Sets the stop request first, so the next activity pause sends a background report. It then
     * sends the init report, and under the lock clears the handler queue and refreshes the app
     * state. Exceptions go to ErrorReporter and do not propagate. It is called from the crash
     * handler and on every activity resume.
     */
    public final void shutdown() {
        try {
            stopRequested = true;
            reportInit();
            synchronized (this) {
                Handler handler = this.handler;
                if (handler != null) {
                    // Passing null removes every pending callback and message, not only those with
                    // a given token.
                    handler.removeCallbacksAndMessages(null);
                }
                updateAppState(true);
            }
            return;
        } catch (Exception e) {
            int tagOffset = android.os.Process.getGidForName("") + 128;
            Object[] tagOut = new Object[1];
            decodeString(tagOffset, null, null, "", tagOut);
            String tag = ((String) tagOut[0]).intern();
            int messageOffset = (android.os.Process.myPid() >> 22) + 127;
            Object[] messageOut = new Object[1];
            decodeString(messageOffset, null, null, "", messageOut);
            ErrorReporter.report(tag, ((String) messageOut[0]).intern(), e, false);
            return;
        }
    }

    /**
     * Synchronized with the copy in notifyListeners, so a listener added during a delivery takes
     * effect from the next event.
     */
    public final synchronized void addListener(EventListener listener) {
        int step = flowCounterB + 51;
        flowCounterA = step % 128;
        if ((step % 2 != 0 ? 57 : 39) != 57) {
            listeners.add(listener);
            return;
        }
        listeners.add(listener);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Builds a DataStore from two decoded names on each call and reads the id through dispatch
     * case 2, which creates and saves one when it is absent.
     */
    public final String getSessionId() {
        Context context = this.context;
        int storeNameOffset = View.MeasureSpec.getMode(0) + 127;
        Object[] storeNameOut = new Object[1];
        decodeString(storeNameOffset, null, null, "", storeNameOut);
        String storeName = ((String) storeNameOut[0]).intern();
        int storeFileOffset = 127 - TextUtils.indexOf("", "", 0);
        Object[] storeFileOut = new Object[1];
        decodeString(storeFileOffset, null, null, "", storeFileOut);
        String storeFile = ((String) storeFileOut[0]).intern();
        String id = (String) dispatch(new Object[]{new DataStore(context, storeName, storeFile)}, 235205031, -235205029,
                (int) System.currentTimeMillis());
        int step = flowCounterB + 19;
        flowCounterA = step % 128;
        int parity = step % 2;
        return id;
    }

    /**
     * Sends a decoded event name to the analytics sink, then logs a decoded event id with an empty
     * JSON object through logEvent, which reaches doSend.
     */
    public final void reportInit() {
        AnalyticsSink sink = analyticsSink;
        int eventOffset = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 127;
        Object[] eventOut = new Object[1];
        decodeString(eventOffset, null, null, "", eventOut);
        sink.onEvent(((String) eventOut[0]).intern());
        int logOffset = 126 - TextUtils.lastIndexOf("", '0');
        Object[] logOut = new Object[1];
        decodeString(logOffset, null, null, "", logOut);
        logEvent(((String) logOut[0]).intern(), new JSONObject());
        int step = flowCounterA + 103;
        flowCounterB = step % 128;
        int parity = step % 2;
    }

    /**
     * The code pair sums to 6, so doSend runs with this content in the user-input slot and null
     * content.
     */
    public final void logEvent(String eventId, JSONObject content) {
        try {
            int step = flowCounterA + 77;
            flowCounterB = step % 128;
            if ((step % 2 == 0 ? 34 : 57) != 34) {
                dispatch(new Object[]{this, eventId, content, null}, -822776905, 822776911,
                        ((Integer) System.class.getMethod("", Object.class).invoke(null, this))
                        .intValue());
                return;
            }
            dispatch(new Object[]{this, eventId, content, null}, -822776905, 822776911,
                    ((Integer) System.class.getMethod("", Object.class).invoke(null, this)).intValue());
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Same pattern as reportInit with different decoded names; applyStopRequest calls it once per
     * pending stop request.
     */
    public final void reportBackground() {
        AnalyticsSink sink = analyticsSink;
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        int eventOffset = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 128;
        Object[] eventOut = new Object[1];
        decodeString(eventOffset, null, null, "", eventOut);
        sink.onEvent(((String) eventOut[0]).intern());
        // getMirror returns '0', code 48, for a digit, since digits have no mirror form, so the
        // offset is 127.
        int logOffset = AndroidCharacter.getMirror('0') + 79;
        Object[] logOut = new Object[1];
        decodeString(logOffset, null, null, "", logOut);
        logEvent(((String) logOut[0]).intern(), new JSONObject());
        int step = flowCounterB + 57;
        flowCounterA = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            int crash = 63 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Clears running so startSession stays idle, drops all pending handler work, releases the
     * config loader and unregisters the lifecycle hooks, all under the instance lock.
     */
    public final synchronized void stop() {
        int counter = flowCounterA;
        int step = counter + 81;
        flowCounterB = step % 128;
        int parity = step % 2;
        int zero = 0;
        running = false;
        Handler handler = this.handler;
        if ((handler != null ? 33 : 59) == 33) {
            counter += 97;
            flowCounterB = counter % 128;
            if ((counter % 2 != 0 ? 1 : zero) != 1) {
                handler.removeCallbacksAndMessages(null);
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            handler.removeCallbacksAndMessages(null);
        }
        appState.release();
        unregisterLifecycle();
        int exitStep = flowCounterB + 55;
        flowCounterA = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    /**
     * Synchronized append; pendingTasksOf exposes this same list to other classes.
     */
    public final synchronized void addTask(PendingTask task) {
        int step = flowCounterB + 25;
        flowCounterA = step % 128;
        int parity = step % 2;
        pendingTasks.add(task);
        int exitStep = flowCounterA + 61;
        flowCounterB = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    /**
     * Public entry point: the code pair sums to 6, so doSend receives the event id, user input and
     * content in that order.
     */
    public final void sendEvent(String eventId, JSONObject userInput, JSONObject content) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        dispatch(new Object[]{this, eventId, userInput, content}, -822776905, 822776911,
                ((Integer) System.class.getMethod("", Object.class).invoke(null, this)).intValue());
    }

    /**
     * The cast to the type parameter is unchecked, so any Throwable, checked or not, is thrown
     * unchanged without a throws clause. The RuntimeException return type lets callers write throw
     * rethrow(t), which tells the compiler that path ends.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
