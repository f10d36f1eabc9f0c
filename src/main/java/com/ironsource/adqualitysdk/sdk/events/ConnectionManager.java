/*
 * Wraps a StorageBackend as a string and int key/value store and can record a save time for each
 * key for later expiry checks. Synchronous methods read and write the backend on the caller's
 * thread. The async methods post SaveTask, SaveAndNotifyTask, FetchTask or CheckExpiryTask onto
 * one lazily created HandlerThread shared by every instance, and results reach callers through
 * CallbackDispatcher. dispatch routes by a selector to buildName, an async save, or saveValue,
 * which writes the value and then an ElapsedClock reading under a derived key that isExpired later
 * reads. Many methods also advance the shared static counters lastIndex and nextIndex modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ConnectionManager {
    private static short[] shortTable;
    /**
     * rotationIndex and rotationCounter are advanced modulo 128 inside decodeString; the parity of
     * rotationCounter + 89 decides whether a count of -1 is replaced by one read from a table.
     */
    private static int rotationIndex = 0;
    /**
     * lastIndex and nextIndex are static, so every instance and thread advances the same pair
     * modulo 128, and their parity picks the branch many methods take.
     */
    static int lastIndex = 0;
    private static int rotationCounter = 1;
    static int nextIndex = 1;
    /**
     * Source data for decodeString; each entry is XORed with the low byte of the 64-bit constant
     * before it contributes to a character.
     */
    private static byte[] byteTable = {98, -102, 115, -97, 103, -67, 114, 108, -107, -105, -105, 65, -120, -122, 45, -49, 33, 40, 39, -35, -35, -50, 41, -30, 125, 125};
    /**
     * keyA, keyB and keyC are handed to the reflective helpers and, after XOR with the same 64-bit
     * constant, added to counts and positions.
     */
    private static int keyA = -1207415782;
    private static int keyB = 1302088742;
    private static int keyC = 1362151797;
    /**
     * Created once by getHandler under the class lock and then shared by all instances, so every
     * posted task runs on the same thread in post order.
     */
    private static Handler handler;
    /**
     * Each instance's own backend; all reads and writes go through it, on whichever thread calls
     * the method.
     */
    private StorageBackend store;

    // Decodes an obfuscated string from the key tables and stores it in out[0].
    private static void decodeString(short offset, byte mask, int seed, int start, int length, Object[] out) {
        try {
            // state carries pos, index, previous and current between helper m and the character
            // loop below.
            DecodeState state = new DecodeState();
            StringBuilder builder = new StringBuilder();
            int key = keyA;
            Throwable failure;
            // Any helper failure breaks out of this labelled block with failure set, so out[0] is
            // written only on success.
            decode: {
                int count;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = length;
                    Map map = ReflectionCache.methodCache;
                    // The Method is resolved once and cached in ReflectionCache.methodCache under
                    // this key; the index lookup below uses the same key, so whichever lookup runs
                    // first fills the entry for both.
                    Object method = map.get(1179080929);
                    if (method == null) {
                        int classIndex = -1 - TextUtils.indexOf("", '0');
                        int classLength = TextUtils.getOffsetAfter("", 0) + 40;
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        Class type = (Class) ReflectionCache.resolveClass(classIndex, classLength,
                                (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1));
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = type.getMethod("k", types);
                        map.put(1179080929, method);
                    }
                    // count is the number of characters to produce, computed by helper k from
                    // length and keyA.
                    count = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                int fromTable;
                // A count of -1 is replaced from a table only when rotationCounter + 89 is even;
                // otherwise fromTable stays 0 and -1 fails the count > 0 test below, so no
                // characters are produced.
                if (count == -1) {
                    int counter = rotationCounter + 89;
                    rotationIndex = counter % 128;
                    if (counter % 2 == 0) {
                        fromTable = 1;
                    } else {
                        fromTable = 0;
                    }
                } else {
                    fromTable = 0;
                }
                // Each table byte is first passed through helper l, then helper k maps start and
                // keyB to the slot holding the count.
                if (fromTable != 0) {
                    byte[] table = byteTable;
                    if (table != null) {
                        int tableLength = table.length;
                        byte[] decoded = new byte[tableLength];
                        for (int index = 0; index < tableLength; index++) {
                            byte value = table[index];
                            byte byteValue;
                            try {
                                Object[] args = {(int) value};
                                Map map = ReflectionCache.methodCache;
                                Object method = map.get(1325568035);
                                if (method == null) {
                                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                    method = ((Class) ReflectionCache.resolveClass(-1
                                            - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                                            android.os.Process.getGidForName("") + 41,
                                            (char) Drawable.resolveOpacity(0, 0))).getMethod("l", int.class);
                                    map.put(1325568035, method);
                                }
                                byteValue = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            decoded[index] = byteValue;
                        }
                        table = decoded;
                    }
                    if (table != null) {
                        byte[] rawTable = byteTable;
                        int tableKey = keyB;
                        int tableIndex;
                        try {
                            Object[] args = new Object[2];
                            args[1] = tableKey;
                            args[0] = start;
                            Map map = ReflectionCache.methodCache;
                            Object method = map.get(1179080929);
                            if (method == null) {
                                float pointLength = PointF.length(0.0F, 0.0F);
                                Class type = (Class) ReflectionCache.resolveClass(pointLength > 0.0F ? 1
                                        : pointLength == 0.0F ? 0 : -1, 40 - TextUtils.getCapsMode("", 0, 0),
                                        (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                                Class[] types = new Class[2];
                                types[1] = types[0] = int.class;
                                method = type.getMethod("k", types);
                                map.put(1179080929, method);
                            }
                            tableIndex = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        // The count byte is XORed with the constant's low byte, shifted by keyA
                        // XORed with the same constant, and truncated to a byte.
                        count = (byte) ((byte) (int) (rawTable[tableIndex] ^ 0x984501c1b8084c7dL)
                                + (int) (keyA ^ 0x984501c1b8084c7dL));
                    } else {
                        count = (short) ((short) (int) (shortTable[start + (int) (keyB ^ 0x984501c1b8084c7dL)]
                                ^ 0x984501c1b8084c7dL) + (int) (keyA ^ 0x984501c1b8084c7dL));
                    }
                }
                if (count > 0) {
                    int counter = rotationCounter + 75;
                    int next = counter % 128;
                    rotationIndex = next;
                    // The loop walks the table backwards from this position, derived from start,
                    // count and keyB, plus one when the count came from the table.
                    int position = start + count - 2 + (int) (keyB ^ 0x984501c1b8084c7dL);
                    int adjust;
                    if (fromTable == 0) {
                        adjust = 0;
                    } else {
                        next += 51;
                        rotationCounter = next % 128;
                        adjust = 1;
                    }
                    state.pos = position + adjust;
                    int stateKey = keyC;
                    Object appended;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = stateKey;
                        args[1] = seed;
                        args[0] = state;
                        Map map = ReflectionCache.methodCache;
                        Object method = map.get(-731620029);
                        if (method == null) {
                            int classIndex = ViewConfiguration.getTouchSlop() >> 8;
                            int classLength = 40 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            Class type = (Class) ReflectionCache.resolveClass(classIndex, classLength,
                                    (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1));
                            Class[] types = new Class[4];
                            types[0] = Object.class;
                            types[2] = types[1] = int.class;
                            types[3] = Object.class;
                            method = type.getMethod("m", types);
                            map.put(-731620029, method);
                        }
                        // Helper m receives state, seed, keyC and the builder, fills state.current
                        // with the first character and returns the StringBuilder that character is
                        // appended to.
                        appended = ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break decode;
                    }
                    ((StringBuilder) appended).append(state.current);
                    state.previous = state.current;
                    // The XORed copy of byteTable only selects the byte branch; the loop below
                    // still reads byteTable directly and applies the XOR itself.
                    byte[] table = byteTable;
                    if (table != null) {
                        int tableCounter = rotationIndex + 61;
                        rotationCounter = tableCounter % 128;
                        int tableLength = table.length;
                        byte[] decoded = new byte[tableLength];
                        for (int index = 0; index < tableLength; index++) {
                            decoded[index] = (byte) (int) (table[index] ^ 0x984501c1b8084c7dL);
                        }
                        table = decoded;
                    }
                    int index;
                    int useBytes;
                    if (table != null) {
                        index = 1;
                        useBytes = 1;
                    } else {
                        int shortCounter = rotationIndex + 19;
                        rotationCounter = shortCounter % 128;
                        index = 1;
                        useBytes = 0;
                    }
                    // Characters 1 to count-1 follow, each moving state.pos one slot toward the
                    // table start; for example, a previous char of 97 with (delta ^ mask) equal to
                    // 2 yields 99.
                    while (true) {
                        state.index = index;
                        if (state.index >= count) {
                            break;
                        }
                        char previous;
                        short delta;
                        if (useBytes != 0) {
                            byte value = (byte) (int) (byteTable[state.pos--] ^ 0x984501c1b8084c7dL);
                            previous = state.previous;
                            delta = (byte) (value + offset);
                        } else {
                            short value = (short) (int) (shortTable[state.pos--] ^ 0x984501c1b8084c7dL);
                            previous = state.previous;
                            delta = (short) (value + offset);
                        }
                        // The sum is cast to char, so it wraps modulo 65536.
                        state.current = (char) (previous + (delta ^ mask));
                        builder.append(state.current);
                        state.previous = state.current;
                        index = state.index + 1;
                    }
                }
                out[0] = builder.toString();
                return;
            }
            // Method.invoke wraps a helper's own exception in InvocationTargetException, so the
            // cause is rethrown when present to surface the original exception type.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // sneakyThrow lets checked throwables leave this method without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Only the backend is per instance; the handler and the counters are static and shared.
     */
    public ConnectionManager(Context context, String storeName, String storeTag) {
        this.store = new StorageBackend(context, storeName, storeTag);
    }

    /**
     * Lazily creates, under the class lock, the single HandlerThread whose looper runs every
     * posted task, so concurrent first calls still build only one thread.
     */
    public static Handler getHandler() {
        Handler current;
        synchronized (ConnectionManager.class) {
            if (handler == null) {
                short offset = (short) (ViewConfiguration.getEdgeSlop() >> 16);
                byte mask = (byte) (View.resolveSizeAndState(0, 0, 0) - 31);
                int seed = 382171971 - Color.alpha(0);
                int start = 174849957 - (ViewConfiguration.getEdgeSlop() >> 16);
                int length = -88 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                Object[] out = new Object[1];
                // The thread name is produced by decodeString into out[0].
                decodeString(offset, mask, seed, start, length, out);
                String threadName = ((String) out[0]).intern();
                HandlerThread thread = new HandlerThread(threadName);
                // The thread must be started first: getLooper returns null for a thread that is
                // not alive, and otherwise blocks until the looper exists.
                thread.start();
                Looper looper = thread.getLooper();
                handler = new Handler(looper);
            }
            current = handler;
        }
        return current;
    }

    /**
     * Synchronous save: selectors 604256249 and -604256249 sum to 0, so dispatch reaches saveValue
     * on the caller's thread. The identity hash only feeds the noise argument, which cannot change
     * the selector; its reflective lookup is why the checked exceptions are declared.
     */
    public final void put(String key, String value) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        dispatch(new Object[]{this, key, value}, 604256249, -604256249,
                ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, this)).intValue());
    }

    /**
     * Posts a SaveTask, which on the handler thread performs the same value-plus-save-time write
     * as put, with a null listener.
     */
    public final void putAsync(String key, String value) {
        getHandler().post(new SaveTask(this, key, value, null));
        int counter = lastIndex + 121;
        nextIndex = counter % 128;
        if (counter % 2 != 0) {
            return;
        }
        throw null;
    }

    // Selector 1 builds the timestamp key name, 2 saves asynchronously, anything else saves synchronously.
    public static Object dispatch(Object[] args, int first, int second, int noise) {
        int inverted = ~second;
        Object result;
        // The selector expression equals first + second modulo 2^32: checking all eight bit
        // combinations of first, second and noise, each bit contributes exactly its first bit plus
        // its second bit, so noise never matters. For example, 2101975902 + (-2101975900) = 2 and
        // -953098648 + 953098649 = 1.
        switch (first * -167 + second * -167 + (~(~first | inverted) | ~(inverted | noise)) * 336
                + (~(second | first) | ~(first | noise)) * -168 + (~(first | ~noise) | inverted) * 168) {
            case 1:
                result = buildName(args);
                return result;
            case 2:
                // SaveAndNotifyTask calls only putString, so this async save records no save time,
                // and isExpired keeps seeing whatever time an earlier full save left, or none.
                ConnectionManager manager = (ConnectionManager) args[0];
                String key = (String) args[1];
                String value = (String) args[2];
                getHandler().post(new SaveAndNotifyTask(manager, key, value, null));
                int counter = nextIndex + 53;
                lastIndex = counter % 128;
                result = null;
                return result;
            default:
                result = saveValue(args);
                return result;
        }
    }

    /**
     * The read runs on the handler thread after any task posted earlier, and the callback is
     * delivered through CallbackDispatcher rather than on the handler thread.
     */
    public final void getAsync(String key, ConnectionManager.StringCallback callback) {
        getHandler().post(new FetchTask(this, key, callback));
        int counter = nextIndex + 91;
        lastIndex = counter % 128;
        if (counter % 2 == 0) {
            return;
        }
        throw null;
    }

    /**
     * A null listener posts nothing.
     */
    private void notifyListener(ConnectionManager.CompletionListener listener) {
        int counter = lastIndex + 73;
        nextIndex = counter % 128;
        if (counter % 2 != 0) {
            if (listener != null) {
                // The listener interface declares no callbacks, so the posted task does nothing.
                CallbackDispatcher.submit(new BaseTask() {
                    @Override
                    public final void run() {
                    }
                });
                int next = lastIndex + 19;
                nextIndex = next % 128;
            }
            return;
        }
        throw null;
    }

    /**
     * Static entry point the save tasks use to reach the private notifyListener.
     */
    static void dispatchCompletion(ConnectionManager manager, ConnectionManager.CompletionListener listener) {
        int counter = lastIndex + 33;
        nextIndex = counter % 128;
        int parity = counter % 2 == 0 ? 71 : 16;
        manager.notifyListener(listener);
        if (parity == 71) {
            int trap = 67 / 0;
        }
    }

    /**
     * Because the handler thread runs tasks in post order, the expiry check sees save times from
     * any full saves queued before it.
     */
    public final void checkExpiryAsync(String key, long maxAge, ConnectionManager.BooleanCallback callback) {
        getHandler().post(new CheckExpiryTask(this, key, maxAge, callback));
        int counter = nextIndex + 7;
        lastIndex = counter % 128;
        if (counter % 2 != 0) {
            int trap = 4 / 0;
        }
    }

    /**
     * Writes only the value; unlike put and saveValue, no save time is recorded for the key.
     */
    public final void putString(String key, String value) {
        int counter = nextIndex + 71;
        lastIndex = counter % 128;
        this.store.putString(key, value);
        int next = nextIndex + 13;
        lastIndex = next % 128;
    }

    /**
     * Removes only the given key; the derived save-time entry written by saveValue is a separate
     * key and is not removed here.
     */
    public final void remove(String key) {
        int counter = lastIndex + 17;
        nextIndex = counter % 128;
        if (counter % 2 != 0) {
            this.store.remove(key);
            return;
        }
        this.store.remove(key);
        throw null;
    }

    /**
     * Selectors -953098648 and 953098649 sum to 1, so dispatch returns buildName(key), the derived
     * save-time key; the millisecond noise has no effect.
     */
    private static String encodeKey(String key) {
        return (String) dispatch(new Object[]{key}, -953098648, 953098649, (int) System.currentTimeMillis());
    }

    /**
     * Reads straight from the backend on the caller's thread.
     */
    public final int getInt(String key) {
        int counter = lastIndex + 123;
        nextIndex = counter % 128;
        int value;
        if (counter % 2 != 0) {
            value = this.store.getInt(key);
        } else {
            value = this.store.getInt(key);
            int trap = 91 / 0;
        }
        int next = nextIndex + 55;
        lastIndex = next % 128;
        return value;
    }

    /**
     * Writes the value under key, then the current ElapsedClock reading as a decimal string under
     * the buildName-derived key; isExpired subtracts that reading from a later one on the same
     * clock.
     */
    private static Object saveValue(Object[] args) {
        ConnectionManager manager = (ConnectionManager) args[0];
        String key = (String) args[1];
        String value = (String) args[2];
        int counter = nextIndex + 69;
        lastIndex = counter % 128;
        int odd = counter % 2 != 0 ? 1 : 0;
        manager.putString(key, value);
        Object[] keyArgs = new Object[1];
        if (odd == 0) {
            keyArgs[0] = key;
            manager.putString((String) dispatch(keyArgs, -953098648, 953098649, (int) System.currentTimeMillis()),
                    Long.toString(ElapsedClock.elapsedRealtime()));
            return null;
        }
        keyArgs[0] = key;
        manager.putString((String) dispatch(keyArgs, -953098648, 953098649, (int) System.currentTimeMillis()),
                Long.toString(ElapsedClock.elapsedRealtime()));
        throw null;
    }

    /**
     * Appends the string decodeString produces to the caller's key, giving the separate name under
     * which saveValue writes and isExpired reads the save time.
     */
    private static Object buildName(Object[] args) {
        String key = (String) args[0];
        StringBuilder builder = new StringBuilder().append(key);
        short offset = (short) View.resolveSizeAndState(0, 0, 0);
        byte mask = (byte) (-95 - Color.alpha(0));
        int seed = 382171942 + TextUtils.getCapsMode("", 0, 0);
        int start = 174849971 - KeyEvent.normalizeMetaState(0);
        int length = ExpandableListView.getPackedPositionGroup(0L) - 92;
        Object[] out = new Object[1];
        decodeString(offset, mask, seed, start, length, out);
        String name = builder.append(((String) out[0]).intern()).toString();
        int counter = lastIndex + 83;
        nextIndex = counter % 128;
        if (counter % 2 != 0) {
            return name;
        }
        throw null;
    }

    /**
     * Async save: selectors 2101975902 and -2101975900 sum to 2, so dispatch posts a
     * SaveAndNotifyTask and returns null at once; only the value is stored.
     */
    public final void putValue(String key, String value) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        dispatch(new Object[]{this, key, value}, 2101975902, -2101975900,
                ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, this)).intValue());
    }

    /**
     * Synchronous read from the backend on the caller's thread.
     */
    public final String get(String key) {
        int counter = lastIndex + 77;
        nextIndex = counter % 128;
        String value = this.store.get(key);
        int next = lastIndex + 99;
        nextIndex = next % 128;
        if (next % 2 != 0) {
            return value;
        }
        throw null;
    }

    /**
     * Looks up the save time under the derived key from buildName and compares its age with
     * maxAge, both in ElapsedClock units.
     */
    public final boolean isExpired(String key, long maxAge) {
        int counter = nextIndex + 83;
        lastIndex = counter % 128;
        if (counter % 2 == 0) {
            String stored = this.get((String) dispatch(new Object[]{key}, -953098648, 953098649, (int) System.currentTimeMillis()));
            // Missing means expired. Otherwise the key is fresh only while now - saved < maxAge:
            // saved 1000, now 4000 and maxAge 5000 give 3000 < 5000, not expired, while maxAge
            // 3000 gives expired. A stored value that is not a decimal long makes Long.parseLong
            // throw NumberFormatException.
            if (stored != null && ElapsedClock.elapsedRealtime() - Long.parseLong(stored) < maxAge) {
                int next = nextIndex + 103;
                lastIndex = next % 128;
                if (next % 2 == 0) {
                    return false;
                }
                throw null;
            }
            return true;
        }
        this.get((String) dispatch(new Object[]{key}, -953098648, 953098649, (int) System.currentTimeMillis()));
        throw null;
    }

    /**
     * Passes key and count straight to the backend and returns its map.
     */
    public final HashMap<String, String> getMap(String key, int count) {
        int counter = lastIndex + 23;
        nextIndex = counter % 128;
        HashMap<String, String> map = this.store.getMap(key, count);
        int next = lastIndex + 7;
        nextIndex = next % 128;
        if (next % 2 != 0) {
            return map;
        }
        throw null;
    }

    /**
     * The cast to T is erased at runtime, so any Throwable, including a checked one, propagates
     * unchanged; the RuntimeException return type lets callers write throw sneakyThrow(...) so the
     * compiler treats the path as ending.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Receives FetchTask's result through CallbackDispatcher.
     */
    public interface StringCallback {
        void onResult(String value);
    }

    /**
     * Receives isExpired's result through CallbackDispatcher; true means the key is expired or has
     * no save time.
     */
    public interface BooleanCallback {
        void onResult(boolean value);
    }

    /**
     * Carries no methods; it is only passed through the save tasks to notifyListener.
     */
    public interface CompletionListener {
    }
}
