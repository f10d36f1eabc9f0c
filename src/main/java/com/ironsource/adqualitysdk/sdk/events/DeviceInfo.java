package com.ironsource.adqualitysdk.sdk.events;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.UUID;

public final class DeviceInfo {
    private static int decodeCounterA;
    private static int decodeCounterB = 1;
    private static int counterA;
    private static char[] keyChars;
    private static int counterB;

    static {
        counterB = 1;
        // Initialize the key characters array
        initKeyChars();
        int step = counterA + 81;
        counterB = step % 128;
        if (step % 2 == 0) {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    private static void decodeString(boolean reverse, String encoded, int[] params, Object[] out) {
        try {
            // One flag byte per character selects how that character is decoded
            byte[] encodedBytes = (byte[]) ((encoded != null) ? encoded.getBytes("") : encoded);
            IndexHolder idx = new IndexHolder();
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotateAmount = params[3];
            char[] keys = keyChars;
            Throwable failure;
            decode: {
                if (keys != null) {
                    int step = decodeCounterB + 85;
                    decodeCounterA = step % 128;
                    int parity = step % 2;
                    int keyCount = keys.length;
                    char[] mappedKeys = new char[keyCount];
                    for (int k = 0; k < keyCount; k++) {
                        char keyChar = keys[k];
                        char charValue;
                        try {
                            Object[] args = {(int) keyChar};
                            Map map = ClassResolver.methodCache;
                            Object method = map.get(1325955318);
                            if (method == null) {
                                int offsetAfter = TextUtils.getOffsetAfter("", 0);
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                method = ((Class) ClassResolver.resolve(offsetAfter,
                                        40 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                        (char) (MotionEvent.axisFromString("") + 1))).getMethod("", int.class);
                                map.put(1325955318, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        mappedKeys[k] = charValue;
                    }
                    keys = mappedKeys;
                }
                char[] segment = new char[length];
                System.arraycopy(keys, offset, segment, 0, length);

                if (encodedBytes != null) {
                    int step = decodeCounterA + 45;
                    decodeCounterB = step % 128;
                    char[] processed;
                    char prev;
                    if (step % 2 == 0) {
                        processed = new char[length];
                        idx.value = 1;
                        prev = '\u0001';
                    } else {
                        processed = new char[length];
                        idx.value = 0;
                        prev = '\0';
                    }

                    while (true) {
                        int pos = idx.value;
                        if (pos >= length) {
                            segment = processed;
                            break;
                        }
                        if (encodedBytes[pos] == 1) {
                            char current = segment[pos];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) prev;
                                args[0] = (int) current;
                                Map map = ClassResolver.methodCache;
                                Object method = map.get(1464183147);
                                if (method == null) {
                                    Class resolved = (Class) ClassResolver.resolve(ViewConfiguration.getScrollBarFadeDuration() >> 16,
                                            40 - Color.red(0), (char) Drawable.resolveOpacity(0, 0));
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = resolved.getMethod("", types);
                                    map.put(1464183147, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            processed[pos] = charValue;
                        } else {
                            char current = segment[pos];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) prev;
                                args[0] = (int) current;
                                Map map = ClassResolver.methodCache;
                                Object method = map.get(-168273106);
                                if (method == null) {
                                    Class resolved = (Class) ClassResolver.resolve(View.resolveSizeAndState(0, 0, 0),
                                            (ViewConfiguration.getScrollDefaultDelay() >> 16) + 40,
                                            (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = resolved.getMethod("", types);
                                    map.put(-168273106, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            processed[pos] = charValue;
                        }
                        prev = processed[idx.value];
                        try {
                            Object[] args = new Object[2];
                            args[1] = idx;
                            args[0] = idx;
                            Map map = ClassResolver.methodCache;
                            Object method = map.get(329198202);
                            if (method == null) {
                                method = ((Class) ClassResolver.resolve(TextUtils.indexOf("", "", 0, 0),
                                        Gravity.getAbsoluteGravity(0, 0) + 40, (char) View.getDefaultSize(0, 0)))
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

                if (rotateAmount > 0) {
                    char[] temp = new char[length];
                    System.arraycopy(segment, 0, temp, 0, length);
                    int split = length - rotateAmount;
                    System.arraycopy(temp, 0, segment, split, rotateAmount);
                    System.arraycopy(temp, rotateAmount, segment, 0, split);
                }

                if (reverse) {
                    int step = decodeCounterA + 113;
                    decodeCounterB = step % 128;
                    int parity = step % 2;
                    // Create reversed array
                    char[] reversed = new char[length];
                    idx.value = 0;
                    while (idx.value < length) {
                        reversed[idx.value] = segment[length - idx.value - 1];
                        idx.value++;
                        int loopStep = decodeCounterB + 19;
                        decodeCounterA = loopStep % 128;
                        int loopParity = loopStep % 2;
                    }
                    segment = reversed;
                }

                if (shift > 0) {
                    // Subtract the shift from every character
                    idx.value = 0;
                    while (idx.value < length) {
                        segment[idx.value] -= params[2];
                        idx.value++;
                        int loopStep = decodeCounterA + 121;
                        decodeCounterB = loopStep % 128;
                        int loopParity = loopStep % 2;
                    }
                }

                out[0] = new String(segment);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static void initKeyChars() {
        keyChars = new char[]{};
    }

    private static void logValues(String tag, String message) {
        int step = counterB + 17;
        counterA = step % 128;
        int parity = step % 2;
        DebugLogger.warn(tag, message);
        int endStep = counterB + 55;
        counterA = endStep % 128;
        int endParity = endStep % 2;
    }


    private static String getOrCreateUuid(Context context){
        int step = counterA + 77; counterB = step % 128; int parity = step % 2;
        int[] params = {}; Object[] out = new Object[1]; decodeString(false,"", params, out); SharedPreferences sharedPreferences = context.getSharedPreferences(((String)out[0]).intern(), 0);
        params = new int[]{}; out = new Object[1]; decodeString(true, "", params, out); String uuid = sharedPreferences.getString(((String)out[0]).intern(), null);
        if (TextUtils.isEmpty(uuid)){
            int emptyStep = counterA + 17; counterB = emptyStep % 128; int emptyParity = emptyStep % 2;
            uuid = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            params = new int[]{}; out = new Object[1]; decodeString(true, "", params, out); editor.putString(((String)out[0]).intern(), uuid).commit();
        }
        return uuid;
    }

    public static String getDeviceId(Context context) {
        int step = counterA + 85;
        counterB = step % 128;
        int parity = step % 2;
        ContentResolver contentResolver = context.getApplicationContext().getContentResolver();
        int[] params = {};
        Object[] out = new Object[1];
        decodeString(false, "", params, out);
        String deviceId = Settings.Secure.getString(contentResolver, ((String) out[0]).intern());
        if (deviceId == null) {
            int nullStep = counterA + 41;
            counterB = nullStep % 128;
            String tag;
            Object message;
            if (nullStep % 2 != 0) {
                int[] tagParams = {};
                Object[] tagOut = new Object[1];
                decodeString(false, "", tagParams, tagOut);
                tag = ((String) tagOut[0]).intern();
                int[] messageParams = {};
                Object[] messageOut = new Object[1];
                decodeString(true, "", messageParams, messageOut);
                message = messageOut[0];
            } else {
                int[] tagParams = {};
                Object[] tagOut = new Object[1];
                decodeString(true, "", tagParams, tagOut);
                tag = ((String) tagOut[0]).intern();
                int[] messageParams = {};
                Object[] messageOut = new Object[1];
                decodeString(false, "", messageParams, messageOut);
                message = messageOut[0];
            }
            logValues(tag, ((String) message).intern());
            deviceId = getOrCreateUuid(context);
        }
        return deviceId;
    }

    public static void reportEvent(String tag, String message) {
        int step = counterA + 25;
        counterB = step % 128;
        if (step % 2 != 0) {
            DebugLogger.dispatch(new Object[]{tag, message}, -466718745, 466718748, (int) System.currentTimeMillis());
        } else {
            DebugLogger.dispatch(new Object[]{tag, message}, -466718745, 466718748, (int) System.currentTimeMillis());
            try {
                int result = 63 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int endStep = counterA + 17;
        counterB = endStep % 128;
        int endParity = endStep % 2;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
