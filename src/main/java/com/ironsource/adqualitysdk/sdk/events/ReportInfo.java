/*
 * Stores a report's fields: a primary string, an ad-info value, secondary and tertiary strings, a
 * de-duplicated list of item strings, and a separate JSON object of extra keys. They are read and
 * changed by name through invoke. invoke narrows the name by its hashCode, confirms it against a
 * string produced by one of two static decoders, and then runs one of 22 numbered actions. Four of
 * those reads go through handleDispatch, which picks a static handler from the sum of two int
 * arguments. buildJson gathers every field into a single JSONObject for output. Both decoders
 * resolve their helper methods reflectively and memoize them in the shared ReflectionCache.cache
 * map.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers named calls from the Dispatcher interface through invoke, and uses
 * ArgumentUtils.getArgument to pull typed arguments out of the call's list.
 */
public class ReportInfo extends ArgumentUtils implements Dispatcher {
    /**
     * Key for decodeWithKey; a copy XORed with another constant seeds the buffer, and the raw
     * value is passed to the per-character helper.
     */
    private static long cipherKey;
    /**
     * Character grid for decodeB, read row by row with encodedWidth columns after each entry is
     * mapped through a reflective helper.
     */
    private static char[] encodedTable;
    /**
     * Raw column count for decodeB's grid; it is mapped through the same helper as the table
     * entries before use.
     */
    private static char encodedWidth;
    /**
     * Paired with adInfo in buildJson: neither is written to the output unless both are non-null.
     */
    private String primary;
    private AdInfo2 adInfo;
    private String secondary;
    private String tertiary;
    /**
     * Extra key/value pairs set through the put*Key methods; buildJson embeds the whole object as
     * one string, not as nested JSON.
     */
    private final JSONObject json = new JSONObject();
    /**
     * Kept free of duplicates and empty strings by addItem, which is its only writer here.
     */
    private final List<String> items = new ArrayList<>();

    static {
        // Runs once when the class loads, so both decoders see the keys and table before invoke
        // can first call them.
        initKeys();
    }

    static void initKeys() {
        cipherKey = -5985915793958446636L;
        encodedWidth = '\ue5a6';
        encodedTable = new char[]{};
    }

    // Decodes an encoded string into out[0] with the long key and reflectively resolved helpers.
    private static void decodeWithKey(String encoded, int seed, Object[] out) {
        try {
            Object obj;
            if (encoded == null) {
                obj = encoded;
            } else {
                obj = encoded.toCharArray();
            }
            char[] chars = (char[]) obj;
            LongCipher cipher = new LongCipher();
            // The prepared buffer holds four leading mask characters; decoding starts at index 4
            // and the mask is never part of the output.
            char[] buffer = LongCipher.prepare(cipherKey ^ 0xd364545be2d93346L, chars, seed);
            // cipher.index is the loop cursor, and the second reflective helper receives the
            // cipher object, so the helper advances it.
            cipher.index = 4;
            Throwable error;
            while (true) {
                int index = cipher.index;
                if (index >= buffer.length) {
                    // Reached only after every character from index 4 onward has been replaced in
                    // place; the mask prefix is dropped.
                    out[0] = new String(buffer, 4, buffer.length - 4);
                    return;
                }
                // keyIndex is the position within the output, e.g. buffer index 6 gives keyIndex
                // 2, and that value is also passed to the helper.
                int keyIndex = cipher.keyIndex = index - 4;
                // Cycles through the four mask characters: index 4 uses buffer[0], index 5 uses
                // buffer[1], index 8 wraps back to buffer[0].
                long value = buffer[index] ^ buffer[index % 4];
                long position = keyIndex;
                long key = cipherKey;
                Map map;
                char decoded;
                try {
                    Object[] args = {value, position, key};
                    map = ReflectionCache.cache;
                    // Looked up on every character, but the class and method are resolved only on
                    // the first miss and then cached under this int key for all later calls.
                    Object method = map.get(973370636);
                    if (method == null) {
                        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
                        int classLength = TextUtils.lastIndexOf("", '0', 0) + 41;
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Class cls = (Class) ReflectionCache.loadClass(makeMeasureSpec, classLength,
                                (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)));
                        method = cls.getMethod("", long.class, long.class, long.class);
                        map.put(973370636, method);
                    }
                    // Static call (null receiver) with the masked value, output position and key;
                    // the boxed Character it returns replaces the buffer slot.
                    decoded = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    error = t;
                    break;
                }
                buffer[index] = decoded;
                try {
                    // Nothing else in the loop changes cipher.index, so the loop ends only because
                    // this helper moves it forward.
                    Object[] args = {cipher, cipher};
                    Object method = map.get(453271449);
                    if (method == null) {
                        int start = -1 - ImageFormat.getBitsPerPixel(0);
                        float minVolume = AudioTrack.getMinVolume();
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        method = ((Class) ReflectionCache.loadClass(start, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 40,
                                (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))))
                                .getMethod("", Object.class, Object.class);
                        map.put(453271449, method);
                    }
                    ((Method) method).invoke(null, args);
                    // Success goes back to the loop test; only a thrown error falls through to the
                    // break and the rethrow below.
                    continue;
                } catch (Throwable t) {
                    error = t;
                }
                break;
            }
            // Reflective invoke wraps a helper's own exception in InvocationTargetException, so
            // the cause is rethrown when one exists, otherwise the wrapper itself.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable t) {
            // Rethrows without wrapping; checked exceptions pass out even though this method
            // declares none.
            throw sneakyThrow(t);
        }
    }

    // Decodes character pairs through a table whose entries and width are resolved reflectively.
    private static void decodeB(byte shift, int length, String encoded, Object[] out) {
        try {
            Object obj;
            if (encoded == null) {
                obj = encoded;
            } else {
                obj = encoded.toCharArray();
            }
            char[] chars = (char[]) obj;
            CharCipher2 cipher = new CharCipher2();
            // Works on a local mapped copy, so the static encodedTable itself is never
            // overwritten.
            char[] table = encodedTable;
            Throwable error;
            decode: {
                // With a null table the mapping is skipped and the table stays null; the labelled
                // block lets any helper failure jump to the shared rethrow at its end.
                if (table != null) {
                    int tableLength = table.length;
                    char[] mapped = new char[tableLength];
                    for (int i = 0; i < tableLength; i++) {
                        char c = table[i];
                        char value;
                        try {
                            Object[] args = {(int) c};
                            Map map = ReflectionCache.cache;
                            Object method = map.get(1324316813);
                            if (method == null) {
                                // Shares cache key 1324316813 with the width lookup below;
                                // whichever of the two runs first stores the method and the other
                                // reuses it.
                                method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getMaximumFlingVelocity() >> 16,
                                        TextUtils.indexOf("", "", 0) + 40,
                                        (char) (ViewConfiguration.getJumpTapTimeout() >> 16))).getMethod("", int.class);
                                map.put(1324316813, method);
                            }
                            value = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break decode;
                        }
                        mapped[i] = value;
                    }
                    table = mapped;
                }
                // The grid width is mapped through the same single-int helper as each table entry.
                char widthKey = encodedWidth;
                char width;
                try {
                    Object[] args = {(int) widthKey};
                    Map map = ReflectionCache.cache;
                    Object method = map.get(1324316813);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(View.MeasureSpec.getSize(0), (android.os.Process.myTid() >> 22) + 40,
                                (char) (ViewConfiguration.getLongPressTimeout() >> 16))).getMethod("", int.class);
                        map.put(1324316813, method);
                    }
                    width = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    error = t;
                    break decode;
                }
                // The output length comes from the caller, not from the encoded string; chars is
                // read up to index length - 1.
                char[] result = new char[length];
                int pairLength;
                // Only whole pairs go through the grid; for an odd length such as 7, pairLength is
                // 6 and chars[6] - shift becomes result[6] directly.
                if (length % 2 == 0) {
                    pairLength = length;
                } else {
                    pairLength = length - 1;
                    result[pairLength] = (char) (chars[pairLength] - shift);
                }
                // A length of 0 or 1 skips the pair loop, leaving only the shift step above and
                // the XOR step below.
                if (pairLength > 1) {
                    cipher.index = 0;
                    while (true) {
                        int index = cipher.index;
                        if (index >= pairLength) {
                            break;
                        }
                        char first = chars[index];
                        cipher.first = first;
                        char second = chars[index + 1];
                        cipher.second = second;
                        // A doubled pair is not looked up in the grid; both characters are just
                        // reduced by shift and stored at index and index + 1.
                        if (first == second) {
                            result[index] = (char) (first - shift);
                            index++;
                            result[index] = (char) (second - shift);
                        } else {
                            Map map;
                            int column;
                            try {
                                // The helper receives the cipher object several times together
                                // with the width; after the call the code reads row1, row2,
                                // column1 and column2 back from the cipher, and the returned int
                                // is compared with column2.
                                Object[] args = {cipher, cipher, (int) width, cipher, cipher, (int) width, cipher,
                                        cipher, (int) width, cipher, cipher, (int) width, cipher};
                                map = ReflectionCache.cache;
                                Object method = map.get(99306951);
                                if (method == null) {
                                    int resolveSize = View.resolveSize(0, 0);
                                    float pointLength = PointF.length(0.0F, 0.0F);
                                    float pointLength2 = PointF.length(0.0F, 0.0F);
                                    Class cls = (Class) ReflectionCache.loadClass(resolveSize,
                                            (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 40,
                                            (char) (pointLength2 > 0.0F ? 1 : pointLength2 == 0.0F ? 0 : -1));
                                    method = cls.getMethod("", Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class);
                                    map.put(99306951, method);
                                }
                                // This is the first use of key 99306951, so a failed lookup goes
                                // straight to the shared rethrow through break decode.
                                column = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break decode;
                            }
                            int column2 = cipher.column2;
                            // Matching columns: the first output comes from a helper-computed
                            // table index, and the second from the cell at row2, column2.
                            if (column == column2) {
                                int firstIndex;
                                try {
                                    Object[] args = {cipher, cipher, (int) width, (int) width, cipher, cipher,
                                            (int) width, (int) width, cipher, (int) width, cipher};
                                    Object method = map.get(1820826055);
                                    if (method == null) {
                                        int start = ViewConfiguration.getKeyRepeatDelay() >> 16;
                                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                        Class cls = (Class) ReflectionCache.loadClass(start,
                                                (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 40,
                                                (char) Drawable.resolveOpacity(0, 0));
                                        method = cls.getMethod("", Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class, int.class,
                                                Object.class);
                                        map.put(1820826055, method);
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    error = t;
                                    break decode;
                                }
                                // Flattened grid index, row times width plus column; e.g. width 5,
                                // row 2, column 3 gives 13.
                                int secondIndex = cipher.row2 * width + cipher.column2;
                                int position = cipher.index;
                                result[position] = table[firstIndex];
                                result[position + 1] = table[secondIndex];
                            } else {
                                int row1 = cipher.row1;
                                int row2 = cipher.row2;
                                // Same row: both columns move one step left with wraparound, e.g.
                                // width 5 turns column 0 into 4 and column 3 into 2.
                                if (row1 == row2) {
                                    // Adding width - 1 instead of subtracting 1 keeps the operand
                                    // non-negative, so % never yields a negative column; the
                                    // shifted column is written back into the cipher.
                                    int column1 = cipher.column1 = (cipher.column1 + width - 1) % width;
                                    int shiftedColumn2 = cipher.column2 = (column2 + width - 1) % width;
                                    int position = cipher.index;
                                    result[position] = table[row1 * width + column1];
                                    result[position + 1] = table[row2 * width + shiftedColumn2];
                                } else {
                                    // Different row and column: the columns are swapped, so the
                                    // first output takes row1 with column2 and the second takes
                                    // row2 with column1.
                                    int secondIndex = row2 * width + cipher.column1;
                                    int position = cipher.index;
                                    result[position] = table[row1 * width + column2];
                                    result[position + 1] = table[secondIndex];
                                }
                            }
                        }
                        // Advances by two per pair; the doubled-pair branch only moved a local
                        // copy of index, so this is the sole advance.
                        cipher.index += 2;
                    }
                }
                // The final XOR runs over the whole result, including any odd trailing character
                // set before the loop.
                for (int i = 0; i < length; i++) {
                    result[i] ^= 0x359a;
                }
                out[0] = new String(result);
                return;
            }
            // Same unwrap-and-rethrow path as decodeWithKey, reached through any break decode.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * True when any of primary, secondary or tertiary is non-empty or items has an entry; adInfo
     * and the extras object are ignored, so a report holding only those counts as empty.
     */
    private boolean hasContent() {
        if (TextUtils.isEmpty(this.primary) && TextUtils.isEmpty(this.secondary)
                && TextUtils.isEmpty(this.tertiary) && this.items.size() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Selector 1596454275 + -1596454274 = 1 routes to buildJson.
     */
    private JSONObject toJson() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return (JSONObject) handleDispatch(new Object[]{this}, 1596454275, -1596454274,
                ((Integer) System.class.getMethod("", Object.class).invoke(null, this)).intValue());
    }

    /**
     * Returns the live extras object, so callers' changes show up in later buildJson output.
     */
    private JSONObject getJson() {
        return this.json;
    }

    /**
     * Selector -1647152442 + 1647152442 = 0, which matches none of 1, 2 or 3 and falls to
     * handleGetItemsKey.
     */
    private String getItemsKey() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return (String) handleDispatch(new Object[]{this}, -1647152442, 1647152442,
                ((Integer) System.class.getMethod("", Object.class).invoke(null, this)).intValue());
    }

    /**
     * Writes under the SECONDARY key; on Android's JSONObject a null value removes the existing
     * mapping instead of storing one.
     */
    private void putFirstKey(String key) {
        try {
            json.put(JsonKeys.SECONDARY, key);
        } catch (JSONException e) {
            // swallow
        }
    }

    /**
     * optString yields an empty string, not null, when the key is absent.
     */
    private String getSecondKey() {
        return json.optString(JsonKeys.TERTIARY);
    }

    /**
     * A JSONException is dropped silently, so the caller cannot tell whether the value was stored.
     */
    private void setSecondKey(String key) {
        try {
            json.put(JsonKeys.TERTIARY, key);
        } catch (JSONException e) {
            // swallow
        }
    }

    /**
     * Returns the field itself, so anything added through it bypasses addItem's duplicate and
     * empty checks.
     */
    private List<String> getItems() {
        return this.items;
    }

    private String getPrimaryKey() {
        return json.optString(JsonKeys.PRIMARY);
    }

    /**
     * Stores the items key as a plain string in the extras object; it is separate from the items
     * list.
     */
    private void setItemsKey(String key) {
        try {
            json.put(JsonKeys.ITEMS, key);
        } catch (JSONException e) {
            // swallow
        }
    }

    /**
     * Selector -606052942 + 606052944 = 2 routes to handleGetFirst, which reads the SECONDARY key
     * that putFirstKey writes.
     */
    private String getFirstKey() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return (String) handleDispatch(new Object[]{this}, -606052942, 606052944,
                ((Integer) System.class.getMethod("", Object.class).invoke(null, this)).intValue());
    }

    /**
     * args[0] must be a ReportInfo; every caller in this class passes this as the sole element.
     */
    private static Object handleGetFirst(Object[] args) {
        return ((ReportInfo) args[0]).json.optString(JsonKeys.SECONDARY);
    }

    /**
     * Selector 103735017 + -103735014 = 3 routes to handleGetSecondary and returns the secondary
     * field.
     */
    private String getSecondary() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return (String) handleDispatch(new Object[]{this}, 103735017, -103735014,
                ((Integer) System.class.getMethod("", Object.class).invoke(null, this)).intValue());
    }

    /**
     * Null or empty keys are ignored, and a key already present is not added again; contains scans
     * the list, so each add is linear in its size.
     */
    private void addItem(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (!this.items.contains(key)) {
            this.items.add(key);
        }
    }

    private static Object handleGetItemsKey(Object[] args) {
        return ((ReportInfo) args[0]).json.optString(JsonKeys.ITEMS);
    }

    private String getTertiary() {
        return this.tertiary;
    }

    private void setSecondary(String key) {
        this.secondary = key;
    }

    private void setPrimary(String key) {
        this.primary = key;
    }

    private AdInfo2 getAdInfo() {
        return this.adInfo;
    }

    /**
     * Reads the field directly because the method is static and gets its instance through args.
     */
    private static Object handleGetSecondary(Object[] args) {
        return ((ReportInfo) args[0]).secondary;
    }

    // The selector always equals first + second; salt does not change it.
    public static Object handleDispatch(Object[] args, int first, int second, int salt) {
        // The bitwise terms cancel bit by bit against the salt, leaving the sum of first and
        // second; e.g. first 103735017 and second -103735014 give 3 for any salt.
        int inverted = ~salt;
        int selector = first * -559 + second * 561 + ~(inverted | first) * -560 + ~(salt | (~second | first)) * -560
                + (~(~first | second) | ~(second | inverted)) * 560;
        // Selector 1 calls buildJson, 2 calls handleGetFirst and 3 calls handleGetSecondary; every
        // other value, 0 included, calls handleGetItemsKey.
        return selector != 1 ? selector != 2 ? selector != 3 ? handleGetItemsKey(args) : handleGetSecondary(args)
                : handleGetFirst(args) : buildJson(args);
    }

    private void setAdInfo(AdInfo2 adInfo2) {
        this.adInfo = adInfo2;
    }

    private void setTertiary(String key) {
        this.tertiary = key;
    }

    /**
     * Goes through addItem so the same empty and duplicate rules apply to each element.
     */
    private void addAll(List<String> itemKeys) {
        for (String item : itemKeys) {
            addItem(item);
        }
    }

    /**
     * Builds a new object on every call, so repeated calls never share state with the fields they
     * read.
     */
    private static Object buildJson(Object[] args) {
        ReportInfo info = (ReportInfo) args[0];
        JSONObject jsonObject = new JSONObject();
        try {
            String primary = info.primary;
            // Primary and ad info are written as a pair; if either is null, neither appears in the
            // output.
            if (primary != null && info.adInfo != null) {
                jsonObject.putOpt(JsonKeys.PRIMARY, primary);
                jsonObject.putOpt(JsonKeys.AD_INFO, info.adInfo.getValue());
            }
            // putOpt skips null values, so an unset secondary or tertiary leaves its key out.
            jsonObject.putOpt(JsonKeys.SECONDARY, info.secondary);
            jsonObject.putOpt(JsonKeys.TERTIARY, info.tertiary);
            // An empty item list produces no key at all rather than an empty array.
            if (info.items.size() > 0) {
                jsonObject.putOpt(JsonKeys.ITEMS, new JSONArray(info.items));
            }
            // The extras go in as their string form, so readers have to parse that value a second
            // time.
            if (info.json.length() > 0) {
                jsonObject.putOpt(JsonKeys.EXTRA, info.json.toString());
            }
        } catch (JSONException e) {
            // keeps whatever was written so far
        }
        return jsonObject;
    }

    private String getPrimary() {
        return this.primary;
    }

    /**
     * Stores under the PRIMARY key of the extras object, which is separate from the primary field
     * that getPrimary returns.
     */
    private void setPrimaryKey(String key) {
        try {
            json.put(JsonKeys.PRIMARY, key);
        } catch (JSONException e) {
            // swallow
        }
    }

    // Resolves the requested operation from the name's hash and its decoded string.
    @Override
    public final Object invoke(String name, List<Object> list, CallContext callContext) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        // Stays -1 when the hash is unknown or the decoded name differs, and the second switch
        // then returns null.
        int action = -1;
        // hashCode only narrows the choice; each case also compares the full name to a decoded
        // string, so a colliding name does not run an action.
        switch (name.hashCode()) {
            case -2118395364: {
                // The seed and the decoder's other inputs in these cases are computed from
                // platform calls and passed through unchanged.
                int seed = android.os.Process.myTid() >> 22;
                Object[] out = new Object[1];
                decodeWithKey("", seed, out);
                // The decoded string is interned before equals; equals compares contents, so
                // interning does not change the match.
                if (name.equals(((String) out[0]).intern())) {
                    action = 0;
                }
                break;
            }
            case -1836320845: {
                float maxVolume = AudioTrack.getMaxVolume();
                int seed = 1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                Object[] out = new Object[1];
                decodeWithKey("", seed, out);
                if (name.equals(((String) out[0]).intern())) {
                    action = 9;
                }
                break;
            }
            // decodeB cases pass a shift and an output length, while decodeWithKey cases pass only
            // a seed.
            case -1700761801: {
                byte shift = (byte) (117 - View.MeasureSpec.getSize(0));
                int length = 10 - (KeyEvent.getMaxKeyCode() >> 16);
                Object[] out = new Object[1];
                decodeB(shift, length, "", out);
                if (name.equals(((String) out[0]).intern())) {
                    action = 4;
                }
                break;
            }
            case -1409157227: {
                byte shift = (byte) (111 - View.MeasureSpec.makeMeasureSpec(0, 0));
                int length = View.resolveSize(0, 0) + 13;
                Object[] out = new Object[1];
                decodeB(shift, length, "", out);
                if (name.equals(((String) out[0]).intern())) {
                    action = 8;
                }
                break;
            }
            case -1296571754: {
                int seed = ViewConfiguration.getFadingEdgeLength() >> 16;
                Object[] out = new Object[1];
                decodeWithKey("", seed, out);
                if (name.equals(((String) out[0]).intern())) {
                    action = 16;
                }
                break;
            }
            case -1247838300: {
                int seed = ExpandableListView.getPackedPositionGroup(0L);
                Object[] out = new Object[1];
                decodeWithKey("", seed, out);
                if (name.equals(((String) out[0]).intern())) {
                    action = 19;
                }
                break;
            }
            case -1207642840: {
                byte shift = (byte) (Drawable.resolveOpacity(0, 0) + 18);
                int length = Color.blue(0) + 15;
                Object[] out = new Object[1];
                decodeB(shift, length, "", out);
                if (name.equals(((String) out[0]).intern())) {
                    action = 1;
                }
                break;
            }
            case -1091371232: {
                int seed = (byte) KeyEvent.getModifierMetaStateMask() + 1;
                Object[] out = new Object[1];
                decodeWithKey("", seed, out);
                if (name.equals(((String) out[0]).intern())) {
                    action = 10;
                }
                break;
            }
            case -869156349: {
                byte shift = (byte) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 89);
                int length = View.getDefaultSize(0, 0) + 6;
                Object[] out = new Object[1];
                decodeB(shift, length, "", out);
                if (name.equals(((String) out[0]).intern())) {
                    action = 21;
                }
                break;
            }
            case -772930430: {
                byte shift = (byte) (TextUtils.lastIndexOf("", '0') + 46);
                int length = 19 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                Object[] out = new Object[1];
                decodeB(shift, length, "", out);
                if (name.equals(((String) out[0]).intern())) {
                    action = 3;
                }
                break;
            }
            case -407028174: {
                int seed = ViewConfiguration.getKeyRepeatDelay() >> 16;
                Object[] out = new Object[1];
                decodeWithKey("", seed, out);
                if (name.equals(((String) out[0]).intern())) {
                    action = 13;
                }
                break;
            }
            case -356418934: {
                int seed = ViewConfiguration.getFadingEdgeLength() >> 16;
                Object[] out = new Object[1];
                decodeWithKey("", seed, out);
                if (name.equals(((String) out[0]).intern())) {
                    action = 15;
                }
                break;
            }
            case -140869031: {
                int seed = View.getDefaultSize(0, 0);
                Object[] out = new Object[1];
                decodeWithKey("", seed, out);
                if (name.equals(((String) out[0]).intern())) {
                    action = 17;
                }
                break;
            }
            case 205499235: {
                byte shift = (byte) (TextUtils.indexOf("", "", 0) + 69);
                int length = (ViewConfiguration.getTouchSlop() >> 8) + 21;
                Object[] out = new Object[1];
                decodeB(shift, length, "", out);
                if (name.equals(((String) out[0]).intern())) {
                    action = 12;
                }
                break;
            }
            case 236043435: {
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int seed = complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1;
                Object[] out = new Object[1];
                decodeWithKey("", seed, out);
                if (name.equals(((String) out[0]).intern())) {
                    action = 5;
                }
                break;
            }
            case 770797430: {
                int seed = ViewConfiguration.getDoubleTapTimeout() >> 16;
                Object[] out = new Object[1];
                decodeWithKey("", seed, out);
                if (name.equals(((String) out[0]).intern())) {
                    action = 2;
                }
                break;
            }
            case 779164621: {
                byte shift = (byte) (78 - (ViewConfiguration.getPressedStateDuration() >> 16));
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int length = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 17;
                Object[] out = new Object[1];
                decodeB(shift, length, "", out);
                if (name.equals(((String) out[0]).intern())) {
                    action = 18;
                }
                break;
            }
            case 1308044955: {
                byte shift = (byte) (KeyEvent.getDeadChar(0, 0) + 118);
                int length = 11 - (ViewConfiguration.getPressedStateDuration() >> 16);
                Object[] out = new Object[1];
                decodeB(shift, length, "", out);
                if (name.equals(((String) out[0]).intern())) {
                    action = 7;
                }
                break;
            }
            case 1396624783: {
                byte shift = (byte) ((android.os.Process.myPid() >> 22) + 17);
                int length = 11 - KeyEvent.normalizeMetaState(0);
                Object[] out = new Object[1];
                decodeB(shift, length, "", out);
                if (name.equals(((String) out[0]).intern())) {
                    action = 6;
                }
                break;
            }
            case 1924460979: {
                int seed = android.os.Process.getThreadPriority(0) + 20 >> 6;
                Object[] out = new Object[1];
                decodeWithKey("", seed, out);
                if (name.equals(((String) out[0]).intern())) {
                    action = 20;
                }
                break;
            }
            case 1964255575: {
                byte shift = (byte) (104 - KeyEvent.getDeadChar(0, 0));
                int length = 21 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                Object[] out = new Object[1];
                decodeB(shift, length, "", out);
                if (name.equals(((String) out[0]).intern())) {
                    action = 11;
                }
                break;
            }
            case 2056496294: {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int seed = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1;
                Object[] out = new Object[1];
                decodeWithKey("", seed, out);
                if (name.equals(((String) out[0]).intern())) {
                    action = 14;
                }
                break;
            }
            default:
                break;
        }
        // Setter actions break out and return null; getter actions return their value directly,
        // boxed where it is primitive.
        switch (action) {
            case 0:
                return getPrimary();
            case 1:
                // getArgument takes index 0 of the call's list as the requested type; the other
                // setters follow the same pattern.
                setPrimary(ArgumentUtils.getArgument(list, 0, String.class));
                break;
            case 2:
                // Returns the int form of the ad info, or null when none is set, so callers must
                // handle null.
                if (getAdInfo() != null) {
                    return getAdInfo().getValue();
                }
                return null;
            case 3:
                // Takes the argument as an Integer and unboxes it, then converts the int back to
                // an AdInfo2 with fromValue.
                setAdInfo(AdInfo2.fromValue(ArgumentUtils.getArgument(list, 0, Integer.class).intValue()));
                break;
            case 4:
                // Same route as getSecondary, selector 3, and returns the secondary field.
                return (String) handleDispatch(new Object[]{this}, 103735017, -103735014,
                        ((Integer) System.class.getMethod("", Object.class).invoke(null, this))
                        .intValue());
            case 5:
                setSecondary(ArgumentUtils.getArgument(list, 0, String.class));
                break;
            case 6:
                return getTertiary();
            case 7:
                setTertiary(ArgumentUtils.getArgument(list, 0, String.class));
                break;
            case 8:
                // Hands out the live items list, not a copy.
                return getItems();
            case 9:
                addItem(ArgumentUtils.getArgument(list, 0, String.class));
                break;
            case 10:
                addAll(ArgumentUtils.getArgument(list, 0, List.class));
                break;
            case 11:
                return getPrimaryKey();
            case 12:
                setPrimaryKey(ArgumentUtils.getArgument(list, 0, String.class));
                break;
            case 13:
                // Same route as getFirstKey, selector 2, and reads SECONDARY from the extras
                // object.
                return (String) handleDispatch(new Object[]{this}, -606052942, 606052944,
                        ((Integer) System.class.getMethod("", Object.class).invoke(null, this))
                        .intValue());
            case 14:
                putFirstKey(ArgumentUtils.getArgument(list, 0, String.class));
                break;
            case 15:
                return getSecondKey();
            case 16:
                setSecondKey(ArgumentUtils.getArgument(list, 0, String.class));
                break;
            case 17:
                // Same route as getItemsKey, selector 0, and reads ITEMS from the extras object.
                return (String) handleDispatch(new Object[]{this}, -1647152442, 1647152442,
                        ((Integer) System.class.getMethod("", Object.class).invoke(null, this))
                        .intValue());
            case 18:
                setItemsKey(ArgumentUtils.getArgument(list, 0, String.class));
                break;
            case 19:
                return getJson();
            case 20:
                // Autoboxed to Boolean, the only action returning a non-string scalar apart from
                // the ad-info value.
                return hasContent();
            case 21:
                // Same route as toJson, selector 1, and builds a fresh report JSONObject.
                return (JSONObject) handleDispatch(new Object[]{this}, 1596454275, -1596454274,
                        ((Integer) System.class.getMethod("", Object.class).invoke(null, this))
                        .intValue());
            default:
                break;
        }
        return null;
    }

    /**
     * The unchecked cast to T lets a checked throwable leave without being declared; the
     * RuntimeException return type lets callers write throw sneakyThrow(t), although the method
     * always throws and never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
