/*
 * Turns ad lifecycle calls into event objects, filters them by a duplicate key built from ad
 * format and ad name and by a sample rate, lets registered AdEventListener objects amend each
 * event, and hands the result to a SessionClient. The reportAd* methods go through postEvent,
 * which defers the work onto the Handler given to the constructor; that task reaches
 * dispatchSendEvent through dispatchCall, which notifies listeners and then splits the ad name and
 * ad data off before calling SessionClient.dispatch. sendAdEvent instead runs on the calling
 * thread, recording keys in sentKeys under that set's lock before sampling. dispatchCall picks an
 * operation from the sum of its two integer keys. Event names are rebuilt from static key material
 * by decodeString and decodeBytes through reflectively loaded helper methods cached in
 * DynamicClasses.methods, while a separate single ISAdQualityAdListener receives displayed and
 * closed callbacks.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.Handler;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reporter for ad events
 * handles creating the ad events and passing them to the listeners and the session client
 */
public final class AdEventReporter {
    /**
     * Handler that postEvent posts its deferred tasks to; those tasks run on the thread of this
     * handler's Looper, not on the thread that called postEvent.
     */
    private Handler mainHandler;

    /**
     * Listeners added through registerListener and addListenerInternal; as a HashSet it keeps one
     * entry when the same listener is added twice, and the order in which listeners are notified
     * is unspecified.
     */
    private Set<AdEventListener> listeners = new HashSet<>();
    /**
     * Receiver of finished events: sendAdEvent calls its send method directly, while
     * dispatchSendEvent passes it as the first argument to SessionClient.dispatch.
     */
    private SessionClient eventSender;
    /**
     * Duplicate keys built from ad format and ad name, also used as the lock in sendAdEvent. Keys
     * are only added here, never removed, so a seen pair stays suppressed for the life of this
     * reporter unless duplicates are ignored or auto refresh is on.
     */
    private Set<String> sentKeys = new HashSet<>();

    /**
     * Single callback for displayed and closed notifications, kept apart from the listeners set;
     * while it is null those notifications are skipped.
     */
    private ISAdQualityAdListener adListener;

    /**
     * Neither argument is checked here; a null handler makes postEvent throw NullPointerException
     * when it posts, and a null sender fails only once sendAdEvent reaches its send call.
     */
    public AdEventReporter(Handler mainHandler, SessionClient eventSender) {
        this.eventSender = eventSender;
        this.mainHandler = mainHandler;
    }

    /**
     * Keys 1408960283 and -1408960283 sum to 0 in dispatchCall, so this call ends in
     * addListenerInternal; the identity hash is fetched reflectively only to fill the last
     * argument, which the selector ignores.
     */
    public final void registerListener(AdEventListener listener) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        dispatchCall(new Object[]{this, listener}, 1408960283, -1408960283,
                ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, this)).intValue());
    }

    public final void reportAdEvent(String adNetwork, String adName, String adFormat, String eventName) {
        int step = tickA + 93;
        tickB = step % 128;
        int parity = step % 2;
        // Same as calling sendAdEvent with no extra properties and duplicate suppression on, so a
        // repeat of the same format and name is dropped unless SdkCore reports auto refresh.
        sendAdEvent(adNetwork, adName, adFormat, eventName, null, false);
        int afterStep = tickA + 55;
        tickB = afterStep % 128;
        int afterParity = afterStep % 2;
    }

    public final void postEvent(final String eventName, final JSONObject eventProperties) {
        final AdEventReporter reporter = this;
        // Returns before anything is sent, so callers cannot assume listeners have run when
        // postEvent returns. The properties object is captured by reference, so changes made to it
        // before the task runs are visible to that task.
        this.mainHandler.post(new BaseTask() {
            @Override
            public final void run() {
                // postEventTask passes keys summing to 2 to dispatchCall, which runs
                // dispatchSendEvent on the handler's thread.
                AdEventReporter.postEventTask(reporter, eventName, eventProperties);
            }
        });
        int step = tickB + 89;
        tickA = step % 128;
        int parity = step % 2;
    }

    public final void sendAdEvent(String adNetwork, String adName, String adFormat, String eventName, JSONObject eventProperties, boolean ignoreDuplications) {
        // All steps here, including listener notification and sending, happen on the calling
        // thread; any failure, checked or not, leaves through rethrowUnchecked unwrapped.
        try {
            // The contains check and the add share one lock, so two threads reporting the same
            // format and name cannot both pass as the first report.
            synchronized (sentKeys) {
                StringBuilder builder = new StringBuilder().append(adFormat);
                int seed = 1 - TextUtils.getOffsetBefore("", 0);
                Object[] result = new Object[1];
                decodeString("", seed, result);
                // The key is adFormat, then a decoded separator, then adName. StringBuilder
                // appends a null format or name as the text null, so null values still form a key
                // and still collide with each other.
                String key = builder.append(((String) result[0]).intern()).append(adName).toString();
                // A seen key is dropped only when duplicates are not ignored and SdkCore reports
                // no auto refresh; either flag being true lets the repeat through and re-adds the
                // key.
                if (sentKeys.contains(key) && !ignoreDuplications && !SdkCore.getInstance().isAutoRefresh()) {
                    return;
                }

                // The key is recorded before the sampling draw, so an event that loses the draw
                // below still blocks later duplicates of the same format and name.
                sentKeys.add(key);
            }

            // Math.random() is in [0, 1), so the left side is in [0, 100); a sample rate of 25
            // lets roughly one event in four through, and a rate of 100 lets every event through.
            if (Math.random() * 100.0 < getSampleRate()) {
                // Built from the four names and the properties, which are null when the call comes
                // from reportAdEvent.
                JSONObject event = SessionClient.createEvent(adNetwork, adName, adFormat, eventName, eventProperties);
                int[] params = {};
                Object[] result = new Object[1];
                decodeBytes(true, "", params, result);
                // Keys 927308846 and -927308845 sum to 1, so notifyListeners runs first and may
                // merge listener overrides into this event object before it is sent.
                dispatchCall(new Object[]{this, ((String) result[0]).intern(), event}, 927308846, -927308845,
                        ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, this))
                        .intValue());
                SessionClient sessionClient = eventSender;
                int[] sendParams = {};
                Object[] sendResult = new Object[1];
                decodeBytes(true, "", sendParams, sendResult);
                // Sends the same event object the listeners just amended, under a name rebuilt by
                // decodeBytes.
                sessionClient.send(((String) sendResult[0]).intern(), event);
                return;
            }
            // Events that lose the sampling draw are not sent; instead two decoded strings are
            // handed to DebugLogger.dispatch.
            int seed = (ViewConfiguration.getJumpTapTimeout() >> 16) + 1;
            Object[] result = new Object[1];
            decodeString("", seed, result);
            String message = ((String) result[0]).intern();
            int[] params = {};
            Object[] detailResult = new Object[1];
            decodeBytes(true, "",
                    params, detailResult);
            DebugLogger.dispatch(new Object[]{message, ((String) detailResult[0]).intern()}, -466718745, 466718748,
                    (int) System.currentTimeMillis());
        } catch (Throwable thrown) {
            // Passes the original throwable on, including checked reflection exceptions from the
            // identityHashCode lookup, without wrapping it.
            throw rethrowUnchecked(thrown);
        }
    }

    public final void setAdListener(ISAdQualityAdListener adListener) {
        int step = tickB + 5;
        int next = tickA = step % 128;
        int parity = step % 2;
        // Replaces any earlier ad listener; storing null stops the adDisplayed and adClosed
        // callbacks from firing.
        this.adListener = adListener;
        int afterStep = next + 37;
        tickB = afterStep % 128;
        if ((afterStep % 2 == 0 ? 0 : 1) == 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void notifyAdDisplayed(JSONObject adInfo) {
        int step = tickA + 51;
        tickB = step % 128;
        int parity = step % 2;
        // optInt yields 0 when adType is absent or not numeric, and optString below yields an
        // empty string for a missing name, so the callback still fires with those defaults.
        int adType = adInfo.optInt(EventKeys.adType);

        // Without an ad listener the notification is skipped rather than failing.
        if (null != adListener) {
            adListener.adDisplayed(adInfo.optString(EventKeys.adName), ISAdQualityAdType.fromInt(adType));
        }
        int afterStep = tickA + 91;
        tickB = afterStep % 128;
        if ((afterStep % 2 != 0 ? 1 : 0) != 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void notifyAdClosed(JSONObject adInfo) {
        int step = tickA + 15;
        tickB = step % 128;
        if ((step % 2 == 0 ? 88 : 31) == 31) {
            if (null != adListener) {
                // Same lookup as notifyAdDisplayed: a missing name becomes an empty string and a
                // missing type becomes 0 before ISAdQualityAdType.fromInt maps it.
                adListener.adClosed(adInfo.optString(EventKeys.adName), ISAdQualityAdType.fromInt(adInfo.optInt(EventKeys.adType)));
            }
            int afterStep = tickB + 119;
            tickA = afterStep % 128;
            if ((afterStep % 2 != 0 ? 0 : 6) == 6) {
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

    /**
     * Character table read by decodeBytes; each entry is mapped through a reflective helper into a
     * fresh array before the requested slice is copied out.
     */
    private static char[] keyChars;
    /**
     * tickA and tickB are static counters stepped modulo 128 by most methods, so every instance
     * and thread shares them.
     */
    private static int tickA;
    /**
     * cursorA and cursorB are stepped by decodeString and decodeBytes, separate from tickA and
     * tickB.
     */
    private static int cursorB = 1;
    private static int tickB;
    /**
     * Key for decodeString: XORed with a fixed constant for CursorState.prepare and passed
     * unchanged to the per-character helper.
     */
    private static long xorKey;
    private static int cursorA;

    static {
        tickB = 1;
        // Runs once when the class loads, so the keys both decoders read are set before any method
        // of this class can decode a name.
        initKeys();
        ViewConfiguration.getZoomControlsTimeout();
        ViewConfiguration.getZoomControlsTimeout();
        ViewConfiguration.getZoomControlsTimeout();
        ViewConfiguration.getFadingEdgeLength();
        Color.red(0);
        ViewConfiguration.getWindowTouchSlop();
        int i = tickA + 39;
        tickB = i % 128;
        if ((i % 2 != 0 ? 1 : 0) == 0) {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Decodes an obfuscated string and stores it in result[0].
    private static void decodeString(String encoded, int seed, Object[] result) {
        try {
            int counter = cursorB;
            int step = counter + 17;
            cursorA = step % 128;
            int parity = step % 2;
            Object source;
            // A non-null input is turned into its char array; a null input is passed on as null.
            if ((encoded != null ? 13 : 14) != 14) {
                counter += 111;
                cursorA = counter % 128;
                if ((counter % 2 != 0 ? 0 : 1) == 0) {
                    encoded.toCharArray();
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                source = encoded.toCharArray();
            } else {
                source = encoded;
            }
            char[] data = (char[]) source;

            CursorState cursor = new CursorState();
            // prepare receives the key XORed with a fixed constant, the characters and the seed,
            // and returns the working array; its first four entries act as a header that the loop
            // reads as mixing values but never outputs.
            char[] chars = CursorState.prepare(xorKey ^ 0xd364545be2d93346L, data, seed);
            // Decoding begins just after the four header characters.
            cursor.position = 4;
            while (true) {
                int position = cursor.position;
                if (position >= chars.length) {
                    break;
                }
                int loopStep = cursorA + 7;
                cursorB = loopStep % 128;
                int loopParity = loopStep % 2;
                // offset is the index within the output; for example position 6 gives offset 2 and
                // XORs chars[6] with header entry chars[2], since 6 % 4 is 2.
                int offset = cursor.offset = position - 4;
                long mixed = chars[position] ^ chars[position % 4];
                long offsetValue = offset;
                long key = xorKey;
                Throwable failure;
                decode: {
                    Map map;
                    char decoded;
                    try {
                        Object[] args = new Object[3];
                        args[2] = key;
                        args[1] = offsetValue;
                        args[0] = mixed;
                        map = DynamicClasses.methods;
                        // The helper Method is looked up once and cached in DynamicClasses.methods
                        // under a fixed integer; later characters and later calls reuse the cached
                        // entry instead of loading the class again.
                        Object method = map.get(973370636);
                        if (method == null) {
                            // The three DynamicClasses.load arguments come from platform calls;
                            // the loaded class supplies a static method taking three longs that
                            // returns the decoded character.
                            Class decoderClass = (Class) DynamicClasses.load(android.os.Process.getThreadPriority(0) + 20 >> 6,
                                    (ViewConfiguration.getEdgeSlop() >> 16) + 40,
                                    (char) ExpandableListView.getPackedPositionType(0L));
                            Class[] types = new Class[3];
                            Class<Long> longType = long.class;
                            types[0] = longType;
                            types[1] = longType;
                            types[2] = longType;
                            method = decoderClass.getMethod("", types);
                            map.put(973370636, method);
                        }
                        decoded = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break decode;
                    }
                    // The decoded character overwrites the working array in place.
                    chars[position] = decoded;
                    try {
                        Object[] cursorArgs = new Object[2];
                        cursorArgs[1] = cursor;
                        cursorArgs[0] = cursor;
                        // Nothing else in this loop moves cursor.position, so progress through the
                        // array depends on this cached helper updating the cursor it receives.
                        Object method = map.get(453271449);
                        if (method == null) {
                            method = ((Class) DynamicClasses.load(Color.alpha(0), (ViewConfiguration.getLongPressTimeout() >> 16) + 40,
                                    (char) (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                                    .getMethod("", Object.class, Object.class);
                            map.put(453271449, method);
                        }
                        ((Method) method).invoke(null, cursorArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break decode;
                    }
                    int endStep = cursorB + 81;
                    cursorA = endStep % 128;
                    int endParity = endStep % 2;
                    continue;
                }
                // Reflection wraps a helper's exception in InvocationTargetException; rethrowing
                // the cause when there is one lets callers see the helper's own exception.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // The output skips the four header characters; for example a working array of 9
            // characters yields a 5-character string.
            result[0] = new String(chars, 4, chars.length - 4);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Decodes an obfuscated string from the key table and stores it in result[0].
    private static void decodeBytes(boolean reverse, String input, int[] params, Object[] result) {
        try {
            Object source = input;
            int step = cursorB + 61;
            int next = step % 128;
            cursorA = next;
            int parity = step % 2;
            // A non-null input becomes ISO-8859-1 bytes, one per character, used below as
            // per-position flags choosing between two helpers.
            if (input != null) {
                next += 5;
                cursorB = next % 128;
                if (next % 2 == 0) {
                    input.getBytes("ISO-8859-1");
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                source = input.getBytes("ISO-8859-1");
            }
            byte[] flags = (byte[]) source;
            IndexHolder holder = new IndexHolder();
            // params must hold at least four entries, read in order as start, length, shift and
            // rotation.
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = keyChars;
            Throwable failure;
            decode: {
                // When a table is present, each entry is mapped through a cached helper into a new
                // array, leaving keyChars itself unchanged.
                if ((table != null ? 1 : 0) != 0) {
                    int tableLength = table.length;
                    char[] decodedTable = new char[tableLength];
                    int index = 0;
                    while (index < tableLength) {
                        int loopStep = cursorA + 59;
                        cursorB = loopStep % 128;
                        if ((loopStep % 2 == 0 ? 77 : 90) != 90) {
                            char c = table[index];
                            char decoded;
                            try {
                                Object[] args = {(int) c};
                                Map map = DynamicClasses.methods;
                                Object method = map.get(1325955318);
                                if (method == null) {
                                    method = ((Class) DynamicClasses.load(KeyEvent.getMaxKeyCode() >> 16,
                                            TextUtils.getOffsetAfter("", 0) + 40, (char) Color.red(0)))
                                            .getMethod("", int.class);
                                    map.put(1325955318, method);
                                }
                                decoded = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            decodedTable[index] = decoded;
                            index >>>= 1;
                        } else {
                            char c = table[index];
                            char decoded;
                            try {
                                Object[] args = {(int) c};
                                Map map = DynamicClasses.methods;
                                Object method = map.get(1325955318);
                                if (method == null) {
                                    method = ((Class) DynamicClasses.load(Color.green(0), 40 - KeyEvent.getDeadChar(0, 0),
                                            (char) (ViewConfiguration.getFadingEdgeLength() >> 16)))
                                            .getMethod("", int.class);
                                    map.put(1325955318, method);
                                }
                                decoded = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            decodedTable[index] = decoded;
                            index++;
                        }
                    }
                    table = decodedTable;
                }
                char[] chars = new char[length];
                // Copies length characters beginning at start; for example start 3 and length 4
                // copies table[3] through table[6], and a slice running past the table end makes
                // arraycopy throw.
                System.arraycopy(table, start, chars, 0, length);
                // Without flags the slice is used as it is; with flags each character is decoded
                // together with the previously decoded one, so each output depends on the one
                // before it.
                if ((flags != null ? 0 : 1) != 1) {
                    int flagStep = cursorA + 45;
                    cursorB = flagStep % 128;
                    int flagParity = flagStep % 2;
                    char[] decodedChars = new char[length];
                    holder.index = 0;
                    // The first character is paired with 0 as its predecessor.
                    char previous = '\0';
                    while (true) {
                        int index = holder.index;
                        if ((index < length ? 1 : 0) == 0) {
                            chars = decodedChars;
                            break;
                        }
                        // A flag byte of 1 picks the helper cached under 1464183147; any other
                        // byte value picks the helper cached under -168273106.
                        if ((flags[index] == 1 ? 1 : 0) != 1) {
                            char current = chars[index];
                            char decoded;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map map = DynamicClasses.methods;
                                Object method = map.get(-168273106);
                                if (method == null) {
                                    int touchSlop = ViewConfiguration.getTouchSlop() >> 8;
                                    int bitsPerPixel = ImageFormat.getBitsPerPixel(0) + 41;
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    Class decoderClass = (Class) DynamicClasses.load(touchSlop, bitsPerPixel,
                                            (char) ((packedPositionForChild < 0L ? -1
                                            : packedPositionForChild == 0L ? 0 : 1) + 1));
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = decoderClass.getMethod("", types);
                                    map.put(-168273106, method);
                                }
                                decoded = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            decodedChars[index] = decoded;
                            int afterStep = cursorB + 41;
                            cursorA = afterStep % 128;
                            int afterParity = afterStep % 2;
                        } else {
                            int afterStep = cursorB + 37;
                            cursorA = afterStep % 128;
                            int afterParity = afterStep % 2;
                            char current = chars[index];
                            char decoded;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map map = DynamicClasses.methods;
                                Object method = map.get(1464183147);
                                if (method == null) {
                                    int indexOf = TextUtils.indexOf("", "");
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    Class decoderClass = (Class) DynamicClasses.load(indexOf,
                                            (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 39,
                                            (char) TextUtils.getTrimmedLength(""));
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = decoderClass.getMethod("", types);
                                    map.put(1464183147, method);
                                }
                                decoded = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            decodedChars[index] = decoded;
                        }
                        // The decoded character, not the raw one, becomes the predecessor for the
                        // next position.
                        previous = decodedChars[holder.index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = holder;
                            args[0] = holder;
                            Map map = DynamicClasses.methods;
                            // holder.index is not changed elsewhere in this loop, so moving to the
                            // next position depends on this helper updating the holder it
                            // receives.
                            Object method = map.get(329198202);
                            if (method == null) {
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                method = ((Class) DynamicClasses.load((globalActionKeyTimeout < 0L ? -1
                                        : globalActionKeyTimeout == 0L ? 0 : 1) - 1,
                                        MotionEvent.axisFromString("") + 41,
                                        (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                                        .getMethod("", Object.class, Object.class);
                                map.put(329198202, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                }
                // Rotates left by rotation places: with length 5 and rotation 2, abcde has ab
                // copied to the last two slots and cde to the front, giving cdeab.
                if (rotation > 0) {
                    int rotateStep = cursorB + 125;
                    cursorA = rotateStep % 128;
                    int rotateParity = rotateStep % 2;
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                // Reverses the whole array after any rotation; continuing the example, cdeab
                // becomes baedc.
                if (reverse) {
                    int reverseStep = cursorA + 27;
                    cursorB = reverseStep % 128;
                    int reverseParity = reverseStep % 2;
                    char[] reversed = new char[length];
                    int index = 0;
                    while (true) {
                        holder.index = index;
                        index = holder.index;
                        if (index >= length) {
                            break;
                        }
                        int loopStep = cursorA + 57;
                        cursorB = loopStep % 128;
                        int loopParity = loopStep % 2;
                        reversed[index] = chars[length - index - 1];
                        index++;
                    }
                    chars = reversed;
                }
                // Subtracts shift from every character, so shift 2 turns c into a; params[2] is
                // the same value as shift.
                if (shift > 0) {
                    int shiftStep = cursorA + 111;
                    cursorB = shiftStep % 128;
                    int shiftParity = shiftStep % 2;
                    int index = 0;
                    while (true) {
                        holder.index = index;
                        index = holder.index;
                        if ((index < length ? 0 : 1) != 0) {
                            break;
                        }
                        chars[index] -= params[2];
                        index++;
                    }
                }
                result[0] = new String(chars);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Handles selector 2: notifies listeners first through selector 1, then trims the event and
     * passes it on to the session client.
     */
    private static Object dispatchSendEvent(Object[] args) {
        try {
            AdEventReporter adEventReporter = (AdEventReporter) args[0];
            String str = (String) args[1];
            JSONObject jSONObject = (JSONObject) args[2];
            dispatchCall(new Object[]{adEventReporter, str, jSONObject}, 927308846, -927308845,
                    ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, adEventReporter)).intValue());
            JSONObject jSONObject2 = new JSONObject();
            // remove takes each value out of the event, so the event handed to
            // SessionClient.dispatch no longer carries the ad name or ad data; a missing key
            // yields null.
            try {
                String adNameKey = EventKeys.adName;
                jSONObject2.put(adNameKey, jSONObject.remove(adNameKey));
                String adDataKey = EventKeys.adData;
                jSONObject2.put(adDataKey, jSONObject.remove(adDataKey));
            } catch (JSONException e) {
            }
            SessionClient sessionClient = adEventReporter.eventSender;
            // Receives the name, the trimmed event and the object holding the removed ad name and
            // ad data.
            SessionClient.dispatch(new Object[]{sessionClient, str, jSONObject, jSONObject2}, -822776905, 822776911,
                    ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, sessionClient)).intValue());
            int i = tickA + 23;
            tickB = i % 128;
            if ((i % 2 == 0 ? 0 : 1) != 1) {
                try {
                    int trap = 4 / 0;
                    return null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return null;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    private void sendEvent(String str, JSONObject jSONObject) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Keys -912265869 and 912265871 sum to 2, so this runs dispatchSendEvent on the calling
        // thread rather than through the handler.
        dispatchCall(new Object[]{this, str, jSONObject}, -912265869, 912265871,
                ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, this)).intValue());
    }

    /**
     * Sets the static keys read by both decoders; the static initializer calls it once at class
     * load.
     */
    static void initKeys() {
        xorKey = 3948660795466624853L;
        keyChars = new char[]{};
    }

    private static Object notifyListeners(Object[] objArr) {
        AdEventReporter adEventReporter = (AdEventReporter) objArr[0];
        String str = (String) objArr[1];
        JSONObject jSONObject = (JSONObject) objArr[2];
        // Iterates over a copy, so a listener added during a callback does not disturb this loop
        // and is not notified for the current event.
        Iterator iterator = new HashSet<>(adEventReporter.listeners).iterator();
        while (iterator.hasNext()) {
            int i = tickB + 59;
            tickA = i % 128;
            int i2 = i % 2;
            // Each listener gets the event name and the live event object; a null return means
            // that listener makes no changes.
            JSONObject overrides = ((AdEventListener) iterator.next()).onEvent(str, jSONObject);
            if ((overrides != null ? 0 : 1) != 0) {
                continue;
            }
            int i3 = tickA + 119;
            tickB = i3 % 128;
            int marker = i3 % 2 == 0 ? 18 : 31;
            // Overrides are merged into the same event object, so later listeners and the sender
            // see earlier listeners' changes.
            JsonMerger.merge(jSONObject, overrides);
            if (marker == 18) {
                try {
                    int trap = 37 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
            int i4 = tickA + 71;
            tickB = i4 % 128;
            int i5 = i4 % 2;
        }
        return null;
    }

    /**
     * Static entry used by the handler task from postEvent; keys summing to 2 route it to
     * dispatchSendEvent.
     */
    static void postEventTask(AdEventReporter adEventReporter, String str, JSONObject jSONObject) {
        try {
            int i = tickA + 59;
            tickB = i % 128;
            if ((i % 2 == 0 ? 0 : 1) != 0) {
                dispatchCall(new Object[]{adEventReporter, str, jSONObject}, -912265869, 912265871,
                        ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, adEventReporter)).intValue());
            } else {
                dispatchCall(new Object[]{adEventReporter, str, jSONObject}, -912265869, 912265871,
                        ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, adEventReporter)).intValue());
                try {
                    int trap = 63 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
        } catch (Throwable th2) {
            throw rethrowUnchecked(th2);
        }
    }

    private static double getSampleRate() {
        int i = tickA + 41;
        tickB = i % 128;
        int i2 = i % 2;
        // In test mode the rate is the fixed 100, which passes every sampling draw; otherwise
        // SdkCore supplies the rate.
        boolean testMode = SdkCore.getInstance().isTestMode();
        if ((!testMode ? 1 : 0) != 1) {
            int i3 = tickA + 45;
            tickB = i3 % 128;
            if ((i3 % 2 == 0 ? 1 : 0) != 1) {
                return 100.0d;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
        int i3 = tickA + 57;
        tickB = i3 % 128;
        int i4 = i3 % 2;
        return SdkCore.getInstance().getSampleRate();
    }

    private static Object addListenerInternal(Object[] objArr) {
        AdEventReporter adEventReporter = (AdEventReporter) objArr[0];
        AdEventListener adEventListener = (AdEventListener) objArr[1];
        int i = tickB + 97;
        tickA = i % 128;
        int marker = i % 2 != 0 ? 67 : 81;
        // Handles selector 0 by adding to the listener set; adding a listener already present
        // leaves the set unchanged.
        adEventReporter.listeners.add(adEventListener);
        if (marker == 67) {
            try {
                int trap = 90 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        int i2 = tickA + 25;
        tickB = i2 % 128;
        if ((i2 % 2 == 0 ? 8 : 17) != 8) {
            return null;
        }
        try {
            int trap = 56 / 0;
            return null;
        } catch (Throwable th) {
            throw th;
        }
    }

    private void sendEventInternal(String str, JSONObject jSONObject) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Keys 927308846 and -927308845 sum to 1, so this only notifies listeners; nothing reaches
        // the SessionClient.
        dispatchCall(new Object[]{this, str, jSONObject}, 927308846, -927308845,
                ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, this)).intValue());
    }

    // The key pair selects the operation: 1 notifies the listeners, 2 sends the event, anything else adds a listener.
    public static Object dispatchCall(Object[] objArr, int key, int keyOffset, int hash) {
        int notOffset = ~keyOffset;
        int notHash = ~hash;
        // The bitwise terms reduce to key + keyOffset: the two OR groups together equal keyOffset
        // - key - 1, and hash cancels out. For example 927308846 + -927308845 = 1 selects
        // notifyListeners and 1408960283 + -1408960283 = 0 falls through to addListenerInternal.
        int selector = key * 960 + keyOffset * -1917 + (~(notOffset | notHash) | ~(key | hash)) * 959 + notOffset * -959
                + (~(key | notHash) | ~(notOffset | hash)) * 959;
        return selector != 1 ? selector != 2 ? addListenerInternal(objArr) : dispatchSendEvent(objArr) : notifyListeners(objArr);
    }

    public final void reportAdOpened(JSONObject jSONObject) {
        int i = tickB + 79;
        tickA = i % 128;
        int i2 = i % 2;
        int[] params = {};
        Object[] result = new Object[1];
        // Builds the event name with decodeBytes without reversal; the JSON object is passed on
        // unchanged and handled later on the handler's thread.
        decodeBytes(false, "", params, result);
        postEvent(((String) result[0]).intern(), jSONObject);
        int i3 = tickB + 29;
        tickA = i3 % 128;
        int i4 = i3 % 2;
    }

    public final void reportAdLoaded(JSONObject jSONObject) {
        int i = tickB + 45;
        tickA = i % 128;
        int i2 = i % 2;
        int[] params = {};
        Object[] result = new Object[1];
        // Builds the event name the same way as reportAdOpened and defers it through postEvent.
        decodeBytes(false, "", params, result);
        postEvent(((String) result[0]).intern(), jSONObject);
        int i3 = tickA + 103;
        tickB = i3 % 128;
        if ((i3 % 2 == 0 ? 80 : 15) != 15) {
            try {
                int trap = 75 / 0;
                return;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public final void reportAdError(JSONObject jSONObject) {
        int i = tickA + 83;
        tickB = i % 128;
        Object decoded;
        if ((i % 2 == 0 ? 1 : 0) != 1) {
            // Both branches call decodeString with an empty input and differ only in the seed
            // expression; the decoded name then goes to postEvent.
            int seed = 1 - (ViewConfiguration.getTapTimeout() >> 16);
            Object[] result = new Object[1];
            decodeString("", seed, result);
            decoded = result[0];
        } else {
            int seed = ViewConfiguration.getTapTimeout() / 31 + 1;
            Object[] result = new Object[1];
            decodeString("", seed, result);
            decoded = result[0];
        }
        postEvent(((String) decoded).intern(), jSONObject);
    }

    public final void reportAdShown(JSONObject jSONObject) {
        int i = tickA + 19;
        tickB = i % 128;
        Object decoded;
        if ((i % 2 == 0 ? 64 : 41) != 41) {
            int seed = TextUtils.indexOf("", "", 1) + 1;
            Object[] result = new Object[1];
            decodeString("",
                    seed, result);
            decoded = result[0];
        } else {
            // Both branches decode the event name with decodeString, differing only in how the
            // seed is computed from TextUtils.indexOf.
            int seed = 1 - TextUtils.indexOf("", "", 0);
            Object[] result = new Object[1];
            decodeString("",
                    seed, result);
            decoded = result[0];
        }
        postEvent(((String) decoded).intern(), jSONObject);
        int i2 = tickB + 35;
        tickA = i2 % 128;
        int i3 = i2 % 2;
    }

    public final void reportAdClosed(JSONObject jSONObject) {
        int i = tickB + 99;
        tickA = i % 128;
        int i2 = i % 2;
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // The seed is the sign of the global action key timeout: -1, 0 or 1.
        int seed = globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1;
        Object[] result = new Object[1];
        decodeString("", seed, result);
        postEvent(((String) result[0]).intern(), jSONObject);
        int i3 = tickB + 23;
        tickA = i3 % 128;
        if ((i3 % 2 == 0 ? 1 : 0) == 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    public final void reportAdRewarded(JSONObject jSONObject) {
        int i = tickB + 99;
        tickA = i % 128;
        int i2 = i % 2;
        // Seed is the measure spec for size 0 and mode 0 plus one; the decoded name is deferred
        // through postEvent with the given object.
        int seed = View.MeasureSpec.makeMeasureSpec(0, 0) + 1;
        Object[] result = new Object[1];
        decodeString("", seed, result);
        postEvent(((String) result[0]).intern(), jSONObject);
        int i3 = tickB + 9;
        tickA = i3 % 128;
        if ((i3 % 2 != 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            int trap = 84 / 0;
            return;
        } catch (Throwable th) {
            throw th;
        }
    }

    public final void reportAdRequest(JSONObject jSONObject) {
        int i = tickB + 99;
        tickA = i % 128;
        Object decoded;
        if ((i % 2 != 0 ? 87 : 49) != 87) {
            // Both branches decode with decodeString from an empty input; only the seed derivation
            // from AndroidCharacter.getMirror differs.
            int seed = 49 - AndroidCharacter.getMirror('0');
            Object[] result = new Object[1];
            decodeString("", seed, result);
            decoded = result[0];
        } else {
            int seed = 28 >> AndroidCharacter.getMirror(';');
            Object[] result = new Object[1];
            decodeString("", seed, result);
            decoded = result[0];
        }
        postEvent(((String) decoded).intern(), jSONObject);
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Throws the given throwable unchanged, checked or not, because the cast to T is erased at
        // runtime; the RuntimeException return type only lets callers write throw
        // rethrowUnchecked(x) so the compiler treats that branch as ending.
        throw (T) thrown;
    }
}
