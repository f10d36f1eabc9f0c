/*
 * Implements the public ad-quality SDK entry points as a lazily created singleton: initialization,
 * user id changes, custom mediation revenue, the ad listener, segments, shutdown and destroy. Much
 * of the work runs through the static dispatch method. Its switch value works out to the sum of
 * its two selector ints, so each caller's pair picks full initialization, the success callback,
 * receiver registration, error notification or a field read. Lifecycle state lives in
 * monitor-guarded flags. initialize validates the request and hands an InitTask to the dispatcher,
 * other package classes install collaborators and mark the SDK initialized through the static
 * access$ methods, and later calls check shutDown and initialized before acting. Listener
 * callbacks are posted as Tasks through Dispatcher.post, and log tags and messages are rebuilt at
 * run time by decode from a static char table.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig;
import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.ISAdQualitySegment;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Only one instance exists, created by getInstance; the private constructor keeps any other class
 * from making more.
 */
public class AdQualityImpl extends IronSourceAdQuality {

    /**
     * Source characters for decode, indexed by a caller's offset plus the position within the
     * string; filled once by loadCharTable in the static initializer.
     */
    private static char[] charTable;
    /**
     * Key mixed into every character that decode produces; set together with charTable so the two
     * always match.
     */
    private static long cipherKey;
    /**
     * Singleton slot, written only under the class lock in getInstance.
     */
    private static AdQualityImpl instance;
    /**
     * The collaborators below stay null until other package classes install them through the
     * access$ setters during initialization; the methods that use them first check isInitialized
     * or isShutDown.
     */
    AdBridge adBridge;
    RevenueReporter revenueReporter;
    DataStore dataStore;
    AdDataCallback adDataCallback;
    ISAdQualityInitListener initListener;
    ISAdQualityAdListener adListener;
    /**
     * Named eventReporter but typed ConfigLoader; performShutdown releases it and dispatch case 2
     * returns it.
     */
    ConfigLoader eventReporter;
    /**
     * Named sessionMonitor but typed EventReporter; changeUserId resets it when the user changes
     * while an activity is active, and performShutdown flushes it.
     */
    EventReporter sessionMonitor;
    /**
     * Used by startSdk to start a connection with a ConnectTask and released by performShutdown.
     */
    AdQualityManager adPolicy;
    /**
     * Application context stored through access$6500; changeUserId passes it to startSdk and
     * performShutdown uses it to stop lifecycle tracking.
     */
    Context appContext;
    /**
     * All of the flags below are read and written only inside synchronized methods of this
     * instance, so they share one monitor; initialized only ever moves from false to true.
     */
    private boolean initialized = false;
    /**
     * True from the moment case 3 of dispatch accepts an init request until access$4500 clears it;
     * an initialize call in that window fails with AD_QUALITY_ALREADY_INITIALIZED.
     */
    private boolean initializing = false;
    /**
     * Set by performShutdown and never cleared in this class, so from then on changeUserId,
     * sendCustomMediationRevenue, setAdListener, setSegment and destroy only log and return.
     */
    private boolean shutDown = false;
    private boolean loggingEnabled = false;
    /**
     * Set only by destroy, and only while the SDK is neither shut down nor initialized.
     */
    private boolean destroyed = false;
    /**
     * Starts true, and requestSync sets it back to true.
     */
    private boolean pendingSync = true;
    /**
     * Default level until access$5600 or setLogLevel replaces it.
     */
    private ISAdQualityLogLevel logLevel = ISAdQualityLogLevel.INFO;
    /**
     * Holds the current user id and consent flag; startSdk overwrites the user id and hands the
     * whole object to SdkConfig.fetchConfig.
     */
    private AdRequestParams settings = new AdRequestParams();
    /**
     * Exposed to other package classes through access$6100.
     */
    ConfigSource stats = new ConfigSource();

    static {
        // Must run first in the static initializer so that charTable and cipherKey are set before
        // any decode call.
        loadCharTable();
        Color.blue(0);
        AudioTrack.getMinVolume();
        ViewConfiguration.getWindowTouchSlop();
        ViewConfiguration.getFadingEdgeLength();
        KeyEvent.getMaxKeyCode();
        Color.rgb(0, 0, 0);
        android.os.Process.getGidForName("");
        View.MeasureSpec.makeMeasureSpec(0, 0);
        Color.red(0);
        instance = null;
    }

    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private AdQualityImpl() {
    }

    // Decodes a string of the given length from the shared char table.
    private static void decode(int length, char seed, int offset, Object[] out) {
        try {
            // Two passes use the same cursor: the first fills values with transformed chars, the
            // second narrows them into chars; cursor.index is reset to 0 before each pass.
            DecodeCursor cursor = new DecodeCursor();
            long[] values = new long[length];
            cursor.index = 0;
            while (cursor.index < length) {
                int index = cursor.index;
                // The caller's offset plus length must stay within the 1415 chars loaded by
                // loadCharTable, or this array access throws.
                char encoded = charTable[offset + index];
                try {
                    Map cache = ReflectionCache.methods;
                    // Each reflective method is looked up once, stored in ReflectionCache.methods
                    // under a fixed int key, and reused for every later character and call.
                    Object method = cache.get(1325359498);
                    if (method == null) {
                        method = ((Class) ReflectionCache.resolveClass(ExpandableListView.getPackedPositionGroup(0L),
                                40 - View.MeasureSpec.getSize(0),
                                (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                                .getMethod("", int.class);
                        cache.put(1325359498, method);
                    }
                    // First step turns the raw table char into a long value.
                    long value = (Long) ((Method) method).invoke(null, new Object[]{(int) encoded});
                    long position = cursor.index;
                    long key = cipherKey;
                    Object mixMethod = cache.get(-1642589160);
                    if (mixMethod == null) {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        float maxVolume = AudioTrack.getMaxVolume();
                        Class type = (Class) ReflectionCache.resolveClass((globalActionKeyTimeout < 0L ? -1
                                : globalActionKeyTimeout == 0L ? 0 : 1) - 1,
                                41 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                (char) (ViewConfiguration.getEdgeSlop() >> 16));
                        mixMethod = type.getMethod("", long.class, long.class, long.class, int.class);
                        cache.put(-1642589160, mixMethod);
                    }
                    // Second step mixes that value with the char's position, the shared cipherKey
                    // and the caller's seed, so the same table slice yields different text for
                    // different seeds.
                    values[index] = (Long) ((Method) mixMethod).invoke(null,
                            new Object[]{value, position, key, (int) seed});
                    // The cursor is advanced by a reflective call instead of an increment, and the
                    // loop relies on that call to move cursor.index forward.
                    Object advanceMethod = cache.get(-1482388838);
                    if (advanceMethod == null) {
                        advanceMethod = ((Class) ReflectionCache.resolveClass(TextUtils.getCapsMode("", 0, 0),
                                (android.os.Process.myTid() >> 22) + 40,
                                (char) (-1 - android.os.Process.getGidForName(""))))
                                .getMethod("", Object.class, Object.class);
                        cache.put(-1482388838, advanceMethod);
                    }
                    ((Method) advanceMethod).invoke(null, new Object[]{cursor, cursor});
                } catch (Throwable e) {
                    // Reflection wraps failures in InvocationTargetException, so the cause is
                    // rethrown when present and the caller sees the underlying error rather than
                    // the wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            char[] chars = new char[length];
            cursor.index = 0;
            while (cursor.index < length) {
                int index = cursor.index;
                // Each mixed long is narrowed to its low 16 bits to form the output char.
                chars[index] = (char) (int) values[index];
                try {
                    Map cache = ReflectionCache.methods;
                    Object advanceMethod = cache.get(-1482388838);
                    if (advanceMethod == null) {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        advanceMethod = ((Class) ReflectionCache.resolveClass(
                                complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1,
                                (KeyEvent.getMaxKeyCode() >> 16) + 40,
                                (char) (-1 - TextUtils.indexOf("", '0', 0, 0))))
                                .getMethod("", Object.class, Object.class);
                        cache.put(-1482388838, advanceMethod);
                    }
                    ((Method) advanceMethod).invoke(null, new Object[]{cursor, cursor});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // The result is returned through out[0]; callers cast it to String and intern it.
            out[0] = new String(chars);
        } catch (Throwable thrown) {
            // sneakyThrow lets a checked exception leave a method that declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Routes to dispatch's default case, because 876018059 + (-876018059) = 0 matches no numbered
     * case; that case reaches initWithApplication and then full initialization with no activity.
     */
    private void initFromApplication(Application application, String appKey, ISAdQualityConfig adQualityConfig)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        dispatch(new Object[]{this, application, appKey, adQualityConfig}, 876018059, -876018059,
                ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, this)).intValue());
    }

    /**
     * The selectors sum to -116402214 + 116402217 = 3, the full-initialization case, and the
     * activity's own Application is passed along with the activity.
     */
    private void initFromActivity(Activity activity, String appKey, ISAdQualityConfig adQualityConfig)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        dispatch(new Object[]{this, activity.getApplication(), activity, appKey, adQualityConfig}, -116402214,
                116402217,
                ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, this)).intValue());
    }

    /**
     * Uses the same case 3 as initFromActivity, but the caller chooses the Application instead of
     * deriving it from the activity.
     */
    private void initFromApplicationAndActivity(Application application, Activity activity, String appKey,
            ISAdQualityConfig adQualityConfig)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        dispatch(new Object[]{this, application, activity, appKey, adQualityConfig}, -116402214, 116402217,
                ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, this)).intValue());
    }

    /**
     * Clears the stored init listener and always returns null rather than the old listener.
     */
    static ISAdQualityInitListener access$3400(AdQualityImpl impl) {
        impl.initListener = null;
        return null;
    }

    /**
     * The static access$ methods in this class give other package classes read and write access to
     * private fields and methods; each setter returns the value it stored.
     */
    static ISAdQualityInitListener access$3900(AdQualityImpl impl) {
        return impl.initListener;
    }

    static AdBridge access$4000(AdQualityImpl impl) {
        return impl.adBridge;
    }

    static DataStore access$4100(AdQualityImpl impl) {
        return impl.dataStore;
    }

    /**
     * Synchronized so that a caller sees the latest value written by setInitializing on another
     * thread.
     */
    private synchronized boolean isInitializing() {
        return initializing;
    }

    /**
     * Marks the SDK initialized; after this, initialize rejects repeat calls and the user-facing
     * methods start acting.
     */
    static void access$4200(AdQualityImpl impl) {
        impl.setInitialized(true);
    }

    private synchronized boolean isInitialized() {
        return initialized;
    }

    static ISAdQualityAdListener access$4300(AdQualityImpl impl) {
        return impl.adListener;
    }

    /**
     * Posts the callback instead of calling it inline; the task clears initListener after the
     * first call, so a stored listener hears success at most once.
     */
    private void notifyInitSuccess() {
        Dispatcher.post(new Task() {
            @Override
            public final void execute() {
                // initListener is read when the task runs, not when it is posted, so a listener
                // cleared or replaced in between is the one that counts.
                if (initListener != null) {
                    initListener.adQualitySdkInitSuccess();
                    initListener = null;
                }
            }
        });
    }

    static boolean access$4400(AdQualityImpl impl) {
        return impl.isInitialized();
    }

    /**
     * Closes the initializing window opened by dispatch case 3.
     */
    static void access$4500(AdQualityImpl impl) {
        impl.setInitializing(false);
    }

    /**
     * Selectors sum to 6, the adPolicyOf case, so this returns the adPolicy field.
     */
    static AdQualityManager access$4600(AdQualityImpl impl) {
        return (AdQualityManager) dispatch(new Object[]{impl}, 2140120308, -2140120302,
                (int) System.currentTimeMillis());
    }

    /**
     * Selectors sum to 1, which returns the sessionMonitor field; the time-based salt does not
     * affect the choice.
     */
    static EventReporter access$4700(AdQualityImpl impl) {
        return (EventReporter) dispatch(new Object[]{impl}, -1961138137, 1961138138,
                (int) System.currentTimeMillis());
    }

    final synchronized boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    /**
     * Reads 1415 chars from the byte string, each formed from two consecutive bytes in
     * ByteBuffer's default big-endian order. Any failure escapes unchecked through sneakyThrow,
     * which aborts class initialization.
     */
    static void loadCharTable() {
        try {
            char[] chars = new char[1415];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 1415);
            charTable = chars;
            cipherKey = -4064735801356674487L;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Selectors sum to 4, which runs notifyInitSuccess.
     */
    static void access$4800(AdQualityImpl impl) {
        dispatch(new Object[]{impl}, 1053991729, -1053991725, (int) System.currentTimeMillis());
    }

    static Context access$4900(AdQualityImpl impl) {
        return impl.appContext;
    }

    /**
     * Returns the live settings object rather than a copy, so a change made by a caller is seen by
     * every later reader.
     */
    final synchronized AdRequestParams getSettings() {
        return settings;
    }

    static AdDataCallback access$5000(AdQualityImpl impl) {
        return impl.adDataCallback;
    }

    static EventReporter access$5100(AdQualityImpl impl, EventReporter sessionMonitor) {
        impl.sessionMonitor = sessionMonitor;
        return sessionMonitor;
    }

    static RevenueReporter access$5200(AdQualityImpl impl, RevenueReporter revenueReporter) {
        impl.revenueReporter = revenueReporter;
        return revenueReporter;
    }

    static AdRequestParams access$5300(AdQualityImpl impl) {
        return impl.getSettings();
    }

    static AdDataCallback access$5400(AdQualityImpl impl, AdDataCallback adDataCallback) {
        impl.adDataCallback = adDataCallback;
        return adDataCallback;
    }

    /**
     * Entry for dispatch's default case: it repacks the four arguments with a null activity in the
     * third slot, so case 3 can read a fixed five-slot layout.
     */
    private static Object initWithApplication(Object[] args) {
        try {
            AdQualityImpl impl = (AdQualityImpl) args[0];
            Application application = (Application) args[1];
            String appKey = (String) args[2];
            ISAdQualityConfig adQualityConfig = (ISAdQualityConfig) args[3];
            // Salt is this instance's identity hash, which has no effect on the selected case 3.
            dispatch(new Object[]{impl, application, null, appKey, adQualityConfig}, -116402214, 116402217,
                    ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, impl))
                    .intValue());
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Moves a stored user id into a separate store and removes it from the current one.
    private void migrateStorage(Context context) {
        // Returns early when the current store holds no value under the decoded key, so a second
        // run after a successful migration leaves both stores untouched.
        Object[] keyOut = new Object[1];
        decode(-16777206 - Color.rgb(0, 0, 0), (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                940 - View.MeasureSpec.getMode(0), keyOut);
        String userId = dataStore.get(((String) keyOut[0]).intern());
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        Object[] nameOut = new Object[1];
        decode(25 - (ViewConfiguration.getDoubleTapTimeout() >> 16), (char) (MotionEvent.axisFromString("") + 1),
                TextUtils.lastIndexOf("", '0', 0, 0) + 951, nameOut);
        String name = ((String) nameOut[0]).intern();
        Object[] secondOut = new Object[1];
        decode(View.combineMeasuredStates(0, 0) + 24,
                (char) (23609 - ExpandableListView.getPackedPositionChild(0L)),
                TextUtils.getOffsetAfter("", 0) + 975, secondOut);
        String second = ((String) secondOut[0]).intern();
        // The target store is opened with two decoded names; what they mean is defined by
        // DataStore.
        DataStore previous = new DataStore(context, name, second);
        Object[] putKeyOut = new Object[1];
        decode(TextUtils.getTrimmedLength("") + 10, (char) View.MeasureSpec.makeMeasureSpec(0, 0),
                View.combineMeasuredStates(0, 0) + 940, putKeyOut);
        // The value is written to the new store before it is removed from the current one, so at
        // every step at least one store holds it.
        previous.putString(((String) putKeyOut[0]).intern(), userId);
        DataStore current = dataStore;
        Object[] removeKeyOut = new Object[1];
        decode(10 - (android.os.Process.myTid() >> 22), (char) KeyEvent.normalizeMetaState(0),
                940 - KeyEvent.getDeadChar(0, 0), removeKeyOut);
        current.remove(((String) removeKeyOut[0]).intern());
    }

    /**
     * Selectors sum to 7, which posts an ErrorTask carrying this instance, the error and the
     * message.
     */
    private void notifyErrorListener(ISAdQualityInitError error, String errorMessage)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        dispatch(new Object[]{this, error, errorMessage}, 104780472, -104780465,
                ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, this)).intValue());
    }

    /**
     * The listener is captured at call time rather than read from initListener, so each failure
     * reaches the listener of the config that failed; a null listener is skipped when the task
     * runs.
     */
    private void notifyInitFailed(final ISAdQualityInitListener listener, final ISAdQualityInitError error,
            final String errorMessage) {
        Dispatcher.post(new Task() {
            @Override
            public final void execute() {
                if (listener != null) {
                    listener.adQualitySdkInitFailed(error, errorMessage);
                }
            }
        });
    }

    /**
     * Static form of notifyErrorListener for other package classes; reflective failures are
     * rethrown unchecked.
     */
    static void access$5500(AdQualityImpl impl, ISAdQualityInitError error, String errorMessage) {
        try {
            dispatch(new Object[]{impl, error, errorMessage}, 104780472, -104780465,
                    ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, impl))
                    .intValue());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static void access$5600(AdQualityImpl impl, ISAdQualityLogLevel logLevel) {
        impl.setLogLevel(logLevel);
    }

    /**
     * silent is true when called through access$6400 and false from the public shutdown, and it
     * only changes the logged message. The method holds this monitor, so it cannot interleave with
     * destroy or other synchronized calls.
     */
    private synchronized void performShutdown(boolean silent) {
        try {
            // A second shutdown only logs and leaves state unchanged.
            if (isShutDown()) {
                Object[] tagOut = new Object[1];
                decode(12 - Color.alpha(0), (char) (29867 - TextUtils.indexOf("", "")),
                        ExpandableListView.getPackedPositionChild(0L) + 75, tagOut);
                String tag = ((String) tagOut[0]).intern();
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                Object[] messageOut = new Object[1];
                decode((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 35,
                        (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                        (ViewConfiguration.getPressedStateDuration() >> 16) + 342, messageOut);
                AdQualityLogger.verbose(tag, ((String) messageOut[0]).intern());
                return;
            }
            // Shutting down before initialization completes only logs; shutDown stays false.
            if (!isInitialized()) {
                Object[] tagOut = new Object[1];
                decode(11 - android.os.Process.getGidForName(""),
                        (char) (29866 - TextUtils.lastIndexOf("", '0', 0, 0)),
                        74 - (ViewConfiguration.getKeyRepeatDelay() >> 16), tagOut);
                String tag = ((String) tagOut[0]).intern();
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                Object[] messageOut = new Object[1];
                decode((ViewConfiguration.getPressedStateDuration() >> 16) + 59,
                        (char) (64096 - TextUtils.indexOf("", '0')),
                        (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 377, messageOut);
                AdQualityLogger.verbose(tag, ((String) messageOut[0]).intern());
                return;
            }
            float length = PointF.length(0.0F, 0.0F);
            Object[] messageOut = new Object[1];
            decode(KeyEvent.getDeadChar(0, 0) + 28, (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                    437 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), messageOut);
            String message = ((String) messageOut[0]).intern();
            // A silent shutdown appends a decoded suffix to the same message.
            if (silent) {
                Object[] suffixOut = new Object[1];
                decode((ViewConfiguration.getScrollBarSize() >> 8) + 24, (char) View.combineMeasuredStates(0, 0),
                        465 - Color.red(0), suffixOut);
                message = new StringBuilder().append(message).append(((String) suffixOut[0]).intern()).toString();
            }
            Object[] tagOut = new Object[1];
            decode((KeyEvent.getMaxKeyCode() >> 16) + 12, (char) (29867 - TextUtils.indexOf("", "", 0, 0)),
                    73 - TextUtils.indexOf("", '0'), tagOut);
            AdQualityLogger.trace(((String) tagOut[0]).intern(), message);
            // The error callback with AD_QUALITY_SDK_WAS_SHUTDOWN is queued through case 7 before
            // shutDown is set and before any collaborator is released.
            dispatch(new Object[]{this, ISAdQualityInitError.AD_QUALITY_SDK_WAS_SHUTDOWN, message}, 104780472,
                    -104780465,
                    ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, this))
                    .intValue());
            // Set before the release steps, so a synchronized check made afterwards sees the SDK
            // as shut down even if one of those steps throws.
            shutDown = true;
            // Teardown order: reset the shared config, stop lifecycle tracking for the app
            // context, release the ad policy and the ConfigLoader, flush the EventReporter, then
            // clear the reflection manager.
            SdkConfig.getInstance().reset();
            AppLifecycle.get(appContext).stop();
            adPolicy.release();
            eventReporter.release();
            sessionMonitor.flush();
            ReflectionManager.clear();
        } catch (Exception e) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Object[] tagOut = new Object[1];
            decode(13 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                    (char) (29867 - (ViewConfiguration.getTouchSlop() >> 8)),
                    74 - (KeyEvent.getMaxKeyCode() >> 16), tagOut);
            String tag = ((String) tagOut[0]).intern();
            Object[] messageOut = new Object[1];
            decode(View.resolveSizeAndState(0, 0, 0) + 19, (char) (TextUtils.getOffsetBefore("", 0) + 59408),
                    489 - (KeyEvent.getMaxKeyCode() >> 16), messageOut);
            ErrorReporter.report(tag, ((String) messageOut[0]).intern(), e, true, false, true);
        }
    }

    /**
     * Installs the AdQualityManager that startSdk and performShutdown use.
     */
    static AdQualityManager access$5700(AdQualityImpl impl, AdQualityManager adPolicy) {
        impl.adPolicy = adPolicy;
        return adPolicy;
    }

    /**
     * Selectors sum to 2, which returns the ConfigLoader held in eventReporter.
     */
    static ConfigLoader access$5800(AdQualityImpl impl) {
        return (ConfigLoader) dispatch(new Object[]{impl}, -1815377420, 1815377422,
                (int) System.currentTimeMillis());
    }

    static ConfigLoader access$5900(AdQualityImpl impl, ConfigLoader eventReporter) {
        impl.eventReporter = eventReporter;
        return eventReporter;
    }

    /**
     * Entry for dispatch case 5. It registers a new ConnectionReceiver for one decoded action, and
     * passing Dispatcher's handler makes the platform deliver those broadcasts on that handler's
     * thread.
     */
    private static Object registerConnectionReceiver(Object[] args) {
        AdQualityImpl impl = (AdQualityImpl) args[0];
        Context context = (Context) args[1];
        ConnectionReceiver receiver = new ConnectionReceiver(impl);
        Object[] actionOut = new Object[1];
        decode(View.MeasureSpec.makeMeasureSpec(0, 0) + 37, (char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                Color.argb(0, 0, 0, 0) + 1107, actionOut);
        String action = ((String) actionOut[0]).intern();
        context.registerReceiver(receiver, new IntentFilter(action), null, Dispatcher.getHandler());
        return null;
    }

    /**
     * Selectors sum to 5, registerConnectionReceiver, with impl and context as arguments;
     * reflective failures escape unchecked.
     */
    static void access$6000(AdQualityImpl impl, Context context) {
        try {
            dispatch(new Object[]{impl, context}, 1723447037, -1723447032,
                    ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, impl))
                    .intValue());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private synchronized void setInitializing(boolean initializing) {
        this.initializing = initializing;
    }

    /**
     * Gate for changeUserId. It returns true only when the SDK is not shut down, is initialized
     * and the id is neither null nor zero-length, and each rejection logs its own decoded message.
     */
    private boolean validateUserId(String userId) {
        if (!isShutDown()) {
            if (!isInitialized()) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Object[] tagOut = new Object[1];
                decode(TextUtils.indexOf("", "") + 12,
                        (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 29866),
                        73 - TextUtils.lastIndexOf("", '0', 0), tagOut);
                String tag = ((String) tagOut[0]).intern();
                Object[] messageOut = new Object[1];
                decode(65 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                        (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                        (byte) KeyEvent.getModifierMetaStateMask() + 582, messageOut);
                AdQualityLogger.verbose(tag, ((String) messageOut[0]).intern());
                return false;
            }
            // TextUtils.isEmpty treats null and zero-length the same, so a null id ends in the
            // rejection below.
            if (!TextUtils.isEmpty(userId)) {
                return true;
            }
            float maxVolume = AudioTrack.getMaxVolume();
            Object[] tagOut = new Object[1];
            decode(ExpandableListView.getPackedPositionType(0L) + 12,
                    (char) (29867 - TextUtils.getOffsetAfter("", 0)),
                    (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 73, tagOut);
            String tag = ((String) tagOut[0]).intern();
            Object[] messageOut = new Object[1];
            decode((ViewConfiguration.getFadingEdgeLength() >> 16) + 34,
                    (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 7285),
                    (ViewConfiguration.getKeyRepeatDelay() >> 16) + 646, messageOut);
            AdQualityLogger.verbose(tag, ((String) messageOut[0]).intern());
            return false;
        }
        Object[] tagOut = new Object[1];
        decode(12 - TextUtils.indexOf("", ""), (char) (MotionEvent.axisFromString("") + 29868),
                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 74, tagOut);
        String tag = ((String) tagOut[0]).intern();
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        Object[] messageOut = new Object[1];
        decode(52 - TextUtils.indexOf("", ""),
                (char) (1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                (ViewConfiguration.getEdgeSlop() >> 16) + 529, messageOut);
        AdQualityLogger.verbose(tag, ((String) messageOut[0]).intern());
        return false;
    }

    static ConfigSource access$6100(AdQualityImpl impl) {
        return impl.stats;
    }

    static DataStore access$6200(AdQualityImpl impl, DataStore dataStore) {
        impl.dataStore = dataStore;
        return dataStore;
    }

    /**
     * Entry for dispatch case 6.
     */
    private static Object adPolicyOf(Object[] args) {
        AdQualityImpl impl = (AdQualityImpl) args[0];
        return impl.adPolicy;
    }

    // Selects the operation from the two selector arguments; the last argument does not change the choice.
    public static Object dispatch(Object[] args, int first, int second, int salt) {
        // For every bit position, the weighted sum of the bitwise terms equals the bit of first
        // plus the bit of second, whatever salt's bit is, so the switch value is first + second;
        // for example 104780472 + (-104780465) = 7 selects the error case.
        int inverted = ~first;
        switch (first * 303 + second * -301 + (~(~salt | inverted | second) | ~(first | second | salt)) * -302
                + ~(inverted | second | salt) * -604 + (~(first | ~second) | ~(second | salt)) * 302) {
            case 1:
                // Case 1 reads sessionMonitor.
                return ((AdQualityImpl) args[0]).sessionMonitor;
            case 2:
                // Case 2 reads eventReporter.
                return ((AdQualityImpl) args[0]).eventReporter;
            // Case 3 is the full initialization path; args hold impl, the Application, an Activity
            // that may be null, the app key and the config.
            case 3: {
                AdQualityImpl impl = (AdQualityImpl) args[0];
                Application application = (Application) args[1];
                Activity activity = (Activity) args[2];
                String appKey = (String) args[3];
                ISAdQualityConfig config = (ISAdQualityConfig) args[4];
                Object[] tagOut = new Object[1];
                decode(12 - TextUtils.getOffsetAfter("", 0), (char) (TextUtils.indexOf("", "", 0, 0) + 29867),
                        (ViewConfiguration.getScrollBarSize() >> 8) + 74, tagOut);
                String tag = ((String) tagOut[0]).intern();
                // A null config is replaced with a default-built one, so every later branch can
                // read its listener and user id without a null check.
                ISAdQualityConfig adQualityConfig = config == null ? new ISAdQualityConfig.Builder().build()
                        : config;
                String message;
                ISAdQualityInitListener listener;
                ISAdQualityInitError error;
                // The checks run in a fixed order: an init in progress, a finished init, shutdown,
                // a user id that was set but is empty, then the app key; the first match decides
                // the outcome.
                if (impl.isInitializing()) {
                    Object[] messageOut = new Object[1];
                    decode(TextUtils.indexOf("", '0', 0) + 41, (char) TextUtils.getOffsetAfter("", 0),
                            TextUtils.indexOf("", "", 0, 0) + 86, messageOut);
                    message = ((String) messageOut[0]).intern();
                    AdQualityLogger.trace(tag, message);
                    listener = adQualityConfig.getAdQualityInitListener();
                    error = ISAdQualityInitError.AD_QUALITY_ALREADY_INITIALIZED;
                } else if (impl.isInitialized()) {
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    Object[] messageOut = new Object[1];
                    decode(59 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                            (char) ((ViewConfiguration.getTouchSlop() >> 8) + 63840),
                            126 - View.getDefaultSize(0, 0), messageOut);
                    String alreadyMessage = ((String) messageOut[0]).intern();
                    AdQualityLogger.trace(tag, alreadyMessage);
                    impl.notifyInitFailed(adQualityConfig.getAdQualityInitListener(),
                            ISAdQualityInitError.AD_QUALITY_ALREADY_INITIALIZED, alreadyMessage);
                    return null;
                } else if (impl.isShutDown()) {
                    float maxVolume = AudioTrack.getMaxVolume();
                    Object[] messageOut = new Object[1];
                    decode((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 48,
                            (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 60554),
                            TextUtils.indexOf("", '0', 0) + 186, messageOut);
                    message = ((String) messageOut[0]).intern();
                    AdQualityLogger.verbose(tag, message);
                    listener = adQualityConfig.getAdQualityInitListener();
                    error = ISAdQualityInitError.AD_QUALITY_SDK_WAS_SHUTDOWN;
                } else if (TextUtils.isEmpty(adQualityConfig.getUserId()) && adQualityConfig.isUserIdSet()) {
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    Object[] messageOut = new Object[1];
                    decode(ExpandableListView.getPackedPositionChild(0L) + 61,
                            (char) Gravity.getAbsoluteGravity(0, 0),
                            (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 233, messageOut);
                    message = ((String) messageOut[0]).intern();
                    AdQualityLogger.verbose(tag, message);
                    listener = adQualityConfig.getAdQualityInitListener();
                    error = ISAdQualityInitError.ILLEGAL_USER_ID;
                } else if (!TextUtils.isEmpty(appKey)) {
                    impl.initListener = adQualityConfig.getAdQualityInitListener();
                    impl.setInitializing(true);
                    ActivityTracker.get().register(application, activity);
                    LifecycleTracker.get().start();
                    SdkDispatcher.get().start();
                    Dispatcher.dispatch(new Object[]{new InitTask(impl, adQualityConfig, appKey, application,
                            activity)}, -1277742338, 1277742338, (int) System.currentTimeMillis());
                    return null;
                } else {
                    Object[] messageOut = new Object[1];
                    decode((ViewConfiguration.getEdgeSlop() >> 16) + 49,
                            (char) (View.MeasureSpec.getMode(0) + 35464),
                            (ViewConfiguration.getTapTimeout() >> 16) + 293, messageOut);
                    message = ((String) messageOut[0]).intern();
                    AdQualityLogger.verbose(tag, message);
                    listener = adQualityConfig.getAdQualityInitListener();
                    error = ISAdQualityInitError.ILLEGAL_APP_KEY;
                }
                // Shared failure exit; the listener comes from the config passed to this call, not
                // from initListener.
                impl.notifyInitFailed(listener, error, message);
                return null;
            }
            case 4:
                ((AdQualityImpl) args[0]).notifyInitSuccess();
                return null;
            case 5:
                // Case 5 registers the connection receiver.
                return registerConnectionReceiver(args);
            case 6:
                return adPolicyOf(args);
            // Case 7 queues an ErrorTask; it does not change any flag.
            case 7: {
                AdQualityImpl impl = (AdQualityImpl) args[0];
                ISAdQualityInitError error = (ISAdQualityInitError) args[1];
                String errorMessage = (String) args[2];
                Dispatcher.post(new ErrorTask(impl, error, errorMessage));
                return null;
            }
            default:
                // Any other sum lands here, including 0 from initFromApplication and from
                // initialize.
                return initWithApplication(args);
        }
    }

    /**
     * Same case-5 path as access$6000, called with this instance.
     */
    private void registerReceiver(Context context)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        dispatch(new Object[]{this, context}, 1723447037, -1723447032,
                ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, this)).intValue());
    }

    static void access$6300(AdQualityImpl impl, Context context) {
        impl.migrateStorage(context);
    }

    private synchronized void setLoggingEnabled(boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
    }

    /**
     * Creates the instance lazily under the class lock, so two first calls on different threads
     * cannot create two objects.
     */
    public static AdQualityImpl getInstance() {
        synchronized (AdQualityImpl.class) {
            if (instance == null) {
                instance = new AdQualityImpl();
            }
        }
        return instance;
    }

    /**
     * id replaces the stored user id, and registered decides whether adPolicy starts a connection;
     * refresh and active are handed to the ConnectTask together with the previous user id.
     */
    final void startSdk(Context context, String id, boolean registered, boolean refresh, boolean active) {
        // Captured before the overwrite so the ConnectTask can compare the old and new ids.
        String previousUserId = getSettings().getUserId();
        getSettings().setUserId(id);
        // A null id is stored as is and only logged; the config fetch below still runs.
        if (id == null) {
            Object[] tagOut = new Object[1];
            decode((ViewConfiguration.getWindowTouchSlop() >> 8) + 12,
                    (char) (29867 - TextUtils.getOffsetAfter("", 0)), 74 - TextUtils.indexOf("", "", 0), tagOut);
            String tag = ((String) tagOut[0]).intern();
            Object[] messageOut = new Object[1];
            decode((ViewConfiguration.getScrollDefaultDelay() >> 16) + 93, (char) View.combineMeasuredStates(0, 0),
                    680 - (KeyEvent.getMaxKeyCode() >> 16), messageOut);
            AdQualityLogger.verbose(tag, ((String) messageOut[0]).intern());
        } else {
            float minVolume = AudioTrack.getMinVolume();
            Object[] compareOut = new Object[1];
            decode((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 17,
                    (char) (TextUtils.getCapsMode("", 0, 0) + 17559), 773 - View.getDefaultSize(0, 0), compareOut);
            // One particular decoded id is logged at verbose level; any other id is logged at info
            // level with the id appended.
            if (id.equals(((String) compareOut[0]).intern())) {
                Object[] tagOut = new Object[1];
                decode(12 - View.MeasureSpec.getMode(0), (char) (Gravity.getAbsoluteGravity(0, 0) + 29867),
                        KeyEvent.keyCodeFromString("") + 74, tagOut);
                String tag = ((String) tagOut[0]).intern();
                StringBuilder builder = new StringBuilder();
                Object[] prefixOut = new Object[1];
                decode(40 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                        (char) (KeyEvent.normalizeMetaState(0) + 32835), 790 - Color.blue(0), prefixOut);
                StringBuilder message = builder.append(((String) prefixOut[0]).intern()).append(id);
                float length = PointF.length(0.0F, 0.0F);
                float length1 = PointF.length(0.0F, 0.0F);
                Object[] suffixOut = new Object[1];
                decode((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 77,
                        (char) ((length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1) + 21111),
                        TextUtils.indexOf("", '0', 0) + 831, suffixOut);
                AdQualityLogger.verbose(tag, message.append(((String) suffixOut[0]).intern()).toString());
            } else {
                Object[] tagOut = new Object[1];
                decode((android.os.Process.getThreadPriority(0) + 20 >> 6) + 12,
                        (char) (29867 - ExpandableListView.getPackedPositionType(0L)),
                        74 - (ViewConfiguration.getEdgeSlop() >> 16), tagOut);
                String tag = ((String) tagOut[0]).intern();
                StringBuilder builder = new StringBuilder();
                Object[] prefixOut = new Object[1];
                decode(33 - (ViewConfiguration.getEdgeSlop() >> 16), (char) Gravity.getAbsoluteGravity(0, 0),
                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 907, prefixOut);
                AdQualityLogger.info(tag, builder.append(((String) prefixOut[0]).intern()).append(id).toString());
            }
        }
        // The config is fetched again on every call with the updated settings, whether or not the
        // id changed.
        SdkConfig.getInstance().fetchConfig(context, getSettings(), true);
        // For example, changeUserId with an unchanged id passes registered = false, so only the
        // config fetch runs; access$6700 always passes true.
        if (registered) {
            adPolicy.initialize(context, new ConnectTask(this, refresh, previousUserId, active));
        }
    }

    final synchronized void setLogLevel(ISAdQualityLogLevel logLevel) {
        this.logLevel = logLevel;
    }

    /**
     * Shutdown with silent = true, which only adds a suffix to the logged message.
     */
    static void access$6400(AdQualityImpl impl) {
        impl.performShutdown(true);
    }

    static Context access$6500(AdQualityImpl impl, Context context) {
        impl.appContext = context;
        return context;
    }

    static AdBridge access$6600(AdQualityImpl impl, AdBridge adBridge) {
        impl.adBridge = adBridge;
        return adBridge;
    }

    /**
     * Starts the SDK with registered = true, refresh = false and active = true.
     */
    static void access$6700(AdQualityImpl impl, Context context, String userId) {
        impl.startSdk(context, userId, true, false, true);
    }

    static void access$6800(AdQualityImpl impl, boolean loggingEnabled) {
        impl.setLoggingEnabled(loggingEnabled);
    }

    // Marks the SDK as initialized; the argument is not used.
    final synchronized void setInitialized(boolean initialized) {
        this.initialized = true;
    }

    static boolean access$6900(AdQualityImpl impl) {
        return impl.isLoggingEnabled();
    }

    @Override
    public void changeUserId(String userId) {
        try {
            if (!validateUserId(userId)) {
                return;
            }
            // validateUserId has ensured userId is non-empty, so equals runs on a non-null value;
            // a stored null id counts as a change.
            boolean changed = !userId.equals(getSettings().getUserId());
            boolean active = ActivityTracker.get().isActive();
            if (changed && active) {
                sessionMonitor.reset();
            }
            startSdk(appContext, userId, changed, true, active);
        } catch (Exception e) {
            float complexToFloat = TypedValue.complexToFloat(0);
            Object[] tagOut = new Object[1];
            decode((ViewConfiguration.getFadingEdgeLength() >> 16) + 12,
                    (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 29867),
                    View.MeasureSpec.getSize(0) + 74, tagOut);
            String tag = ((String) tagOut[0]).intern();
            StringBuilder builder = new StringBuilder();
            float length = PointF.length(0.0F, 0.0F);
            Object[] messageOut = new Object[1];
            decode(TextUtils.indexOf("", "") + 21, (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                    508 - Color.blue(0), messageOut);
            ErrorReporter.report(tag, builder.append(((String) messageOut[0]).intern()).append(userId).toString(),
                    e, true, false, true);
        }
    }

    @Override
    public void initialize(Context context, String appKey) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        initialize(context, appKey, null);
    }

    @Override
    public void initialize(Context context, String appKey, ISAdQualityConfig adQualityConfig)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (context instanceof Application) {
            dispatch(new Object[]{this, (Application) context, appKey, adQualityConfig}, 876018059, -876018059,
                    ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, this))
                    .intValue());
            return;
        }
        // Covers contexts such as a Service, whose application context is used instead.
        if (!(context instanceof Activity) && context != null
                && context.getApplicationContext() instanceof Application) {
            Application application = (Application) context.getApplicationContext();
            dispatch(new Object[]{this, application, appKey, adQualityConfig}, 876018059, -876018059,
                    ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, this))
                    .intValue());
            return;
        }
        if (context instanceof Activity) {
            initFromActivity((Activity) context, appKey, adQualityConfig);
            return;
        }
        // Failure path: logs, stores the config's listener (null when no config was given), then
        // dispatches case 7 with EXCEPTION_ON_INIT.
        float scrollFriction = ViewConfiguration.getScrollFriction();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        Object[] messageOut = new Object[1];
        decode((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 73,
                (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1),
                ViewConfiguration.getEdgeSlop() >> 16, messageOut);
        String message = ((String) messageOut[0]).intern();
        Object[] tagOut = new Object[1];
        decode((ViewConfiguration.getJumpTapTimeout() >> 16) + 12, (char) (View.MeasureSpec.getMode(0) + 29867),
                74 - ExpandableListView.getPackedPositionGroup(0L), tagOut);
        AdQualityLogger.verbose(((String) tagOut[0]).intern(), message);
        initListener = adQualityConfig != null ? adQualityConfig.getAdQualityInitListener() : null;
        dispatch(new Object[]{this, ISAdQualityInitError.EXCEPTION_ON_INIT, message}, 104780472, -104780465,
                ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, this)).intValue());
    }

    @Override
    public void sendCustomMediationRevenue(ISAdQualityCustomMediationRevenue customMediationRevenue)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (isShutDown()) {
            Object[] tagOut = new Object[1];
            decode(AndroidCharacter.getMirror('0') - 36, (char) (TextUtils.lastIndexOf("", '0') + 29868),
                    (ViewConfiguration.getLongPressTimeout() >> 16) + 74, tagOut);
            String tag = ((String) tagOut[0]).intern();
            Object[] messageOut = new Object[1];
            decode(67 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                    (char) (ExpandableListView.getPackedPositionType(0L) + 22006),
                    TextUtils.indexOf("", '0') + 1198, messageOut);
            AdQualityLogger.verbose(tag, ((String) messageOut[0]).intern());
            return;
        }
        if (!isInitialized()) {
            Object[] tagOut = new Object[1];
            decode((ViewConfiguration.getPressedStateDuration() >> 16) + 12,
                    (char) (View.resolveSizeAndState(0, 0, 0) + 29867), 74 - TextUtils.indexOf("", "", 0, 0),
                    tagOut);
            String tag = ((String) tagOut[0]).intern();
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            Object[] messageOut = new Object[1];
            decode(73 - Drawable.resolveOpacity(0, 0),
                    (char) (26940 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 1263, messageOut);
            AdQualityLogger.verbose(tag, ((String) messageOut[0]).intern());
            return;
        }
        RevenueReporter reporter = revenueReporter;
        // The salt passed here is the reporter's identity hash.
        RevenueReporter.dispatch(new Object[]{reporter, customMediationRevenue}, 436365779, -436365779,
                ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, reporter))
                .intValue());
    }

    @Override
    public void setAdListener(ISAdQualityAdListener adListener) {
        if (isShutDown()) {
            Object[] tagOut = new Object[1];
            decode((ViewConfiguration.getDoubleTapTimeout() >> 16) + 12,
                    (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 29867),
                    74 - KeyEvent.keyCodeFromString(""), tagOut);
            String tag = ((String) tagOut[0]).intern();
            float scrollFriction = ViewConfiguration.getScrollFriction();
            float maxVolume = AudioTrack.getMaxVolume();
            Object[] messageOut = new Object[1];
            decode(54 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                    (char) (KeyEvent.getMaxKeyCode() >> 16),
                    1145 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), messageOut);
            AdQualityLogger.verbose(tag, ((String) messageOut[0]).intern());
            return;
        }
        this.adListener = adListener;
    }

    @Override
    public void setSegment(final ISAdQualitySegment segment) {
        if (!isShutDown()) {
            Dispatcher.dispatch(new Object[]{new Task() {
                // Per-task key that decodeString combines with a fixed constant before the first
                // transform and also passes to each per-char mix.
                private long key = 692463602511148834L;

                // Decodes an encoded string literal with this task's key.
                private void decodeString(String encoded, int seed, Object[] out) {
                    char[] chars = encoded != null ? encoded.toCharArray() : null;
                    StringDecodeCursor cursor = new StringDecodeCursor();
                    char[] decoded = StringDecodeCursor.transform(key ^ 0xd364545be2d93346L, chars, seed);
                    // Starts at 4 because the first four decoded chars act as a repeating mask for
                    // the rest and are left out of the output.
                    cursor.index = 4;
                    while (cursor.index < decoded.length) {
                        int index = cursor.index;
                        int position = cursor.offset = index - 4;
                        // index % 4 cycles through the mask slots, so index 9 uses slot 1 and its
                        // position passed to the mix is 9 - 4 = 5.
                        long mixed = decoded[index] ^ decoded[index % 4];
                        long currentKey = key;
                        try {
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(973370636);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.resolveClass(
                                        ViewConfiguration.getMaximumFlingVelocity() >> 16,
                                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 40,
                                        (char) TextUtils.indexOf("", ""));
                                method = type.getMethod("", long.class, long.class, long.class);
                                cache.put(973370636, method);
                            }
                            decoded[index] = (Character) ((Method) method).invoke(null,
                                    new Object[]{mixed, (long) position, currentKey});
                            Object advanceMethod = cache.get(453271449);
                            if (advanceMethod == null) {
                                int indexOf = TextUtils.indexOf("", "");
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                advanceMethod = ((Class) ReflectionCache.resolveClass(indexOf,
                                        41 - (currentThreadTimeMillis < -1L ? -1
                                        : currentThreadTimeMillis == -1L ? 0 : 1),
                                        (char) TextUtils.indexOf("", "", 0, 0)))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(453271449, advanceMethod);
                            }
                            ((Method) advanceMethod).invoke(null, new Object[]{cursor, cursor});
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw sneakyThrow(cause);
                            }
                            throw sneakyThrow(e);
                        }
                    }
                    // The output skips the four mask chars, so its length is decoded.length - 4.
                    out[0] = new String(decoded, 4, decoded.length - 4);
                }

                @Override
                public final void execute() {
                    if (!isInitialized()) {
                        Object[] tagOut = new Object[1];
                        decodeString("",
                                View.combineMeasuredStates(0, 0), tagOut);
                        String tag = ((String) tagOut[0]).intern();
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        Object[] messageOut = new Object[1];
                        decodeString("",
                                complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1, messageOut);
                        AdQualityLogger.verbose(tag, ((String) messageOut[0]).intern());
                        return;
                    }
                    // When adBridge is null the segment is dropped without a log.
                    if (adBridge != null) {
                        adBridge.setSegment(segment);
                    }
                }
            }}, -1277742338, 1277742338, (int) System.currentTimeMillis());
            return;
        }
        // Shut-down branch: logs and does nothing else.
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        Object[] tagOut = new Object[1];
        decode((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 11,
                (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 29866),
                View.MeasureSpec.getSize(0) + 74, tagOut);
        String tag = ((String) tagOut[0]).intern();
        Object[] messageOut = new Object[1];
        decode(Color.argb(0, 0, 0, 0) + 49, (char) (Gravity.getAbsoluteGravity(0, 0) + 22134),
                Color.alpha(0) + 1337, messageOut);
        AdQualityLogger.verbose(tag, ((String) messageOut[0]).intern());
    }

    @Override
    @Deprecated
    public void setUserConsent(boolean consent) {
        getSettings().setConsent(consent);
    }

    @Override
    public synchronized void shutdown() {
        performShutdown(false);
    }

    /**
     * Only sets the flag; nothing else is triggered here.
     */
    public final synchronized void requestSync() {
        pendingSync = true;
    }

    public final synchronized AdQualityManager getAdPolicy() {
        return adPolicy;
    }

    public final synchronized boolean isDestroyed() {
        return destroyed;
    }

    public final synchronized ISAdQualityLogLevel getLogLevel() {
        return logLevel;
    }

    public final synchronized boolean isShutDown() {
        return shutDown;
    }

    /**
     * Takes effect only before initialization completes and before shutdown; otherwise it logs and
     * returns.
     */
    public final synchronized void destroy() {
        if (isShutDown()) {
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            Object[] tagOut = new Object[1];
            decode(12 - TextUtils.indexOf("", ""),
                    (char) (29868 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                    TextUtils.getCapsMode("", 0, 0) + 74, tagOut);
            String tag = ((String) tagOut[0]).intern();
            float complexToFloat = TypedValue.complexToFloat(0);
            Object[] messageOut = new Object[1];
            decode(60 - Color.green(0), (char) (ExpandableListView.getPackedPositionChild(0L) + 1),
                    (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 999, messageOut);
            AdQualityLogger.verbose(tag, ((String) messageOut[0]).intern());
            return;
        }
        if (isInitialized()) {
            Object[] tagOut = new Object[1];
            decode(Color.alpha(0) + 12, (char) (TextUtils.indexOf("", "", 0, 0) + 29867),
                    73 - TextUtils.indexOf("", '0', 0, 0), tagOut);
            String tag = ((String) tagOut[0]).intern();
            Object[] messageOut = new Object[1];
            decode(TextUtils.indexOf("", "", 0) + 48, (char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                    View.resolveSize(0, 0) + 1059, messageOut);
            AdQualityLogger.verbose(tag, ((String) messageOut[0]).intern());
            return;
        }
        // Also reached while an init is still in progress, since initializing does not count as
        // initialized.
        destroyed = true;
    }

    /**
     * Declared to throw T, so the compiler lets any Throwable be thrown unchecked. The
     * RuntimeException return type lets callers write throw sneakyThrow(e) and satisfy return
     * checks, but it never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
