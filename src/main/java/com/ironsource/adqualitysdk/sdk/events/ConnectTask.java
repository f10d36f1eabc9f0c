/*
 * Builds a lookup key, asks the controller's data store for the value under it, and hands that
 * value to a DecodeCallback that holds this task. The constructor's three arguments sit in final
 * fields so the callback can read them later: a fallback switch, the fallback key, and a
 * flush-after-send switch. decodeString builds the key from the static char table. Each table
 * character and the integer key pass through static methods that are resolved by reflection once
 * and then cached in ReflectionCache.methodCache under fixed integer ids.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

final class ConnectTask
        extends Task2 {
    private static int guardCounterC;
    private static int guardCounterD = 1;
    private static int phaseIndex = 1;
    private static int phaseCounter;
    /**
     * Picks the char-data branch of decodeString when the reverse branch is not taken.
     */
    private static boolean useCharTableFlag = true;
    /**
     * Source table for decodeString. If it is non-null, each entry is run through a reflected
     * method into a new array before use, and this static array is left unchanged.
     */
    private static char[] charTable = {};
    /**
     * Checked before useCharTableFlag. When true, decodeString reads the key bytes and not the
     * char data or the indices.
     */
    private static boolean useReverseFlag = true;
    /**
     * Passed through a reflected method to get the amount subtracted from every decoded character.
     */
    private static int baseKey = 146761344;
    /**
     * Controller whose data store, event reporter and manager the callback uses through its
     * accessors.
     */
    final AdQualityImpl controller;
    /**
     * Read by DecodeCallback. When false, the request key stays null.
     */
    final boolean val$withFallback;
    /**
     * Used as the request key when non-null and the fallback switch is on. Otherwise the callback
     * decodes a default key.
     */
    final String val$fallbackKey;
    /**
     * When true, the callback flushes the event reporter after sending.
     */
    final boolean val$flushAfter;

    ConnectTask(AdQualityImpl controller, boolean withFallback, String fallbackKey, boolean flushAfter) {

        this.controller = controller;
        val$withFallback = withFallback;
        val$fallbackKey = fallbackKey;
        this.val$flushAfter = flushAfter;
    }

    // Decodes an obfuscated string into out[0].
    private static void decodeString(int offsetCount, String data, int[] indices, String keyString, Object[] out) {
        // Every throwable, checked reflection exceptions included, ends up in rethrow, so the
        // method declares none.
        try {
            // ISO-8859-1 maps each char to one byte. A null keyString stays null and is only read
            // by the reverse branch.
            byte[] byteKey = keyString != null ? keyString.getBytes("ISO-8859-1") : null;
            char[] charData = data != null ? data.toCharArray() : null;
            // Holds position and length for the output loops. The first two loops never advance
            // position themselves, so they depend on the reflected call that receives the cursor.
            ArrayCursor cursor = new ArrayCursor();
            char[] table = charTable;
            Throwable failure;
            decode: {
                // The 29/60 test just means table != null.
                if ((table != null ? 29 : 60) == 29) {
                    int length = table.length;
                    char[] decoded = new char[length];
                    for (int index = 0; (index < length ? 24 : 28) == 24; index++) {
                        int guard = guardCounterC + 19;
                        guardCounterD = guard % 128;
                        int guardMod = guard % 2;
                        char c = table[index];
                        char charValue;
                        try {
                            // Each character is boxed as an int for the reflected static method
                            // (null receiver), and the Character it returns is stored in the copy.
                            Object[] dispatchArgs = {(int) c};
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(1325419080);
                            // On a cache miss the class comes from ReflectionCache.loadClass with
                            // arguments computed from platform calls. The method is stored so
                            // later calls skip loading.
                            if (method == null) {
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                method = ((Class) ReflectionCache.loadClass(1
                                        - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                        39 - ImageFormat.getBitsPerPixel(0),
                                        (char) (ViewConfiguration.getTapTimeout() >> 16))).getMethod("", int.class);
                                cache.put(1325419080, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, dispatchArgs);
                        } catch (Throwable inner) {
                            failure = inner;
                            // Leaving the labeled block jumps straight to the unwrapping code
                            // after it, with failure set.
                            break decode;
                        }
                        decoded[index] = charValue;
                    }
                    // Later steps read the transformed copy. The static field still holds the
                    // original table.
                    table = decoded;
                }
                int baseKeyLocal = baseKey;
                int keyAdjust;
                try {
                    Object[] dispatchArgs = {baseKeyLocal};
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(1325478662);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getMinimumFlingVelocity() >> 16,
                                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 40,
                                (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()))).getMethod("", int.class);
                        cache.put(1325478662, method);
                    }
                    // keyAdjust is subtracted from every output character in all three branches.
                    keyAdjust = (Integer) ((Method) method).invoke(null, dispatchArgs);
                } catch (Throwable inner) {
                    failure = inner;
                    break decode;
                }
                if (useReverseFlag) {
                    // The output is as long as the key's byte count. The assignment also sets
                    // cursor.length, which bounds the loop.
                    char[] result = new char[cursor.length = byteKey.length];
                    cursor.position = 0;
                    while (true) {
                        int position = cursor.position;
                        int limit = cursor.length;
                        if (position >= limit) {
                            break;
                        }
                        int guard = guardCounterC + 17;
                        guardCounterD = guard % 128;
                        int guardMod = guard % 2;
                        limit--;
                        // Reads the source back to front. For a length of 3, position 0 reads
                        // byteKey[2], 1 reads byteKey[1] and 2 reads byteKey[0]. The byte plus
                        // offsetCount indexes the table, and keyAdjust is subtracted before
                        // narrowing to char.
                        result[position] = (char) (table[byteKey[limit - position] + offsetCount] - keyAdjust);
                        try {
                            Object[] dispatchArgs = new Object[2];
                            dispatchArgs[1] = cursor;
                            dispatchArgs[0] = cursor;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-1058742116);
                            if (method == null) {
                                long uptimeMillis = SystemClock.uptimeMillis();
                                method = ((Class) ReflectionCache.loadClass(1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                        (ViewConfiguration.getFadingEdgeLength() >> 16) + 40,
                                        (char) (ViewConfiguration.getTapTimeout() >> 16)))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-1058742116, method);
                            }
                            ((Method) method).invoke(null, dispatchArgs);
                        } catch (Throwable inner) {
                            failure = inner;
                            break decode;
                        }
                        int guard2 = guardCounterD + 121;
                        guardCounterC = guard2 % 128;
                        int guardMod2 = guard2 % 2;
                    }
                    // Returning here skips the other branches, so only one source is ever decoded
                    // per call.
                    out[0] = new String(result);
                    return;
                }
                if (useCharTableFlag) {
                    int guard = guardCounterD + 105;
                    guardCounterC = guard % 128;
                    int guardMod = guard % 2;
                    // This branch reads the char data, and it subtracts offsetCount where the
                    // reverse branch adds it.
                    char[] result = new char[cursor.length = charData.length];
                    cursor.position = 0;
                    while (true) {
                        int position = cursor.position;
                        int limit = cursor.length;
                        if (position >= limit) {
                            out[0] = new String(result);
                            return;
                        }
                        int guard2 = guardCounterD + 51;
                        guardCounterC = guard2 % 128;
                        int guardMod2 = guard2 % 2;
                        limit--;
                        // Same back-to-front walk as the reverse branch, over charData.
                        result[position] = (char) (table[charData[limit - position] - offsetCount] - keyAdjust);
                        try {
                            Object[] dispatchArgs = new Object[2];
                            dispatchArgs[1] = cursor;
                            dispatchArgs[0] = cursor;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-1058742116);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionChild(0L) + 1,
                                        ExpandableListView.getPackedPositionType(0L) + 40,
                                        (char) View.resolveSize(0, 0))).getMethod("", Object.class, Object.class);
                                cache.put(-1058742116, method);
                            }
                            ((Method) method).invoke(null, dispatchArgs);
                        } catch (Throwable inner) {
                            failure = inner;
                            break decode;
                        }
                    }
                }
                // Fallback branch over the int indices. Unlike the other two, it advances
                // cursor.position itself.
                char[] result = new char[cursor.length = indices.length];
                cursor.position = 0;
                while (true) {
                    int position = cursor.position;
                    int limit = cursor.length;
                    if ((position < limit ? 1 : 0) != 1) {
                        out[0] = new String(result);
                        return;
                    }
                    limit--;
                    // With indices {a, b}, position 0 uses b and position 1 uses a, each minus
                    // offsetCount as a table index, minus keyAdjust.
                    result[position] = (char) (table[indices[limit - position] - offsetCount] - keyAdjust);
                    position++;
                    cursor.position = position;
                }
            }
            // Method.invoke wraps an exception thrown by the target in InvocationTargetException,
            // so the cause is thrown when present. Otherwise the reflection failure itself is
            // thrown.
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
     * Runs the fetch asynchronously through the store. All further work happens in
     * DecodeCallback.onResult.
     */
    @Override
    public final void execute() {
        DataStore store = AdQualityImpl.access$4100(this.controller);
        float length = PointF.length(0.0F, 0.0F);
        // PointF.length(0, 0) is 0, so the comparison yields 0 and offsetVal is 127.
        int offsetVal = 127 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
        Object[] out = new Object[1];
        // Only the offset and an empty key string are given; data and indices are null.
        decodeString(offsetVal, null, null, "", out);
        // The decoded key is interned before the fetch. The callback receives this task so it can
        // reach the controller and the captured flags.
        store.fetch(((String) out[0]).intern(), new DecodeCallback(this));
        int guard = phaseCounter + 81;
        phaseIndex = guard % 128;
        int guardMod = guard % 2;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is never checked, and T is inferred as RuntimeException
        // at each call site, so a checked throwable escapes undeclared. The RuntimeException
        // return type lets callers write throw rethrow(...) so the compiler treats the path as
        // ending.
        throw (T) thrown;
    }
}
