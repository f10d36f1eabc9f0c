/*
 * Provides list operations for a command interpreter: map runs a handler on each list element and
 * collects the results, filter keeps the elements whose handler run reports success, and runMap
 * runs map only for the handler's effects. Both map and filter read the list from argument 0 and
 * the handler from argument 1. An optional CallbackContext at argument 2 replaces the caller's
 * context, and any remaining arguments become extra handler arguments. On failure each logs an
 * error under a name derived from the tracker and returns the input list unchanged. The log text
 * comes from a private routine that builds strings from a static char table and shared counters.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ListFunctions extends ArgumentUtils {

    /**
     * The result has the same size and order as the input list. For example, a command of [[a, b],
     * h, x] calls h with [a, x] and then [b, x], and returns [result of a, result of b].
     */
    public final Object map(CallbackContext tracker, List<Object> command) {
        try {
            // This lookup is outside the inner try, so a failure here is not logged; it reaches
            // the outer catch and is rethrown unchanged.
            List<Object> arguments = getArgument(command, 0, List.class);
            try {
                CallbackContext callbackContext = tracker;
                CommandHandler handler = getArgument(command, 1, CommandHandler.class);
                List<Object> handlerArgs = new ArrayList<>();
                // With exactly two arguments, handlerArgs stays empty and each call receives only
                // the element. Argument 2 is taken as the context only if it is a CallbackContext;
                // otherwise it becomes the first extra argument.
                if (command.size() > 2) {
                    if (hasArgument(command, 2, CallbackContext.class)) {
                        callbackContext = getArgument(command, 2, CallbackContext.class);
                        if (command.size() > 3) {
                            handlerArgs = sliceArgs(command, 3);
                        }
                    } else {
                        handlerArgs = sliceArgs(command, 2);
                    }
                }
                List<Object> items = new ArrayList<>();
                for (int i = 0; i < arguments.size(); i++) {
                    // One list is reused for every element: the element is put at index 0 before
                    // the call and removed afterwards, so the extra arguments are restored before
                    // the next element.
                    handlerArgs.add(0, arguments.get(i));
                    // The handler gets the tracker of the chosen context, which may differ from
                    // the tracker passed in when argument 2 supplies a context.
                    items.add(handler.execute(callbackContext.getTracker(), callbackContext, handlerArgs).getResult());
                    handlerArgs.remove(0);
                }
                return items;
            } catch (Exception e) {
                // Builds a name for the error log by passing the tracker and its identity hash
                // code to CallbackContext.invoke.
                String trackerName = (String) CallbackContext.invoke(new Object[]{tracker}, 1611118674, -1611118670,
                        ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, tracker)).intValue());
                Object[] message = new Object[1];
                // decode writes the message into message[0], which is interned before logging.
                decode(false, "", new int[]{}, message);
                ErrorLogger.error(trackerName, ((String) message[0]).intern(), e);
                return arguments;
            }
        } catch (Throwable th) {
            // Rethrows without wrapping, so checked exceptions escape even though map declares
            // none.
            throw sneakyThrow(th);
        }
    }

    /**
     * Drops map's list and returns null, for callers that need only the handler's side effects.
     */
    public final Object runMap(CallbackContext tracker, List<Object> command) {
        map(tracker, command);
        return null;
    }

    /**
     * Matches map's argument handling, but keeps an element only when its handler result reports
     * success, and the kept elements stay in input order. For example, [1, 2, 3] with a handler
     * that succeeds on odd values gives [1, 3].
     */
    public final Object filter(CallbackContext tracker, List<Object> command) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        List<Object> arguments = getArgument(command, 0, List.class);
        try {
            CallbackContext callbackContext = tracker;
            CommandHandler handler = getArgument(command, 1, CommandHandler.class);
            List<Object> handlerArgs = new ArrayList<>();
            if (command.size() > 2) {
                if (hasArgument(command, 2, CallbackContext.class)) {
                    callbackContext = getArgument(command, 2, CallbackContext.class);
                    if (command.size() > 3) {
                        handlerArgs = sliceArgs(command, 3);
                    }
                } else {
                    handlerArgs = sliceArgs(command, 2);
                }
            }
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < arguments.size(); i++) {
                handlerArgs.add(0, arguments.get(i));
                if (handler.execute(callbackContext.getTracker(), callbackContext, handlerArgs).isSuccess()) {
                    items.add(arguments.get(i));
                }
                handlerArgs.remove(0);
            }
            return items;
        } catch (Exception e) {
            String trackerName = (String) CallbackContext.invoke(new Object[]{tracker}, 1611118674, -1611118670,
                    ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, tracker)).intValue());
            Object[] message = new Object[1];
            decode(false, "", new int[]{}, message);
            ErrorLogger.error(trackerName, ((String) message[0]).intern(), e);
            return arguments;
        }
    }

    private static void initCharTable() {
        charTable = new char[]{};
    }

    /**
     * counterA and counterB are static and shared by every decode call; each update keeps them in
     * the range 0 to 127.
     */
    private static int counterB = 1;
    private static int counterA = 0;
    private static char[] charTable;

    static {
        // Runs at class load, so charTable is assigned before any decode call reads it.
        initCharTable();
    }

    // Decodes an encoded string from the shared char table and stores the result in out[0].
    private static void decode(boolean isBlank, String text, int[] indices, Object[] out) {
        try {
            byte[] json = text != null ? text.getBytes("ISO-8859-1") : null;
            IndexHolder indexHolder = new IndexHolder();
            // indices needs at least four entries: a start offset into the table, the output
            // length, a value to subtract from every char when it is positive, and a rotation
            // count.
            int offset = indices[0];
            int length = indices[1];
            int iArr = indices[2];
            int shift = indices[3];
            char[] chars = charTable;
            // Each table char is mapped through a static method looked up by reflection. The
            // method is cached in ClassResolver.methodCache under an integer key, so the lookup
            // runs only once.
            if (chars != null) {
                int tableLength = chars.length;
                char[] decoded = new char[tableLength];
                for (int i = 0; i < tableLength; i++) {
                    Map cache = ClassResolver.methodCache;
                    Object method = cache.get(1325955318);
                    if (method == null) {
                        method = ((Class) ClassResolver.resolve(ViewConfiguration.getFadingEdgeLength() >> 16,
                                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 40,
                                (char) (ViewConfiguration.getScrollBarSize() >> 8))).getMethod("", int.class);
                        cache.put(1325955318, method);
                    }
                    decoded[i] = (Character) ((Method) method).invoke(null, new Object[]{(int) chars[i]});
                }
                chars = decoded;
            }
            char[] buffer2 = new char[length];
            // offset plus length must lie within the table, or arraycopy throws.
            System.arraycopy(chars, offset, buffer2, 0, length);
            // When text is given, its ISO-8859-1 bytes act as per-position flags: byte 1 selects
            // one two-argument transform and any other value selects the second. Each transform
            // receives the current char and the previous output char, so every output char depends
            // on the one before it.
            if (json != null) {
                char[] buffer3 = new char[length];
                indexHolder.value = 0;
                char cPrevious = '\0';
                while (indexHolder.value < length) {
                    int index = indexHolder.value;
                    Object[] charArgs = {(int) buffer2[index], (int) cPrevious};
                    if (json[index] == 1) {
                        Map cache = ClassResolver.methodCache;
                        Object method = cache.get(1464183147);
                        if (method == null) {
                            method = ((Class) ClassResolver.resolve(-1 - TextUtils.indexOf("", '0'),
                                    Gravity.getAbsoluteGravity(0, 0) + 40, (char) Color.alpha(0)))
                                    .getMethod("", int.class, int.class);
                            cache.put(1464183147, method);
                        }
                        buffer3[index] = (Character) ((Method) method).invoke(null, charArgs);
                        int i = counterA + 21;
                        counterB = i % 128;
                    } else {
                        Map cache = ClassResolver.methodCache;
                        Object method = cache.get(-168273106);
                        if (method == null) {
                            method = ((Class) ClassResolver.resolve(View.getDefaultSize(0, 0),
                                    (ViewConfiguration.getScrollBarSize() >> 8) + 40,
                                    (char) (ViewConfiguration.getEdgeSlop() >> 16)))
                                    .getMethod("", int.class, int.class);
                            cache.put(-168273106, method);
                        }
                        buffer3[index] = (Character) ((Method) method).invoke(null, charArgs);
                    }
                    cPrevious = buffer3[indexHolder.value];
                    // advances indexHolder.value
                    Map cache = ClassResolver.methodCache;
                    Object advance = cache.get(329198202);
                    if (advance == null) {
                        advance = ((Class) ClassResolver.resolve(-1 - android.os.Process.getGidForName(""),
                                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 40,
                                (char) (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                                .getMethod("", Object.class, Object.class);
                        cache.put(329198202, advance);
                    }
                    ((Method) advance).invoke(null, new Object[]{indexHolder, indexHolder});
                }
                buffer2 = buffer3;
            }
            // rotates the characters left by shift positions
            if (shift > 0) {
                int i5 = counterA + 45;
                counterB = i5 % 128;
                char[] buffer4 = new char[length];
                if ((counterB % 2 == 0 ? 'I' : 'R') == 'I') {
                    System.arraycopy(buffer2, 1, buffer4, 1, length);
                    System.arraycopy(buffer4, 1, buffer2, length % shift, shift);
                    System.arraycopy(buffer4, shift, buffer2, 1, length << shift);
                } else {
                    // When counterB is odd, the first shift chars move to the end. For example,
                    // "abcde" with a shift of 2 becomes "cdeab".
                    System.arraycopy(buffer2, 0, buffer4, 0, length);
                    System.arraycopy(buffer4, 0, buffer2, length - shift, shift);
                    System.arraycopy(buffer4, shift, buffer2, 0, length - shift);
                }
            }
            // reverses the characters
            if ((isBlank ? 'D' : '9') != '9') {
                char[] buffer5 = new char[length];
                indexHolder.value = 0;
                while (indexHolder.value < length) {
                    int i7 = counterB + 99;
                    counterA = i7 % 128;
                    if (i7 % 2 != 0) {
                        buffer5[indexHolder.value] = buffer2[length / indexHolder.value * 1];
                        continue;
                    }
                    // Output position i takes the input char at length - 1 - i, so "abc" becomes
                    // "cba".
                    buffer5[indexHolder.value] = buffer2[(length - indexHolder.value) - 1];
                    indexHolder.value++;
                }
                int i9 = counterB + 31;
                counterA = i9 % 128;
                buffer2 = buffer5;
            }
            // The value at indices[2] is subtracted from each char; for example, 'd' (100) minus 3
            // gives 'a' (97).
            if (iArr > 0) {
                indexHolder.value = 0;
                while (indexHolder.value < length) {
                    buffer2[indexHolder.value] = (char) (buffer2[indexHolder.value] - indices[2]);
                    indexHolder.value++;
                }
            }
            String str = new String(buffer2);
            int i12 = counterA + 69;
            counterB = i12 % 128;
            out[0] = str;
        } catch (Throwable th) {
            // Reflective calls wrap failures in InvocationTargetException, so the cause is
            // rethrown when present so that callers see the original exception.
            Throwable cause = th.getCause();
            if (cause == null) {
                throw sneakyThrow(th);
            }
            throw sneakyThrow(cause);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable passes unchecked; the
        // RuntimeException return type lets callers write "throw sneakyThrow(...)" and satisfy the
        // compiler's flow checks.
        throw (T) thrown;
    }
}
