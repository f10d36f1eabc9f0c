/*
 * Builds one callback task per enabled endpoint of a host object and then fans events out to those
 * tasks. The constructor only stores collaborators; start() must run first, because it records the
 * host's session, registers the settings with the host's second session, creates a CallbackContext
 * for each enabled endpoint, and then hands the tasks to the session registry. dispatchEvent later
 * routes through dispatch, which passes the same event to every task in a copy of mTasks. clear2
 * cancels the tasks and posts the emptying of the list to TaskRunner. The static counters in the
 * first block change on nearly every call and are shared by all instances.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class TaskManager {
    // Counters whose parity decides which branch each method takes.
    private static int flowStep = 1;
    private static int flowCounter;
    /**
     * Only decode advances decodeCounter and decodeStep, so they stay separate from the
     * flowCounter/flowStep pair that the instance methods update.
     */
    private static int decodeCounter;
    private static int decodeStep = 1;
    /**
     * Passed through the cached reflective char method inside decode; the result becomes width,
     * the row length used to turn a row and column into an index of the grid.
     */
    private static char gridKey = '\ue5a6';
    /**
     * Substitution table for decode; each call maps every char through the reflective method
     * before use and never writes the mapped copy back here.
     */
    private static char[] grid = {};
    /**
     * Its isEnabled() decides whether start reports the session and whether runTasks registers any
     * task.
     */
    private Settings2 mSettings;
    /**
     * Owned by this manager: addTask appends to it, the task posted by clear2 empties it, and
     * getTasks hands out copies.
     */
    private List<CallbackContext> mTasks;
    private Context mContext;
    /**
     * Source of the endpoint map, both sessions and the host strings that the getters below
     * return.
     */
    private Endpoint2 mHost;
    private AdEventReporter mAdEventReporter;
    private Reporter mReporter;
    /**
     * Written only by setSession, which ignores null, so a non-null session is never replaced by
     * null.
     */
    private Session mSession;

    public TaskManager(Context context, Endpoint2 endpoint,
                       AdEventReporter adEventReporter, Reporter Reporter, Settings2 Settings) {
        this.mHost = endpoint;
        this.mAdEventReporter = adEventReporter;
        this.mReporter = Reporter;
        this.mSettings = Settings;
        // Keeping the application context stops the manager from holding a shorter-lived context
        // such as an Activity; a null context throws NullPointerException here.
        this.mContext = context.getApplicationContext();
        this.mTasks = new ArrayList<CallbackContext>();
    }

    // Decodes an encoded string through the substitution grid; the result is stored in os[0].
    private static void decode(byte b, int i, String s, Object[] os) {
        // The outer try sends every throwable, checked or not, through rethrow, so the method
        // needs no throws clause.
        try {
            char[] input = s != null ? s.toCharArray() : null;
            DecodeState state = new DecodeState();
            // Works on a local reference, so the static grid is never modified by the mapping loop
            // below.
            char[] table = grid;
            Throwable error;
            // Any failure of a reflective lookup or call breaks out of this labelled block with
            // error set, and the code after the block rethrows it.
            decoding:
            {
                if (table != null) {
                    int length = table.length;
                    char[] mapped = new char[length];
                    for (int i1 = 0; i1 < length; i1++) {
                        int i2 = decodeCounter + 69;
                        decodeStep = i2 % 128;
                        int i3 = i2 % 2;
                        char c = table[i1];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            Map cache = DynamicLoader.methodCache;
                            // The Method is cached in DynamicLoader.methodCache under a fixed key,
                            // so the class load and lookup happen once; the lookup near the width
                            // step uses the same key, so whichever runs first fills the cache for
                            // the other.
                            Object method = cache.get(1324316813);
                            if (method == null) {
                                method = ((Class) DynamicLoader.loadClass(ViewConfiguration.getScrollDefaultDelay() >> 16,
                                        ExpandableListView.getPackedPositionChild(0L) + 41,
                                        (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
                                        .getMethod("", int.class);
                                cache.put(1324316813, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decoding;
                        }
                        mapped[i1] = charValue;
                    }
                    table = mapped;
                }
                // The width derived from gridKey must match how the mapped table is laid out in
                // rows, since every table index below is row * width + col.
                char key = gridKey;
                char width;
                try {
                    Object[] args = {(int) key};
                    Map cache = DynamicLoader.methodCache;
                    Object method = cache.get(1324316813);
                    if (method == null) {
                        method = ((Class) DynamicLoader.loadClass(ExpandableListView.getPackedPositionGroup(0L),
                                View.MeasureSpec.getMode(0) + 40, (char) (MotionEvent.axisFromString("") + 1)))
                                .getMethod("", int.class);
                        cache.put(1324316813, method);
                    }
                    width = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    error = e;
                    break decoding;
                }
                // Output holds i chars. When i is odd, the last char is decoded alone by
                // subtracting b, and only an even-length prefix is walked in pairs: for i = 7,
                // output[6] comes from input[6], and the pairs are (0,1), (2,3) and (4,5).
                char[] output = new char[i];
                int pairLength;
                if (i % 2 != 0) {
                    pairLength = i - 1;
                    output[pairLength] = (char) (input[pairLength] - b);
                } else {
                    pairLength = i;
                }
                if (pairLength > 1) {
                    state.index = 0;
                    int i2 = decodeStep + 1;
                    decodeCounter = i2 % 128;
                    int i3 = i2 % 2;
                    // Walks the input two chars at a time; state carries the current index and the
                    // rows and columns found for the pair between the reflective calls.
                    while (true) {
                        int index = state.index;
                        if (index >= pairLength) {
                            break;
                        }
                        char first = input[index];
                        state.first = first;
                        char second = input[index + 1];
                        state.second = second;
                        // A pair of different chars is looked up in the table, while a pair of
                        // equal chars skips the table and is only shifted by b.
                        if (first != second) {
                            Map cache;
                            int column;
                            try {
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) width;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) width;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) width;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) width;
                                args[1] = state;
                                args[0] = state;
                                cache = DynamicLoader.methodCache;
                                Object method = cache.get(99306951);
                                if (method == null) {
                                    Class owner = (Class) DynamicLoader.loadClass(android.os.Process.getGidForName("") + 1,
                                            KeyEvent.getDeadChar(0, 0) + 40,
                                            (char) (ViewConfiguration.getWindowTouchSlop() >> 8));
                                    Class[] types = new Class[13];
                                    types[0] = Object.class;
                                    types[1] = Object.class;
                                    Class<Integer> intType = int.class;
                                    types[2] = intType;
                                    types[3] = Object.class;
                                    types[4] = Object.class;
                                    types[5] = intType;
                                    types[6] = Object.class;
                                    types[7] = Object.class;
                                    types[8] = intType;
                                    types[9] = Object.class;
                                    types[10] = Object.class;
                                    types[11] = intType;
                                    types[12] = Object.class;
                                    method = owner.getMethod("", types);
                                    cache.put(99306951, method);
                                }
                                // The 13-argument reflective call fills the row and column fields
                                // of state for both chars and returns a column value that picks
                                // one of the three table rules below.
                                column = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decoding;
                            }
                            int col2 = state.col2;
                            if (column != col2) {
                                int row1 = state.row1;
                                int row2 = state.row2;
                                // When both chars share a row, each column moves one step left
                                // with wrap-around; with width 5, column 0 becomes (0 + 5 - 1) % 5
                                // = 4 and column 3 becomes 2.
                                if (row1 == row2) {
                                    int i7 = decodeStep + 53;
                                    decodeCounter = i7 % 128;
                                    int i8 = i7 % 2;
                                    int col1 = state.col1 = (state.col1 + width - 1) % width;
                                    int shiftedCol2 = state.col2 = (col2 + width - 1) % width;
                                    int pos = state.index;
                                    output[pos] = table[row1 * width + col1];
                                    output[pos + 1] = table[row2 * width + shiftedCol2];
                                } else {
                                    // Different rows: each char keeps its own row but takes the
                                    // other char's column, so the first char reads (row1, col2)
                                    // and the second reads (row2, col1).
                                    int secondIndex = row2 * width + state.col1;
                                    int pos = state.index;
                                    output[pos] = table[row1 * width + col2];
                                    output[pos + 1] = table[secondIndex];
                                }
                            } else {
                                int i5 = decodeCounter + 87;
                                decodeStep = i5 % 128;
                                int i6 = i5 % 2;
                                int firstIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) width;
                                    args[8] = state;
                                    args[7] = (int) width;
                                    args[6] = (int) width;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) width;
                                    args[2] = (int) width;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = cache.get(1820826055);
                                    if (method == null) {
                                        Class owner = (Class) DynamicLoader.loadClass(-1 - ImageFormat.getBitsPerPixel(0),
                                                40 - View.resolveSize(0, 0),
                                                (char) (-1 - ImageFormat.getBitsPerPixel(0)));
                                        Class[] types = new Class[11];
                                        types[0] = Object.class;
                                        types[1] = Object.class;
                                        Class<Integer> intType = int.class;
                                        types[2] = intType;
                                        types[3] = intType;
                                        types[4] = Object.class;
                                        types[5] = Object.class;
                                        types[6] = intType;
                                        types[7] = intType;
                                        types[8] = Object.class;
                                        types[9] = intType;
                                        types[10] = Object.class;
                                        method = owner.getMethod("", types);
                                        cache.put(1820826055, method);
                                    }
                                    // When the returned column equals col2, a second reflective
                                    // call gives the first char's table index directly, while the
                                    // second char still uses (row2, col2).
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    error = e;
                                    break decoding;
                                }
                                int secondIndex = state.row2 * width + state.col2;
                                int pos = state.index;
                                output[pos] = table[firstIndex];
                                output[pos + 1] = table[secondIndex];
                            }
                        } else {
                            int i4 = decodeCounter + 113;
                            decodeStep = i4 % 128;
                            int i5 = i4 % 2;
                            // Only the local index is incremented here, so state.index still
                            // points at the pair start and the += 2 below moves to the next pair
                            // correctly.
                            output[index] = (char) (first - b);
                            index++;
                            output[index] = (char) (second - b);
                        }
                        state.index += 2;
                    }
                }
                // decodeStep does not change inside this loop, so the parity test gives the same
                // result on every pass: either every char is XORed with 0x359a, or every 28th char
                // is XORed with 0x3f98.
                int i2 = 0;
                while (i2 < i) {
                    int i3 = decodeStep + 113;
                    decodeCounter = i3 % 128;
                    if (i3 % 2 != 0) {
                        output[i2] ^= 0x3f98;
                        i2 += 28;
                        continue;
                    }
                    output[i2] ^= 0x359a;
                    i2++;
                }
                os[0] = new String(output);
                return;
            }
            // Method.invoke wraps an exception from the called method in
            // InvocationTargetException, so the cause is thrown when present to surface the
            // original exception.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns a new list on each call, so callers can iterate it without holding the lock while
     * addTask or clear2 change mTasks; a null mTasks gives an empty list.
     */
    private synchronized List<CallbackContext> getTasks() {
        List<CallbackContext> arrayList;
        int i = flowCounter + 105;
        flowStep = i % 128;
        int i2 = i % 2;
        List<CallbackContext> list = this.mTasks;
        if (list != null) {
            arrayList = new ArrayList<>(list);
            int i3 = flowCounter + 53;
            flowStep = i3 % 128;
            int i4 = i3 % 2;
        } else {
            arrayList = new ArrayList<>();
        }
        return arrayList;
    }

    /**
     * Routes through dispatch with selector values that add up to 0, which reaches createTaskEntry
     * with this manager and the endpoint.
     */
    private TaskEntry buildTaskEntry(Endpoint endpoint) {
        TaskEntry taskEntry = (TaskEntry) dispatch(new Object[]{this, endpoint}, -1323700472, 1323700472, System.identityHashCode(this));
        return taskEntry;
    }

    /**
     * Synchronized together with getSession, so a reader sees either the old session or the new
     * one; a null session leaves the stored one unchanged.
     */
    private synchronized void setSession(Session session) {
        int i = flowStep + 35;
        int i2 = i % 128;
        flowCounter = i2;
        int i3 = i % 2;
        if (session != null) {
            i2 += 117;
            flowStep = i2 % 128;
            int i4 = i2 % 2;
            this.mSession = session;
        }
    }

    /**
     * Builds a chain of entries. The endpoint's linked key is looked up in the host's endpoint
     * map, and the entry for the linked endpoint is built recursively. The chain ends when a
     * lookup finds nothing, because a null endpoint returns null. For A linked to B, and B linked
     * to a missing key, the result is TaskEntry(A, TaskEntry(B, null)).
     */
    private static Object createTaskEntry(Object[] objArr) {
        TaskManager taskManager = (TaskManager) objArr[0];
        Endpoint endpoint = (Endpoint) objArr[1];
        int i = flowCounter + 69;
        int i2 = i % 128;
        flowStep = i2;
        if (i % 2 != 0) {
            if (endpoint != null) {
                Endpoint2 endpoint2 = taskManager.mHost;
                Endpoint linked = (Endpoint) ((Map) Endpoint2.dispatch(new Object[]{endpoint2}, 1422039312, -1422039312, System.identityHashCode(endpoint2))).get(endpoint.getLinkedKey());
                return new TaskEntry(endpoint, taskManager.buildTaskEntry(linked));
            }
            i2 += 91;
            flowCounter = i2 % 128;
            int i3 = i2 % 2;
            return null;
        }
        throw null;
    }

    /**
     * Not synchronized; start is its only caller and fills the list before runTasks copies it.
     */
    private void addTask(CallbackContext callbackContext) {
        int i = flowStep + 93;
        flowCounter = i % 128;
        int i2 = i % 2;
        this.mTasks.add(callbackContext);
        int i3 = flowCounter + 3;
        flowStep = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Does nothing while settings are disabled. Otherwise it registers each task from a copy of
     * the list in the second session's registry, under the key taken from that task's TaskEntry.
     */
    private synchronized void runTasks(Endpoint2 endpoint2, Settings2 Settings) {
        if (Settings.isEnabled()) {
            int i = flowStep + 103;
            flowCounter = i % 128;
            int i2 = i % 2;
            Iterator<CallbackContext> it = getTasks().iterator();
            while (it.hasNext()) {
                CallbackContext callbackContext = it.next();
                endpoint2.getSession2().getRegistry()
                        .register(((TaskEntry) CallbackContext.dispatch(new Object[]{callbackContext}, 1972242949, -1972242949,
                                System.identityHashCode(callbackContext))).getKey(), callbackContext);
                int i3 = flowCounter + 89;
                flowStep = i3 % 128;
                int i4 = i3 % 2;
            }
        }
    }

    /**
     * Thin wrapper that start calls so the session is stored under the setSession lock.
     */
    private void startSession(Session session) {
        int i = flowCounter + 85;
        flowStep = i % 128;
        int i2 = i % 2;
        setSession(session);
        int i3 = flowStep + 19;
        flowCounter = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Returns the AdEventReporter passed to the constructor.
     */
    public final AdEventReporter getEnvironment() {
        int i = flowCounter + 27;
        flowStep = i % 128;
        int i2 = i % 2;
        AdEventReporter adEventReporter = this.mAdEventReporter;
        int i3 = flowStep + 33;
        flowCounter = i3 % 128;
        int i4 = i3 % 2;
        return adEventReporter;
    }

    /**
     * Returns the application context taken in the constructor, not the context the caller passed.
     */
    public final Context getContext() {
        int i = flowStep + 71;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            return this.mContext;
        }
        throw null;
    }

    /**
     * Null until start has seen a non-null session from the host.
     */
    protected final synchronized Session getSession() {
        int i = flowCounter + 5;
        flowStep = i % 128;
        int i2 = i % 2;
        Session session = this.mSession;
        int i3 = flowStep + 55;
        flowCounter = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 41 / 0;
            return session;
        }
        return session;
    }

    /**
     * The next four getters forward straight to the host or the settings and add no logic of their
     * own.
     */
    public final String getEnvironmentName() {
        int i = flowCounter + 79;
        flowStep = i % 128;
        int i2 = i % 2;
        String environmentName = this.mHost.getEnvironmentName();
        int i3 = flowStep + 7;
        flowCounter = i3 % 128;
        if (i3 % 2 == 0) {
            return environmentName;
        }
        throw null;
    }

    public final String getSettingsLabel() {
        int i = flowStep + 111;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            return this.mHost.getSettingsLabel();
        }
        this.mHost.getSettingsLabel();
        throw null;
    }

    /**
     * Synchronized read of the same flag that gates session reporting in start and task
     * registration in runTasks.
     */
    public final synchronized boolean isEnabled() {
        int i = flowCounter + 1;
        flowStep = i % 128;
        int i2 = i % 2;
        boolean z = this.mSettings.isEnabled();
        int i3 = flowCounter + 17;
        flowStep = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 51 / 0;
            return z;
        }
        return z;
    }

    public final String getSettingsName() {
        int i = flowStep + 51;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            this.mSettings.getSettingsName();
            throw null;
        }
        String settingsName = this.mSettings.getSettingsName();
        int i3 = flowStep + 97;
        flowCounter = i3 % 128;
        int i4 = i3 % 2;
        return settingsName;
    }

    public final String getHostName() {
        int i = flowStep + 81;
        flowCounter = i % 128;
        int i2 = i % 2;
        String hostName = this.mHost.getHostName();
        int i3 = flowCounter + 41;
        flowStep = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 87 / 0;
        }
        return hostName;
    }

    public final String getHostValueText() {
        int i = flowStep + 111;
        flowCounter = i % 128;
        int i2 = i % 2;
        String hostValueText = this.mHost.getHostValueText();
        int i3 = flowStep + 25;
        flowCounter = i3 % 128;
        if (i3 % 2 == 0) {
            return hostValueText;
        }
        throw null;
    }

    /**
     * Dispatch selectors adding up to 2 reach getSettingsValue, so this value comes from
     * mSettings.getHostValue(), not from mHost.
     */
    public final String getHostValue() {
        return (String) dispatch(new Object[]{this}, -153297962, 153297964, System.identityHashCode(this));
    }

    /**
     * Obtains the key through Endpoint2.dispatch on the host, not through a direct getter.
     */
    public final String getHostKey() {
        int i = flowStep + 115;
        flowCounter = i % 128;
        int i2 = i % 2;
        Endpoint2 endpoint2 = this.mHost;
        String hostKey = (String) Endpoint2.dispatch(new Object[]{endpoint2}, -565307792, 565307793, System.identityHashCode(endpoint2));
        int i3 = flowStep + 27;
        flowCounter = i3 % 128;
        if (i3 % 2 == 0) {
            return hostKey;
        }
        throw null;
    }

    /**
     * Returns null when the settings host value is null or empty, or when it equals either of two
     * strings decoded at call time. Otherwise the host decodes the value, which is fetched a
     * second time through dispatch.
     */
    public final String getDecodedValue() {
        int i = flowStep + 1;
        flowCounter = i % 128;
        int i2 = i % 2;
        String value = (String) dispatch(new Object[]{this}, -153297962, 153297964, System.identityHashCode(this));
        if (!TextUtils.isEmpty(value)) {
            float minVolume = AudioTrack.getMinVolume();
            byte b = (byte) (66 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
            int length = 7 - Color.alpha(0);
            Object[] objArr = new Object[1];
            decode(b, length, "", objArr);
            // intern() puts the decoded text in the string pool, but equals still compares by
            // content, so the pooling does not change the result.
            if (!((String) objArr[0]).intern().equals(value)) {
                int i3 = flowCounter + 21;
                flowStep = i3 % 128;
                int i4 = i3 % 2;
                byte b2 = (byte) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 20);
                int length2 = TextUtils.indexOf("", "", 0, 0) + 8;
                Object[] objArr2 = new Object[1];
                decode(b2, length2, "", objArr2);
                if (!((String) objArr2[0]).intern().equals(value)) {
                    String decoded = this.mHost.decodeValue((String) dispatch(new Object[]{this}, -153297962, 153297964, System.identityHashCode(this)));
                    int i5 = flowStep + 65;
                    flowCounter = i5 % 128;
                    if (i5 % 2 == 0) {
                        return decoded;
                    }
                    throw null;
                }
            }
        }
        return null;
    }

    /**
     * Cancels the live tasks by iterating mTasks directly, then posts the clearing of the list to
     * TaskRunner so that removal happens when that runner executes it.
     */
    public final void clear2() {
        int i = flowCounter + 23;
        flowStep = i % 128;
        int i2 = i % 2;
        Iterator<CallbackContext> it = this.mTasks.iterator();
        while (it.hasNext()) {
            int i3 = flowCounter + 83;
            flowStep = i3 % 128;
            if (i3 % 2 != 0) {
                it.next().cancel();
                continue;
            }
            it.next().cancel();
            int i4 = 95 / 0;
        }
        TaskRunner.post(new SafeRunnable() {
            @Override
            public final void execute() {
                // The anonymous runnable reaches the private list through the static getTaskList
                // accessor.
                TaskManager.getTaskList(TaskManager.this).clear();
            }
        });
        int i5 = flowCounter + 87;
        flowStep = i5 % 128;
        if (i5 % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Order matters: the session is stored before it is reported, the settings are registered
     * before the tasks exist, and runTasks comes last so it sees every task added in the loop.
     */
    public final void start() {
        Session session;
        int i = flowStep + 81;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            session = this.mHost.getSession();
            int i2 = 57 / 0;
        } else {
            session = this.mHost.getSession();
        }
        // A host without a session skips both storing and reporting, but the endpoint tasks are
        // still built below.
        if (session != null) {
            startSession(session);
            if (this.mSettings.isEnabled()) {
                SessionUtils.reportSession(session);
            }
        }
        Session2 session2 = this.mHost.getSession2();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        byte b = (byte) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 105);
        int length = KeyEvent.normalizeMetaState(0) + 12;
        Object[] objArr = new Object[1];
        decode(b, length, "", objArr);
        // Registers mSettings with the host's second session under a name decoded at call time.
        session2.register(((String) objArr[0]).intern(), this.mSettings);
        // Iterates the keys of the endpoint map that the host's dispatch returns; the same map is
        // queried again for each key and in createTaskEntry.
        Iterator iterator = ((Map) Endpoint2.dispatch(new Object[]{this.mHost}, 1422039312, -1422039312, System.identityHashCode(this.mHost))).keySet().iterator();
        while (iterator.hasNext()) {
            int i3 = flowCounter + 109;
            flowStep = i3 % 128;
            if (i3 % 2 != 0) {
                String key = (String) iterator.next();
                Endpoint endpoint = (Endpoint) ((Map) Endpoint2.dispatch(new Object[]{this.mHost}, 1422039312, -1422039312, System.identityHashCode(this.mHost))).get(key);
                // Disabled endpoints get no task, though a disabled endpoint can still appear
                // inside another endpoint's chain through its linked key.
                if (!endpoint.isDisabled()) {
                    // Each task shares this manager, the reporter, the settings and the second
                    // session, and gets its own entry chain starting at this endpoint.
                    addTask(new CallbackContext(this, this.mReporter, this.mSettings, buildTaskEntry(endpoint), this.mHost.getSession2()));
                    int i4 = flowStep + 11;
                    flowCounter = i4 % 128;
                    int i5 = i4 % 2;
                }
                continue;
            }
            String key = (String) iterator.next();
            ((Endpoint) ((Map) Endpoint2.dispatch(new Object[]{this.mHost}, 1422039312, -1422039312, System.identityHashCode(this.mHost))).get(key)).isDisabled();
            throw null;
        }
        runTasks(this.mHost, this.mSettings);
    }

    /**
     * Dispatch selectors adding up to 1 reach the fan-out branch of dispatch with the event name
     * and its arguments.
     */
    public final void dispatchEvent(String str, List<Object> list) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        dispatch(new Object[]{this, str, list}, 1074367178, -1074367177, System.identityHashCode(this));
    }

    /**
     * Package-level static accessor so the runnable posted by clear2 can reach mTasks.
     */
    static List<CallbackContext> getTaskList(TaskManager taskManager) {
        int i = flowCounter + 103;
        int i2 = i % 128;
        flowStep = i2;
        List<CallbackContext> list = taskManager.mTasks;
        if (i % 2 == 0) {
            int i3 = 2 / 0;
        }
        i2 += 121;
        flowCounter = i2 % 128;
        if (i2 % 2 == 0) {
            return list;
        }
        throw null;
    }

    /**
     * Serves getHostValue and getDecodedValue by reading the host value held in the settings.
     */
    private static Object getSettingsValue(Object[] objArr) {
        TaskManager taskManager = (TaskManager) objArr[0];
        int i = flowCounter + 15;
        flowStep = i % 128;
        Settings2 Settings = taskManager.mSettings;
        if (i % 2 != 0) {
            return Settings.getHostValue();
        }
        Settings.getHostValue();
        throw null;
    }

    // Selects the operation to run from the encoded selector arguments.
    public static Object dispatch(Object[] args, int i, int i1, int i2) {
        // The bitwise mix below works out to i + i1, with i2 cancelling out. For example,
        // -153297962 + 153297964 = 2 selects getSettingsValue, 1074367178 + -1074367177 = 1
        // selects the event fan-out, and any other sum, such as 0, selects createTaskEntry.
        int i3 = ~i1;
        int i4 = ~i2;
        int i5 = i3 | i4;
        int i6 = i * 51 + i1 * -49 + (i | i2) * -50 + (~(~i | i3 | i2) | ~(i5 | i)) * 50
                + (~(i | i4) | (~(i3 | i) | ~i5)) * 50;
        Object result;
        if (i6 != 1) {
            result = i6 != 2 ? createTaskEntry(args) : getSettingsValue(args);
        } else {
            TaskManager taskManager = (TaskManager) args[0];
            String str = (String) args[1];
            List list = (List) args[2];
            // Iterates a copy of the list, so a callback that adds or clears tasks cannot cause a
            // ConcurrentModificationException here. Each callback receives the same name and list
            // objects, and an exception from one callback stops delivery to the rest.
            Iterator<CallbackContext> it = taskManager.getTasks().iterator();
            int i7 = flowCounter + 13;
            flowStep = i7 % 128;
            int i8 = i7 % 2;
            while (it.hasNext()) {
                it.next().dispatchEvent(str, list);
            }
            int i9 = flowStep + 99;
            flowCounter = i9 % 128;
            int i10 = i9 % 2;
            result = null;
        }
        return result;
    }

    /**
     * The unchecked cast lets the compiler infer T as an unchecked type at the call site, so
     * checked throwables pass without a throws clause. The RuntimeException return type only lets
     * callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
