/*
 * Drives the SDK's Unity entry points through a Robolectric harness that records every message
 * sent back to Unity and every path hit on a local test game server. Each test gets a fresh
 * harness: it configures the server's init or product data, calls SDK methods by name, then waits
 * for the named Unity callback or for a count of server calls. Several tests end the activity and
 * clear the in-memory user store to act like a restarted process, so the stored session on disk
 * decides what the next login does. Heartbeat tests move the harness clock forward instead of
 * sleeping.
 */
package com.qk.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.norlato.game.GameApp;
import com.norlato.game.http.bean.InitData;
import com.norlato.game.login.HWLoginActivity;
import com.norlato.game.testing.UnityHarness;
import com.torrelia.login.AccountManager2;

import gameserver.Store;

import standin.StandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The SDK's core (init, guest and token login, logout, role, login trace, heartbeat), from QuickUnityPlayerProxyActivity as Unity calls it, against the game-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QuickUnityPlayerProxyActivityTest {

    /**
     * Holds the activity, the recorded Unity messages and the server for the current test only.
     */
    private UnityHarness unity;

    @Before
    public void start() throws Exception {
        // A new harness per test keeps server state, messages and the clock from leaking between
        // tests.
        unity = UnityHarness.start();
    }

    @After
    public void stop() {
        // Closing shuts down the server and the activity; without it the next test's harness would
        // start alongside the old one.
        unity.close();
    }

    /**
     * Returns the onLoginSuccess payload. With a stored session from an earlier run, the same call
     * goes through /v1/auth/tokenLogin rather than /v1/auth/guestLogin.
     */
    private JSONObject guestLogin() throws Exception {
        unity.call("requestFreeLogin");
        return new JSONObject(unity.await("onLoginSuccess"));
    }

    @Test
    public void initFetchesInitDataForTheManifestProductAndChecksLoginTypes() throws Exception {
        // Play Games is type "17"; the server offers three login types and the device check below
        // must remove one of them.
        unity.server.setInit("loginTypes", Arrays.asList("1", "13", "17"));
        unity.server.setInit("nodes", Collections.singletonMap("removeEmail", "1"));
        unity.server.setProductConfig("logEvtReport", 1);
        StandIn.setPlayServicesStatus(ConnectionResult.SERVICE_MISSING);
        // The finally restores the default Play services status, so a failed init cannot leave it
        // missing for later tests.
        try {
            unity.init();
        } finally {
            StandIn.reset();
        }
        assertEquals("1001", AccountManager2.INSTANCE.getProductCode()); // QKproductCode "QK1001"
        InitData initData = AccountManager2.INSTANCE.getAccountConfig();
        assertEquals(1L, initData.getVersion().getVersionCode());
        assertTrue(initData.getProductConfig().getLogEvtReport());
        // no Play services on the device: checkLoginTypes drops Play Games ("17"); nodes.removeEmail hides e-mail login
        assertEquals(Arrays.asList("1", "13"), initData.getLoginTypes());
        assertTrue(InitData.Companion.getShowGuestLogin());
        assertFalse(InitData.Companion.getShowEmailLogin());
    }

    @Test
    public void initBeforeTheObjectNameIsDeliveredOnceWhenItIsSet() throws Exception {
        unity.call("doInit");
        unity.awaitServerCalls("/v1/auth/init", 1);
        // Lets the init response finish before asserting that nothing was sent, since no game
        // object name is known yet.
        unity.settle();
        assertTrue(unity.messages().isEmpty());
        unity.call("setUnityGameObjectName", "Game");
        assertEquals("{}", unity.await("onInitSuccess"));
        // Setting the same name again must not resend onInitSuccess, so the message count stays at
        // 1.
        unity.call("setUnityGameObjectName", "Game");
        assertEquals(1, unity.messages().size());
    }

    @Test
    public void initWithTheServerUnreachableFails() throws Exception {
        unity.server.stop();
        unity.call("setUnityGameObjectName", "Game");
        unity.call("doInit");
        // Only a non-empty msg is required, as the wording depends on the connection error.
        assertFalse(new JSONObject(unity.await("onInitFailed")).getString("msg").isEmpty());
    }

    @Test
    public void guestLoginAndANewStartLogsTheSameAccountInFromTheStoredToken() throws Exception {
        unity.init();
        JSONObject user = guestLogin();
        String uid = user.getString("userId");
        Store.Account account = unity.server.store.accounts.get(uid);
        assertTrue(account.guest);
        assertEquals(account, unity.server.store.accountByToken(user.getString("userToken")));
        assertEquals("1", user.getString("openType"));
        assertTrue(user.getBoolean("isGuest"));
        assertEquals(uid, unity.call("getUserId"));

        // Ending the activity plus clearing the store drops everything held in memory, leaving
        // only what was persisted.
        unity.controller().pause().stop().destroy();
        com.sdk.login.UserStore.instance.clear(); // a new process
        unity.launch();
        unity.init();
        assertEquals(uid, guestLogin().getString("userId"));
        // Exactly one token login proves the restart reused the stored token instead of creating a
        // second guest.
        assertEquals(1, unity.server.calls().stream().filter("/v1/auth/tokenLogin"::equals).count());
    }

    @Test
    public void aTokenLoginThatGetsNoAnswerKeepsTheStoredSessionForTheNextTry() throws Exception {
        unity.init();
        String uid = guestLogin().getString("userId");
        unity.controller().pause().stop().destroy();
        com.sdk.login.UserStore.instance.clear(); // a new process
        unity.launch();
        unity.init();
        int port = unity.server.getPort();
        // The port is kept so that the restarted server later listens where the client still
        // expects it.
        unity.server.stop(); // no network
        unity.call("requestFreeLogin");
        unity.await("onLoginFailed");
        unity.call("requestLogin"); // the login screen tries the stored session first
        // The login screen tries the stored session itself and reports the failure as a toast
        // rather than a Unity callback.
        unity.launchStarted(HWLoginActivity.class);
        unity.awaitToast("network error, please try again");
        unity.server.start(port);
        // The same userId after the failures shows that neither failed attempt threw the stored
        // session away.
        assertEquals(uid, guestLogin().getString("userId"));
    }

    @Test
    public void logoutEndsTheSessionOnTheServerAndHere() throws Exception {
        unity.init();
        String token = guestLogin().getString("userToken");
        unity.call("requestLogout");
        assertEquals("success", unity.await("onLogoutSuccess"));
        assertEquals("", unity.call("getUserId"));
        unity.awaitServerCalls("/v1/auth/logout", 1);
        // The server no longer resolves the old token, so logout reached the server and not just
        // local state.
        assertEquals(null, unity.server.store.accountByToken(token));
        unity.call("requestFreeLogin"); // the stored session is gone too: a new guest
        unity.await("onLoginSuccess");
        // One guest login before logout and one after: the second is a new guest because the
        // stored token was cleared.
        assertEquals(2, unity.server.calls().stream().filter("/v1/auth/guestLogin"::equals).count());
    }

    @Test
    public void roleInfoIsHeldForTheUserCenterAndReported() throws Exception {
        unity.init();
        String uid = guestLogin().getString("userId");
        unity.call("requestUpdateRole", "Europe 1", "eu1", "Hero", "r42", "3", "17");
        unity.awaitServerCalls("/v1/auth/roleInfo", 1);
        // The role is rebuilt from its string form, so the assertions read it as JSON.
        JSONObject role = new JSONObject(unity.server.store.accounts.get(uid).role.toString());
        assertEquals("eu1", role.getString("serverId"));
        assertEquals("r42", role.getString("roleId"));
        assertEquals("17", role.getString("roleLevel"));
        assertEquals("r42", GameApp.roleId); // the user center's role row
        // The server id is also persisted in the "FB_info" preferences file.
        assertEquals("eu1", RuntimeEnvironment.getApplication()
                .getSharedPreferences("FB_info", Context.MODE_PRIVATE).getString("serverId", null));
    }

    @Test
    public void eachLoginStepReachesUnityAsATraceEvent() throws Exception {
        unity.init();
        unity.call("requestLogin"); // the login screen it opens is left alone
        guestLogin();
        List<String> names = new ArrayList<>();
        for (String m : unity.messages()) {
            if (m.startsWith("Game.callLoginTraceEventToGame(")) {
                // Strips the 31-character prefix "Game.callLoginTraceEventToGame(" and the closing
                // parenthesis, leaving the JSON argument.
                names.add(new JSONObject(m.substring(31, m.length() - 1)).getString("name"));
            }
        }
        // The order matters: the general start comes first, the guest steps sit inside it, and the
        // general end comes last.
        assertEquals(Arrays.asList("LOGIN_START", "FREE_LOGIN_START", "GUEST_LOGIN_START", "GUEST_LOGIN_END_WITH_SUCCESS",
                "LOGIN_END_WITH_SUCCESS"), names);
    }

    @Test
    public void queriesAndLifecycleReachTheSdk() throws Exception {
        unity.server.setInit("countryCode", "DE");
        unity.init();
        assertEquals("DE", new JSONObject((String) unity.call("requestCountryInfo")).getString("countryCode"));
        // Reads the channel code from the manifest meta-data through the Unity activity.
        assertEquals("google", unity.call("getMeta", unity.unity(), "QKchannelCode"));
        guestLogin();
        unity.controller().pause(); // the heartbeat skips while the game is paused
        // 61 seconds is long enough for the heartbeat to fire if pausing did not stop it.
        unity.advance(Duration.ofSeconds(61));
        unity.settle();
        assertFalse(unity.server.calls().contains("/v1/auth/asyUonline"));
        unity.controller().resume();
        unity.advance(Duration.ofSeconds(61));
        // After resume, the same 61-second step is enough to produce one heartbeat.
        unity.awaitServerCalls("/v1/auth/asyUonline", 1);
    }

    @Test
    public void whileLoggedInTheHeartbeatReportsTheUserOnline() throws Exception {
        unity.init();
        String uid = guestLogin().getString("userId");
        unity.advance(Duration.ofSeconds(61));
        unity.awaitServerCalls("/v1/auth/asyUonline", 1);
        // lastOnline is set on the server account by the heartbeat call.
        assertTrue(unity.server.store.accounts.get(uid).lastOnline > 0);
        unity.call("requestLogout");
        // 121 seconds covers two 61-second steps, so a heartbeat still scheduled after logout
        // would add a second call.
        unity.advance(Duration.ofSeconds(121));
        unity.settle();
        assertEquals(1, unity.server.calls().stream().filter("/v1/auth/asyUonline"::equals).count());
    }

    @Test
    public void aLoginTheServerRefusesReachesUnityWithTheServersMessage() throws Exception {
        unity.server.setInit("loginTypes", Arrays.asList("13"));
        unity.init();
        unity.call("requestFreeLogin");
        JSONObject failure = new JSONObject(unity.await("onLoginFailed"));
        // The server's state code and message are passed on to Unity unchanged; only type "13" is
        // enabled, so guest login is refused.
        assertEquals(3, failure.getInt("stateCode"));
        assertEquals("Guest login is not enabled for this game", failure.getString("msg"));
        assertEquals("", unity.call("getUserId"));
    }
}
