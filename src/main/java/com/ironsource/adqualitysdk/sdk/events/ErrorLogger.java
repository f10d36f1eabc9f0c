/*
 * Builds a log tag by decoding a stored string with decrypt and appending the caller's key. error
 * sends the tag to ErrorLogger2.report, and info sends it to DebugLogger.debugLog. decrypt looks
 * up its helper methods reflectively through MethodCache.cache, which is keyed by int, so each one
 * is loaded once and then reused. decrypt maps table and seed through a helper, decodes the input
 * two characters at a time on a grid whose width is the derived key, and finally XORs every
 * character with a constant. The static counters stateA to stateD advance mod 128 on each call and
 * drive parity branches. The static initialiser must fill table and seed before decrypt runs, and
 * rethrow lets checked failures escape as unchecked.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

public final class ErrorLogger {
    private static int stateA = 0;
    private static int stateB = 1;
    private static char[] table;
    private static int stateC = 0;
    private static int stateD;
    private static char seed;

    // Decodes an obfuscated string and stores the result in output[0].
    private static void decrypt(byte group, int start, String input, Object[] output) {
        try {
            char[] chars;
            // A null input leaves chars null; later reads from chars then need it to be non-null.
            if (input != null) {
                int step = stateB + 31;
                stateA = step % 128;
                if (step % 2 != 0) {
                    input.toCharArray();
                    throw null;
                }
                chars = input.toCharArray();
            } else {
                chars = null;
            }
            // PairState carries the current index, the two characters of the pair, and the row and
            // column values that the reflective helpers read and fill in.
            PairState state = new PairState();
            char[] tbl = table;
            Throwable failure;
            decode: {
                // Each table entry goes through the same helper, and tbl is replaced by the mapped
                // copy; with the table from initTables the loop runs zero times.
                if (tbl != null) {
                    int length = tbl.length;
                    char[] buf = new char[length];
                    for (int i = 0; i < length; i++) {
                        char decoded;
                        try {
                            Object[] args = {(int) tbl[i]};
                            Map cache = MethodCache.cache;
                            // Looks up the cached Method by a fixed int key. On a miss, it loads
                            // the owning class using arguments computed from platform calls and
                            // stores the Method, so later calls skip that work.
                            Object method = cache.get(1324316813);
                            if (method == null) {
                                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                float otherFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                method = ((Class) MethodCache.loadClass(fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1,
                                        (otherFraction > 0.0F ? 1 : otherFraction == 0.0F ? 0 : -1) + 40,
                                        (char) KeyEvent.normalizeMetaState(0))).getMethod("", int.class);
                                cache.put(1324316813, method);
                            }
                            decoded = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            // Records the failure and leaves the decode block, so the cause
                            // unwrapping after the block handles it.
                            failure = e;
                            break decode;
                        }
                        buf[i] = decoded;
                    }
                    int step = stateA + 87;
                    stateB = step % 128;
                    int parity = step % 2;
                    tbl = buf;
                }
                char key;
                try {
                    // The key is derived from seed through the same helper; it serves as the grid
                    // width in every row * key + col index below.
                    Object[] args = {(int) seed};
                    Map cache = MethodCache.cache;
                    Object method = cache.get(1324316813);
                    if (method == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int first = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1;
                        int second = ExpandableListView.getPackedPositionType(0L) + 40;
                        float length = PointF.length(0.0F, 0.0F);
                        method = ((Class) MethodCache.loadClass(first, second,
                                (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1))).getMethod("", int.class);
                        cache.put(1324316813, method);
                    }
                    key = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                // The output length equals start, so the input must supply at least start
                // characters.
                char[] res = new char[start];
                int endExclusive;
                // With an odd length, the last character is decoded alone by subtracting group.
                // For example, start 5 gives endExclusive 4: res[4] comes from chars[4], and pairs
                // fill positions 0-1 and 2-3.
                if (start % 2 != 0) {
                    endExclusive = start - 1;
                    res[endExclusive] = (char) (chars[endExclusive] - group);
                } else {
                    endExclusive = start;
                }
                if (endExclusive > 1) {
                    int step = stateB + 19;
                    stateA = step % 128;
                    // The pair loop starts at index 1 or 0 depending on the parity of the step.
                    if (step % 2 != 0) {
                        state.index = 1;
                    } else {
                        state.index = 0;
                    }
                    while (true) {
                        int position = state.index;
                        if (position >= endExclusive) {
                            break;
                        }
                        int pairStep = stateA + 69;
                        stateB = pairStep % 128;
                        // The parity of the step chooses the partner character; on an odd step the
                        // pair is (position, position + 1).
                        if (pairStep % 2 == 0
                                ? (state.first = chars[position]) != (state.second = chars[position >> 1])
                                : (state.first = chars[position]) != (state.second = chars[position + 1])) {
                            Map cache;
                            int lookup;
                            try {
                                // The helper receives the shared state and the key, fills in the
                                // state's row and column fields, and returns a value that is
                                // compared with colB to choose a decoding rule.
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) key;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) key;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) key;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) key;
                                args[1] = state;
                                args[0] = state;
                                cache = MethodCache.cache;
                                Object method = cache.get(99306951);
                                if (method == null) {
                                    Class owner = (Class) MethodCache.loadClass(View.MeasureSpec.makeMeasureSpec(0, 0),
                                            40 - (android.os.Process.myPid() >> 22),
                                            (char) (ExpandableListView.getPackedPositionChild(0L) + 1));
                                    Class[] types = new Class[13];
                                    types[0] = Object.class;
                                    types[1] = Object.class;
                                    Class<Integer> intType = int.class;
                                    types[2] = intType;
                                    types[3] = Object.class;
                                    types[4] = Object.class;
                                    types[5] = intType;
                                    types[6] = Object.class;
                                    types[7] = Object.class;
                                    types[8] = intType;
                                    types[9] = Object.class;
                                    types[10] = Object.class;
                                    types[11] = intType;
                                    types[12] = Object.class;
                                    method = owner.getMethod("", types);
                                    cache.put(99306951, method);
                                }
                                lookup = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            int colB = state.colB;
                            if (lookup != colB) {
                                int rowA = state.rowA;
                                int rowB = state.rowB;
                                // Different rows take the crossing cells (rowA, colB) and (rowB,
                                // colA). The same row moves both columns back one with wraparound,
                                // for example key 5 and column 0: (0 + 5 - 1) % 5 = 4.
                                if (rowA != rowB) {
                                    int secondIndex = rowB * key + state.colA;
                                    int target = state.index;
                                    res[target] = tbl[rowA * key + colB];
                                    res[target + 1] = tbl[secondIndex];
                                } else {
                                    int newColA = state.colA = (state.colA + key - 1) % key;
                                    int newColB = state.colB = (colB + key - 1) % key;
                                    int target = state.index;
                                    res[target] = tbl[rowA * key + newColA];
                                    res[target + 1] = tbl[rowB * key + newColB];
                                }
                            } else {
                                // When the lookup equals colB, a second helper returns the table
                                // index for the first character, and the second character comes
                                // from (rowB, colB).
                                int tableIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) key;
                                    args[8] = state;
                                    args[7] = (int) key;
                                    args[6] = (int) key;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) key;
                                    args[2] = (int) key;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = cache.get(1820826055);
                                    if (method == null) {
                                        Class owner = (Class) MethodCache.loadClass(TextUtils.lastIndexOf("", '0', 0) + 1,
                                                40 - (ViewConfiguration.getTouchSlop() >> 8),
                                                (char) Color.argb(0, 0, 0, 0));
                                        Class[] types = new Class[11];
                                        types[0] = Object.class;
                                        types[1] = Object.class;
                                        Class<Integer> intType = int.class;
                                        types[2] = intType;
                                        types[3] = intType;
                                        types[4] = Object.class;
                                        types[5] = Object.class;
                                        types[6] = intType;
                                        types[7] = intType;
                                        types[8] = Object.class;
                                        types[9] = intType;
                                        types[10] = Object.class;
                                        method = owner.getMethod("", types);
                                        cache.put(1820826055, method);
                                    }
                                    tableIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                int secondIndex = state.rowB * key + state.colB;
                                int target = state.index;
                                res[target] = tbl[tableIndex];
                                res[target + 1] = tbl[secondIndex];
                                int swapStep = stateB + 21;
                                stateA = swapStep % 128;
                                int parity = swapStep % 2;
                            }
                        } else {
                            // Two equal characters skip the grid; each one is decoded by
                            // subtracting group.
                            res[position] = (char) (state.first - group);
                            position++;
                            res[position] = (char) (state.second - group);
                        }
                        // Advances to the next pair; the loop stops once the index reaches
                        // endExclusive.
                        state.index += 2;
                    }
                }
                // The XOR applies to all start characters, including a lone odd one decoded above.
                for (int i = 0; i < start; i++) {
                    res[i] ^= 0x359a;
                }
                output[0] = new String(res);
                return;
            }
            // Reflective failures arrive wrapped by Method.invoke, so the cause is thrown in their
            // place to surface the helper's own exception; rethrow passes it on unchecked.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static {
        // Trace: with stateC at 0, the step is 35, so stateD ends at 35 after initialisation.
        stateD = 1;
        ErrorLogger.initTables();
        PointF.length(0.0F, 0.0F);
        ViewConfiguration.getPressedStateDuration();
        int i = stateC + 35;
        stateD = i % 128;
        int parity = i % 2;
    }

    private static void logError(String key, String message, Throwable throwable) {
        StringBuilder builder = new StringBuilder();
        // group and length come from platform calls; length is 4 whenever the minimum fling
        // velocity is below 65536.
        byte group = (byte) (TextUtils.indexOf("", '0', 0, 0) + 6);
        int length = 4 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        Object[] result = new Object[1];
        decrypt(group, length, "", result);
        // decrypt places the decoded prefix in result[0], and the caller's key is appended to form
        // the tag.
        String tag = builder.append(((String) result[0]).intern()).append(key).toString();
        // The third argument is the hex form of message.hashCode(), so message must not be null.
        ErrorLogger2.report(tag, message, Integer.toHexString(message.hashCode()), throwable, null, false);
        int step = stateC + 121;
        stateD = step % 128;
        int parity = step % 2;
    }

    /**
     * Runs from the static initialiser, before any decrypt call, which reads both table and seed.
     */
    static void initTables() {
        table = new char[]{};
        seed = 58784;
    }

    public static void error(String key, String message, Throwable throwable) {
        // Trace from stateD 35: step 88 sets stateC to 88 and odd to 0. logError then sets stateD
        // to 81, so check is 94, stateC becomes 94, and because 94 is even the method returns.
        // Logging happens before any branch.
        int step = stateD + 53;
        stateC = step % 128;
        int odd = step % 2 != 0 ? 1 : 0;
        logError(key, message, throwable);
        if (odd == 0) {
            int check = stateD + 13;
            stateC = check % 128;
            if (check % 2 == 0) {
                return;
            }
            throw null;
        }
        throw null;
    }

    public static void info(String key, String message) {
        StringBuilder builder = new StringBuilder();
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        // group is 89 plus the sign of the packed position, and length is 5 minus the sign of the
        // zoom timeout, giving 4 for a positive timeout.
        byte group = (byte) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 89);
        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
        int length = 5 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
        Object[] result = new Object[1];
        decrypt(group, length, "", result);
        DebugLogger.debugLog(builder.append(((String) result[0]).intern()).append(key).toString(), message);
        int step = stateD + 21;
        stateC = step % 128;
        if (step % 2 == 0) {
            return;
        }
        throw null;
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
