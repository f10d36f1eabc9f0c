/*
 * Wraps an EventPayload whose JSON object holds an event's fields, and reads and writes those
 * fields under key strings that decryptString builds at run time from a lookup table and a key,
 * both obtained through reflected helper methods. compareTo orders items by a long field and
 * breaks ties with an int field. Equality compares the payload's raw ids, while hashCode and
 * toString come from the JSON object itself. toString and equals both go through dispatch, which
 * picks its branch from arithmetic on selector arguments. The static counters are shared by all
 * instances and rewritten on most calls, and only dispatchEvent and getJsonObject hold the
 * instance lock.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements raw Comparable, so compareTo casts its argument to EventItem and throws
 * ClassCastException for any other type.
 */
public final class EventItem implements Comparable
{
    // Counters that only steer the obfuscated control flow
    private static int decodeState;
    private static int decodeSeed = 1;
    private static int primaryCounter = 1;
    private static int secondaryCounter;
    private static boolean decodeFromChars = true;
    /**
     * Source table that decryptString maps entry by entry through a reflected method before using
     * it to translate encoded input.
     */
    private static char[] alphabet = {};
    /**
     * decryptString reads its encoded input from the first enabled source, in the order bytes,
     * chars, then int codes, and the first loop that finishes returns the string.
     */
    private static boolean decodeFromBytes = true;
    /**
     * decryptString passes this seed through a reflected int method, and the result is subtracted
     * from every translated character.
     */
    private static int keySeed = 146761398;
    /**
     * Assigned only in the constructor; every read and write below goes through its getPayload
     * JSON object.
     */
    private EventPayload dataHolder;
    /**
     * Keeps the given reference with no copy and no null check, so a null payload makes later
     * field access throw NullPointerException.
     */
    public EventItem(EventPayload eventPayload) { dataHolder = eventPayload; }

    // Decodes an obfuscated string into out[0], using an alphabet and a key resolved through reflection
    private static void decryptString(int offset, String charSource, int[] codeSource, String byteSource, Object[] out) {
        try {
            // ISO-8859-1 encodes each character from 0 to 255 as one byte, so the array has
            // exactly one entry per character of byteSource.
            byte[] bytes = byteSource != null ? byteSource.getBytes("ISO-8859-1") : null;
            char[] chars = charSource != null ? charSource.toCharArray() : null;
            // The cursor's index and length drive every decode loop below; the first two loops
            // advance it through a reflected call, and the last loop advances it directly.
            ArrayCursor cursor = new ArrayCursor();
            char[] table = alphabet;
            Throwable failure;
            decode: {
                if (table != null) {
                    int length = table.length;
                    char[] mapped = new char[length];
                    // Each table entry is replaced with the result of a static int-to-Character
                    // method. Any failure leaves the labelled block, and the error is rethrown
                    // after the block.
                    for (int index = 0; index < length; index++) {
                        char source = table[index];
                        char value;
                        try {
                            Object[] args = {(int) source};
                            Map cache = ReflectionCache.cache;
                            // Reflected methods are cached in ReflectionCache.cache under fixed
                            // int keys, so each lookup runs once and later calls reuse the stored
                            // Method.
                            Object method = cache.get(1325419080);
                            if (method == null) {
                                float complexToFloat = TypedValue.complexToFloat(0);
                                method = ((Class) ReflectionCache.lookupClass(complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1,
                                        (ViewConfiguration.getFadingEdgeLength() >> 16) + 40,
                                        (char) KeyEvent.keyCodeFromString(""))).getMethod("", int.class);
                                cache.put(1325419080, method);
                            }
                            value = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        mapped[index] = value;
                    }
                    table = mapped;
                }
                // The key is computed once per call, after the table mapping, and shared by
                // whichever decode branch runs.
                int seed = keySeed;
                int key;
                try {
                    Object[] args = {seed};
                    Map cache = ReflectionCache.cache;
                    Object method = cache.get(1325478662);
                    if (method == null) {
                        method = ((Class) ReflectionCache.lookupClass(ViewConfiguration.getPressedStateDuration() >> 16,
                                (ViewConfiguration.getTapTimeout() >> 16) + 40,
                                (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)))).getMethod("", int.class);
                        cache.put(1325478662, method);
                    }
                    key = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                // This branch needs a non-null byteSource, because bytes.length is read without a
                // check.
                if (decodeFromBytes) {
                    char[] result = new char[cursor.length = bytes.length];
                    cursor.index = 0;
                    int state = decodeSeed + 111;
                    decodeState = state % 128;
                    int parity = state % 2;
                    while (true) {
                        int position = cursor.index;
                        int end = cursor.length;
                        // The loop ends once the cursor index reaches the input length, and the
                        // filled array becomes the output string.
                        if ((position < end ? 0 : 1) != 0) {
                            out[0] = new String(result);
                            return;
                        }
                        end--;
                        // Input is read from the end, so the output is reversed. For length 3,
                        // position 0 reads bytes[2] and position 2 reads bytes[0]. Bytes are
                        // signed, so input characters above 127 give negative values before the
                        // offset is added.
                        result[position] = (char) (table[bytes[end - position] + offset] - key);
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map cache = ReflectionCache.cache;
                            // The same cursor is passed as both arguments. The loop only ends if
                            // this call moves cursor.index forward, because the loop itself never
                            // changes it.
                            Object method = cache.get(-1058742116);
                            if (method == null) {
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                method = ((Class) ReflectionCache.lookupClass((globalActionKeyTimeout < 0L ? -1
                                        : globalActionKeyTimeout == 0L ? 0 : 1) - 1,
                                        (android.os.Process.getThreadPriority(0) + 20 >> 6) + 40,
                                        (char) ExpandableListView.getPackedPositionGroup(0L)))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-1058742116, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                }
                // Same reversed walk as the byte branch, but over chars, and the offset is
                // subtracted instead of added.
                if (decodeFromChars) {
                    int state = decodeSeed + 71;
                    decodeState = state % 128;
                    int parity = state % 2;
                    char[] result = new char[cursor.length = chars.length];
                    cursor.index = 0;
                    while (true) {
                        int position = cursor.index;
                        int end = cursor.length;
                        if ((position < end ? 0 : 1) == 1) {
                            out[0] = new String(result);
                            return;
                        }
                        end--;
                        result[position] = (char) (table[chars[end - position] - offset] - key);
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map cache = ReflectionCache.cache;
                            Object method = cache.get(-1058742116);
                            if (method == null) {
                                method = ((Class) ReflectionCache.lookupClass(View.MeasureSpec.getMode(0),
                                        40 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                        (char) TextUtils.indexOf("", ""))).getMethod("", Object.class, Object.class);
                                cache.put(-1058742116, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                }
                // Fallback over int codes; here the loop advances cursor.index itself, so it ends
                // after codeSource.length steps.
                char[] result = new char[cursor.length = codeSource.length];
                cursor.index = 0;
                while (true) {
                    int position = cursor.index;
                    int end = cursor.length;
                    if ((position < end ? 0 : 1) != 0) {
                        out[0] = new String(result);
                        return;
                    }
                    end--;
                    // Example: with codeSource {a, b} and offset 127, position 0 becomes table[b -
                    // 127] - key and position 1 becomes table[a - 127] - key.
                    result[position] = (char) (table[codeSource[end - position] - offset] - key);
                    position++;
                    cursor.index = position;
                }
            }
            // Method.invoke wraps exceptions thrown by the target in InvocationTargetException, so
            // the cause, when present, is rethrown to surface the original error.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Rethrows checked and unchecked failures alike without declaring them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads the ordering's primary long field; optLong returns 0 when the key is absent or not
     * numeric.
     */
    private long readLong() {
        int state = primaryCounter + 93;
        secondaryCounter = state % 128;
        int parity = state % 2;
        JSONObject jsonObject = getJsonObject();
        // Color.argb(0, 0, 0, 0) is 0, so the offset is 127.
        int offset = Color.argb(0, 0, 0, 0) + 127;
        Object[] out = new Object[1];
        // Only a byte source is supplied, so the key string can come only from the byte branch,
        // which runs while decodeFromBytes is set.
        decryptString(offset, null, null, "", out);
        long value = jsonObject.optLong(((String) out[0]).intern());
        int next = secondaryCounter + 93;
        primaryCounter = next % 128;
        int nextParity = next % 2;
        return value;
    }

    /**
     * Returns the payload's raw id, which identityEquals compares to decide equality.
     */
    private String getIdentifier() {
        int state = secondaryCounter + 111;
        primaryCounter = state % 128;
        String identifier;
        if ((state % 2 == 0 ? 9 : 24) != 9) {
            identifier = this.dataHolder.getRawId();
        } else {
            identifier = this.dataHolder.getRawId();
            try {
                int trap = 26 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return identifier;
    }

    /**
     * Reads the tie-breaking int field, widened to long; optInt returns 0 when the key is absent
     * or not numeric.
     */
    private long readInt() {
        int state = secondaryCounter + 91;
        primaryCounter = state % 128;
        int parity = state % 2;
        JSONObject jsonObject = getJsonObject();
        float maxVolume = AudioTrack.getMaxVolume();
        // AudioTrack.getMaxVolume returns 1.0, so the sign term is 1 and the offset is 127.
        int offset = 128 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
        Object[] out = new Object[1];
        decryptString(offset, null, null, "", out);
        long value = jsonObject.optInt(((String) out[0]).intern());
        int next = secondaryCounter + 43;
        primaryCounter = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            return value;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    // Selects toString or equals from the mixed boolean arithmetic of the selectors
    public static Object dispatch(Object[] args, int selectorA, int selectorB, int identity) {
        int maskA = ~(~selectorA | selectorB);
        int invertedB = ~selectorB;
        int maskB = ~(invertedB | selectorA);
        Object result;
        // equals casts the result to Boolean and toString casts it to String, so each caller's
        // selector triple must land on the matching branch, or a ClassCastException follows.
        if (selectorA * 399 + selectorB * 399 + (maskA | maskB | ~(invertedB | identity)) * 398 + (selectorA | selectorB) * -1194 + (~(~identity | invertedB) | maskA | maskB) * 398 != 1) {
            // args[0] must be an EventItem; the cast fails otherwise.
            EventItem eventItem = (EventItem) args[0];
            int state = secondaryCounter + 31;
            primaryCounter = state % 128;
            int parity = state % 2;
            // JSONObject.toString gives compact JSON text of the current payload; a null payload
            // JSON throws NullPointerException here.
            result = eventItem.getJsonObject().toString();
            int next = primaryCounter + 53;
            secondaryCounter = next % 128;
            int nextParity = next % 2;
        } else {
            result = identityEquals(args);
        }
        return result;
    }

    /**
     * Returns -1, 0 or 1 from the two int fields. For example, 5 against 3 gives 1, 3 against 3
     * gives 0, and 3 against 5 gives -1.
     */
    private int compareInts(EventItem other) {
        long thisInt = readInt();
        long otherInt = other.readInt();
        if ((thisInt < otherInt ? 0 : 1) != 0) {
            if ((thisInt == otherInt ? 17 : 53) != 17) {
                return 1;
            }
            int state = primaryCounter + 107;
            int updated = secondaryCounter = state % 128;
            int parity = state % 2;
            int next = updated + 15;
            primaryCounter = next % 128;
            int nextParity = next % 2;
            return 0;
        }
        int state = primaryCounter + 19;
        secondaryCounter = state % 128;
        int parity = state % 2;
        return -1;
    }

    /**
     * objArr[0] is this item and objArr[1] is the candidate; the result is a Boolean boxed as
     * Object, so it fits dispatch's return type.
     */
    private static Object identityEquals(Object[] objArr) {
        int zero = 0;
        EventItem eventItem = (EventItem) objArr[0];
        Object obj = objArr[1];
        if (eventItem == obj) {
            int state = secondaryCounter + 45;
            primaryCounter = state % 128;
            if ((state % 2 == 0 ? 65 : 8) != 8) {
                return Boolean.FALSE;
            }
            return Boolean.TRUE;
        }
        // A null candidate is never equal.
        if ((obj != null ? 96 : 27) != 27) {
            int state = primaryCounter + 101;
            secondaryCounter = state % 128;
            if (state % 2 != 0) {
                Class itemClass = eventItem.getClass();
                Class otherClass = obj.getClass();
                int differs;
                try {
                    int trap = 65 / 0;
                    differs = itemClass != otherClass ? 1 : zero;
                } catch (Throwable th) {
                    throw th;
                }
                if (differs != 0) {
                    return Boolean.FALSE;
                }
            } else if (eventItem.getClass() != obj.getClass()) {
                return Boolean.FALSE;
            }
            EventItem eventItem2 = (EventItem) obj;
            // Identifiers are compared with String.equals, so a null raw id on this item throws
            // NullPointerException, while a null id on the other item gives false.
            boolean equals = eventItem.getIdentifier().equals(eventItem2.getIdentifier());
            int next = primaryCounter + 29;
            secondaryCounter = next % 128;
            if (next % 2 == 0) {
                return equals;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
        return Boolean.FALSE;
    }

    /**
     * Orders by the long field first and only calls compareInts when the longs tie. For example,
     * longs 10 and 10 with ints 2 and 7 give -1.
     */
    private int compareLongs(EventItem other) {
        int state = primaryCounter + 39;
        secondaryCounter = state % 128;
        if (state % 2 == 0) {
            long thisLong = readLong();
            long otherLong = other.readLong();
            if (thisLong < otherLong) {
                int next = primaryCounter + 19;
                secondaryCounter = next % 128;
                if ((next % 2 != 0 ? 75 : 70) == 70) {
                    return -1;
                }
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            if (thisLong == otherLong) {
                return compareInts(other);
            }
            return 1;
        }
        readLong();
        other.readLong();
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Single-element list holding EventKeys.DEFAULT_KEY, passed to JsonMerger by dispatchEvent;
     * Arrays.asList makes it fixed-size.
     */
    private static List<String> defaultKeys() {
        int state = secondaryCounter + 41;
        primaryCounter = state % 128;
        List<String> asList;
        if ((state % 2 == 0 ? 1 : 0) != 0) {
            String[] strArr = new String[1];
            strArr[0] = EventKeys.DEFAULT_KEY;
            asList = Arrays.asList(strArr);
        } else {
            asList = Arrays.asList(new String[]{EventKeys.DEFAULT_KEY});
        }
        return asList;
    }

    @Override
    public final int compareTo(Object object) {
        int state = secondaryCounter + 97;
        primaryCounter = state % 128;
        int even = state % 2 == 0 ? 1 : 0;
        EventItem eventItem = (EventItem) object;
        if (even != 1) {
            return compareLongs(eventItem);
        }
        compareLongs(eventItem);
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final boolean equals(Object other) {
        try {
            return (Boolean) dispatch(new Object[]{this, other}, -2049936639, 2049936640,
                    ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, this)).intValue());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final int hashCode() {
        if ((getJsonObject() != null ? 44 : 62) != 62) {
            int state = primaryCounter + 61;
            secondaryCounter = state % 128;
            if (state % 2 == 0) {
                int hashCode = getJsonObject().hashCode();
                int next = primaryCounter + 85;
                secondaryCounter = next % 128;
                if ((next % 2 != 0 ? 25 : 90) != 25) {
                    return hashCode;
                }
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            getJsonObject().hashCode();
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
        return 0;
    }

    @Override
    public final String toString() {
        try {
            return (String) dispatch(new Object[]{this}, 1305972449, -1305972449,
                    ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, this)).intValue());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the wrapped payload itself, so changes made through it are seen by every accessor of
     * this item.
     */
    public final EventPayload getDataHolder() {
        int counter = primaryCounter;
        int state = counter + 5;
        secondaryCounter = state % 128;
        int parity = state % 2;
        EventPayload payload = this.dataHolder;
        int next = counter + 1;
        secondaryCounter = next % 128;
        int nextParity = next % 2;
        return payload;
    }

    /**
     * optString returns an empty string, not null, when the decoded key is absent.
     */
    public final String getString() {
        int state = primaryCounter + 13;
        secondaryCounter = state % 128;
        int parity = state % 2;
        JSONObject jsonObject = getJsonObject();
        int offset = KeyEvent.keyCodeFromString("") + 127;
        Object[] out = new Object[1];
        decryptString(offset, null, null, "", out);
        String value = jsonObject.optString(((String) out[0]).intern());
        int next = primaryCounter + 77;
        secondaryCounter = next % 128;
        if ((next % 2 != 0 ? 87 : 53) != 87) {
            return value;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Unlike getString, a null fallback is passed, so an absent key yields null, and callers can
     * tell a missing field from an empty one.
     */
    public final String getOptString() {
        int state = secondaryCounter + 43;
        primaryCounter = state % 128;
        JSONObject jsonObject;
        Object decoded;
        if ((state % 2 == 0 ? 33 : 40) != 33) {
            jsonObject = getJsonObject();
            int offset = TextUtils.getOffsetAfter("", 0) + 127;
            Object[] out = new Object[1];
            decryptString(offset, null, null, "", out);
            decoded = out[0];
        } else {
            jsonObject = getJsonObject();
            int offset = 15 << TextUtils.getOffsetAfter("", 1);
            Object[] out = new Object[1];
            decryptString(offset, null, null, "", out);
            decoded = out[0];
        }
        String value = jsonObject.optString(((String) decoded).intern(), null);
        int next = secondaryCounter + 57;
        primaryCounter = next % 128;
        int nextParity = next % 2;
        return value;
    }

    /**
     * Locks the instance while JsonMerger merges the value into the payload JSON under
     * defaultKeys; it does nothing when the payload has no JSON object.
     */
    public final synchronized void dispatchEvent(int value) {
        int state = primaryCounter + 27;
        secondaryCounter = state % 128;
        int parity = state % 2;
        if ((this.dataHolder.getPayload() != null ? 1 : 0) == 1) {
            JsonMerger.merge(this.dataHolder.getPayload(), value, defaultKeys());
        }
        int next = primaryCounter + 81;
        secondaryCounter = next % 128;
        int nextParity = next % 2;
    }

    /**
     * Synchronized, but it returns the live JSON object, so callers that read or write it
     * afterwards do so outside this lock.
     */
    public final synchronized JSONObject getJsonObject() {
        int state = primaryCounter + 101;
        secondaryCounter = state % 128;
        JSONObject jsonObject;
        if ((state % 2 != 0 ? 54 : 70) != 54) {
            jsonObject = this.dataHolder.getPayload();
        } else {
            jsonObject = this.dataHolder.getPayload();
            try {
                int trap = 94 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return jsonObject;
    }

    /**
     * Writes value under a decoded key into the live payload JSON; as with JSONObject.put, a null
     * value removes the key.
     */
    public final void putString(String value) {
        int state = primaryCounter + 67;
        secondaryCounter = state % 128;
        int odd = state % 2 != 0 ? 1 : 0;
        try {
            JSONObject jsonObject;
            String str;
            if (odd != 0) {
                jsonObject = getJsonObject();
                float complexToFloat = TypedValue.complexToFloat(1);
                int offset = 24 % (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                Object[] out = new Object[1];
                decryptString(offset, null, null, "", out);
                str = (String) out[0];
            } else {
                jsonObject = getJsonObject();
                float complexToFloat = TypedValue.complexToFloat(0);
                // TypedValue.complexToFloat(0) is 0.0, so the sign term is 0 and the offset is
                // 127.
                int offset = 127 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                Object[] out = new Object[1];
                decryptString(offset, null, null, "", out);
                str = (String) out[0];
            }
            jsonObject.put(str.intern(), value);
        } catch (JSONException unused) {
            // the value is simply not stored
        }
    }

    /**
     * The cast to the erased type parameter lets any Throwable escape unchecked, and the
     * RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler sees
     * the branch end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
