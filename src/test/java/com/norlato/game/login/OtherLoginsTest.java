/*
 * Tests sign-in with each third-party provider button, the standalone LINE, TikTok and VK screens,
 * logout, the Telegram web page and the user center's bind rows. Setup resets StandIn, sets the
 * Telegram bot name and the server's list of login types so the buttons show, and runs init once.
 * answer delivers activity results the way Android would: it builds each screen started for a
 * result, answers the screens that one starts in turn, waits for it to finish and passes its
 * result code and intent back to the caller. StandIn keeps the account each vendor signed in, and
 * assertLoggedIn compares that with the server's bind for the type.
 */
package com.norlato.game.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.norlato.game.QuickGameManager;
import com.norlato.game.R;
import com.norlato.game.SDKConfig;
import com.norlato.game.activity.ThirdBindHelpActivity;
import com.norlato.game.login.activity.Login11Activity;
import com.norlato.game.login.activity.TTLoginActivity;
import com.norlato.game.login.activity.VKLoginActivity;
import com.norlato.game.testing.UnityHarness;
import com.norlato.game.thirdlogin.TGLoginActivity;
import com.norlato.game.user.activity.UserCenterActivity;

import gameserver.Store;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.Consumer;

import standin.StandIn;

/** Sign-in with VK, TapTap, QooApp, LINE, Twitter, Naver, Kakao, TikTok, Apple and Telegram. */
@RunWith(RobolectricTestRunner.class)
public class OtherLoginsTest {

    /** Type, login page button, and stand-in (the server binds the account id it signed in). */
    private static final Object[][] PROVIDERS = {
            {"9", R.id.ib_naver, StandIn.NAVER},
            {"10", R.id.ib_twitter, StandIn.TWITTER},
            {"11", R.id.ib_line, StandIn.LINE},
            {"14", R.id.ib_vk, StandIn.VK},
            {"16", R.id.ib_apple, StandIn.FIREBASE_AUTH},
            {"21", R.id.ib_taptap, StandIn.TAPTAP},
            {"24", R.id.ib_qoo, StandIn.QOOAPP},
            {"27", R.id.ib_tiktok, StandIn.TIKTOK},
            {"31", R.id.ib_kakao, StandIn.KAKAO},
    };

    private UnityHarness unity;

    @Before
    public void start() throws Exception {
        // Cleared first so no vendor session or pending cancel carries over from an earlier test.
        StandIn.reset();
        unity = UnityHarness.start();
        QuickGameManager.getInstance().setSdkConfig(new SDKConfig.Builder().build());
        // The bot name shows up as botname in the Telegram page URL that telegramAnswers checks.
        UnityHarness.setMeta("TG_BOT_NAME", "norlato_bot");
        // The server's init lists every type in PROVIDERS plus 32, the type the Telegram login
        // reports, so each button can show.
        unity.server.setInit("loginTypes", Arrays.asList("1", "13", "9", "10", "11", "14", "16", "21", "24", "27", "31", "32"));
        // init runs once here, so the tests call requestLogin directly.
        unity.init();
    }

    @After
    public void stop() {
        unity.close();
    }

    /**
     * The sign-in screens the caller started (and the ones they start in turn) run and hand their
     * results back, as Android would; a provider that answers its callback needs none.
     */
    private void answer(Activity caller) throws Exception {
        unity.advance(Duration.ofSeconds(1)); // a second goes by: frames draw, e.g. a waiting dialog shows
        // Peeks first so a start that wants no result can be left where it is.
        ShadowActivity.IntentForResult started = shadowOf(caller).peekNextStartedActivityForResult();
        if (started == null || started.requestCode < 0) { // the last start asked for no result
            return;
        }
        // Only now is the start taken off the queue, so a later answer on the same caller does not
        // handle it again.
        shadowOf(caller).getNextStartedActivityForResult();
        // Builds the started screen from its intent's class name; setup takes it through create,
        // start and resume.
        Activity screen = Robolectric.buildActivity(Class.forName(started.intent.getComponent().getClassName())
                .asSubclass(Activity.class), started.intent).setup().get();
        // Recursion handles a screen that starts another, such as a bind screen that starts the
        // provider's sign-in.
        answer(screen);
        unity.until(screen.getLocalClassName() + " to end", screen::isFinishing);
        // Passes the result back as Android would, which runs the caller's onActivityResult.
        shadowOf(caller).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        unity.idle();
    }

    /**
     * Relies on init from start; ticks the agreement so a provider button is not stopped by the
     * agreement check.
     */
    private Activity openLogin() throws Exception {
        unity.call("requestLogin");
        Activity login = unity.launchStarted(HWLoginActivity.class);
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        return login;
    }

    /**
     * Counts third-party logins that reached the server, so a test can tell whether a cancelled
     * sign-in was sent.
     */
    private long thirdLogins() {
        return unity.server.calls().stream().filter("/v1/auth/thirdLogin"::equals).count();
    }

    /** The logged-in account Unity heard of is bound under the type to what the stand-in signed in. */
    private void assertLoggedIn(String type, String vendor) throws Exception {
        // Blocks until Unity hears onLoginSuccess; the reported openType must be the type, and the
        // server account must bind the first value StandIn reports for the vendor.
        JSONObject user = new JSONObject(unity.await("onLoginSuccess"));
        assertEquals(type, user.getString("openType"));
        assertEquals(StandIn.current(RuntimeEnvironment.getApplication(), vendor)[0],
                unity.server.store.accounts.get(user.getString("userId")).binds.get(type));
    }

    @Test
    public void eachButtonSignsInAndLogsInWithItsType() throws Exception {
        // For each provider, the first sign-in is cancelled and the second succeeds; the logout at
        // the end lets the next requestLogin open a new login screen.
        for (Object[] p : PROVIDERS) {
            String type = (String) p[0];
            String vendor = (String) p[2];
            Activity login = openLogin();
            View button = login.findViewById((Integer) p[1]);
            // The type is used as the assertion message, so a failure names the provider.
            assertEquals(type, View.VISIBLE, button.getVisibility());

            StandIn.cancelNext(vendor);
            long before = thirdLogins();
            button.performClick();
            answer(login);
            assertFalse(type, login.isFinishing());
            // An unchanged count shows a cancelled sign-in never reached the server, and the
            // screen stays open.
            assertEquals(type, before, thirdLogins());

            button.performClick();
            answer(login);
            assertLoggedIn(type, vendor);
            assertTrue(type, login.isFinishing());
            unity.call("requestLogout");
        }
    }

    @Test
    public void lineTiktokAndVkScreensSignInElseOpenTheLoginScreen() throws Exception {
        Object[][] screens = {
                {(Consumer<Activity>) Login11Activity.Launcher::start, Login11Activity.class, "11", StandIn.LINE},
                {(Consumer<Activity>) TTLoginActivity.Launcher::start, TTLoginActivity.class, "27", StandIn.TIKTOK},
                {(Consumer<Activity>) VKLoginActivity.Launcher::start, VKLoginActivity.class, "14", StandIn.VK}};
        for (Object[] s : screens) {
            @SuppressWarnings("unchecked") Consumer<Activity> launcher = (Consumer<Activity>) s[0];
            Class<? extends Activity> type = ((Class<?>) s[1]).asSubclass(Activity.class);
            StandIn.cancelNext((String) s[3]);
            // Each launcher starts its screen from the Unity activity; the first run is cancelled
            // and the second signs in and finishes the screen.
            launcher.accept(unity.unity());
            answer(unity.launchStarted(type));
            unity.launchStarted(HWLoginActivity.class); // isNoLoginView off: a cancel opens the login screen

            launcher.accept(unity.unity());
            Activity screen = unity.launchStarted(type);
            answer(screen);
            assertLoggedIn((String) s[2], (String) s[3]);
            assertTrue(screen.isFinishing());
            unity.call("requestLogout");
        }
    }

    @Test
    public void logoutEndsTheLineTwitterNaverAndQooSessions() throws Exception {
        for (Object[] p : PROVIDERS) {
            String vendor = (String) p[2];
            // Only the four types listed here are checked; the rest of PROVIDERS is skipped.
            if (!Arrays.asList("9", "10", "11", "24").contains(p[0])) {
                continue;
            }
            Activity login = openLogin();
            login.findViewById((Integer) p[1]).performClick();
            answer(login);
            unity.await("onLoginSuccess");
            assertNotNull(StandIn.current(RuntimeEnvironment.getApplication(), vendor));
            unity.call("requestLogout");
            unity.await("onLogoutSuccess");
            // The vendor's sign-out may come after onLogoutSuccess, so this polls until StandIn
            // reports no session.
            unity.until(vendor + " sign-out", () -> StandIn.current(RuntimeEnvironment.getApplication(), vendor) == null);
        }
    }

    /** The Telegram page of the screen the caller started: loaded from the server, its script answers through the bridge. */
    private void telegramAnswers(Activity caller, String params) throws Exception {
        // Unlike answer, this takes the start straight away and builds TGLoginActivity from it,
        // because the Telegram page answers through its JavaScript bridge.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        Activity screen = Robolectric.buildActivity(TGLoginActivity.class, started.intent).setup().get();
        ShadowWebView web = shadowOf((WebView) screen.findViewById(R.id.web_view));
        // The page URL is built from the harness server's base URL and the bot name meta set in
        // start.
        assertEquals(unity.server.getBaseUrl() + "/callback/telegramLogin?botname=norlato_bot&productCode=1001", web.getLastLoadedUrl());
        // Fetches the same page from the harness server and checks that its script calls back
        // through JObject.
        HttpURLConnection page = (HttpURLConnection) new URL(web.getLastLoadedUrl()).openConnection();
        try (InputStream in = page.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("JObject.callAndroidFunction("));
        }
        ((TGLoginActivity.TGLoginJsBridge) web.getJavascriptInterface("JObject"))
                .callAndroidFunction("{\"action\":\"telegramOauth\",\"params\":" + params + "}");
        // The result is passed back without waiting for the screen to finish; when it is refused
        // the screen's result still goes to the caller.
        shadowOf(caller).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        unity.idle();
    }

    @Test
    public void telegramPageLogsTheBridgesUserIn() throws Exception {
        // null params give a "params is null" toast and leave the login screen open; real params
        // log in with openType 32 and bind the bridge's userId.
        Activity login = openLogin();
        login.findViewById(R.id.ib_telegram).performClick();
        telegramAnswers(login, "null");
        assertEquals("params is null", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message))
                .getText().toString());
        assertFalse(login.isFinishing());

        login.findViewById(R.id.ib_telegram).performClick();
        telegramAnswers(login, "{\"userId\":\"5012\",\"firstName\":\"Ann\"}");
        JSONObject user = new JSONObject(unity.await("onLoginSuccess"));
        assertEquals("32", user.getString("openType"));
        assertEquals("5012", unity.server.store.accounts.get(user.getString("userId")).binds.get("32"));

        CookieManager.getInstance().setCookie(unity.server.getBaseUrl(), "tg=1"); // what the page kept
        unity.call("requestLogout");
        // Logout removes the cookies the page kept for the server, so nothing is left for the base
        // URL.
        assertNull(CookieManager.getInstance().getCookie(unity.server.getBaseUrl()));
    }

    @Test
    public void userCenterRowsBindAndShowBound() throws Exception {
        // A guest login gives an account with no binds, which the user center rows then bind one
        // by one.
        unity.call("requestFreeLogin");
        JSONObject guest = new JSONObject(unity.await("onLoginSuccess"));
        Store.Account account = unity.server.store.accounts.get(guest.getString("userId"));
        unity.call("requestUserCenter");
        Activity center = unity.launchStarted(UserCenterActivity.class);
        unity.settle(); // the user center's bind state from the server is in before a row binds
        // The rows line up with PROVIDERS by index; -1 takes the QooApp slot so the indices still
        // match.
        int[] rows = {R.id.tv_naver_bind, R.id.tv_twitter_bind, R.id.tv_line_bind, R.id.tv_vk_bind, R.id.tv_apple_bind,
                R.id.tv_taptap_bind, -1, R.id.tv_tiktok_bind, R.id.tv_kakao_bind}; // QooApp has no row
        for (int i = 0; i < PROVIDERS.length; i++) {
            // The -1 slot is skipped, so only providers with a row are bound.
            if (rows[i] > 0) {
                center.findViewById(rows[i]).performClick();
                answer(center); // the bind screen and the provider's sign-in
                // After a bind, the row's text turns into the unbind label.
                assertEquals(center.getString(R.string.hw_accountCenter_unbind), ((TextView) center.findViewById(rows[i])).getText());
                assertEquals(StandIn.current(RuntimeEnvironment.getApplication(), (String) PROVIDERS[i][2])[0],
                        account.binds.get(PROVIDERS[i][0]));
            }
        }
        // The Telegram row starts ThirdBindHelpActivity for a result, and that screen starts the
        // Telegram page, so the bind screen is the caller passed to telegramAnswers.
        center.findViewById(R.id.tv_telegram_bind).performClick();
        ShadowActivity.IntentForResult started = shadowOf(center).getNextStartedActivityForResult();
        Activity bind = Robolectric.buildActivity(ThirdBindHelpActivity.class, started.intent).setup().get();
        telegramAnswers(bind, "{\"userId\":\"5013\",\"firstName\":\"Bo\"}");
        // The bind screen must finish before its result is handed back to the user center.
        unity.until("Telegram bind", bind::isFinishing);
        shadowOf(center).receiveResult(started.intent, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        unity.idle();
        assertEquals(center.getString(R.string.hw_accountCenter_unbind), ((TextView) center.findViewById(R.id.tv_telegram_bind)).getText());
        assertEquals("5013", account.binds.get("32"));
    }

    /** Logs in with the login page's button of the provider (index into PROVIDERS); answers what Unity heard. */
    private JSONObject logInWith(int provider) throws Exception {
        Activity login = openLogin();
        login.findViewById((Integer) PROVIDERS[provider][1]).performClick();
        answer(login);
        return new JSONObject(unity.await("onLoginSuccess"));
    }

    @Test
    public void lineOrNaverBoundInTheUserCenterLogsIntoThatAccount() throws Exception {
        for (int provider : new int[] {2, 0}) { // LINE, Naver (a token and no id)
            String type = (String) PROVIDERS[provider][0];
            unity.call("requestFreeLogin");
            String guest = new JSONObject(unity.await("onLoginSuccess")).getString("userId");
            unity.call("requestUserCenter");
            Activity center = unity.launchStarted(UserCenterActivity.class);
            // Index 2 is LINE and index 0 is Naver in PROVIDERS, so each uses its own bind row.
            center.findViewById(provider == 2 ? R.id.tv_line_bind : R.id.tv_naver_bind).performClick();
            answer(center);
            unity.call("requestLogout");

            JSONObject user = logInWith(provider);
            assertEquals(type, user.getString("openType"));
            // Logging in with a provider bound in the user center returns the guest account it was
            // bound to, not a new one.
            assertEquals(guest, user.getString("userId"));
            unity.call("requestLogout");
            unity.await("onLogoutSuccess");
            // Waits for the vendor's session to end before the next pass binds again.
            unity.until(type + " sign-out", () -> StandIn.current(RuntimeEnvironment.getApplication(), (String) PROVIDERS[provider][2]) == null);
        }
    }

    @Test
    public void naverAndTiktokLogInTheSameAccountAgain() throws Exception {
        // Indices 0 and 7 pick Naver and TikTok in PROVIDERS; a second login with the same vendor
        // account must return the userId of the first.
        for (int provider : new int[] {0, 7}) {
            String first = logInWith(provider).getString("userId");
            unity.call("requestLogout");
            assertEquals(first, logInWith(provider).getString("userId"));
            unity.call("requestLogout");
        }
    }
}
