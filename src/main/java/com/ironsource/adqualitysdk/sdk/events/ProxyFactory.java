/*
 * Builds java.lang.reflect proxies that wrap a target object behind an interface, report
 * non-intercepted calls to an InvocationListener, and then forward them to the target by
 * reflection. createProxy installs a ProxyInvocationHandler as the handler and adds ProxyMarker to
 * the proxy's interfaces, which is what isProxy later tests. Inside the handler, invoke first asks
 * shouldIntercept whether the call is the one that hands back the wrapped target. Otherwise it
 * notifies the listener, logs listener failures through SdkLogger, and delegates. Log tags and
 * messages come from decode, which rebuilds strings through methods looked up in ReflectionCache,
 * while static counters shared by every call and thread advance modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Has only static members, so it is used without instances; every proxy it makes shares the static
 * counters below.
 */
public final class ProxyFactory {
    private static char[] cipherTable;
    private static char cipherKey;
    /**
     * Counter pair shared by the factory's static methods; each update adds a fixed step and
     * reduces with % 128, keeping values in 0..127, and the parity of the sum selects a branch.
     */
    private static int flowState = 1;
    private static int flowStep;

    /**
     * Receives the proxy, the called Method and the raw argument array before the call reaches the
     * target; anything it throws is logged by the handler and does not stop delegation.
     */
    public interface InvocationListener {
        void onInvoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    }

    static {
        // Runs first in the static initializer, so cipherKey and cipherTable hold their values
        // before any other static member is used.
        initConstants();
        TextUtils.indexOf("", '0');
        ExpandableListView.getPackedPositionForGroup(0);
        // flowState starts at 1, so step is 78 and flowStep becomes 78.
        int step = flowState + 77;
        flowStep = step % 128;
        int parity = step % 2;
    }

    /**
     * Returns true if the given object is a proxy created by this factory.
     */
    public static boolean isProxy(Object candidate) {
        int step = flowStep + 113;
        int state = step % 128;
        flowState = state;
        if (step % 2 == 0) {
            int marker;
            try {
                int unused = 8 / 0;
                marker = candidate != null ? 12 : 57;
            } catch (Throwable e) {
                throw e;
            }
            if (marker != 12) {
                return false;
            }
        } else if (candidate == null) {
            // A null candidate returns false here, before getClass would dereference it.
            return false;
        }
        state += 13;
        flowStep = state % 128;
        int parity = state % 2;
        // isProxyClass alone would accept proxies from any source; requiring ProxyMarker narrows
        // the match to proxies whose interface list includes it, as every proxy from createProxy
        // does.
        if ((Proxy.isProxyClass(candidate.getClass()) ? 0 : 1) == 0 && candidate instanceof ProxyMarker) {
            int next = flowStep + 85;
            flowState = next % 128;
            if ((next % 2 == 0 ? 4 : 51) != 4) {
                return true;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        return false;
    }

    /**
     * Called from the static initializer; reassigning the fields later would change them for all
     * callers at once.
     */
    static void initConstants() {
        cipherKey = '\ue5a7';
        cipherTable = new char[]{};
    }

    /**
     * The context class loader must see both iface and ProxyMarker, and iface must be an
     * interface, or Proxy.newProxyInstance throws IllegalArgumentException. The target is not
     * checked against iface, so a mismatch only shows up when Method.invoke is later applied to
     * it.
     */
    public static Object createProxy(Class<?> iface, Object target, InvocationListener listener) {
        Object proxy = Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(), new Class[]{iface, ProxyMarker.class},
                new ProxyInvocationHandler(target, listener));
        int step = flowStep + 49;
        flowState = step % 128;
        int parity = step % 2;
        return proxy;
    }

    /**
     * Dispatches every call on a proxy from createProxy: interception, then listener notification,
     * then reflective delegation to the target or to itself.
     */
    static final class ProxyInvocationHandler implements InvocationHandler {
        /**
         * Counters for decode, updated like the outer class's pair: add a fixed step, then take %
         * 128.
         */
        private static int decodeStep;
        private static int decodeState = 1;
        private static int flowStep;
        /**
         * keyChar, keyInt and keyLong are set once by initConstants and folded into every output
         * character of decode.
         */
        private static char keyChar;
        private static int keyInt;
        private static long keyLong;
        private static int flowState;
        /**
         * May be null; invoke then forwards only methods declared on Object, running them on this
         * handler.
         */
        private Object target;
        /**
         * If this is null, onInvoke throws a NullPointerException that invoke catches and logs on
         * each call, and delegation still proceeds.
         */
        private InvocationListener listener;

        static {
            // Set before initConstants and before the step below reads the counters, so the
            // initializer starts from a known value.
            flowState = 1;
            initConstants();
            SystemClock.uptimeMillis();
            ViewConfiguration.getMaximumFlingVelocity();
            int step = flowStep + 107;
            flowState = step % 128;
            if ((step % 2 == 0 ? 22 : 5) != 5) {
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        /**
         * Stores both references as given, with no null checks; invoke handles a null target and
         * logs a failing or null listener.
         */
        ProxyInvocationHandler(Object target, InvocationListener listener) {
            this.target = target;
            this.listener = listener;
        }

        /**
         * Decodes an obfuscated string and stores it in result[0].
         */
        private static void decode(char keyXor, int keyAdd, String state, String data, String key, Object[] result) {
            try {
                // A null key, state or data leaves its array null, and the later length reads
                // throw NullPointerException, which the outer catch rethrows unchecked.
                char[] keyChars = (char[]) (key != null ? key.toCharArray() : key);
                Object dataSource;
                if ((data != null ? 0 : 1) != 1) {
                    int step = decodeStep + 115;
                    decodeState = step % 128;
                    int parity = step % 2;
                    dataSource = data.toCharArray();
                } else {
                    dataSource = data;
                }
                char[] dataChars = (char[]) dataSource;
                Object stateSource;
                if ((state != null ? 1 : 0) != 1) {
                    stateSource = state;
                } else {
                    int step = decodeStep + 85;
                    decodeState = step % 128;
                    if (step % 2 == 0) {
                        stateSource = state.toCharArray();
                        try {
                            int unused = 93 / 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                    } else {
                        stateSource = state.toCharArray();
                    }
                }
                char[] stateChars = (char[]) stateSource;
                // Carries the loop's position and the value produced by the reflective calls from
                // one iteration to the next.
                CipherState cipher = new CipherState();
                int keyLength = keyChars.length;
                char[] keyCopy = new char[keyLength];
                int stateLength = stateChars.length;
                char[] stateCopy = new char[stateLength];
                System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
                System.arraycopy(stateChars, 0, stateCopy, 0, stateLength);
                // The key needs at least one character and the state at least three, or these
                // writes throw ArrayIndexOutOfBoundsException. The char addition wraps modulo
                // 65536, so 0xFFFF plus 2 gives 1.
                keyCopy[0] ^= keyXor;
                stateCopy[2] += (char) keyAdd;
                int dataLength = dataChars.length;
                char[] output = new char[dataLength];
                cipher.position = 0;
                int step = decodeStep + 113;
                decodeState = step % 128;
                int parity = step % 2;
                // Runs once per data character and writes output[position]; position changes only
                // at the end of a successful pass.
                while ((cipher.position < dataLength ? 0 : 1) != 1) {
                    Throwable failure;
                    fail: {
                        Map cache;
                        int firstIndex;
                        int secondIndex;
                        try {
                            Object[] args = {cipher};
                            // Each Method is resolved once per integer key and stored in
                            // ReflectionCache.methods, so later iterations and later decode calls
                            // skip resolveClass and getMethod.
                            cache = ReflectionCache.methods;
                            Object lookup = cache.get(708618042);
                            if (lookup == null) {
                                lookup = ((Class) ReflectionCache.resolveClass(View.getDefaultSize(0, 0),
                                        -16777176 - Color.rgb(0, 0, 0), (char) (KeyEvent.getMaxKeyCode() >> 16)))
                                        .getMethod("", Object.class);
                                cache.put(708618042, lookup);
                            }
                            // firstIndex selects a state slot, and secondIndex selects both a key
                            // slot and a state slot, so both must fall inside those arrays.
                            firstIndex = (Integer) ((Method) lookup).invoke(null, args);
                            Object[] secondArgs = {cipher};
                            Object secondLookup = cache.get(-136785610);
                            if (secondLookup == null) {
                                secondLookup = ((Class) ReflectionCache.resolveClass(android.os.Process.myPid() >> 22,
                                        Color.argb(0, 0, 0, 0) + 40, (char) TextUtils.getOffsetAfter("", 0)))
                                        .getMethod("", Object.class);
                                cache.put(-136785610, secondLookup);
                            }
                            secondIndex = (Integer) ((Method) secondLookup).invoke(null, secondArgs);
                        } catch (Throwable thrown) {
                            // A failing lookup or call leaves the labeled block with failure set
                            // instead of writing a character.
                            failure = thrown;
                            break fail;
                        }
                        // The key slot cycles with position % 4; position 6 uses keyCopy[2], so
                        // the key needs four characters once data reaches four.
                        int mixedKey = keyCopy[cipher.position % 4] * 32718;
                        char stateChar = stateCopy[firstIndex];
                        try {
                            // This call returns nothing used here; it acts on cipher, whose value
                            // field is read after the next call.
                            Object[] args = new Object[3];
                            args[2] = (int) stateChar;
                            args[1] = mixedKey;
                            args[0] = cipher;
                            Object lookup = cache.get(-1688292135);
                            if (lookup == null) {
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                float pointLength = PointF.length(0.0F, 0.0F);
                                Class targetClass = (Class) ReflectionCache.resolveClass(packedPositionForGroup < 0L
                                        ? -1 : packedPositionForGroup == 0L ? 0 : 1,
                                        (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 40,
                                        (char) (ViewConfiguration.getPressedStateDuration() >> 16));
                                Class[] paramTypes = new Class[3];
                                paramTypes[0] = Object.class;
                                paramTypes[2] = paramTypes[1] = int.class;
                                lookup = targetClass.getMethod("", paramTypes);
                                cache.put(-1688292135, lookup);
                            }
                            ((Method) lookup).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break fail;
                        }
                        int secondKey = keyCopy[secondIndex] * 32718;
                        char pairedChar = stateCopy[firstIndex];
                        char nextChar;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) pairedChar;
                            args[0] = secondKey;
                            Object lookup = cache.get(-2085831577);
                            if (lookup == null) {
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                float maxVolume = AudioTrack.getMaxVolume();
                                float pointLength = PointF.length(0.0F, 0.0F);
                                Class targetClass = (Class) ReflectionCache.resolveClass(1
                                        - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 39,
                                        (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1));
                                Class[] paramTypes = new Class[2];
                                paramTypes[1] = paramTypes[0] = int.class;
                                lookup = targetClass.getMethod("", paramTypes);
                                cache.put(-2085831577, lookup);
                            }
                            nextChar = (Character) ((Method) lookup).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break fail;
                        }
                        // Writing back into the state copy makes later iterations see the mixed
                        // value rather than the caller's original.
                        stateCopy[secondIndex] = nextChar;
                        // cipher.value is stored back into the key copy and also becomes the first
                        // term of this position's XOR.
                        char outChar = keyCopy[secondIndex] = cipher.value;
                        int pos = cipher.position;
                        // The three constant terms are the same at every position, so they act as
                        // one fixed mask combined with the per-position value and the data
                        // character.
                        output[pos] = (char) (int) (outChar ^ dataChars[pos] ^ (keyLong ^ 0xcd82b639b5661d63L)
                                ^ (int) (keyInt ^ 0xcd82b639b5661d63L) ^ (char) (int) (keyChar ^ 0xcd82b639b5661d63L));
                        cipher.position = pos + 1;
                        continue;
                    }
                    // Method.invoke wraps exceptions from the called method in
                    // InvocationTargetException, so the cause is thrown when present to surface
                    // the real error.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                // result[0] is written only after every position decoded; on any failure the
                // exception propagates and result is left as it was.
                result[0] = new String(output);
            } catch (Throwable undeclared) {
                // rethrow lets checked throwables leave decode even though it declares none.
                throw rethrow(undeclared);
            }
        }

        /**
         * salt, checksum and time do not affect the result; args is expected to be a one-element
         * wrapper whose single element is the array to unwrap.
         */
        public static Object unwrapProxyArgs(Object[] args, int salt, int checksum, int time) {
            return collectUnwrapped(args);
        }

        /**
         * Wraps the array as the single element of a new array, the shape collectUnwrapped reads
         * from index 0.
         */
        private static Object[] unwrapProxies(Object[] args) {
            return (Object[]) unwrapProxyArgs(new Object[]{args}, -1049089969, 1049089969, (int) System.currentTimeMillis());
        }

        /**
         * Runs from the static initializer so decode's masking constants exist before any call
         * decodes.
         */
        static void initConstants() {
            keyInt = 599576389;
            keyLong = -3638145189989180061L;
            keyChar = '\u1d63';
        }

        /**
         * On the path shown, a null method yields null, a matching name yields the wrapped target,
         * and any other name yields null.
         */
        private Object interceptMethod(Method method) {
            int step = flowState + 19;
            flowStep = step % 128;
            if (step % 2 == 0) {
                if (method != null) {
                    String name = method.getName();
                    int match;
                    // The hash test is a cheap filter; the equals test after it is still needed
                    // because different strings can share a hash code.
                    if (name.hashCode() == 1622498214) {
                        match = 0;
                        char keyXor = (char) Color.red(0);
                        int keyAdd = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
                        Object[] decoded = new Object[1];
                        decode(keyXor, keyAdd, "\0\0\0\0",
                                "",
                                "", decoded);
                        if ((!name.equals(((String) decoded[0]).intern()) ? 0 : 1) != 0) {
                            int next = flowState + 105;
                            flowStep = next % 128;
                            int parity = next % 2;
                        } else {
                            match = -1;
                        }
                    } else {
                        match = -1;
                    }
                    if (match == 0) {
                        return getTarget();
                    }
                }
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Replaces proxy elements with their invocation handlers and keeps others, returning a new
         * array; [proxyA, "x"] becomes [handler of proxyA, "x"]. A null input array is returned as
         * null.
         */
        private static Object collectUnwrapped(Object[] wrapped) {
            // This cast is outside the guarded blocks, so a non-array element throws
            // ClassCastException straight to the caller.
            Object[] items = (Object[]) wrapped[0];
            if (items != null) {
                Throwable failure;
                fail: {
                    List list;
                    int length;
                    int index;
                    try {
                        list = new ArrayList<>();
                        length = items.length;
                        index = 0;
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break fail;
                    }
                    while (true) {
                        next: {
                            Object item;
                            try {
                                if ((index < length ? 40 : 13) == 13) {
                                    return list.toArray();
                                }
                                item = items[index];
                                // A null element makes getClass throw, which ends the loop through
                                // the failure path.
                                if ((Proxy.isProxyClass(item.getClass()) ? 69 : 84) == 84) {
                                    list.add(item);
                                    break next;
                                }
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break;
                            }
                            int step = flowState + 55;
                            flowStep = step % 128;
                            int parity = step % 2;
                            try {
                                // Putting the handler in place of the proxy lets Object methods
                                // run on handlers compare handlers with handlers.
                                list.add(Proxy.getInvocationHandler(item));
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break;
                            }
                            int afterStep = flowState + 111;
                            flowStep = afterStep % 128;
                            int afterParity = afterStep % 2;
                        }
                        try {
                            index++;
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                    }
                }
                // Failure path: after logging, the original items array is returned, not the
                // partly built list.
                char tagXor = (char) ExpandableListView.getPackedPositionType(0L);
                float minVolume = AudioTrack.getMinVolume();
                int tagAdd = minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1;
                Object[] tagOut = new Object[1];
                decode(tagXor, tagAdd, "\0\0\0\0", "",
                        "", tagOut);
                String tag = ((String) tagOut[0]).intern();
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                char messageXor = (char) (3895 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
                int messageAdd = -984440988 - TextUtils.lastIndexOf("", '0');
                Object[] messageOut = new Object[1];
                decode(messageXor, messageAdd, "\0\0\0\0",
                        "",
                        "", messageOut);
                SdkLogger.logError(tag, ((String) messageOut[0]).intern(), failure, true);
            }
            return items;
        }

        /**
         * Returns true only when the method name passes both the hash and the equality test; a
         * null method throws at getName and surfaces through invoke's outer catch.
         */
        private static boolean shouldIntercept(Method method) {
            String name = method.getName();
            int match;
            if (name.hashCode() == 1622498214) {
                char keyXor = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                int keyAdd = ViewConfiguration.getTouchSlop() >> 8;
                Object[] decoded = new Object[1];
                decode(keyXor, keyAdd, "\0\0\0\0",
                        "",
                        "", decoded);
                if ((name.equals(((String) decoded[0]).intern()) ? 30 : 36) == 30) {
                    int next = flowState + 47;
                    flowStep = next % 128;
                    match = next % 2 != 0 ? 1 : 0;
                } else {
                    match = -1;
                }
            } else {
                match = -1;
            }
            if (match != 0) {
                int next = flowStep + 73;
                flowState = next % 128;
                if ((next % 2 == 0 ? 13 : 82) != 13) {
                    return false;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return true;
        }

        /**
         * Reads the instance's target field; the counters it updates are static and shared with
         * every other handler.
         */
        private Object getTarget() {
            int step = flowStep;
            int next = step + 105;
            flowState = next % 128;
            if ((next % 2 == 0 ? 21 : 13) == 13) {
                Object value = target;
                step += 111;
                flowState = step % 128;
                if ((step % 2 == 0 ? 1 : 0) != 0) {
                    try {
                        int unused = 71 / 0;
                        return value;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return value;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public final Object invoke(Object proxy, Method method, Object[] args) {
            try {
                // Intercepted calls skip both the listener and delegation; the interception result
                // goes straight back to the proxy's caller.
                if ((shouldIntercept(method) ? 36 : 71) != 71) {
                    try {
                        return interceptMethod(method);
                    } catch (Throwable e) {
                        // An interception failure is logged with the method name appended, and the
                        // proxy's caller receives null instead of the exception.
                        char tagXor = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        float maxVolume = AudioTrack.getMaxVolume();
                        int tagAdd = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1;
                        Object[] tagOut = new Object[1];
                        decode(tagXor, tagAdd, "\0\0\0\0", "",
                                "", tagOut);
                        String tag = ((String) tagOut[0]).intern();
                        StringBuilder builder = new StringBuilder();
                        char prefixXor = (char) (TextUtils.indexOf("", "") + 30314);
                        int prefixAdd = View.resolveSizeAndState(0, 0, 0);
                        Object[] prefixOut = new Object[1];
                        decode(prefixXor, prefixAdd, "\0\0\0\0",
                                "",
                                "", prefixOut);
                        SdkLogger.logError(tag, builder.append(((String) prefixOut[0]).intern()).append(method.getName()).toString(), e,
                                true);
                        return null;
                    }
                }
                try {
                    // The listener runs before the target, so it sees each delegated call first;
                    // its exceptions are logged here and never reach the proxy's caller.
                    listener.onInvoke(proxy, method, args);
                } catch (Throwable e) {
                    char tagXor = (char) Color.argb(0, 0, 0, 0);
                    int tagAdd = View.combineMeasuredStates(0, 0);
                    Object[] tagOut = new Object[1];
                    decode(tagXor, tagAdd, "\0\0\0\0",
                            "", "",
                            tagOut);
                    String tag = ((String) tagOut[0]).intern();
                    StringBuilder builder = new StringBuilder();
                    char prefixXor = (char) (MotionEvent.axisFromString("") + 1);
                    int prefixAdd = 899626525 + ExpandableListView.getPackedPositionType(0L);
                    Object[] prefixOut = new Object[1];
                    decode(prefixXor, prefixAdd, "\0\0\0\0",
                            "",
                            "", prefixOut);
                    StringBuilder withPrefix = builder.append(((String) prefixOut[0]).intern());
                    // The log message names the target through toString, or through a decoded
                    // placeholder when the target is null, so logging never dereferences null.
                    Object current = target;
                    String description;
                    if (current != null) {
                        description = current.toString();
                        int next = flowStep + 91;
                        flowState = next % 128;
                        int parity = next % 2;
                    } else {
                        char nullXor = (char) (29869 - TextUtils.lastIndexOf("", '0', 0, 0));
                        int nullAdd = ViewConfiguration.getEdgeSlop() >> 16;
                        Object[] nullOut = new Object[1];
                        decode(nullXor, nullAdd, "\0\0\0\0", "", "", nullOut);
                        description = ((String) nullOut[0]).intern();
                    }
                    StringBuilder withTarget = withPrefix.append(description);
                    char separatorXor = (char) (MotionEvent.axisFromString("") + 1);
                    int separatorAdd = ViewConfiguration.getEdgeSlop() >> 16;
                    Object[] separatorOut = new Object[1];
                    decode(separatorXor, separatorAdd, "\0\0\0\0", "",
                            "", separatorOut);
                    SdkLogger.logError(tag, withTarget.append(((String) separatorOut[0]).intern()).append(method.getName()).toString(), e, true);
                    int next = flowStep + 113;
                    flowState = next % 128;
                    int parity = next % 2;
                }
                // With a target present, its return value goes back to the proxy's caller;
                // exceptions it throws arrive wrapped and are unwrapped by the outer catch.
                Object current = target;
                if (current != null) {
                    int next = flowStep + 69;
                    flowState = next % 128;
                    if (next % 2 != 0) {
                        return method.invoke(current, args);
                    }
                    method.invoke(current, args);
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                // Without a target, equals, hashCode and toString run on the handler, with proxy
                // arguments swapped for their handlers. So proxyA.equals(proxyB) becomes
                // handlerA.equals(handlerB), which is true only when both proxies share one
                // handler.
                if (Object.class.equals(method.getDeclaringClass())) {
                    int next = flowState + 73;
                    flowStep = next % 128;
                    if ((next % 2 != 0 ? 0 : 1) != 0) {
                        return method.invoke(this,
                                (Object[]) unwrapProxyArgs(new Object[]{args}, -1049089969, 1049089969,
                                (int) System.currentTimeMillis()));
                    }
                    method.invoke(this,
                            (Object[]) unwrapProxyArgs(new Object[]{args}, -1049089969, 1049089969, (int) System.currentTimeMillis()));
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                // Without a target, methods not declared on Object return null here.
                return null;
            } catch (Throwable undeclared) {
                // a target's own exception reaches the proxy's caller as itself
                throw rethrow(undeclared instanceof InvocationTargetException ? undeclared.getCause() : undeclared);
            }
        }

        /**
         * At call sites T is inferred as RuntimeException, and the cast is unchecked after
         * erasure, so any Throwable, checked or not, propagates unchanged. The RuntimeException
         * return type only lets callers write throw rethrow(...); the method never returns
         * normally.
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
