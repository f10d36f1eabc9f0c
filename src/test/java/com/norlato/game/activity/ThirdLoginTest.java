/*
 * Drives third-party sign-in end to end under Robolectric, with calls made by name as Unity would
 * make them. Each test launches the activities the SDK starts and lets the provider's sign-in
 * screen answer through signInAnswers. It then reads the login result Unity receives as JSON.
 * Results are checked against the harness server's account store, whose binds map links each
 * account's login type to the provider account id that StandIn reports as signed in. StandIn.reset
 * in setup and unity.close in teardown keep provider state and the harness from carrying over
 * between tests.
 */
package com.norlato.game.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.SignInHubActivity;
import com.google.android.gms.common.ConnectionResult;
import com.norlato.game.QuickGameManager;
import com.norlato.game.R;
import com.norlato.game.SDKConfig;
import com.norlato.game.http.bean.InitData;
import com.norlato.game.listener.CheckThirdLoginListener;
import com.norlato.game.login.HWLoginActivity;
import com.norlato.game.testing.UnityHarness;
import com.norlato.game.user.activity.UserCenterActivity;
import com.torrelia.login.CallbackRegistry;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandIn;

/** Sign-in with Facebook, Google and Play Games, from QuickUnityPlayerProxyActivity and the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginTest {

    private UnityHarness unity;

    @Before
    public void start() throws Exception {
        // Clearing StandIn first means no provider session or pending cancel from an earlier test
        // is present; the third Facebook request in facebookLoginFromUnity depends on the session
        // this test created.
        StandIn.reset();
        unity = UnityHarness.start();
        // A default-built SDKConfig is put on the QuickGameManager singleton, so every test runs
        // with the builder's defaults.
        QuickGameManager.getInstance().setSdkConfig(new SDKConfig.Builder().build());
    }

    @After
    public void stop() {
        unity.close();
    }

    /** The provider's account id the stand-in signed in on this install. */
    private static String signedIn(String vendor) {
        // Element 0 of the array StandIn.current returns is the provider account id; tests compare
        // it with the server's bind to prove the SDK sent the account the provider signed in.
        return StandIn.current(RuntimeEnvironment.getApplication(), vendor)[0];
    }

    /** The server's id bound under the type to the account Unity heard of. */
    private String boundId(JSONObject user, String type) throws Exception {
        // Finds the account by the userId in the login JSON and returns its bind for the type; the
        // assertions treat null as nothing bound, which is how unbinding is checked.
        return unity.server.store.accounts.get(user.getString("userId")).binds.get(type);
    }

    /** The provider's sign-in screen the caller started signs in (or cancels) and hands its result back. */
    private void signInAnswers(Activity caller) {
        // Takes the activity the caller started for a result; if the caller started none, this is
        // null and the next line fails, so call it only after the SDK has launched the provider
        // screen.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        // Only two screens are handled: an intent aimed at FacebookActivity builds that class, and
        // any other intent is built as SignInHubActivity.
        Class<? extends Activity> type = started.intent.getComponent().getClassName().equals(FacebookActivity.class.getName())
                ? FacebookActivity.class : SignInHubActivity.class;
        // setup runs the screen through create, start and resume, during which it signs in or
        // cancels and sets its result; the shadow then exposes that result code and intent.
        ShadowActivity screen = shadowOf(Robolectric.buildActivity(type, started.intent).setup().get());
        // Robolectric does not deliver the result on its own, so it is handed to the caller here,
        // and idle lets the SDK's follow-up work run before the test continues.
        shadowOf(caller).receiveResult(started.intent, screen.getResultCode(), screen.getResultIntent());
        unity.idle();
    }

    private long facebookSignIns() {
        // Counts the Facebook logIn lines; Robolectric clears ShadowLog between tests, so the
        // count covers this test only.
        return ShadowLog.getLogsForTag(StandIn.FACEBOOK).stream().filter(l -> l.msg.startsWith("logIn")).count();
    }

    @Test
    public void facebookLoginFromUnity() throws Exception {
        unity.init();
        // Only the first Facebook sign-in here is made to cancel; the second request below signs
        // in normally.
        StandIn.cancelNext(StandIn.FACEBOOK);
        unity.call("requestFacebookLogin");
        signInAnswers(unity.launchStarted(FacebookLoginActivity.class));
        unity.launchStarted(HWLoginActivity.class); // isNoLoginView off: a cancel goes back to the login view

        unity.call("requestFacebookLogin");
        signInAnswers(unity.launchStarted(FacebookLoginActivity.class));
        // The login result reaches Unity as a JSON string; openType 6 is the type the server bound
        // this Facebook account under.
        JSONObject user = new JSONObject(unity.await("onLoginSuccess"));
        assertEquals("6", user.getString("openType"));
        assertEquals(signedIn(StandIn.FACEBOOK), boundId(user, "6"));

        unity.call("requestFacebookLogin");
        // No signInAnswers here: the Facebook session from the previous sign-in is still current,
        // so FacebookLoginActivity completes without a provider screen.
        unity.launchStarted(FacebookLoginActivity.class);
        JSONObject again = new JSONObject(unity.await("onLoginSuccess"));
        assertEquals(user.getString("userId"), again.getString("userId"));
        assertEquals(2, facebookSignIns()); // the stored session logged in, without Facebook's sign-in
        // The server sees /v1/auth/tokenLogin exactly once over all three requests, while Facebook
        // logged in twice (the cancelled and the successful sign-in).
        assertEquals(1, unity.server.calls().stream().filter("/v1/auth/tokenLogin"::equals).count());
    }

    @Test
    public void googleLoginFromUnityWhereGoogleIsShown() throws Exception {
        // The init offers login types 1, 13 and 8, and Play Services is reported missing, so the
        // first init must leave the Google button hidden.
        unity.server.setInit("loginTypes", Arrays.asList("1", "13", "8"));
        StandIn.setPlayServicesStatus(ConnectionResult.SERVICE_MISSING);
        unity.init();
        assertFalse(InitData.Companion.getShowGoogleLogin());
        // With Play Services available, a second doInit sets showGoogleLogin again; the flag
        // follows the service status at each init, not only the server's type list.
        StandIn.setPlayServicesStatus(ConnectionResult.SUCCESS);
        unity.call("doInit");
        unity.await("onInitSuccess");
        assertTrue(InitData.Companion.getShowGoogleLogin());

        unity.call("requestGoogleLogin");
        signInAnswers(unity.launchStarted(GoogleLoginActivity.class));
        JSONObject user = new JSONObject(unity.await("onLoginSuccess"));
        assertEquals("8", user.getString("openType"));
        assertEquals(signedIn(StandIn.GOOGLE), boundId(user, "8"));
    }

    @Test
    public void loginScreenButtonsLogInWithTheirTypes() throws Exception {
        // Types 6, 8 and 17 are paired by index with the Facebook, Google and Play Games buttons
        // below.
        unity.server.setInit("loginTypes", Arrays.asList("1", "13", "6", "8", "17"));
        unity.init();
        String[] types = {"6", "8", "17"};
        int[] buttons = {R.id.ib_facebook, R.id.ib_google, R.id.ib_playgame};
        for (int i = 0; i < types.length; i++) {
            unity.call("requestLogin");
            Activity login = unity.launchStarted(HWLoginActivity.class);
            ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
            login.findViewById(buttons[i]).performClick();
            // idle lets the click start the provider screen before signInAnswers looks for it.
            unity.idle();
            // Type 17 gets no signInAnswers: in this test its sign-in completes without a screen
            // result being handed back.
            if (!types[i].equals("17")) {
                signInAnswers(login);
            }
            JSONObject user = new JSONObject(unity.await("onLoginSuccess"));
            assertEquals(types[i], user.getString("openType"));
            // Logging out between rounds makes the next requestLogin open the login screen again
            // and gives each type its own onLoginSuccess.
            unity.call("requestLogout");
        }
        // Play Games accounts are found by openType 17 in the store rather than through the login
        // JSON; findFirst().get() fails the test if no such account exists.
        assertEquals(signedIn(StandIn.PLAY_GAMES), unity.server.store.accounts.values().stream()
                .filter(a -> "17".equals(a.openType)).findFirst().get().binds.get("17"));
    }

    @Test
    public void bindCheckTellsTheSameOrAnotherAccount() throws Exception {
        // The listener records one word per callback in call order, so the final assertion checks
        // the order of all four checks.
        List<String> heard = new ArrayList<>();
        CallbackRegistry.INSTANCE.setThirdLoginListener(new CheckThirdLoginListener() {
            public void onCancel() { heard.add("cancel"); }
            public void onError(String msg) { heard.add("error " + msg); }
            public void onSameAccount() { heard.add("same"); }
            public void onAnotherAccount() { heard.add("another"); }
        });
        unity.init();
        // A guest login first, so the first type 6 check compares against an account with no
        // Facebook bind and reports another; the next, whose sign-in is cancelled, reports cancel.
        unity.call("requestFreeLogin");
        unity.await("onLoginSuccess");
        CheckThirdLoginBindActivity.CheckThirdLoginLauncher.start(unity.unity(), "6");
        signInAnswers(unity.launchStarted(CheckThirdLoginBindActivity.class));
        StandIn.cancelNext(StandIn.FACEBOOK);
        CheckThirdLoginBindActivity.CheckThirdLoginLauncher.start(unity.unity(), "6");
        signInAnswers(unity.launchStarted(CheckThirdLoginBindActivity.class));

        // After a Facebook login, the type 6 check signs in that same Facebook account and reports
        // same, while the type 8 check reports another for the unbound Google account.
        unity.call("requestLogout");
        unity.call("requestFacebookLogin");
        signInAnswers(unity.launchStarted(FacebookLoginActivity.class));
        unity.await("onLoginSuccess");
        CheckThirdLoginBindActivity.CheckThirdLoginLauncher.start(unity.unity(), "6");
        signInAnswers(unity.launchStarted(CheckThirdLoginBindActivity.class));
        CheckThirdLoginBindActivity.CheckThirdLoginLauncher.start(unity.unity(), "8");
        signInAnswers(unity.launchStarted(CheckThirdLoginBindActivity.class));
        assertEquals(Arrays.asList("another", "cancel", "same", "another"), heard);
    }

    /** Taps a user-center bind row; the bind screen (after the provider's sign-in) answers the user center. */
    private void tapBindRow(Activity center, int row, boolean signIn) throws InterruptedException {
        // Clicks then idles so the user center has started ThirdBindHelpActivity before
        // launchStarted looks for it.
        center.findViewById(row).performClick();
        unity.idle();
        ThirdBindHelpActivity bind = unity.launchStarted(ThirdBindHelpActivity.class);
        // signIn is false for an unbind, which needs no provider screen.
        if (signIn) {
            signInAnswers(bind);
        }
        // The bind screen finishes on its own after its work completes, so the loop idles every 10
        // ms and fails after 10 seconds if the screen never finishes.
        for (long end = System.currentTimeMillis() + 10_000; !bind.isFinishing(); Thread.sleep(10)) {
            assertTrue("bind screen still open", System.currentTimeMillis() < end);
            unity.idle();
        }
        // Robolectric does not pass a finished activity's result back, so the bind screen's result
        // code and intent are delivered to the user center here.
        shadowOf(center).receiveResult(bind.getIntent(), shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        unity.idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void userCenterRowsBindAndUnbindFacebookAndGoogle() throws Exception {
        unity.server.setInit("loginTypes", Arrays.asList("1", "13", "6", "8"));
        unity.init();
        unity.call("requestFreeLogin");
        JSONObject guest = new JSONObject(unity.await("onLoginSuccess"));
        unity.call("requestUserCenter");
        Activity center = unity.launchStarted(UserCenterActivity.class);
        unity.settle(); // the user center's bind state from the server is in before a row binds
        // The unbind label is read from resources so the comparison does not depend on its
        // wording.
        String unbind = center.getString(R.string.hw_accountCenter_unbind);

        // Both rows bind through a provider sign-in to the guest account and then show the unbind
        // label.
        tapBindRow(center, R.id.tv_facebook_bind, true);
        tapBindRow(center, R.id.tv_googleplus_bind, true);
        assertEquals(unbind, text(center, R.id.tv_facebook_bind));
        assertEquals(unbind, text(center, R.id.tv_googleplus_bind));
        assertEquals(signedIn(StandIn.FACEBOOK), boundId(guest, "6"));
        assertEquals(signedIn(StandIn.GOOGLE), boundId(guest, "8"));

        // Tapping the now-bound Facebook row unbinds without a sign-in; the label returns to bind
        // and the server holds no type 6 bind.
        tapBindRow(center, R.id.tv_facebook_bind, false);
        assertEquals(center.getString(R.string.hw_accountCenter_bind), text(center, R.id.tv_facebook_bind));
        assertNull(boundId(guest, "6"));
    }

    @Test
    public void logoutEndsTheProviderSession() throws Exception {
        unity.init();
        unity.call("requestGoogleLogin");
        signInAnswers(unity.launchStarted(GoogleLoginActivity.class));
        unity.await("onLoginSuccess");
        // Logout must end Google's session, checked through GoogleSignIn's last signed-in account
        // being null.
        unity.call("requestLogout");
        unity.await("onLogoutSuccess");
        assertNull(GoogleSignIn.getLastSignedInAccount(RuntimeEnvironment.getApplication()));

        unity.call("requestFacebookLogin");
        signInAnswers(unity.launchStarted(FacebookLoginActivity.class));
        unity.await("onLoginSuccess");
        unity.call("requestLogout");
        // The Facebook check follows requestLogout directly, without awaiting onLogoutSuccess.
        assertNull(AccessToken.getCurrentAccessToken());
    }
}
