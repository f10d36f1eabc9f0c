/*
 * Drives the game's login screens in Robolectric the way a player would, starting from Unity's
 * requestLogin call through UnityHarness. Each test starts a harness with its own server store,
 * resets the process-wide SDK config, calls requestLogin, takes the HWLoginActivity it started,
 * then fills fields, ticks boxes and taps buttons. Results are read back from the messages Unity
 * hears (onLoginSuccess, onLoginFailed), from toasts and view state, and from the server's
 * recorded call paths. The helpers assume an order: account seeds the store before openLogin,
 * openLogin runs init before requestLogin, and tap waits out the buttons' tap guard so every tap
 * is handled.
 */
package com.norlato.game.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norlato.game.QuickGameManager;
import com.norlato.game.R;
import com.norlato.game.SDKConfig;
import com.norlato.game.activity.AgreementActivity;
import com.norlato.game.activity.HWWebViewActivity;
import com.norlato.game.testing.UnityHarness;
import com.torrelia.login.AccountManager;
import com.torrelia.login.AgreementStore;
import com.torrelia.login.EmailLoginFragment;
import com.torrelia.login.LoginFragmentV2;

import androidx.fragment.app.FragmentActivity;

import gameserver.Store;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The login screens from QuickUnityPlayerProxyActivity's requestLogin, typed and tapped as a person would. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    /**
     * Created anew before each test; its server store, message log and started activities are what
     * the assertions read.
     */
    private UnityHarness unity;

    @Before
    public void start() throws Exception {
        unity = UnityHarness.start();
        // Reset to a default config every time because
        // agreementPageComesFirstWhereTheGameAsksForIt installs its own, and that would otherwise
        // carry into the next test.
        QuickGameManager.getInstance().setSdkConfig(new SDKConfig.Builder().build()); // the game's config is process-wide
    }

    @After
    public void stop() {
        // Runs after every test, failed or not, so a harness is never left open for the next one.
        unity.close();
    }

    /**
     * Seeds the server store with an account before any screen opens, then sets its email and
     * password so the server's e-mail login accepts exactly this pair.
     */
    private Store.Account account(String email, String password) {
        Store.Account account = unity.server.store.newAccount(email, false, "13");
        account.email = email;
        account.password = password;
        return account;
    }

    private Activity openLogin() throws Exception {
        // init has to run before requestLogin; launchStarted then hands back the login screen that
        // requestLogin started.
        unity.init();
        unity.call("requestLogin");
        return unity.launchStarted(HWLoginActivity.class);
    }

    /**
     * Sets the text directly instead of sending key events; text watchers on the field still see
     * the change.
     */
    private void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps a view; the log-in and bind buttons drop a tap within 1.5 s (wall clock) of the last one. */
    private void tap(Activity a, int id) throws InterruptedException {
        // The guard only covers these two buttons, and 1600 ms is just past its 1500 ms window. A
        // second tap on btn_login therefore always counts, even when it comes right after the
        // first.
        if (id == R.id.btn_login || id == R.id.btn_submit) {
            Thread.sleep(1600);
        }
        // Lets a second of harness time pass before the click so pending frames and timers run
        // first, then idles so any work the click posted has run before the caller reads the
        // screen.
        unity.advance(Duration.ofSeconds(1));
        a.findViewById(id).performClick();
        unity.idle();
    }

    /**
     * Works for any TextView subclass, so it also reads buttons and edit fields.
     */
    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Ticks the agreement box, fills both fields, taps log in and blocks until Unity hears
     * onLoginSuccess, returning that message's payload as JSON.
     */
    private JSONObject emailLogin(Activity login, String email, String password) throws Exception {
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        type(login, R.id.et_email, email);
        type(login, R.id.et_password, password);
        tap(login, R.id.btn_login);
        return new JSONObject(unity.await("onLoginSuccess"));
    }

    /**
     * The register form opens inside the same activity, so later lookups of et_code or btn_submit
     * go through this returned login screen. The agreement is ticked first so its check does not
     * stop the tap.
     */
    private Activity registerPage() throws Exception {
        Activity login = openLogin();
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        tap(login, R.id.tv_register);
        return login;
    }

    /**
     * Walks the form's checks in order: an unticked agreement gives a toast, an empty email shows
     * a tip and an alert icon, a wrong password gives the server's toast and keeps the screen, and
     * the right password logs in and closes it.
     */
    @Test
    public void emailLoginChecksTheFormThenLogsTheAccountIn() throws Exception {
        account("ann@example.com", "secret1");
        Activity login = openLogin();
        assertEquals("Log in", text(login, R.id.btn_login));
        assertEquals("E-mail address", ((EditText) login.findViewById(R.id.et_email)).getHint().toString());

        tap(login, R.id.btn_login);
        // Tapping with the agreement unticked stops at a toast, before any field check or server
        // call.
        assertEquals(login.getString(R.string.sdk_agreement_content3), UnityHarness.lastToast());
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        tap(login, R.id.btn_login);
        // With the agreement ticked, an empty email is caught on the device and shown under the
        // field, not sent to the server.
        assertEquals(login.getString(R.string.hw_error_email_empty), text(login, R.id.tv_tips_email));
        assertEquals(View.VISIBLE, login.findViewById(R.id.iv_email_alert).getVisibility());

        type(login, R.id.et_email, "ann@example.com");
        type(login, R.id.et_password, "wrong12");
        tap(login, R.id.btn_login);
        unity.awaitToast("Wrong e-mail address or password");
        // A refused login keeps the screen open so the player can try again.
        assertFalse(login.isFinishing());

        JSONObject user = emailLogin(login, "ann@example.com", "secret1");
        assertEquals("ann@example.com", user.getString("userName"));
        assertEquals("13", user.getString("openType"));
        assertTrue(login.isFinishing());
        // Exactly two e-mail logins reached the server, the wrong password and the right one; the
        // two earlier taps were stopped on the device.
        assertEquals(2, unity.server.calls().stream().filter("/v1/auth/emailLogin"::equals).count());
    }

    @Test
    public void theLoginPageV2SettingOpensThatPage() throws Exception {
        // The meta flag is set before openLogin, so the login screen picks LoginFragmentV2 as it
        // is created.
        UnityHarness.setMeta("useLoginFragmentV2", "true");
        FragmentActivity login = (FragmentActivity) openLogin();
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.fl_login_content) instanceof LoginFragmentV2);
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_guest).getVisibility());
    }

    @Test
    public void theEmailLoginPageSettingOpensThatPageWhoseGuestRowLogsIn() throws Exception {
        UnityHarness.setMeta("useLoginFragment", "true");
        FragmentActivity login = (FragmentActivity) openLogin();
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.fl_login_content) instanceof EmailLoginFragment);
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        tap(login, R.id.ll_guest_login_new);
        // The guest row logs in without any form, and the payload marks the account as a guest.
        assertTrue(new JSONObject(unity.await("onLoginSuccess")).getBoolean("isGuest"));
    }

    @Test
    public void registerWithTheMailedCode() throws Exception {
        // With regMailVerify on, the register form needs the code the server mailed.
        unity.server.setProductConfig("regMailVerify", 1);
        Activity login = registerPage();
        type(login, R.id.et_email, "new@example.com");
        tap(login, R.id.btn_send_code);
        // Reads the code the harness server recorded as mailed to this address.
        String code = unity.mailedCode("new@example.com");
        // A disabled send button shows the resend countdown has started.
        unity.until("countdown", () -> !login.findViewById(R.id.btn_send_code).isEnabled());
        type(login, R.id.et_password, "secret1");
        // Picks a code that surely differs from the mailed one: if the mailed code is 123456 it
        // types 654321, otherwise 123456.
        type(login, R.id.et_code, code.equals("123456") ? "654321" : "123456");
        tap(login, R.id.btn_submit);
        unity.awaitToast("The code is wrong or has expired");

        // The form keeps the email and password, so only the code is replaced before the second
        // submit.
        type(login, R.id.et_code, code);
        tap(login, R.id.btn_submit);
        JSONObject user = new JSONObject(unity.await("onLoginSuccess"));
        assertEquals("new@example.com", user.getString("userName"));
        assertFalse(user.getBoolean("isGuest"));
    }

    /**
     * Resets a password through the forgot page, then proves the old password is refused and the
     * new one logs in.
     */
    @Test
    public void resetPasswordWithTheMailedCode() throws Exception {
        account("bob@example.com", "oldpass1");
        Activity login = openLogin();
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        tap(login, R.id.tv_forgot);
        type(login, R.id.et_email, "bob@example.com");
        tap(login, R.id.tv_submit);
        String code = unity.mailedCode("bob@example.com");
        // After the code is sent an alert appears; its positive button has to be pressed before
        // the code field is used.
        unity.until("code-sent notice", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        unity.idle();
        type(login, R.id.et_code, code);
        type(login, R.id.et_password, "newpass1");
        tap(login, R.id.tv_submit);
        // The same activity swaps back to the login form, so btn_login showing up again marks the
        // end of the reset.
        unity.until("login page again", () -> login.findViewById(R.id.btn_login) != null);

        type(login, R.id.et_email, "bob@example.com");
        type(login, R.id.et_password, "oldpass1");
        tap(login, R.id.btn_login);
        unity.awaitToast("Wrong e-mail address or password");
        assertEquals("bob@example.com", emailLogin(login, "bob@example.com", "newpass1").getString("userName"));
    }

    @Test
    public void agreementPageComesFirstWhereTheGameAsksForIt() throws Exception {
        // init runs before the config here, so the config with the agreement page is in place when
        // requestLogin runs and replaces the default from start.
        unity.init();
        QuickGameManager.getInstance().setSdkConfig(new SDKConfig.Builder().setShowServicesAndPrivacyPolicy(true).build());
        unity.call("requestLogin");
        Activity page = unity.launchStarted(AgreementActivity.class);

        // Confirming without ticking both boxes shows the qg_agree_warning dialog instead of going
        // on.
        tap(page, R.id.btn_confirm);
        assertEquals(page.getString(R.string.qg_agree_warning),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Each pair holds a link view and its URL string; tapping the link must start
        // HWWebViewActivity with that URL in EXTRA_URL. getNextStartedActivity takes the intent
        // off the queue, so each pass reads its own intent.
        for (int[] link : new int[][]{{R.id.tv_agreement_1, R.string.qg_agreement_1_url}, {R.id.tv_agreement_2, R.string.qg_agreement_2_url}}) {
            tap(page, link[0]);
            Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(HWWebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(page.getString(link[1]), web.getStringExtra(HWWebViewActivity.EXTRA_URL));
        }
        ((CheckBox) page.findViewById(R.id.cb_agree_1)).setChecked(true);
        ((CheckBox) page.findViewById(R.id.cb_agree_2)).setChecked(true);
        tap(page, R.id.btn_confirm);
        // Once both boxes are ticked and confirmed, the agreement is stored, the page finishes and
        // the login screen opens with its own agreement box already ticked.
        assertTrue(AgreementStore.INSTANCE.isAgreed(page));
        assertTrue(page.isFinishing());
        Activity login = unity.launchStarted(HWLoginActivity.class);
        assertTrue(((CheckBox) login.findViewById(R.id.cb_agree)).isChecked());

        // Clearing the stored agreement makes the next requestLogin show the page again.
        AgreementStore.INSTANCE.setAgreed(page, false);
        unity.call("requestLogin");
        Activity again = unity.launchStarted(AgreementActivity.class);
        tap(again, R.id.btn_cancel);
        assertTrue(again.isFinishing());
        // Cancelling closes the page and kills the app's own process, which ShadowProcess records.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void guestTipsThenBindAnEmailWithoutCode() throws Exception {
        // guestShowBind makes a guest login show a tips page instead of reporting the login right
        // away; closeBdMailVerify lets an email be bound without a mailed code.
        unity.server.setProductConfig("guestShowBind", 1);
        unity.server.setProductConfig("closeBdMailVerify", 1);
        Activity login = openLogin();
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        tap(login, R.id.ll_guest_login_new);
        unity.until("guest tips", () -> login.findViewById(R.id.tv_continue) != null);
        // While the tips page shows, Unity has not yet heard of any login.
        assertFalse(unity.messages().toString().contains("onLoginSuccess"));

        // tv_register on the tips page opens the bind form in the same activity.
        tap(login, R.id.tv_register);
        type(login, R.id.et_email, "guest@example.com");
        type(login, R.id.et_password, "secret1");
        tap(login, R.id.btn_submit);
        JSONObject user = new JSONObject(unity.await("onLoginSuccess"));
        assertEquals("guest@example.com", user.getString("userName"));
        assertFalse(user.getBoolean("isGuest"));
        // The reported userId names the guest's own account, which now has the email bound under
        // the type the test account helper also uses.
        Store.Account bound = unity.server.store.accounts.get(user.getString("userId"));
        assertEquals("guest@example.com", bound.binds.get("13"));
    }

    @Test
    public void inviteCodeIsAskedBeforeTheLoginFinishes() throws Exception {
        // regInvite is a map whose isOpen is 1; with it the register form shows the referral row
        // and asks for an invite code before the login ends.
        unity.server.setProductConfig("regInvite", Collections.singletonMap("isOpen", 1));
        unity.server.store.inviteCodes.add("WELCOME1");
        Activity login = registerPage();
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_referral_code).getVisibility());
        type(login, R.id.et_email, "eve@example.com");
        type(login, R.id.et_password, "secret1");
        tap(login, R.id.btn_submit);
        // The invite page is recognised by its clear button appearing.
        unity.until("invite page", () -> login.findViewById(R.id.iv_clear) != null);

        type(login, R.id.et_code, "NOPE1234");
        tap(login, R.id.tv_submit);
        // An unknown code is refused with a toast and the screen stays, so the right code can be
        // typed on the same page.
        unity.awaitToast("This invite code is not valid");
        assertFalse(login.isFinishing());
        type(login, R.id.et_code, "WELCOME1");
        tap(login, R.id.tv_submit);
        assertEquals("eve@example.com", new JSONObject(unity.await("onLoginSuccess")).getString("userName"));
    }

    @Test
    public void storedAccountsAreOfferedAndCanBeDeleted() throws Exception {
        // Logs in as the first account, then the second, with a logout and a new requestLogin in
        // between, so both are stored and the second is the most recent.
        account("a@example.com", "secret1");
        account("b@example.com", "secret1");
        emailLogin(openLogin(), "a@example.com", "secret1");
        unity.call("requestLogout");
        unity.call("requestLogin");
        emailLogin(unity.launchStarted(HWLoginActivity.class), "b@example.com", "secret1");
        unity.call("requestLogout");
        unity.call("requestLogin");
        Activity login = unity.launchStarted(HWLoginActivity.class);

        // The third screen is prefilled with the most recently used account.
        assertEquals("b@example.com", text(login, R.id.et_email));
        tap(login, R.id.fl_email_more);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        // The popup's content holds one container whose children are the rows, most recent account
        // first.
        ViewGroup rows = (ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            shown.add(((TextView) rows.getChildAt(i).findViewById(R.id.qg_txt_login_item)).getText().toString());
        }
        assertEquals(Arrays.asList("b@example.com", "a@example.com"), shown);
        // Deleting the second row removes it from the popup and from AccountManager's stored
        // tokens, leaving only the most recent account.
        rows.getChildAt(1).findViewById(R.id.qg_img_login_info_delete).performClick();
        assertEquals(1, rows.getChildCount());
        assertEquals(Collections.singletonList("b@example.com"), AccountManager.getInstance().getLocalToken().getTokens());
    }

    /**
     * There is no logout between the two requestLogin calls, so the second one logs in from the
     * stored session through tokenLogin without any typing, and closes its screen.
     */
    @Test
    public void storedSessionLogsInWithoutTyping() throws Exception {
        account("tom@example.com", "secret1");
        emailLogin(openLogin(), "tom@example.com", "secret1");
        unity.call("requestLogin");
        Activity login = unity.launchStarted(HWLoginActivity.class);
        JSONObject user = new JSONObject(unity.await("onLoginSuccess"));
        assertEquals("tom@example.com", user.getString("userName"));
        assertTrue(login.isFinishing());
        assertTrue(unity.server.calls().contains("/v1/auth/tokenLogin"));
    }

    @Test
    public void backOnTheLoginScreenIsACancel() throws Exception {
        // Back on the login screen counts as a cancel: Unity hears onLoginFailed with stateCode 2
        // and the screen finishes.
        Activity login = openLogin();
        login.onBackPressed();
        unity.idle();
        assertEquals(2, new JSONObject(unity.await("onLoginFailed")).getInt("stateCode"));
        assertTrue(login.isFinishing());
    }
}
