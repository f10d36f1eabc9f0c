/*
 * Computes a keyed MAC signature for a string value and rebuilds, on demand, the hidden strings it
 * needs from a shared character table. decryptString decodes the MAC algorithm name, key, key
 * charset, two regex patterns and the payload charset through decodeStrings. It strips the pattern
 * matches from the value, MACs the remaining bytes and returns the digest passed through
 * ByteEncoder.encode. decodeStrings reads the static keyChars table, which the static initializer
 * fills before any method can run. It keeps the Method objects it looks up by reflection in
 * DynamicResolver.methodCache under fixed integer ids.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class PayloadSigner {
    private static int decodeCounter;
    private static int decodeCounterMod = 1;
    // Encrypted
    private static char[] keyChars;
    private static int signCounter = 1;
    private static int signCounterMod;

    static {
        // Static initialization finishes before any static method of the class runs, so keyChars
        // is already set when decodeStrings first reads it.
        initKeyChars();
        int i = signCounter + 79;
        signCounterMod = i % 128;
        if ((i % 2 != 0 ? 3 : 55) == 3) {
            throw null;
        }
    }

    static void initKeyChars() {
        keyChars = new char[]{};
    }

    /**
     * Despite the name, the result is a MAC digest of the value, not a decrypted text; it is null
     * when any step fails, so callers must handle null.
     */
    public static String decryptString(String value) {
        String signature;
        try {
            char[] algorithmChars = {};
            Mac mac = Mac.getInstance(new String(algorithmChars));
            int[] keyParams = {};
            Object[] keyOut = new Object[1];
            decodeStrings(false, "",
                    keyParams, keyOut);
            String secretKey = ((String) keyOut[0]).intern();
            int[] keyCharsetParams = {};
            Object[] keyCharsetOut = new Object[1];
            decodeStrings(false, "", keyCharsetParams, keyCharsetOut);
            // The key string becomes bytes in a charset that is itself decoded, so the key bytes
            // depend on both decoded strings.
            final byte[] secretKeyBytes = secretKey.getBytes(((String) keyCharsetOut[0]).intern());
            String algorithm = mac.getAlgorithm();
            // Building the key spec from the Mac's own algorithm name keeps the key type
            // consistent with the MAC instance that was created.
            mac.init(new SecretKeySpec(secretKeyBytes, algorithm));

            int[] firstPatternParams = {};
            Object[] firstPatternOut = new Object[1];
            decodeStrings(false, "", firstPatternParams, firstPatternOut);
            // replaceAll reads the decoded text as a regular expression and deletes every match,
            // not just the first.
            final String stripped = value.replaceAll(((String) firstPatternOut[0]).intern(), "");
            int[] secondPatternParams = {};
            Object[] secondPatternOut = new Object[1];
            decodeStrings(true, "", secondPatternParams, secondPatternOut);
            // The second pattern runs on the output of the first, so text that only matches after
            // the first removal is also deleted; swapping the two steps could change the
            // signature.
            final String cleaned = stripped.replaceAll(((String) secondPatternOut[0]).intern(), "");
            int[] charsetParams = {};
            Object[] charsetOut = new Object[1];
            decodeStrings(false, "", charsetParams, charsetOut);
            // Inputs that differ only in text removed by the two patterns get the same signature.
            signature = ByteEncoder.encode(mac.doFinal(cleaned.getBytes(((String) charsetOut[0]).intern())));
        } catch (Exception ex) {
            int[] tagParams = {};
            Object[] tagOut = new Object[1];
            decodeStrings(true, "", tagParams, tagOut);
            final String tag = ((String) tagOut[0]).intern();
            StringBuilder builder = new StringBuilder();
            int[] messageParams = {};
            Object[] messageOut = new Object[1];
            decodeStrings(false, "", messageParams, messageOut);
            DebugLogger.warn(tag, builder.append(((String) messageOut[0]).intern()).append(ex.getLocalizedMessage()).toString());
            return null;
        }
        int i = signCounter + 43;
        signCounterMod = i % 128;
        int parity = i % 2;
        return signature;
    }

    /**
     * Decodes one string into out[0]. params holds four ints in this order: start offset into the
     * table, length, a per-character subtraction and a rotation count. The characters pass through
     * up to five stages in a fixed order: table transform, copying, seed mixing, rotation,
     * reversal, then subtraction.
     */
    private static void decodeStrings(boolean reverse, String seed, int[] params, Object[] out) {
        try {
            Object seedValue = seed;
            // A null seed leaves seedBytes null, which skips the mixing stage below.
            if (seed != null) {
                int round = decodeCounter + 43;
                decodeCounterMod = round % 128;
                if ((round % 2 == 0 ? 37 : 87) == 37) {
                    seed.getBytes("");
                    throw null;
                }
                seedValue = seed.getBytes("");
            }
            byte[] seedBytes = (byte[]) seedValue;
            DecodeState state = new DecodeState();
            int offset = params[0];
            int one = 1;
            int length = params[1];
            int bitShift = params[2];
            int operationMode = params[3];
            char[] chars = keyChars;
            Throwable failure;
            decode: {
                if (chars != null) {
                    int round = decodeCounter + 61;
                    decodeCounterMod = round % 128;
                    int parity = round % 2;
                    int keyLength = chars.length;
                    // The transformed table goes into a new array, so keyChars keeps its stored
                    // form and every call transforms it again.
                    char[] key = new char[keyLength];
                    for (int keyChar = 0; keyChar < keyLength; keyChar++) {
                        char c = chars[keyChar];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            // Character transforms are resolved reflectively and cached by id
                            Map cache = DynamicResolver.methodCache;
                            // The reflective lookup runs only while the cache has no entry for
                            // this id; later calls reuse the stored Method.
                            Object method = cache.get(1325955318);
                            if (method == null) {
                                int first = ViewConfiguration.getJumpTapTimeout() >> 16;
                                int second = (ViewConfiguration.getScrollBarSize() >> 8) + 40;
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                // The class-lookup arguments are computed from system values each
                                // time the cache is empty.
                                method = ((Class) DynamicResolver.resolveClass(first, second,
                                        (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1))))
                                        .getMethod("", int.class);
                                cache.put(1325955318, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        key[keyChar] = charValue;
                    }
                    chars = key;
                }
                char[] result = new char[length];
                // offset + length must fit inside the table, or arraycopy throws and the outer
                // catch rethrows the exception.
                System.arraycopy(chars, offset, result, 0, length);
                if (seedBytes != null) {
                    char[] mixed = new char[length];
                    state.index = 0;
                    int round = decodeCounter + 1;
                    decodeCounterMod = round % 128;
                    int parity = round % 2;
                    char previous = '\0';
                    while (true) {
                        int position = state.index;
                        // The loop ends once state.index reaches length. Only the reflective call
                        // at the end of each pass moves that index, so that call must advance it
                        // or the loop never ends.
                        if ((position < length ? 1 : 0) == 0) {
                            result = mixed;
                            break;
                        }
                        int step = decodeCounter + 99;
                        decodeCounterMod = step % 128;
                        int stepParity = step % 2;
                        // A seed byte equal to 1 selects the transform cached under 1464183147;
                        // any other value selects the one cached under -168273106.
                        if ((seedBytes[position] == 1 ? 48 : 62) != 62) {
                            char current = result[position];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                // Each transform gets the current character and the previous
                                // output character, which is '\0' for the first position. This
                                // chains every output character to the one before it.
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map cache = DynamicResolver.methodCache;
                                Object method = cache.get(1464183147);
                                if (method == null) {
                                    int first = android.os.Process.myPid() >> 22;
                                    int second = (ViewConfiguration.getLongPressTimeout() >> 16) + 40;
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    Class owner = (Class) DynamicResolver.resolveClass(first, second,
                                            (char) (1
                                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)));
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = owner.getMethod("", types);
                                    cache.put(1464183147, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            mixed[position] = charValue;
                        } else {
                            char current = result[position];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map cache = DynamicResolver.methodCache;
                                Object method = cache.get(-168273106);
                                if (method == null) {
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    Class owner = (Class) DynamicResolver.resolveClass(1
                                            - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                            (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 39,
                                            (char) Color.green(0));
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = owner.getMethod("", types);
                                    cache.put(-168273106, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            mixed[position] = charValue;
                        }
                        // previous is read back from the output array before the index moves, so
                        // the next position sees this position's result.
                        previous = mixed[state.index];
                        try {
                            // Advances the shared decode state
                            Object[] args = new Object[2];
                            // The same state object fills both arguments, and the invoked method
                            // works on that shared instance.
                            args[1] = state;
                            args[0] = state;
                            Map cache = DynamicResolver.methodCache;
                            Object method = cache.get(329198202);
                            if (method == null) {
                                int first = ViewConfiguration.getTapTimeout() >> 16;
                                int second = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 40;
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                method = ((Class) DynamicResolver.resolveClass(first, second,
                                        (char) (1
                                        - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1))))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(329198202, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                }
                int reverseIndex;
                // A rotation count of zero or less leaves the order unchanged.
                if ((operationMode > 0 ? 0 : 1) != 0) {
                    reverseIndex = 0;
                } else {
                    // Rotate the characters left by operationMode positions
                    int round = decodeCounter + 11;
                    decodeCounterMod = round % 128;
                    int parity = round % 2;
                    char[] copy = new char[length];
                    reverseIndex = 0;
                    System.arraycopy(result, 0, copy, 0, length);
                    // For example, with length 5 and operationMode 2, split is 3 and "abcde"
                    // becomes "cdeab". The count must not exceed length, or split turns negative
                    // and arraycopy throws.
                    int split = length - operationMode;
                    System.arraycopy(copy, 0, result, split, operationMode);
                    System.arraycopy(copy, operationMode, result, 0, split);
                }
                // When reverse is true the whole array is mirrored, so "cdeab" becomes "baedc".
                if ((reverse ? 16 : 7) == 16) {
                    char[] reversed = new char[length];
                    while (true) {
                        state.index = reverseIndex;
                        // The loop index goes through state.index on each pass, and it is equal to
                        // reverseIndex when read back.
                        reverseIndex = state.index;
                        if ((reverseIndex < length ? 44 : 96) == 96) {
                            break;
                        }
                        reversed[reverseIndex] = result[length - reverseIndex - 1];
                        reverseIndex++;
                    }
                    result = reversed;
                }
                // A positive params[2] is subtracted from every character. For example, 'e' (101)
                // minus 3 gives 'b' (98). A zero or negative value skips this stage.
                if ((bitShift > 0 ? 0 : one) == 0) {
                    int position = 0;
                    while (true) {
                        state.index = position;
                        position = state.index;
                        if (position >= length) {
                            break;
                        }
                        int round = decodeCounter + 103;
                        decodeCounterMod = round % 128;
                        int parity = round % 2;
                        result[position] -= params[2];
                        position++;
                    }
                }
                out[0] = new String(result);
                return;
            }
            // Failures from the reflective invoke calls arrive wrapped, so the cause is thrown
            // when present, which surfaces the exception that the invoked method raised.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // sneakyThrow lets any Throwable, checked or not, leave this method without a throws
            // clause.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
