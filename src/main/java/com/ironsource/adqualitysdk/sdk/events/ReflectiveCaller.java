/*
 * Reads, writes and looks up members on a class or object described by a positional argument list,
 * and filters ResultSource entries through a matcher to find invocation results. The static
 * methods decode argument layouts by list size and type, then hand the decoded pieces to the
 * Dispatcher class or to the dispatcher returned by the ReflectionManager singleton. The instance
 * methods take a Session and CallbackContext together with the arguments and use them to test each
 * candidate result. invokeResult and firstValue go through dispatch, and collectValues goes
 * through findMatches. The static counters index and seed are shared by all methods and updated on
 * many calls.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class ReflectiveCaller extends ArgumentUtils {
    private static int[] keys;
    private static int index;
    private static int seed = 1;

    static {
        initKeys();
        ViewConfiguration.getMaximumDrawingCacheSize();
        android.os.Process.getGidForName("");
        Drawable.resolveOpacity(0, 0);
        Color.alpha(0);
        ViewConfiguration.getScrollDefaultDelay();
        KeyEvent.getDeadChar(0, 0);
        android.os.Process.getThreadPriority(0);
        SystemClock.currentThreadTimeMillis();
        int i = index + 93;
        seed = i % 128;
    }

    /**
     * Decodes the target by list size. With two elements, index 0 is either a Class or an instance
     * whose class is used, and index 1 is a FieldInfo. With three elements, a Class may be
     * followed by a FieldInfo or by an instance and a FieldInfo, and an instance is followed by a
     * FieldInfo. Any other size leaves cls, obj and fi null. For example, {someString, fi} gives
     * cls String.class and obj someString.
     */
    public static List<Object> invokeMethod(List<Object> args) {
        int i = seed + 113;
        index = i % 128;
        int size = args.size();
        if (i % 2 != 0) {
            int i1 = 33 / 0;
        }
        Class cls = null;
        Object obj = null;
        FieldInfo fi;
        if (size == 2) {
            if (args.get(0) instanceof Class) {
                int i2 = index + 15;
                seed = i2 % 128;
                cls = i2 % 2 == 0 ? getArg(args, 1, Class.class) : getArg(args, 0, Class.class);
            } else {
                obj = getArg(args, 0, Object.class);
                // With two elements, a null instance leaves cls null instead of failing.
                if (obj != null) {
                    cls = obj.getClass();
                }
            }
            fi = getArg(args, 1, FieldInfo.class);
        } else if (size == 3) {
            if (args.get(0) instanceof Class) {
                cls = getArg(args, 0, Class.class);
                if (!(args.get(1) instanceof FieldInfo)) {
                    obj = getArg(args, 1, Object.class);
                    fi = getArg(args, 2, FieldInfo.class);
                    int i2 = index + 33;
                    seed = i2 % 128;
                } else {
                    fi = getArg(args, 1, FieldInfo.class);
                }
            } else {
                obj = getArg(args, 0, Object.class);
                // Here a null first argument throws NullPointerException, unlike the two-element
                // case above.
                cls = obj.getClass();
                fi = getArg(args, 1, FieldInfo.class);
            }
        } else {
            fi = null;
        }
        ReflectionManager.getInstance().getDispatcher();
        // Dispatcher.lookup receives whatever combination was decoded, including all nulls for
        // unsupported list sizes.
        return Dispatcher.lookup(cls, obj, fi);
    }

    /**
     * Builds a ResultSet from the list at index 0 and the integer at index 1.
     */
    public static ResultSource.ResultSet newRequest(List<Object> args) {
        List list = getArg(args, 0, List.class);
        int intv = getArg(args, 1, Integer.class).intValue();
        ResultSource.ResultSet rs = new ResultSource.ResultSet(list, intv);
        int i = index + 47;
        seed = i % 128;
        if (i % 2 == 0) {
            int i1 = 34 / 0;
        }
        return rs;
    }

    // Unpacks {owner, session, callback, args} and returns the first result of the filtered source.
    public static Object dispatch(Object[] params, int i, int i1, int i2) {
        ReflectiveCaller owner = (ReflectiveCaller) params[0];
        Session session = (Session) params[1];
        CallbackContext cb = (CallbackContext) params[2];
        List list = (List) params[3];
        int i3 = seed + 109;
        index = i3 % 128;
        Object target = getArg(list, 0, Object.class);
        ResultSource rs = getArg(list, 1, ResultSource.class);
        List<Object> rest = getArgList(list, 2);
        InvocationResult result;
        // With no ResultSource there is nothing to search, so the result is null. Otherwise, a
        // ResultFilter holding owner, session, callback and the arguments from index 2 onward
        // tests each candidate, and the dispatcher returns the first match for target.
        if (rs != null) {
            FilteredSource filtered = rs.filter(new ResultFilter(owner, rs, session, cb, rest));
            result = ReflectionManager.getInstance().getDispatcher().findFirst(target, filtered);
            int i4 = index + 41;
            seed = i4 % 128;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Reads a string from the first argument. For an instance, the second argument may be a List
     * (wrapped in a JSONArray) or a JSONArray, and either is treated as a path for readPath;
     * otherwise it is a String name for readName. For a Class, the name is resolved statically
     * through Dispatcher.dispatch. Checked exceptions from the reflective call are rethrown
     * unchanged by sneakyThrow.
     */
    public static String readString(List<Object> args) {
        try {
            if (!(args.get(0) instanceof Class)) {
                Object target = getArg(args, 0, Object.class);
                if (args.get(1) instanceof List) {
                    JSONArray array = new JSONArray(getArg(args, 1, List.class));
                    return ReflectionManager.getInstance().getDispatcher().readPath(target, array);
                }
                if (args.get(1) instanceof JSONArray) {
                    JSONArray array = getArg(args, 1, JSONArray.class);
                    return ReflectionManager.getInstance().getDispatcher().readPath(target, array);
                }
                String name = getArg(args, 1, String.class);
                String value = ReflectionManager.getInstance().getDispatcher().readName(target, name);
                int i = seed + 1;
                index = i % 128;
                if (i % 2 == 0) {
                    return value;
                }
                throw null;
            }
            Class cls = getArg(args, 0, Class.class);
            String name = getArg(args, 1, String.class);
            Dispatcher disp = ReflectionManager.getInstance().getDispatcher();
            // The last argument is the dispatcher's identity hash, obtained reflectively through
            // System.identityHashCode.
            String value = (String) Dispatcher.dispatch(new Object[]{disp, cls, name}, -2144967132, 2144967135,
                    ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, disp)).intValue());
            int i = seed + 35;
            index = i % 128;
            if (i % 2 == 0) {
                return value;
            }
            throw null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Decodes class, target, FieldInfo and value by list size. Two elements never carry a value.
     * Three elements are Class, FieldInfo, value; or Class, instance, FieldInfo; or instance,
     * FieldInfo, value. Four elements are Class, instance, FieldInfo, value in that order. For
     * example, {view, fi, 5} gives target view, cls view's class and value 5. Sizes other than two
     * to four pass all nulls to the dispatcher.
     */
    public static Object setFieldValue(List<Object> args) {
        int size = args.size();
        Class cls = null;
        Object target = null;
        FieldInfo fi = null;
        Object value = null;
        if (size == 2) {
            if (args.get(0) instanceof Class) {
                int i = seed + 83;
                index = i % 128;
                cls = getArg(args, 0, Class.class);
            } else {
                target = getArg(args, 0, Object.class);
                if (target != null) {
                    cls = target.getClass();
                }
            }
            fi = getArg(args, 1, FieldInfo.class);
        } else if (size == 3) {
            if (args.get(0) instanceof Class) {
                int i = index + 47;
                seed = i % 128;
                cls = getArg(args, 0, Class.class);
                if (!(args.get(1) instanceof FieldInfo)) {
                    target = getArg(args, 1, Object.class);
                    fi = getArg(args, 2, FieldInfo.class);
                } else {
                    fi = getArg(args, 1, FieldInfo.class);
                    value = getArg(args, 2, Object.class);
                }
            } else {
                target = getArg(args, 0, Object.class);
                cls = target.getClass();
                fi = getArg(args, 1, FieldInfo.class);
                value = getArg(args, 2, Object.class);
            }
        } else if (size == 4) {
            cls = getArg(args, 0, Class.class);
            target = getArg(args, 1, Object.class);
            fi = getArg(args, 2, FieldInfo.class);
            value = getArg(args, 3, Object.class);
        }
        ReflectionManager.getInstance().getDispatcher();
        return Dispatcher.dispatch(new Object[]{cls, target, fi, value}, -1059449657, 1059449657,
                (int) System.currentTimeMillis());
    }

    /**
     * Passes this object, the session, callback and arguments to dispatch, along with this
     * object's identity hash. The result is cast unchecked to the caller's type parameter.
     */
    public final <T> InvocationResult<T> invokeResult(final Session session, final CallbackContext cb, final List<Object> args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return (InvocationResult<T>) dispatch(new Object[]{this, session, cb, args}, 877068412, -877068412, ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, this)).intValue());
    }

    /**
     * Collects into a new list the value of each result returned by findMatches.
     */
    public final List<Object> collectValues(Session session, CallbackContext cb, List<Object> args) {
        List<Object> objectList = new ArrayList<>();
        for (InvocationResult result : findMatches(session, cb, args)) {
            int i = index + 89;
            seed = i % 128;
            if (i % 2 == 0) {
                int i1 = 31 / 0;
            }
            // Null entries are dropped, so the returned list can be shorter than the match list.
            if (result == null) continue;
            objectList.add(result.getValue());
        }
        int i = index + 89;
        seed = i % 128;
        return objectList;
    }

    /**
     * Reads target, ResultSource and trailing arguments from args at positions chosen by the
     * parity of seed plus 47. It then filters the source with a predicate that defers to the
     * source's matcher and asks the dispatcher for the matching results. A missing ResultSource
     * yields null.
     */
    public final List<InvocationResult> findMatches(final Session session, final CallbackContext cb, final List<Object> args) {
        try {
            int i = seed + 47;
            index = i % 128;
            Object obj;
            ResultSource rs;
            List<Object> list;
            if (i % 2 == 0) {
                obj = getArg(args, 0, Object.class);
                rs = getArg(args, 1, ResultSource.class);
                list = getArgList(args, 2);
            } else {
                obj = getArg(args, 1, Object.class);
                rs = getArg(args, 1, ResultSource.class);
                list = getArgList(args, 4);
            }
            if (rs == null) {
                int i1 = index + 87;
                seed = i1 % 128;
                return null;
            }
            final ResultSource rsf = rs;
            final List argsf = list;
            // The predicate uses final copies of the source and argument list so the anonymous
            // class can reach them. It tests candidates the same way ResultFilter does but holds
            // no owner.
            FilteredSource filtered = rs.filter(new ResultPredicate() {
                @Override
                public final boolean test(InvocationResult result) {
                    return rsf.getMatcher().matches(result, session, cb, argsf);
                }
            });
            Dispatcher disp = ReflectionManager.getInstance().getDispatcher();
            return (List) Dispatcher.dispatch(new Object[]{disp, obj, filtered}, -1579978331, 1579978335, ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, disp)).intValue());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns the value of the result from invokeResult, or null when no result was found; any
     * throwable is rethrown unchanged.
     */
    public final Object firstValue(Session session, CallbackContext cb, List<Object> args) {
        try {
            InvocationResult result = invokeResult(session, cb, args);
            if (result != null) {
                int i = seed + 115;
                index = i % 128;
                Object value = result.getValue();
                if (i % 2 != 0) {
                    int i1 = 76 / 0;
                }
                return value;
            }
            int i = seed + 3;
            index = i % 128;
            if (i % 2 != 0) {
                int i1 = 3 / 0;
            }
            return null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Fills the static int table; it is called once from the static initializer.
     */
    static void initKeys() {
        keys = new int[]{-418561884, 2003220290, -694103334, 1044554314, -1403857024, -161253486, -1002486119, 430548438, 519008377, -1014951332, -1116296012, 715133760, -1701146462, -1039924420, 488353389, 2110169962, 1387003922, 344172414};
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
