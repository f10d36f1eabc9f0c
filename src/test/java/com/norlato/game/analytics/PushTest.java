/*
 * Checks the Firebase messaging service and the notification-permission screen. Pushes are built
 * from Bundle keys, where gcm.notification keys give a notification. The service passes
 * notification pushes to the registered HWFirebaseCallback, hands those with origin helpshift only
 * to Helpshift, and drops data-only pushes. New tokens go to both the callback and Helpshift and
 * are stored in the SDK_FIREBASE preferences.
 */
package com.norlato.game.analytics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.norlato.game.firebase.HWFirebaseCallback;
import com.norlato.game.firebase.HWFirebaseMessagingService;
import com.norlato.game.firebase.NotificationRequestActivity;
import com.norlato.game.testing.UnityHarness;
import com.torrelia.login.CallbackRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The push service and the notification permission. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private UnityHarness unity;

    @Before
    public void start() throws Exception {
        unity = UnityHarness.start();
    }

    @After
    public void stop() {
        unity.close();
    }

    private static RemoteMessage push(String... keysAndValues) {
        Bundle bundle = new Bundle();
        // Arguments alternate key and value; an odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        return new RemoteMessage(bundle);
    }

    @Test
    public void pushesAndNewTokensReachTheirHandlers() throws Exception {
        // Both Helpshift settings are given before init so the push and token calls below reach
        // Helpshift.
        UnityHarness.setMeta("HS_App_Id", "hsApp");
        UnityHarness.setMeta("HS_Domain_Name", "hs.example");
        unity.init(); // sets Helpshift up
        List<String> heard = new ArrayList<>();
        CallbackRegistry.INSTANCE.setFirebaseCallback(new HWFirebaseCallback() {
            public void onGetToken(boolean ok, String token) { }
            public void onMessageReceived(RemoteMessage m) { heard.add(m.getNotification().getTitle() + " " + m.getData()); }
            public void onNewToken(String token) { heard.add("token " + token); }
        });
        // setupService creates the service so its handlers can be called directly with built
        // messages.
        HWFirebaseMessagingService service = Robolectric.setupService(HWFirebaseMessagingService.class);
        service.onMessageReceived(push("gcm.notification.title", "Gift", "gcm.notification.body", "b", "k", "v"));
        service.onMessageReceived(push("k", "data only")); // no notification: dropped
        service.onMessageReceived(push("gcm.notification.title", "Reply", "origin", "helpshift", "issue", "7"));
        service.onNewToken("tok2");
        // Only the Gift push and the new token reach the callback: the data-only push is dropped
        // and the helpshift push goes to Helpshift instead.
        assertEquals(Arrays.asList("Gift {k=v}", "token tok2"), heard);
        List<String> helpshift = AnalyticsTest.logs("Helpshift", "");
        // Only the last two Helpshift lines are compared, so earlier Helpshift lines do not affect
        // the result.
        assertEquals(Arrays.asList("handlePush {issue=7, origin=helpshift}", "registerPushToken tok2"),
                helpshift.subList(helpshift.size() - 2, helpshift.size()));
        // The new token is also kept under token in SDK_FIREBASE.
        assertEquals("tok2", RuntimeEnvironment.getApplication()
                .getSharedPreferences("SDK_FIREBASE", Context.MODE_PRIVATE).getString("token", null));
    }

    @Test
    public void theNotificationPermissionIsAskedAndTheScreenClosesOnTheAnswerOrAtOnceWhenGranted() throws Exception {
        // Without the permission, the screen requests POST_NOTIFICATIONS with request code 2403
        // and stays open until the answer arrives.
        NotificationRequestActivity.checkNotificationPermission(unity.unity());
        NotificationRequestActivity ask = unity.launchStarted(NotificationRequestActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        assertEquals(2403, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);
        assertFalse(ask.isFinishing());
        // A denial still finishes the screen.
        ask.onRequestPermissionsResult(2403, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(ask.isFinishing());

        // Once the permission is granted, the screen requests nothing and finishes at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        NotificationRequestActivity.checkNotificationPermission(unity.unity());
        ask = unity.launchStarted(NotificationRequestActivity.class);
        assertNull(shadowOf(ask).getLastRequestedPermission());
        assertTrue(ask.isFinishing());
    }
}
