package com.norlato.game.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.qk.unity.QuickUnityPlayerProxyActivity;
import com.sdk.login.UserStore;
import com.unity3d.player.UnityPlayer;

import gameserver.GameServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Plays Unity's part in a Robolectric test: starts the game-server stand-in on a free port, points
 * the app's SDK_SERVER_URL at it, starts QuickUnityPlayerProxyActivity and calls its public methods
 * by name, and reads what it sends back through UnityPlayer.UnitySendMessage. Use one per test
 * and close it.
 */
public final class UnityHarness implements AutoCloseable {

    public static final String GAME_OBJECT = "Game";
    private static final long TIMEOUT_MS = 10_000;

    public final GameServer server;
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private QuickUnityPlayerProxyActivity unity;
    private int cursor;

    private UnityHarness(GameServer server) {
        this.server = server;
    }

    /** Starts the server and QuickUnityPlayerProxyActivity; nothing is called on it yet. */
    public static UnityHarness start() throws Exception {
        GameServer server = new GameServer().start(0);
        setMeta("SDK_SERVER_URL", server.getBaseUrl());
        UnityPlayer.clearMessages();
        UserStore.instance.clear(); // a new process has no session in memory
        UnityHarness harness = new UnityHarness(server);
        harness.launch();
        return harness;
    }

    /** Starts QuickUnityPlayerProxyActivity (again, as after a restart of the game). */
    public QuickUnityPlayerProxyActivity launch() {
        ActivityController<QuickUnityPlayerProxyActivity> controller =
                Robolectric.buildActivity(QuickUnityPlayerProxyActivity.class).setup();
        controllers.add(controller);
        unity = controller.get();
        return unity;
    }

    public QuickUnityPlayerProxyActivity unity() {
        return unity;
    }

    /** QuickUnityPlayerProxyActivity's lifecycle controller, e.g. to pause or destroy it. */
    @SuppressWarnings("unchecked")
    public ActivityController<QuickUnityPlayerProxyActivity> controller() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            if (controllers.get(i).get() == unity) {
                return (ActivityController<QuickUnityPlayerProxyActivity>) controllers.get(i);
            }
        }
        throw new IllegalStateException("U not started");
    }

    /** setUnityGameObjectName("Game") then doInit(), and waits for onInitSuccess. */
    public UnityHarness init() throws Exception {
        call("setUnityGameObjectName", GAME_OBJECT);
        call("doInit");
        await("onInitSuccess");
        return this;
    }

    /** Sets a manifest meta-data value of the app, as the manifest would ship it. */
    public static void setMeta(String key, String value) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        if (info.applicationInfo.metaData == null) {
            info.applicationInfo.metaData = new Bundle();
        }
        info.applicationInfo.metaData.putString(key, value);
    }

    /**
     * Calls QuickUnityPlayerProxyActivity's public method with this name and number of arguments,
     * as Unity does; string arguments are converted to the method's int, double or boolean parameters.
     */
    public Object call(String method, Object... args) throws Exception {
        for (Method m : QuickUnityPlayerProxyActivity.class.getDeclaredMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length
                    && java.lang.reflect.Modifier.isPublic(m.getModifiers())) {
                Object[] values = new Object[args.length];
                Class<?>[] types = m.getParameterTypes();
                for (int i = 0; i < args.length; i++) {
                    values[i] = convert(args[i], types[i]);
                }
                try {
                    Object result = m.invoke(unity, values);
                    idle();
                    return result;
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
                }
            }
        }
        throw new NoSuchMethodException(method + " with " + args.length + " arguments");
    }

    private static Object convert(Object arg, Class<?> type) {
        if (!(arg instanceof String)) {
            return arg;
        }
        String s = (String) arg;
        if (type == int.class) return Integer.parseInt(s.trim());
        if (type == double.class) return Double.parseDouble(s.trim());
        if (type == boolean.class) return Boolean.parseBoolean(s.trim());
        return s;
    }

    /** Runs what is due on the main looper. */
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the clock on, running what falls due on the main looper. */
    public void advance(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Waits (10 s at most) for the next message QuickUnityPlayerProxyActivity sends to this Unity method
     * and returns its parameter; messages before it are passed over.
     */
    public String await(String unityMethod) throws InterruptedException {
        String prefix = GAME_OBJECT + "." + unityMethod + "(";
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (System.currentTimeMillis() < end) {
            idle();
            List<String> messages = messages();
            for (int i = cursor; i < messages.size(); i++) {
                String line = messages.get(i);
                if (line.startsWith(prefix)) {
                    cursor = i + 1;
                    return line.substring(prefix.length(), line.length() - 1);
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no " + unityMethod + " within " + TIMEOUT_MS + " ms; Unity heard " + messages());
    }

    /** Lets the main looper and background work settle: returns once nothing new happened for 300 ms (10 s at most). */
    public void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        long quietSince = System.currentTimeMillis();
        int seen = -1;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 300) {
            idle();
            int now = messages().size() + server.calls().size();
            if (now != seen) {
                seen = now;
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(20);
        }
    }

    /** Waits (10 s at most) until the server has been called this many times on the path. */
    public void awaitServerCalls(String path, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (server.calls().stream().filter(path::equals).count() < count) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(path + " not called " + count + " times; calls " + server.calls());
            }
            idle();
            Thread.sleep(10);
        }
        idle();
    }

    /** Every UnitySendMessage so far, as "object.method(param)". */
    public List<String> messages() {
        return UnityPlayer.messages();
    }

    /** The activity on top: the last one launched here (QuickUnityPlayerProxyActivity or a screen) still running. */
    public Activity topActivity() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity activity = controllers.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return unity;
    }

    /** Builds the activity the app last started (Robolectric only records starts) and puts it on top. */
    public <T extends Activity> T launchStarted(Class<T> type) {
        return launchStartedController(type).get();
    }

    /** launchStarted's controller, e.g. to recreate the screen. */
    public <T extends Activity> ActivityController<T> launchStartedController(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null
                || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent + ", not " + type.getName());
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller;
    }

    /** Runs the main looper until done holds (10 s at most). */
    public void until(String what, BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + TIMEOUT_MS; !done.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no " + what);
            }
            idle();
        }
    }

    /** The text of the latest toast, or "". */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? "" : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    public void awaitToast(String text) throws InterruptedException {
        until("toast " + text, () -> text.equals(lastToast()));
    }

    /** The code the server stand-in "mailed" last to the address (it writes it to its log). */
    public String mailedCode(String email) throws InterruptedException {
        String prefix = "mail to " + email + ": your code is ";
        until("code for " + email, () -> server.log().stream().anyMatch(l -> l.startsWith(prefix)));
        List<String> log = server.log();
        Collections.reverse(log);
        return log.stream().filter(l -> l.startsWith(prefix)).findFirst().get().substring(prefix.length());
    }

    @Override
    public void close() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = controllers.get(i);
            if (!c.get().isDestroyed()) {
                c.destroy();
            }
        }
        server.stop();
    }
}
