/*
 * Turns a call made with a callback context, an argument list and a session into a task, and hands
 * that task to one of several CallbackDispatcher entry points. Each public entry goes through
 * executeReflectiveInternal to runCommand. runCommand either returns a BaseTask already at list
 * position 0, or builds a StackedCommand from a CommandHandler at position 0 and a nested argument
 * list. Some entries also pass a long read by getLongArg. A static decoder built on cipherTable
 * and cipherKey produces the log message used when building fails. The static counters are shared
 * by all methods; each call rewrites them mod 128, and their parity picks between branches.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

/**
 * Stateless apart from the static counters and decoder settings, so every instance dispatches the
 * same way and shares those counters.
 */
public final class CommandDispatcher extends ArgumentUtils {
    /**
     * decodeFlowState and decodeFlowCounter are read and rewritten only inside decode, each time
     * mod 128.
     */
    private static int decodeFlowState;
    private static int decodeFlowCounter = 1;
    /**
     * flowCounter and flowState are the counters shared by runCommand, getLongArg and the public
     * entries; their parity selects branches.
     */
    private static int flowCounter = 1;
    /**
     * When true, decode reads its input from the byte string and ignores the other two forms.
     */
    private static boolean useByteInput;
    /**
     * Consulted only when useByteInput is false: true selects the char string, false the int
     * array.
     */
    private static boolean useCharInput;
    /**
     * Passed to a reflected method whose int result becomes the shift that decode subtracts from
     * each table entry.
     */
    private static int cipherKey;
    /**
     * Lookup table indexed by input value minus offset; decode maps a local copy and never writes
     * this field.
     */
    private static char[] cipherTable;
    private static int flowState;

    static {
        // Must run before anything else here so that decode finds its table, key and input flags
        // set.
        initialize();
        // The results of these framework calls are discarded.
        ViewConfiguration.getDoubleTapTimeout();
        ViewConfiguration.getTapTimeout();
        ViewConfiguration.getScrollFriction();
        PointF.length(0.0F, 0.0F);
        TextUtils.indexOf("", "", 0);
        ViewConfiguration.getDoubleTapTimeout();
        ExpandableListView.getPackedPositionGroup(0L);
        // With flowCounter at 1, next is 106, so flowState becomes 106 and the parity test below
        // sees an even value.
        int next = flowCounter + 105;
        flowState = next % 128;
        if ((next % 2 != 0 ? 1 : 59) == 1) {
            try {
                int unused = 0 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Decodes an obfuscated string through the cipher table and stores it in out[0].
    private static void decode(int offset, String chars, int[] codes, String bytes, Object[] out) {
        // Every reflection failure breaks out of the decoding block with error set and is rethrown
        // below; no result is stored in out[0] on failure.
        try {
            // ISO-8859-1 maps each char to exactly one byte, so byteInput has the same length as
            // the string.
            byte[] byteInput = (byte[]) (bytes != null ? bytes.getBytes("ISO-8859-1") : bytes);
            char[] charInput = (char[]) ((chars != null ? 57 : 51) != 51 ? chars.toCharArray() : chars);
            // Holds the loop index and length, and is passed to a reflected step method so that
            // method can read and change them.
            DecoderState state = new DecoderState();
            char[] table = cipherTable;
            Throwable error;
            decoding: {
                // Each table entry is passed through a reflected char-to-char method, which is
                // looked up once and cached in ReflectionCache.methodCache under a fixed int key.
                if ((table != null ? 1 : 0) != 0) {
                    int next = decodeFlowState + 53;
                    decodeFlowCounter = next % 128;
                    int length;
                    char[] mapped;
                    int index;
                    // Counter parity chooses the start index; starting at 1 leaves mapped[0] at
                    // its default char value.
                    if (next % 2 == 0) {
                        length = table.length;
                        mapped = new char[length];
                        index = 1;
                    } else {
                        length = table.length;
                        mapped = new char[length];
                        index = 0;
                    }
                    for (; index < length; index++) {
                        char c = table[index];
                        char charValue;
                        try {
                            Object[] charArgs = {(int) c};
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(1325419080);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(KeyEvent.getMaxKeyCode() >> 16,
                                        android.os.Process.getGidForName("") + 41,
                                        (char) View.combineMeasuredStates(0, 0))).getMethod("", int.class);
                                cache.put(1325419080, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, charArgs);
                        } catch (Throwable e) {
                            error = e;
                            break decoding;
                        }
                        mapped[index] = charValue;
                    }
                    // Only the local reference is replaced, so the static cipherTable stays as
                    // initialize set it.
                    table = mapped;
                }
                int key = cipherKey;
                int shift;
                // The shift comes from a reflected int-to-int method applied to cipherKey, cached
                // the same way under its own key.
                try {
                    Object[] keyArgs = {key};
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(1325478662);
                    if (method == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int classOffset = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1;
                        int classLength = 40 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        method = ((Class) ReflectionCache.loadClass(classOffset, classLength,
                                (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)))
                                .getMethod("", int.class);
                        cache.put(1325478662, method);
                    }
                    shift = (Integer) ((Method) method).invoke(null, keyArgs);
                } catch (Throwable e) {
                    error = e;
                    break decoding;
                }
                // Chooses the input form. With useByteInput true (as initialize sets it) the byte
                // path runs; otherwise useCharInput picks chars or the codes array.
                if ((useByteInput ? 1 : 0) != 1) {
                    if (useCharInput) {
                        int next = decodeFlowState + 123;
                        decodeFlowCounter = next % 128;
                        int parity = next % 2;
                        // The result length equals the input length, so each output char maps to
                        // exactly one input char.
                        char[] result = new char[state.length = charInput.length];
                        state.index = 0;
                        // Nothing in this loop increments state.index, so it moves forward only
                        // through changes the reflected step call makes to state.
                        while (true) {
                            int position = state.index;
                            int end = state.length;
                            if (position >= end) {
                                break;
                            }
                            end--;
                            // Input is read in reverse. For example, with length 3, position 0
                            // reads charInput[2], and position 2 reads charInput[0].
                            result[position] = (char) (table[charInput[end - position] - offset] - shift);
                            try {
                                Object[] stepArgs = new Object[2];
                                stepArgs[1] = state;
                                stepArgs[0] = state;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-1058742116);
                                if (method == null) {
                                    int classOffset = -1 - (byte) KeyEvent.getModifierMetaStateMask();
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    method = ((Class) ReflectionCache.loadClass(classOffset,
                                            (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                                            + 40, (char) (ViewConfiguration.getPressedStateDuration() >> 16)))
                                            .getMethod("", Object.class, Object.class);
                                    cache.put(-1058742116, method);
                                }
                                ((Method) method).invoke(null, stepArgs);
                            } catch (Throwable e) {
                                error = e;
                                break decoding;
                            }
                            int step = decodeFlowCounter + 31;
                            decodeFlowState = step % 128;
                            int stepParity = step % 2;
                        }
                        out[0] = new String(result);
                        return;
                    }
                    // Int array path; unlike the char path, it advances state.index itself.
                    char[] result = new char[state.length = codes.length];
                    state.index = 0;
                    while (true) {
                        int position = state.index;
                        int end = state.length;
                        if (position >= end) {
                            break;
                        }
                        end--;
                        // Same reverse mapping. For example, with codes of length 2, position 0
                        // uses codes[1] minus offset as the table index, then subtracts shift.
                        result[position] = (char) (table[codes[end - position] - offset] - shift);
                        position++;
                        state.index = position;
                    }
                    out[0] = new String(result);
                    return;
                }
                // Byte path, the one taken with the flags initialize sets.
                int next = decodeFlowCounter + 109;
                decodeFlowState = next % 128;
                char[] result;
                // Counter parity decides whether decoding starts at position 0 or 1.
                if ((next % 2 != 0 ? 0 : 1) != 1) {
                    result = new char[state.length = byteInput.length];
                    state.index = 1;
                } else {
                    result = new char[state.length = byteInput.length];
                    state.index = 0;
                }
                while (true) {
                    int position = state.index;
                    int end = state.length;
                    if (position >= end) {
                        // The loop ends only here or through a failed reflected step.
                        out[0] = new String(result);
                        return;
                    }
                    // The counter parity is rechecked at every position, so successive positions
                    // can take different branches.
                    int step = decodeFlowState + 69;
                    decodeFlowCounter = step % 128;
                    if (step % 2 == 0) {
                        result[position] = (char) (table[byteInput[end % 0 % position] % offset] + shift);
                        try {
                            Object[] stepArgs = new Object[2];
                            stepArgs[1] = state;
                            stepArgs[0] = state;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-1058742116);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(View.resolveSize(0, 0),
                                        (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 40, (char) Color.red(0)))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-1058742116, method);
                            }
                            ((Method) method).invoke(null, stepArgs);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                    } else {
                        // Reads bytes in reverse. Bytes are signed, so values above 127 arrive
                        // negative before offset is added.
                        end--;
                        result[position] = (char) (table[byteInput[end - position] + offset] - shift);
                        try {
                            Object[] stepArgs = new Object[2];
                            stepArgs[1] = state;
                            stepArgs[0] = state;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-1058742116);
                            if (method == null) {
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                method = ((Class) ReflectionCache.loadClass(1
                                        - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                        Color.blue(0) + 40, (char) View.getDefaultSize(0, 0)))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-1058742116, method);
                            }
                            ((Method) method).invoke(null, stepArgs);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                    }
                }
            }
            // Reflective invoke wraps failures in InvocationTargetException; throwing the cause
            // passes the underlying exception on unwrapped.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // Rethrows unchanged, including checked exceptions, without declaring them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * objArr must hold, in order, the dispatcher, callback context, argument list and session; the
     * casts fail on any other layout.
     */
    private static Object runCommand(Object[] objArr) {
        try {
            int zero = 0;
            CommandDispatcher dispatcher = (CommandDispatcher) objArr[0];
            CallbackContext callbackContext = (CallbackContext) objArr[1];
            List list = (List) objArr[2];
            Session2 session2 = (Session2) objArr[3];
            Exception error;
            failed: {
                CommandHandler commandHandler;
                List<Object> commandArgs;
                argsResolved: {
                    try {
                        // A ready BaseTask at position 0 is returned as is, and no StackedCommand
                        // is built.
                        if (ArgumentUtils.hasArgOfType(list, 0, BaseTask.class)) {
                            return (BaseTask) ArgumentUtils.getArg(list, 0, BaseTask.class);
                        }
                        commandHandler = ArgumentUtils.getArg(list, 0, CommandHandler.class);
                        // The nested argument list is at index 1 for short lists and at index 2
                        // otherwise. For example, [handler, args] uses index 1, while [handler, 5,
                        // args] uses index 2, leaving index 1 for getLongArg.
                        if (list.size() <= 2) {
                            commandArgs = ArgumentUtils.getListArg(list, 1);
                            break argsResolved;
                        }
                        commandArgs = ArgumentUtils.getListArg(list, 2);
                    } catch (Exception e) {
                        error = e;
                        break failed;
                    }
                    int step = flowCounter + 91;
                    flowState = step % 128;
                    int parity = step % 2;
                }
                StackedCommand stackedCommand;
                try {
                    // The StackedCommand receives the nested list itself, so its run method
                    // inserts into and removes from that same list.
                    stackedCommand = new StackedCommand(dispatcher, commandArgs, commandHandler, session2, callbackContext);
                } catch (Exception e) {
                    error = e;
                    break failed;
                }
                int step = flowCounter + 39;
                flowState = step % 128;
                if ((step % 2 != 0 ? 1 : zero) == 0) {
                    return stackedCommand;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // Reached only after an exception while resolving arguments or building the command;
            // the log tag is derived from the callback context.
            String tag = (String) CallbackContext.getTag(new Object[]{callbackContext}, 1611118674, -1611118670,
                    ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, callbackContext)).intValue());
            // The decode offset is computed here; the shift key comes from cipherKey inside
            // decode.
            int offset = 127 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            Object[] decoded = new Object[1];
            // Null chars and codes with a byte string; with useByteInput set, the byte path
            // decodes it.
            decode(offset, null, null,
                    "",
                    decoded);
            // The failure is logged, not rethrown, so callers receive a null task.
            ErrorLogger.error(tag, ((String) decoded[0]).intern(), error);
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Both input flags are set to true, so decode uses the byte path; the table starts empty.
     */
    static void initialize() {
        useCharInput = true;
        cipherTable = new char[]{};
        useByteInput = true;
        cipherKey = 146761266;
    }

    /**
     * Returns the Integer at index 1, or at index 0 on one parity, when the list has more than one
     * element and index 1 is an Integer. Failing that, it returns index 2 when the size exceeds 2,
     * and otherwise a default of 0 or 1 chosen by parity.
     */
    private static long getLongArg(List<Object> list) {
        int next = flowCounter + 49;
        flowState = next % 128;
        Object value;
        long result;
        lookup: {
            // For example, with flowCounter at 1, next is 50 and even, so the default is 0. For
            // the list [handler, 7, args], step becomes 139, which is odd, so 7 is read from index
            // 1.
            if (next % 2 != 0) {
                int marker = list.size() > 1 ? 60 : 44;
                result = 1L;
                if (marker == 44) {
                    break lookup;
                }
            } else {
                int marker = list.size() > 1 ? 34 : 53;
                result = 0L;
                if (marker != 34) {
                    break lookup;
                }
            }
            if (ArgumentUtils.hasArgOfType(list, 1, Integer.class)) {
                int step = flowState + 89;
                flowCounter = step % 128;
                value = step % 2 == 0 ? ArgumentUtils.getArg(list, 0, Integer.class) : ArgumentUtils.getArg(list, 1, Integer.class);
                long argValue = ((Integer) value).intValue();
                return argValue;
            }
        }
        // Lists of one or two elements whose index 1 is not an Integer fall back to the default.
        if ((list.size() > 2 ? 1 : 0) != 1) {
            return result;
        }
        int step = flowCounter + 55;
        flowState = step % 128;
        if (step % 2 != 0) {}
        // The cast in the Integer conversion below fails if index 2 is not an Integer.
        value = ArgumentUtils.getArg(list, 2, Integer.class);
        result = ((Integer) value).intValue();
        return result;
    }

    /**
     * The three int arguments are ignored; only objArr reaches runCommand.
     */
    public static Object executeReflectiveInternal(Object[] objArr, int i, int i2, int i3) {
        return runCommand(objArr);
    }

    /**
     * Builds the task and passes it to CallbackDispatcher.execute together with the long from
     * getLongArg; the task is null when building failed.
     */
    public final Object execute(CallbackContext callbackContext, List<Object> list, Session2 session2) {
        try {
            int step = flowCounter + 41;
            flowState = step % 128;
            if ((step % 2 != 0 ? 1 : 0) != 1) {
                // The identity hash of this is looked up reflectively and passed as the fourth
                // int, which executeReflectiveInternal ignores.
                CallbackDispatcher.execute((BaseTask) executeReflectiveInternal(new Object[]{this, callbackContext, list, session2}, 1763667759, -1763667759,
                        ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, this))
                        .intValue()), getLongArg(list));
                return null;
            }
            CallbackDispatcher.execute((BaseTask) executeReflectiveInternal(new Object[]{this, callbackContext, list, session2}, 1763667759, -1763667759,
                    ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, this)).intValue()),
                    getLongArg(list));
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Wraps the task in a one-element array and passes it with two fixed ints and the current time
     * truncated to int.
     */
    public final Object executeAndCheck(CallbackContext callbackContext, List<Object> list, Session2 session2) {
        try {
            int step = flowCounter + 123;
            flowState = step % 128;
            int parity = step % 2;
            int zero = 0;
            if ((parity != 0 ? 1 : 0) == 0) {
                CallbackDispatcher.executeAndCheck(new Object[]{(BaseTask) executeReflectiveInternal(new Object[]{this, callbackContext, list, session2}, 1763667759, -1763667759,
                        ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, this))
                        .intValue())}, -1277742338, 1277742338, (int) System.currentTimeMillis());
                int next = flowCounter + 21;
                flowState = next % 128;
                if ((next % 2 != 0 ? 1 : zero) != 1) {
                    return null;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            CallbackDispatcher.executeAndCheck(new Object[]{(BaseTask) executeReflectiveInternal(new Object[]{this, callbackContext, list, session2}, 1763667759, -1763667759,
                    ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, this)).intValue())},
                    -1277742338, 1277742338, (int) System.currentTimeMillis());
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Passes the built task alone, without a long argument, to CallbackDispatcher.executeQuietly.
     */
    public final Object executeQuietly(CallbackContext callbackContext, List<Object> list, Session2 session2) {
        try {
            int step = flowState + 65;
            flowCounter = step % 128;
            if ((step % 2 == 0 ? 45 : 0) == 0) {
                CallbackDispatcher.executeQuietly((BaseTask) executeReflectiveInternal(new Object[]{this, callbackContext, list, session2}, 1763667759, -1763667759,
                        ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, this))
                        .intValue()));
                return null;
            }
            CallbackDispatcher.executeQuietly((BaseTask) executeReflectiveInternal(new Object[]{this, callbackContext, list, session2}, 1763667759, -1763667759,
                    ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, this)).intValue()));
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Declares the reflection exceptions because its reflective identityHashCode lookup is not
     * wrapped in sneakyThrow.
     */
    public final Object executeStrict(CallbackContext callbackContext, List<Object> list, Session2 session2) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        int step = flowCounter + 9;
        flowState = step % 128;
        if ((step % 2 != 0 ? 89 : 78) != 89) {
            CallbackDispatcher.executeStrict((BaseTask) executeReflectiveInternal(new Object[]{this, callbackContext, list, session2}, 1763667759, -1763667759,
                    ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, this)).intValue()));
        } else {
            CallbackDispatcher.executeStrict((BaseTask) executeReflectiveInternal(new Object[]{this, callbackContext, list, session2}, 1763667759, -1763667759,
                    ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, this)).intValue()));
            try {
                int unused = 20 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return null;
    }

    /**
     * Builds the task without dispatching it, returning either the StackedCommand or a BaseTask
     * that was already at position 0.
     */
    public final BaseTask createCommand(CallbackContext callbackContext, List<Object> list, Session2 session2) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        return (BaseTask) executeReflectiveInternal(new Object[]{this, callbackContext, list, session2}, 1763667759, -1763667759,
                ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, this)).intValue());
    }

    /**
     * Passes the built task alone to CallbackDispatcher.executeSilent, then updates the shared
     * counter.
     */
    public final Object executeSilent(CallbackContext callbackContext, List<Object> list, Session2 session2) {
        try {
            int step = flowCounter + 105;
            flowState = step % 128;
            int parity = step % 2;
            CallbackDispatcher.executeSilent((BaseTask) executeReflectiveInternal(new Object[]{this, callbackContext, list, session2}, 1763667759, -1763667759,
                    ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, this)).intValue()));
            int next = flowCounter + 123;
            flowState = next % 128;
            if ((next % 2 != 0 ? 36 : 45) != 36) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same pattern as execute: the task plus getLongArg's value go to
     * CallbackDispatcher.executeWithArgs.
     */
    public final Object executeWithArgs(CallbackContext callbackContext, List<Object> list, Session2 session2) {
        try {
            int step = flowState + 35;
            flowCounter = step % 128;
            int parity = step % 2;
            CallbackDispatcher.executeWithArgs((BaseTask) executeReflectiveInternal(new Object[]{this, callbackContext, list, session2}, 1763667759, -1763667759,
                    ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, this)).intValue()),
                    getLongArg(list));
            int next = flowCounter + 13;
            flowState = next % 128;
            if ((next % 2 != 0 ? 36 : 52) != 36) {
                return null;
            }
            try {
                int unused = 24 / 0;
                return null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so nothing is checked at runtime; the
        // RuntimeException return type lets callers write throw sneakyThrow(x).
        throw (T) thrown;
    }
}
