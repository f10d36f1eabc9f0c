package com.norlato.game.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.billingclient.api.BillingStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/**
 * The README's start: plays Unity's part against the game-server stand-in. Starts QuickUnityPlayerProxyActivity, calls
 * setUnityGameObjectName("Game") and doInit(), then the calls of -Dunity.calls ("a;b:x,y": a(),
 * then b("x","y")), opens the screens a call starts (one started for its result, such as a
 * sign-in screen, hands its result back), and prints every UnitySendMessage and the
 * activity on top after each. The Play store stand-in sells the products of -Dbilling.products
 * ("id" in-app, "id:subs"), unpaid: a purchase ends as not bought.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityStartTest {

    /**
     * Used when unity.calls is unset; the final assertion applies only when the script equals this
     * text exactly.
     */
    private static final String DEFAULT_CALLS = "requestFreeLogin;requestLogout";

    @Test
    public void playUnity() throws Exception {
        String calls = System.getProperty("unity.calls", DEFAULT_CALLS);
        BillingStandIn.reset();
        // An empty property splits to one empty string, which the isEmpty check skips.
        // "gems,vip:subs" adds gems as "inapp" and vip as "subs", each with its id as the last
        // argument as well.
        for (String product : System.getProperty("billing.products", "").split(",")) {
            if (!product.isEmpty()) {
                String[] idType = product.split(":");
                BillingStandIn.addProduct(idType[0], idType.length > 1 ? idType[1] : "inapp", 990_000, "USD", idType[0]);
            }
        }
        try (UnityHarness unity = UnityHarness.start()) {
            System.out.println("game server stand-in at " + unity.server.getBaseUrl());
            run(unity, "setUnityGameObjectName:" + UnityHarness.GAME_OBJECT);
            run(unity, "doInit");
            // Calls are trimmed and blank ones skipped, so "a; ;b" runs a and then b.
            for (String call : calls.split(";")) {
                if (!call.trim().isEmpty()) {
                    run(unity, call.trim());
                }
            }
            if (calls.equals(DEFAULT_CALLS)) {
                // Joined so that a failed assertion prints every message; the "{" requires the
                // login payload to be a JSON object.
                String all = String.join("\n", unity.messages());
                assertTrue(all, all.contains("Game.onInitSuccess(")
                        && all.contains("Game.onLoginSuccess({") && all.contains("Game.onLogoutSuccess("));
            }
        }
    }

    /**
     * Index of the next message to print; it is kept across run calls so each call prints only the
     * messages that are new since the last one.
     */
    private int printed;

    private void run(UnityHarness unity, String call) throws Exception {
        // Limit 2 keeps further colons inside the arguments. split(",", -1) keeps trailing
        // empties, so "b:x," passes "x" and "".
        String[] parts = call.split(":", 2);
        Object[] args = parts.length > 1 ? parts[1].split(",", -1) : new Object[0];
        System.out.println("> " + call);
        Object result = unity.call(parts[0], args);
        // Settling first lets screens that a call opens after a server reply get started before
        // the queue is read.
        unity.settle();
        Intent started;
        // peek leaves the intent queued because launchStarted takes it with
        // getNextStartedActivity. The loop repeats until nothing is left, which includes starts
        // made by the screens it builds.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()) != null) {
            // An intent without a component cannot be built as an activity here, so it is only
            // printed and taken off the queue.
            if (started.getComponent() == null) {
                System.out.println("  started " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
                continue;
            }
            Activity caller = unity.topActivity();
            // Peeked on the activity that was on top before the screen is built, to learn whether
            // the start asked for a result.
            ShadowActivity.IntentForResult forResult = shadowOf(caller).peekNextStartedActivityForResult();
            Activity screen = unity.launchStarted(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class));
            unity.settle();
            // forResult.intent == started is an identity check. The result is passed back only if
            // this exact intent was started for a result with a request code of 0 or more and the
            // screen finished itself while settling.
            if (forResult != null && forResult.intent == started && forResult.requestCode >= 0 && screen.isFinishing()) {
                // a screen started for its result (a sign-in) answers the screen that started it
                shadowOf(caller).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
                unity.settle();
            }
        }
        if (result != null) {
            System.out.println("  returned " + result);
        }
        List<String> messages = unity.messages();
        for (; printed < messages.size(); printed++) {
            System.out.println("  UnitySendMessage " + messages.get(printed));
        }
        System.out.println("  on top: " + unity.topActivity().getClass().getName());
    }
}
