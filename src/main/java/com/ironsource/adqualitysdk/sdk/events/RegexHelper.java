/*
 * Provides the regex and string helpers used by the events code: testing a string against a fixed
 * pattern, collecting whole matches or capture groups, finding the first match across a JSON array
 * of patterns, checking length, trimming a suffix and comparing version strings. Fixed patterns
 * are kept as int arrays and turned into strings at call time by decryptString, a Feistel-style
 * block routine whose key conversion, round combining and position step are static methods looked
 * up by reflection and cached in ReflectionCache.methodCache. Four static counters are advanced
 * modulo 128 on most calls, and their parity picks between alternative branches. matchesPattern
 * and findFirstMatchInArray reach their private bodies through dispatch.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

public final class RegexHelper {
    /**
     * Shared counters, each kept in the range 0 to 127 by the modulo steps; the parity of a sum
     * taken from one of them decides which branch several methods take, so the path through a
     * method can differ between calls.
     */
    private static int cipherFlowCounter;
    private static int cipherFlowSeed = 1;
    private static int controlFlowSeed = 1;
    private static int controlFlowCounter;
    // Key schedule used by decryptString.
    private static int[] keySchedule = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    // Decodes an obfuscated string with the block cipher and stores it in out[0].
    private static void decryptString(int[] encrypted, int length, Object[] out) {
        try {
            BlockCipher cipher = new BlockCipher();
            char[] block = new char[4];
            char[] chars = new char[encrypted.length * 2];
            int[] key = keySchedule;
            Throwable error;
            // Any reflective failure inside this block stores the Throwable in error and leaves
            // the block, skipping the decoding loop and falling through to the unwrapping code
            // after it.
            transform: {
                // Each keySchedule word is converted through the reflective static o(int). Only
                // the length of the converted array is used afterwards, and it equals
                // keySchedule's length of 18.
                if ((key != null ? 1 : 0) == 1) {
                    int next = cipherFlowSeed + 13;
                    cipherFlowCounter = next % 128;
                    int parity = next % 2;
                    int sourceLength = key.length;
                    int[] transformed = new int[sourceLength];
                    for (int index = 0; (index < sourceLength ? 0 : 1) != 1; index++) {
                        int step = cipherFlowCounter + 41;
                        cipherFlowSeed = step % 128;
                        int stepParity = step % 2;
                        int word = key[index];
                        int value;
                        try {
                            Object[] args = {word};
                            Map cache = ReflectionCache.methodCache;
                            // The Method is resolved once, stored under a fixed int key and then
                            // reused. Both conversion loops share this key, so whichever lookup
                            // runs first fills the cache for the other.
                            Object method = cache.get(1325657408);
                            if (method == null) {
                                int lookupOffset = android.os.Process.myTid() >> 22;
                                int lookupLength = (android.os.Process.myTid() >> 22) + 40;
                                float minVolume = AudioTrack.getMinVolume();
                                method = ((Class) ReflectionCache.loadClass(lookupOffset, lookupLength,
                                        (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                                        .getMethod("o", int.class);
                                cache.put(1325657408, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break transform;
                        }
                        transformed[index] = value;
                    }
                    key = transformed;
                }
                int keyLength = key.length;
                int[] expandedKey = new int[keyLength];
                // A second conversion of keySchedule gives the round keys that are copied into
                // expandedKey. Sixteen are used inside the rounds and entries 16 and 17 in the
                // final step, so the schedule must hold at least 18 words.
                int[] keySource = keySchedule;
                if (keySource != null) {
                    int sourceLength = keySource.length;
                    int[] converted = new int[sourceLength];
                    for (int index = 0; index < sourceLength; index++) {
                        int word = keySource[index];
                        int value;
                        try {
                            Object[] args = {word};
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(1325657408);
                            if (method == null) {
                                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                                method = ((Class) ReflectionCache.loadClass(-1
                                        - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                                        (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 39,
                                        (char) (android.os.Process.myPid() >> 22))).getMethod("o", int.class);
                                cache.put(1325657408, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break transform;
                        }
                        converted[index] = value;
                    }
                    keySource = converted;
                }
                System.arraycopy(keySource, 0, expandedKey, 0, keyLength);
                cipher.position = 0;
                // Each pass decodes one 64-bit block built from two consecutive ints. For ints a
                // and b, left is the high and low 16 bits of a joined back together, and right is
                // built the same way from b. An odd-length array would read past its end at
                // position + 1.
                blocks: while (true) {
                    int position = cipher.position;
                    if (position < encrypted.length) {
                        int word = encrypted[position];
                        char leftHigh = block[0] = (char) (word >> 16);
                        char leftLow = block[1] = (char) word;
                        char rightHigh = block[2] = (char) (encrypted[position + 1] >> 16);
                        position++;
                        char rightLow = block[3] = (char) encrypted[position];
                        cipher.left = (leftHigh << 16) + leftLow;
                        cipher.right = (rightHigh << 16) + rightLow;
                        // permuteKey runs on the same expandedKey before and after every block, so
                        // the key state carries over from block to block. Blocks must therefore be
                        // decoded in order from position 0.
                        BlockCipher.permuteKey(expandedKey);
                        int step = cipherFlowCounter + 17;
                        cipherFlowSeed = step % 128;
                        int stepParity = step % 2;
                        // Sixteen rounds: left is XORed with the round key in place, roundFunction
                        // mixes it, the reflective n(Object, int, Object, Object) combines the
                        // mixed value with the cipher state, and then the halves swap, with the
                        // combined value becoming the new right.
                        for (int round = 0; (round < 16 ? 79 : 73) == 79; round++) {
                            int mixed = BlockCipher.roundFunction(cipher.left ^= expandedKey[round]);
                            int result;
                            try {
                                Object[] args = new Object[4];
                                args[3] = cipher;
                                args[2] = cipher;
                                args[1] = mixed;
                                args[0] = cipher;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-525958063);
                                if (method == null) {
                                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    float floatValue = TypedValue.complexToFloat(0);
                                    method = ((Class) ReflectionCache.loadClass(fraction > 0.0F ? 1
                                            : fraction == 0.0F ? 0 : -1,
                                            (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1) + 40,
                                            (char) (-1 - android.os.Process.getGidForName(""))))
                                            .getMethod("n", Object.class, int.class, Object.class, Object.class);
                                    cache.put(-525958063, method);
                                }
                                result = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break blocks;
                            }
                            cipher.left = cipher.right;
                            cipher.right = result;
                        }
                        // The final step undoes the last swap and XORs with the two remaining key
                        // words, expandedKey[16] into the new right and expandedKey[17] into the
                        // new left, before the block is split back into four chars.
                        int left = cipher.left;
                        int right = cipher.right;
                        int newRight = left ^ expandedKey[16];
                        cipher.right = newRight;
                        int newLeft = expandedKey[17] ^ right;
                        cipher.left = newLeft;
                        block[0] = (char) (newLeft >>> 16);
                        block[1] = (char) newLeft;
                        block[2] = (char) (newRight >>> 16);
                        block[3] = (char) newRight;
                        BlockCipher.permuteKey(expandedKey);
                        // The block at position p fills chars 2p to 2p+3. Two ints give four
                        // chars, so a four-int array yields eight chars. This fits the array of
                        // size 2 * encrypted.length only if the position moves by two per block.
                        int offset = cipher.position;
                        chars[offset * 2] = block[0];
                        chars[offset * 2 + 1] = block[1];
                        chars[offset * 2 + 2] = block[2];
                        chars[offset * 2 + 3] = block[3];
                        // The reflective r(Object, Object) gets the cipher after every block.
                        // Nothing else in this loop changes cipher.position, so the loop moves on
                        // and ends only through what that call does to the position.
                        try {
                            Object[] args = new Object[2];
                            args[1] = cipher;
                            args[0] = cipher;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(1483138216);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(TextUtils.getOffsetBefore("", 0),
                                        39 - TextUtils.indexOf("", '0'),
                                        (char) Color.blue(0))).getMethod("r", Object.class, Object.class);
                                cache.put(1483138216, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable thrown) {
                            error = thrown;
                            break;
                        }
                    }
                    // Only the first length chars become the result, so length picks a prefix of
                    // the decoded chars. A length larger than chars.length makes the String
                    // constructor throw.
                    out[0] = new String(chars, 0, length);
                    return;
                }
            }
            // Method.invoke wraps exceptions thrown by the target in InvocationTargetException, so
            // the cause is rethrown when present and the error itself otherwise.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable throwable) {
            // rethrow passes checked and unchecked throwables out unchanged without a throws
            // clause on this method.
            throw rethrow(throwable);
        }
    }

    // Adds the expected start and end to the pattern when they are missing.
    private static String normalizePattern(String path) {
        int next = controlFlowCounter + 3;
        controlFlowSeed = next % 128;
        int parity = next % 2;
        // A null or empty path skips all of the work below and is returned as given.
        if ((!TextUtils.isEmpty(path) ? 1 : 0) == 1) {
            int branch = controlFlowCounter + 33;
            controlFlowSeed = branch % 128;
            // Both parity branches decode the same two-int prefix array and differ only in how the
            // length argument is computed. If path already starts with the decoded prefix, the
            // block ends and nothing is prepended.
            prefixCheck: {
                if ((branch % 2 == 0 ? 0 : 1) != 0) {
                    int[] encrypted = {-1646323261, 630942967};
                    int length = Color.green(0) + 1;
                    Object[] out = new Object[1];
                    decryptString(encrypted, length, out);
                    if (path.startsWith(((String) out[0]).intern())) {
                        break prefixCheck;
                    }
                } else {
                    int[] encrypted = {-1646323261, 630942967};
                    int length = 0 / Color.green(0);
                    Object[] out = new Object[1];
                    decryptString(encrypted, length, out);
                    if (path.startsWith(((String) out[0]).intern())) {
                        break prefixCheck;
                    }
                }
                // The decoded lead string of 8 minus the sign of AudioTrack.getMinVolume() chars
                // is prepended to the unchanged path.
                StringBuilder builder = new StringBuilder();
                int[] encrypted = {291171713, 1326583808, 1854834512, -1827732253};
                float minVolume = AudioTrack.getMinVolume();
                int length = 8 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                Object[] out = new Object[1];
                decryptString(encrypted, length, out);
                path = builder.append(((String) out[0]).intern()).append(path).toString();
            }
            // The same check is made at the end. A path that already ends with the decoded string
            // is left as is, and otherwise a decoded string of 7 minus (myTid() >> 22) chars is
            // appended.
            int[] encrypted = {992894875, -1103528862};
            int length = -TextUtils.lastIndexOf("", '0', 0, 0);
            Object[] out = new Object[1];
            decryptString(encrypted, length, out);
            if (!path.endsWith(((String) out[0]).intern())) {
                StringBuilder builder = new StringBuilder().append(path);
                int[] suffixEncrypted = {1724581855, -1151289162, 2000275982, 777805824};
                int suffixLength = 7 - (android.os.Process.myTid() >> 22);
                Object[] suffixOut = new Object[1];
                decryptString(suffixEncrypted, suffixLength, suffixOut);
                path = builder.append(((String) suffixOut[0]).intern()).toString();
                int exit = controlFlowSeed + 99;
                controlFlowCounter = exit % 128;
                int exitParity = exit % 2;
            }
        }
        return path;
    }

    /**
     * Reached only through dispatch. args[0] must be a String or null, and the Object result is a
     * Boolean.
     */
    private static Object isMatchInternal(Object[] args) {
        String testString = (String) args[0];
        // Null or empty input returns FALSE before any pattern is decoded.
        if ((TextUtils.isEmpty(testString) ? 0 : 1) != 1) {
            int next = controlFlowSeed + 63;
            controlFlowCounter = next % 128;
            int parity = next % 2;
            return Boolean.FALSE;
        }
        // The pattern comes from eight ints, which decode to 16 chars, and 14 plus
        // View.resolveSizeAndState(0, 0, 0) of them are kept.
        int[] encrypted = {1708912701, 272103854, 2110043500, 1356342492, -1337232333, -1955007939, 2110268192,
                1181982729};
        int length = View.resolveSizeAndState(0, 0, 0) + 14;
        Object[] out = new Object[1];
        decryptString(encrypted, length, out);
        // String.matches compiles the pattern on each call and requires the whole string to match,
        // not just a substring.
        boolean matches = testString.matches(((String) out[0]).intern());
        int next = controlFlowSeed + 71;
        controlFlowCounter = next % 128;
        if ((next % 2 != 0 ? 50 : 98) != 50) {
            return matches;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Delegates to findMatches. Whether only the first result or every result is returned depends
     * on the parity of controlFlowSeed + 15 at call time.
     */
    public static List<String> getMatches(String string, String regex) {
        int next = controlFlowSeed + 15;
        controlFlowCounter = next % 128;
        return (next % 2 != 0 ? 1 : 0) != 0 ? findMatches(string, regex, true) : findMatches(string, regex, false);
    }

    /**
     * Results go into a new list in the order they are found. A regex with no groups contributes
     * whole matches, and one with groups contributes each group from 1 up in order. An invalid
     * regex makes Pattern.compile throw PatternSyntaxException.
     */
    private static List<String> findMatches(String string, String regex, boolean firstMatchOnly) {
        List<String> resultList = new ArrayList<>();
        Matcher matcher = Pattern.compile(regex).matcher(string);
        int next = controlFlowCounter + 29;
        controlFlowSeed = next % 128;
        while (true) {
            int parity = next % 2;
            while (true) {
                // The method returns only when find reports no further match or when
                // firstMatchOnly stops it. Without matches, the result is an empty list, never
                // null.
                if ((matcher.find() ? 40 : 74) != 40) {
                    return resultList;
                }
                // With no capturing groups, group() is the whole matched text. With
                // firstMatchOnly, the list returned holds that single entry.
                if (matcher.groupCount() == 0) {
                    int branch = controlFlowCounter + 125;
                    controlFlowSeed = branch % 128;
                    if (branch % 2 != 0) {
                        resultList.add(matcher.group());
                        if (firstMatchOnly) {
                            int exit = controlFlowCounter + 125;
                            controlFlowSeed = exit % 128;
                            int exitParity = exit % 2;
                            return resultList;
                        }
                        continue;
                    }
                    resultList.add(matcher.group());
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                // For a pattern with groups, every group of a match is added, and a group that did
                // not take part adds null. With firstMatchOnly, the method returns after the first
                // group is added, so the list holds group 1 only.
                for (int group = 1; group <= matcher.groupCount(); group++) {
                    int step = controlFlowCounter + 17;
                    controlFlowSeed = step % 128;
                    int stepParity = step % 2;
                    int stop = 0;
                    if ((stepParity == 0 ? 1 : 0) != 1) {
                        resultList.add(matcher.group(group));
                        if (firstMatchOnly) {
                            stop = 1;
                        }
                        if (stop == 0) {
                            continue;
                        }
                    } else {
                        resultList.add(matcher.group(group));
                        int marker;
                        try {
                            int trap = 83 / 0;
                            marker = firstMatchOnly ? 70 : 33;
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (marker == 33) {
                            continue;
                        }
                    }
                    return resultList;
                }
                // After all groups of a match have been added, the counter moves on and the outer
                // loop searches for the next match with a newly taken parity.
                next = controlFlowSeed + 31;
                controlFlowCounter = next % 128;
                break;
            }
        }
    }

    /**
     * key1 + key2 is 724217240 - 724217240 = 0, which is not 1, so dispatch routes to
     * isMatchInternal. The millisecond time passed as key3 does not change the route.
     */
    public static boolean matchesPattern(String testString) {
        return (Boolean) dispatch(new Object[]{testString}, 724217240, -724217240, (int) System.currentTimeMillis());
    }

    /**
     * If shouldNormalize is set, token is first passed through normalizePattern, and the result is
     * used as the regex in findMatches with firstMatchOnly set.
     */
    public static String findFirstMatch(String input, String token, boolean shouldNormalize) {
        int next = controlFlowCounter + 55;
        controlFlowSeed = next % 128;
        if ((next % 2 == 0 ? 75 : 71) != 75) {
            if (shouldNormalize) {
                token = normalizePattern(token);
            }
        } else {
            try {
                int trap = 37 / 0;
            } catch (Throwable e) {
                throw e;
            }
            if (shouldNormalize) {
                token = normalizePattern(token);
            }
        }
        // The first list entry is a whole match or, for a grouped pattern, group 1, which can be
        // null when that group did not take part.
        List<String> matches = findMatches(input, token, true);
        // An empty list ends the search without a match. On the branch that returns, the caller
        // receives null, not an empty string.
        if ((matches.size() > 0 ? 0 : 1) != 0) {
            int branch = controlFlowCounter + 39;
            controlFlowSeed = branch % 128;
            if (branch % 2 != 0) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        int exit = controlFlowSeed + 55;
        controlFlowCounter = exit % 128;
        if (exit % 2 != 0) {}
        return matches.get(0);
    }

    /**
     * Returns true only for a non-null, non-empty string whose length is at most maxLength. For
     * example, "abc" with 3 gives true, "abcd" with 3 gives false, and null, "" or any negative
     * maxLength give false.
     */
    public static boolean isWithinLength(String string, int maxLength) {
        if ((!TextUtils.isEmpty(string) ? 1 : 0) != 0 && (string.length() > 0 ? 55 : 27) != 27) {
            int next = controlFlowSeed + 29;
            controlFlowCounter = next % 128;
            int parity = next % 2;
            if ((string.length() <= maxLength ? 6 : 62) == 6) {
                int exit = controlFlowCounter + 25;
                controlFlowSeed = exit % 128;
                int exitParity = exit % 2;
                return true;
            }
        }
        return false;
    }

    /**
     * Reached only through dispatch with args of String, JSONArray and Boolean. A null Boolean in
     * args[2] would fail on unboxing.
     */
    private static Object findFirstInTokens(Object[] args) {
        String input = (String) args[0];
        JSONArray tokens = (JSONArray) args[1];
        boolean shouldNormalize = (Boolean) args[2];
        int next = controlFlowSeed + 3;
        controlFlowCounter = next % 128;
        int parity = next % 2;
        // Tokens are tried in array order, and the first non-null result from findFirstMatch is
        // returned. An empty array or no hit at all gives null. optString reads each entry as
        // text.
        for (int index = 0; (index < tokens.length() ? 1 : 0) != 0; index++) {
            int step = controlFlowCounter + 115;
            controlFlowSeed = step % 128;
            String firstMatch;
            if ((step % 2 == 0 ? 53 : 33) != 33) {
                firstMatch = findFirstMatch(input, tokens.optString(index), shouldNormalize);
                int marker;
                try {
                    int trap = 18 / 0;
                    marker = firstMatch != null ? 97 : 93;
                } catch (Throwable e) {
                    throw e;
                }
                if (marker != 97) {
                    continue;
                }
            } else {
                firstMatch = findFirstMatch(input, tokens.optString(index), shouldNormalize);
                if (firstMatch == null) {
                    continue;
                }
            }
            int counter = controlFlowSeed;
            int exit = counter + 113;
            controlFlowCounter = exit % 128;
            if ((exit % 2 != 0 ? 42 : 94) == 42) {
                try {
                    int trap = 61 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            counter += 105;
            controlFlowCounter = counter % 128;
            int counterParity = counter % 2;
            return firstMatch;
        }
        return null;
    }

    // Picks the implementation encoded by the three keys.
    public static Object dispatch(Object[] args, int key1, int key2, int key3) {
        // The expression reduces to key1 + key2, because the bitwise terms cancel for every key3.
        // It picks findFirstInTokens only when that sum is exactly 1 and isMatchInternal
        // otherwise, so each caller's key pair fixes its target and its args layout.
        int notKey1 = ~key1;
        int notKey2 = ~key2;
        return key1 * 284 + key2 * -282 + (~(notKey1 | key2) | ~(notKey1 | key3)) * -283 + ~(key1 | notKey2) * 283
                + ~(notKey1 | notKey2 | key3) * 283 != 1
                ? isMatchInternal(args) : findFirstInTokens(args);
    }

    /**
     * Drops as many trailing chars as suffix has without comparing their content. For example,
     * "name.json" with ".json" gives "name". A suffix longer than string makes substring throw.
     */
    public static String trimSuffix(String string, String suffix) {
        int next = controlFlowSeed + 49;
        controlFlowCounter = next % 128;
        int parity = next % 2;
        String substring = string.substring(0, string.length() - suffix.length());
        int exit = controlFlowSeed + 81;
        controlFlowCounter = exit % 128;
        int exitParity = exit % 2;
        return substring;
    }

    /**
     * key1 + key2 is -885707322 + 885707323 = 1, so dispatch routes to findFirstInTokens with the
     * path, the patterns and the boxed flag in that order.
     */
    public static String findFirstMatchInArray(String path, JSONArray matchers, boolean shouldNormalize) {
        return (String) dispatch(new Object[]{path, matchers, Boolean.valueOf(shouldNormalize)}, -885707322, 885707323,
                (int) System.currentTimeMillis());
    }

    /**
     * Returns -1, 0 or 1. Both versions are cleaned and split with the same decoded strings, and
     * the parts are then compared pairwise from the left.
     */
    public static int compareVersions(String version1, String version2) {
        int next = controlFlowSeed + 75;
        controlFlowCounter = next % 128;
        int parity = next % 2;
        int[] stripPattern = {1581641115, 1890956856, 160341660, -2010611314};
        int stripLength = TextUtils.indexOf("", '0', 0, 0) + 8;
        Object[] stripResult = new Object[1];
        decryptString(stripPattern, stripLength, stripResult);
        // replaceAll treats the decoded text as a regex and removes every match from version1. The
        // same text is decoded again for version2, with a length of 6 plus the sign of
        // getElapsedCpuTime().
        String str1 = version1.replaceAll(((String) stripResult[0]).intern(), "");
        int[] splitPattern = {-982291273, 1499833244};
        int splitLength = 2 - (ViewConfiguration.getTapTimeout() >> 16);
        Object[] splitResult = new Object[1];
        decryptString(splitPattern, splitLength, splitResult);
        // split also takes the decoded text as a regex. Trailing empty parts are dropped by
        // String.split, so a trailing separator does not add a part.
        String[] parts1 = str1.split(((String) splitResult[0]).intern());
        int[] secondStripPattern = {1581641115, 1890956856, 160341660, -2010611314};
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int secondStripLength = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 6;
        Object[] secondStripResult = new Object[1];
        decryptString(secondStripPattern, secondStripLength, secondStripResult);
        String str2 = version2.replaceAll(((String) secondStripResult[0]).intern(), "");
        int[] secondSplitPattern = {-982291273, 1499833244};
        int secondSplitLength = 2 - Color.blue(0);
        Object[] secondSplitResult = new Object[1];
        decryptString(secondSplitPattern, secondSplitLength, secondSplitResult);
        String[] parts2 = str2.split(((String) secondSplitResult[0]).intern());
        int step = controlFlowCounter + 91;
        controlFlowSeed = step % 128;
        int stepParity = step % 2;
        int idx;
        // idx stops at the first part where the strings differ or where parts2 runs out. If every
        // part of parts1 matches, idx ends at parts1.length.
        for (idx = 0; idx < parts1.length; idx++) {
            int loopStep = controlFlowSeed + 21;
            controlFlowCounter = loopStep % 128;
            int loopParity = loopStep % 2;
            if ((idx < parts2.length ? 1 : 0) == 0 || (parts1[idx].equals(parts2[idx]) ? 5 : 37) == 37) {
                break;
            }
        }
        // A differing part is compared as an Integer. A part that is not a decimal int makes
        // Integer.valueOf throw NumberFormatException. Parts such as "01" and "1" differ as text
        // but are numerically equal, so the result is 0 even if later parts differ.
        if (idx < parts1.length && idx < parts2.length) {
            int exit = controlFlowCounter + 1;
            controlFlowSeed = exit % 128;
            int exitParity = exit % 2;
            return Integer.signum(Integer.valueOf(parts1[idx]).compareTo(Integer.valueOf(parts2[idx])));
        }
        // All shared parts are equal, so the version with more parts is greater. For example,
        // parts [1, 2] against [1, 2, 1] stop at idx 2 and give signum(2 - 3) = -1.
        return Integer.signum(parts1.length - parts2.length);
    }

    /**
     * Collects the results of findMatches for the tokens into one list in token order. On each
     * pass, the parity of controlFlowSeed + 49 decides whether that token contributes all its
     * results or only the first.
     */
    public static List<String> findAllMatches(String path, JSONArray tokens) {
        List<String> allMatches = new ArrayList<>();
        int next = controlFlowCounter + 15;
        controlFlowSeed = next % 128;
        int parity = next % 2;
        int index = 0;
        while ((index < tokens.length() ? 0 : 1) != 1) {
            int step = controlFlowSeed + 49;
            controlFlowCounter = step % 128;
            if ((step % 2 != 0 ? 63 : 6) != 63) {
                allMatches.addAll(findMatches(path, tokens.optString(index), false));
                index++;
                continue;
            }
            allMatches.addAll(findMatches(path, tokens.optString(index), true));
            index += 90;
        }
        return allMatches;
    }

    /**
     * The unchecked cast to T lets any Throwable, checked ones included, leave without a throws
     * clause. The method never returns, and its RuntimeException return type only lets callers
     * write throw rethrow(e) so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
