/*
 * Represents a three-part loop in an evaluated expression tree: an init node, a condition node, an
 * update node and a body held in the parent field, all set by the constructor. execute evaluates
 * init, then repeatedly tests the condition, runs the body and evaluates update. It returns an
 * empty ValueHolder when the condition fails or the body result reports isFlagA, and the body
 * result itself when it reports isFlagB. equals and hashCode work over all four parts, and
 * toString interleaves them with four strings that the private decode method rebuilds from static
 * keys and tables through reflectively looked-up helpers. Static counters shared by all methods
 * are advanced modulo 128, and their parity picks between branches.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Loop node whose execute method drives its body repeatedly; instances compare by value over their
 * four parts.
 */
public final class ChainNode extends Expression {
    /**
     * decodeParity and decodeStep are advanced inside decode, each set to the other plus a
     * constant, modulo 128; the parity of the new value chooses which of two code paths runs.
     */
    private static int decodeParity;
    private static int decodeStep = 1;
    /**
     * stepCounter and parityCounter play the same role for evaluateNode, equalsImpl, hashCode,
     * toString and execute; for example stepCounter 1 plus 11 gives 12, which is stored in
     * parityCounter, and that even value sends evaluateNode into its evaluating branch.
     */
    private static int stepCounter = 1;
    /**
     * Keys passed to the reflective helpers or mixed into table reads: lengthKey for the character
     * count, charKey for the first character and indexKey for the table position.
     */
    private static int lengthKey = -1207415730;
    private static int charKey = 352821745;
    private static int parityCounter;
    /**
     * Short table that decode reads when no byte table is available; each element is combined with
     * a fixed long mask before use.
     */
    private static short[] encodedShorts;
    private static int indexKey = -1619189324;
    /**
     * Byte table read by decode; after the first character, charCount-1 of its elements are
     * consumed backwards from state.index.
     */
    private static byte[] encodedBytes = {-81, -115, 43, -122, -116, -78, 31, -78, 111};

    /**
     * Loop body; execute runs it once for each pass in which the condition holds.
     */
    private Expression parent;

    /**
     * Evaluated once before the first condition test; it may be null, in which case evaluateNode
     * skips it.
     */
    private Node init;

    /**
     * Tested before every pass through the body; execute dereferences it with no null check, so it
     * must be non-null when execute runs.
     */
    private Node condition;
    /**
     * Evaluated after each body pass that neither stops nor returns, and before the condition is
     * tested again; it may be null.
     */
    private Node update;

    /**
     * Stores the four parts as given with no validation; init and update may be null, while
     * execute needs both condition and parent.
     */
    public ChainNode(Node init, Node condition, Node update, Expression parent) {
        this.init = init;
        this.condition = condition;
        this.update = update;
        this.parent = parent;
    }

    // Rebuilds an encoded string from the static tables and stores it in out[0].
    private static void decode(short offset, byte mask, int seed, int index, int lengthSeed, Object[] out) {
        try {
            // state carries the running table index, the previous and current characters and the
            // character counter between this method and the helper m.
            DecodeState3 state = new DecodeState3();
            StringBuilder builder = new StringBuilder();
            // The character count comes from helper k applied to lengthSeed and lengthKey; a
            // result of -1 means the count must instead be read from a table.
            int key = lengthKey;
            Throwable failure;
            decoding: {
                int charCount;
                int lengthFromTable;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = lengthSeed;
                    // Reflected Method objects are cached in Reflection.methodCache under a fixed
                    // int key, so the class load and getMethod lookup happen only when that key is
                    // missing; later calls reuse the cached Method.
                    Map map = Reflection.methodCache;
                    Object method = map.get(1179080929);
                    if (method == null) {
                        int first = ViewConfiguration.getScrollBarSize() >> 8;
                        int second = Color.alpha(0) + 40;
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        // The class is loaded through Reflection.loadClass with three arguments
                        // derived from platform calls, and the static method k(int, int) is then
                        // taken from it.
                        Class type = (Class) Reflection.loadClass(first, second,
                                (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = type.getMethod("k", types);
                        map.put(1179080929, method);
                    }
                    // k is invoked statically with a null receiver; a failure inside it arrives as
                    // an InvocationTargetException, which is caught here and later unwrapped to
                    // its cause.
                    charCount = (Integer) ((Method) method).invoke(null, args);
                    lengthFromTable = charCount == -1 ? 1 : 0;
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decoding;
                }
                int useBytes;
                if (lengthFromTable != 1) {
                    useBytes = 0;
                } else {
                    useBytes = 1;
                }
                // This block runs only when k returned -1: the count is then rebuilt from
                // encodedBytes if that table is present, and from encodedShorts otherwise.
                if (useBytes != 0) {
                    byte[] bytes = encodedBytes;
                    if (bytes != null) {
                        int size = bytes.length;
                        byte[] decoded = new byte[size];
                        int position = 0;
                        // Bytes are passed through helper l into a fresh array, and encodedBytes
                        // itself is not written.
                        while (position < size) {
                            int step = decodeStep + 81;
                            decodeParity = step % 128;
                            if (step % 2 == 0) {
                                byte value = bytes[position];
                                byte decodedValue;
                                try {
                                    Object[] args = {(int) value};
                                    Map map = Reflection.methodCache;
                                    Object method = map.get(1325568035);
                                    if (method == null) {
                                        method = ((Class) Reflection.loadClass(android.os.Process.myPid() >> 22,
                                                40 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                                (char) (ViewConfiguration.getWindowTouchSlop() >> 8)))
                                                .getMethod("l", int.class);
                                        map.put(1325568035, method);
                                    }
                                    decodedValue = (Byte) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break decoding;
                                }
                                decoded[position] = decodedValue;
                                position++;
                                continue;
                            }
                            byte value = bytes[position];
                            byte decodedValue;
                            try {
                                Object[] args = {(int) value};
                                Map map = Reflection.methodCache;
                                Object method = map.get(1325568035);
                                if (method == null) {
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    float minVolume = AudioTrack.getMinVolume();
                                    method = ((Class) Reflection.loadClass(1
                                            - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                            40 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                            (char) (ViewConfiguration.getTouchSlop() >> 8))).getMethod("l", int.class);
                                    map.put(1325568035, method);
                                }
                                decodedValue = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decoding;
                            }
                            decoded[position] = decodedValue;
                            position >>= 1;
                        }
                        bytes = decoded;
                    }
                    if (bytes != null) {
                        // Both parity branches ask k for a table position from index and indexKey,
                        // then derive the count from the byte at that position combined with
                        // lengthKey.
                        int step = decodeStep + 65;
                        decodeParity = step % 128;
                        int value;
                        if (step % 2 != 0) {
                            byte[] source = encodedBytes;
                            int currentIndexKey = indexKey;
                            int position;
                            try {
                                Object[] args = new Object[2];
                                args[1] = currentIndexKey;
                                args[0] = index;
                                Map map = Reflection.methodCache;
                                Object method = map.get(1179080929);
                                if (method == null) {
                                    Class type = (Class) Reflection.loadClass(TextUtils.indexOf("", '0', 0, 0) + 1,
                                            40 - TextUtils.getOffsetBefore("", 0),
                                            (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1));
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = type.getMethod("k", types);
                                    map.put(1179080929, method);
                                }
                                position = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decoding;
                            }
                            value = (byte) (int) (source[position] % -7474566075023602563L)
                                    << (int) (lengthKey ^ 0x984501c1b8084c7dL);
                        } else {
                            byte[] source = encodedBytes;
                            int currentIndexKey = indexKey;
                            int position;
                            try {
                                Object[] args = new Object[2];
                                args[1] = currentIndexKey;
                                args[0] = index;
                                Map map = Reflection.methodCache;
                                Object method = map.get(1179080929);
                                if (method == null) {
                                    Class type = (Class) Reflection.loadClass(View.getDefaultSize(0, 0),
                                            View.MeasureSpec.getSize(0) + 40,
                                            (char) (ViewConfiguration.getScrollDefaultDelay() >> 16));
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = type.getMethod("k", types);
                                    map.put(1179080929, method);
                                }
                                position = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decoding;
                            }
                            value = (byte) (int) (source[position] ^ 0x984501c1b8084c7dL)
                                    + (int) (lengthKey ^ 0x984501c1b8084c7dL);
                        }
                        charCount = (byte) value;
                    } else {
                        // Without a byte table, the count is taken from encodedShorts at index,
                        // shifted by a value derived from indexKey and combined with lengthKey.
                        charCount = (short) ((short) (int) (encodedShorts[index + (int) (indexKey ^ 0x984501c1b8084c7dL)]
                                ^ 0x984501c1b8084c7dL) + (int) (lengthKey ^ 0x984501c1b8084c7dL));
                    }
                }
                // A count of zero or less skips all character work and leaves an empty string in
                // out[0].
                if (charCount > 0) {
                    int step = decodeStep + 99;
                    decodeParity = step % 128;
                    int parity = step % 2;
                    // Starting table position for the backward walk, derived from index, the count
                    // and indexKey, plus one when the count came from the byte table.
                    state.index = index + charCount - 2 + (int) (indexKey ^ 0x984501c1b8084c7dL) + (useBytes != 0 ? 1 : 0);
                    int currentCharKey = charKey;
                    Object result;
                    try {
                        // Helper m receives the state, seed, charKey and the builder and returns a
                        // StringBuilder; the character held in state.current is appended to that
                        // StringBuilder right after the call.
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = currentCharKey;
                        args[1] = seed;
                        args[0] = state;
                        Map map = Reflection.methodCache;
                        Object method = map.get(-731620029);
                        if (method == null) {
                            Class type = (Class) Reflection.loadClass(View.getDefaultSize(0, 0),
                                    (ViewConfiguration.getPressedStateDuration() >> 16) + 40,
                                    (char) (ViewConfiguration.getEdgeSlop() >> 16));
                            Class[] types = new Class[4];
                            types[0] = Object.class;
                            types[2] = types[1] = int.class;
                            types[3] = Object.class;
                            method = type.getMethod("m", types);
                            map.put(-731620029, method);
                        }
                        // A throwable from m ends decoding through the same unwrap-and-rethrow
                        // path as the other helpers.
                        result = ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break decoding;
                    }
                    ((StringBuilder) result).append(state.current);
                    state.previous = state.current;
                    // The masked copy built here only matters through being non-null, which
                    // selects the byte table for the loop below.
                    byte[] bytes = encodedBytes;
                    if (bytes != null) {
                        int bytesStep = decodeParity + 85;
                        decodeStep = bytesStep % 128;
                        if (bytesStep % 2 == 0) {}
                        int size = bytes.length;
                        byte[] decoded = new byte[size];
                        for (int position = 0; position < size; position++) {
                            int loopStep = decodeParity + 59;
                            decodeStep = loopStep % 128;
                            int loopParity = loopStep % 2;
                            decoded[position] = (byte) (int) (bytes[position] ^ 0x984501c1b8084c7dL);
                        }
                        bytes = decoded;
                    }
                    int fromBytes = bytes != null ? 1 : 0;
                    // The counter starts at 1 because the first character is already in place, so
                    // the loop adds charCount-1 more characters.
                    state.count = 1;
                    // Each further character is the previous one plus the table value shifted by
                    // offset and xored with mask, reading the table backwards from state.index;
                    // for example, previous 'a' (97) with a masked term of 2 gives 'c' (99).
                    while (state.count < charCount) {
                        if (fromBytes != 0) {
                            byte value = (byte) (int) (encodedBytes[state.index--] ^ 0x984501c1b8084c7dL);
                            state.current = (char) (state.previous + ((byte) (value + offset) ^ mask));
                        } else {
                            short value = (short) (int) (encodedShorts[state.index--] ^ 0x984501c1b8084c7dL);
                            state.current = (char) (state.previous + ((short) (value + offset) ^ mask));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.count++;
                    }
                }
                // The result is handed back through the one-element out array rather than as a
                // return value.
                out[0] = builder.toString();
                return;
            }
            // Reflective failures are unwrapped to their cause when one exists, then rethrown
            // unchecked by the outer handler through sneakyThrow.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Passes only the array on to equalsImpl; element 0 is the receiver and element 1 the object
     * being compared.
     */
    public static Object invokeEquals(Object[] objArr, int i, int i2, int i3) {
        return equalsImpl(objArr);
    }

    /**
     * Evaluates a node that may be null, with an empty ValueHolder standing in for the result of a
     * null node; both counters are advanced along the way.
     */
    private static ValueHolder evaluateNode(Node node, Session2 session, CallbackContext callbackContext) {
        int i = stepCounter + 11;
        parityCounter = i % 128;
        if (i % 2 == 0) {
            if (node != null) {
                ValueHolder result = node.evaluate(session, callbackContext);
                int i2 = parityCounter + 53;
                stepCounter = i2 % 128;
                int i3 = i2 % 2;
                return result;
            }
            ValueHolder empty = new ValueHolder(null);
            int i2 = stepCounter + 95;
            parityCounter = i2 % 128;
            if (i2 % 2 == 0) {
                return empty;
            }
            throw null;
        }
        throw null;
    }

    /**
     * Checks classes first, so an object of any other class never matches, then compares init,
     * condition, update and parent with null-aware equals, stopping at the first mismatch; the
     * answer is returned as a boxed Boolean.
     */
    private static Object equalsImpl(Object[] objArr) {
        ChainNode self = (ChainNode) objArr[0];
        Object other = objArr[1];
        if (self == other) {
            int i = parityCounter + 11;
            stepCounter = i % 128;
            if (i % 2 == 0) {
                return Boolean.FALSE;
            }
            return Boolean.TRUE;
        }
        if (other == null || self.getClass() != other.getClass()) {
            return Boolean.FALSE;
        }
        ChainNode chainNode = (ChainNode) other;
        Node init = self.init;
        if (init != null ? !init.equals(chainNode.init) : chainNode.init != null) {
            return Boolean.FALSE;
        }
        Node condition = self.condition;
        if (condition != null ? !condition.equals(chainNode.condition) : chainNode.condition != null) {
            return Boolean.FALSE;
        }
        Node update = self.update;
        if (update == null) {
            if (chainNode.update != null) {
                return Boolean.FALSE;
            }
        } else {
            int i = parityCounter + 35;
            stepCounter = i % 128;
            if (i % 2 == 0) {
                update.equals(chainNode.update);
                throw null;
            }
            if (!update.equals(chainNode.update)) {
                return Boolean.FALSE;
            }
        }
        // parent is compared last, and when it is non-null its own equals result decides the
        // outcome.
        Expression expression = self.parent;
        Expression expression2 = chainNode.parent;
        if (expression != null) {
            return expression.equals(expression2);
        }
        if (expression2 == null) {
            int i = parityCounter + 81;
            stepCounter = i % 128;
            if (i % 2 != 0) {
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        }
        return Boolean.FALSE;
    }

    @Override
    public final boolean equals(Object obj) {
        // The identity hash passed as the last argument is obtained reflectively through
        // System.identityHashCode, and the Boolean from equalsImpl is unboxed as the result.
        try {
            return (Boolean) invokeEquals(new Object[]{this, obj}, 824715793, -824715793,
                    (Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, this));
        } catch (Throwable th) {
            // Any throwable from the reflective calls is rethrown as it is, without wrapping.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final int hashCode() {
        // Combines the four part hashes in the usual chain that multiplies by 31, treating null as
        // 0; for example, init hash 1 with every other part null gives ((1*31+0)*31+0)*31 = 29791,
        // and overflow wraps as in int arithmetic.
        Node init = this.init;
        int parentHash = 0;
        int i = (init != null ? init.hashCode() : 0) * 31;
        Node condition = this.condition;
        int conditionHash;
        if (condition == null) {
            int i2 = stepCounter + 5;
            parityCounter = i2 % 128;
            int i3 = i2 % 2;
            conditionHash = 0;
        } else {
            conditionHash = condition.hashCode();
        }
        int i2 = (i + conditionHash) * 31;
        Node update = this.update;
        int i3 = (i2 + (update == null ? 0 : update.hashCode())) * 31;
        Expression expression = this.parent;
        if (expression != null) {
            int i4 = stepCounter + 85;
            parityCounter = i4 % 128;
            if (i4 % 2 != 0) {
                parentHash = expression.hashCode();
                int i5 = 71 / 0;
            } else {
                parentHash = expression.hashCode();
            }
        } else {
            int i4 = stepCounter + 55;
            parityCounter = i4 % 128;
            int i5 = i4 % 2;
        }
        return i3 + parentHash;
    }

    @Override
    public final String toString() {
        // Each decode call takes its offset, mask, seed, index and length seed from fixed
        // constants adjusted by platform calls, and the decoded text is interned before it is
        // appended.
        StringBuilder sb = new StringBuilder();
        short firstOffset = (short) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
        byte firstMask = (byte) (-8 - (ViewConfiguration.getJumpTapTimeout() >> 16));
        int firstSeed = 1391465178 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        long uptimeMillis = SystemClock.uptimeMillis();
        int firstIndex = -662007240 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
        float complexToFloat = TypedValue.complexToFloat(0);
        int firstLength = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) - 52;
        Object[] firstOut = new Object[1];
        decode(firstOffset, firstMask, firstSeed, firstIndex, firstLength, firstOut);
        sb.append(((String) firstOut[0]).intern());
        // A null init is left out of the text entirely, whereas a null condition or parent is
        // appended by StringBuilder as the word null.
        Node init = this.init;
        if (init != null) {
            int i = stepCounter + 31;
            parityCounter = i % 128;
            int i2 = i % 2 != 0 ? 69 : 75;
            sb.append(init);
            if (i2 != 75) {
                throw null;
            }
            int i3 = parityCounter + 61;
            stepCounter = i3 % 128;
            int i4 = i3 % 2;
        }
        float minVolume = AudioTrack.getMinVolume();
        short secondOffset = (short) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        byte secondMask = (byte) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) - 121);
        int secondSeed = 1391465135 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        int secondIndex = -662007237 - TextUtils.indexOf("", '0', 0, 0);
        int secondLength = Drawable.resolveOpacity(0, 0) - 52;
        Object[] secondOut = new Object[1];
        decode(secondOffset, secondMask, secondSeed, secondIndex, secondLength, secondOut);
        sb.append(((String) secondOut[0]).intern());
        sb.append(condition);
        short thirdOffset = (short) (ViewConfiguration.getTapTimeout() >> 16);
        byte thirdMask = (byte) (-121 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
        int thirdSeed = 1391465135 - TextUtils.getOffsetAfter("", 0);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int thirdIndex = -662007235 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
        long elapsedCpuTimeAgain = android.os.Process.getElapsedCpuTime();
        int thirdLength = -51 - (elapsedCpuTimeAgain < 0L ? -1 : elapsedCpuTimeAgain == 0L ? 0 : 1);
        Object[] thirdOut = new Object[1];
        decode(thirdOffset, thirdMask, thirdSeed, thirdIndex, thirdLength, thirdOut);
        sb.append(((String) thirdOut[0]).intern());
        // A null update is likewise left out.
        Node update = this.update;
        if (update != null) {
            int i = stepCounter + 39;
            parityCounter = i % 128;
            int i2 = i % 2 != 0 ? 84 : 92;
            sb.append(update);
            if (i2 != 92) {
                int i3 = 43 / 0;
            }
        }
        short fourthOffset = (short) Gravity.getAbsoluteGravity(0, 0);
        byte fourthMask = (byte) (View.MeasureSpec.getMode(0) - 27);
        int fourthSeed = ExpandableListView.getPackedPositionGroup(0L) + 1391465117;
        int fourthIndex = -662007234 - Color.blue(0);
        int fourthLength = -52 - Color.red(0);
        Object[] fourthOut = new Object[1];
        decode(fourthOffset, fourthMask, fourthSeed, fourthIndex, fourthLength, fourthOut);
        // The fourth decoded string comes just before the body, which ends the text.
        return sb.append(((String) fourthOut[0]).intern()).append(parent).toString();
    }

    @Override
    public final ValueHolder execute(Session2 session, CallbackContext callbackContext) {
        int i = stepCounter + 93;
        parityCounter = i % 128;
        int i2 = i % 2;
        // The first pass evaluates init; every later pass reaches this point with node set to
        // update, so update runs before each repeated condition test.
        Node node = this.init;
        while (true) {
            evaluateNode(node, session, callbackContext);
            // verifyIdentity on the condition's value decides whether the body runs; a false
            // result ends the loop with an empty ValueHolder.
            if (this.condition.evaluate(session, callbackContext).verifyIdentity()) {
                ValueHolder result = this.parent.execute(session, callbackContext);
                // A body result reporting isFlagA ends the loop at once and also yields an empty
                // ValueHolder, while a result reporting isFlagB is handed back to the caller as it
                // is.
                if (!result.isFlagA()) {
                    int i3 = parityCounter + 67;
                    stepCounter = i3 % 128;
                    int i4 = i3 % 2;
                    if (result.isFlagB()) {
                        return result;
                    }
                    node = this.update;
                    continue;
                }
            }
            return new ValueHolder(null);
        }
    }

    /**
     * Casts the throwable to an unchecked type parameter so that checked exceptions pass through
     * without a throws clause; the RuntimeException return type only lets callers write throw
     * sneakyThrow(...), since the body always throws.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
