/*
 * Drives the user center and account screens end to end. UnityHarness calls
 * QuickUnityPlayerProxyActivity as Unity would, and launchStarted builds each screen the app asked
 * to start. The helpers type into fields, tap buttons and hand finished screens' results back to
 * their callers. The server's Store is read and edited directly, both to set up accounts and to
 * check what a screen changed, and mailed codes come from the server's log. The main looper is
 * idled after every tap so posted work runs. Answers that come from the server on another thread
 * are waited for with await or until.
 */
package com.norlato.game.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.norlato.game.GameApp;
import com.norlato.game.QuickGameManager;
import com.norlato.game.R;
import com.norlato.game.activity.BindEmailActivity;
import com.norlato.game.activity.DMAOptionUserCenterActivity;
import com.norlato.game.activity.HWModifyPwActivity;
import com.norlato.game.activity.HWWebViewActivity;
import com.norlato.game.login.HWLoginActivity;
import com.norlato.game.switchaccount.SwitchAccountActivity;
import com.norlato.game.testing.UnityHarness;
import com.norlato.game.user.activity.TrashAccountActivity;
import com.norlato.game.user.activity.UserCenterActivity;

import com.sdk.login.TrashAccountDoneFragment;

import gameserver.GameServer;
import gameserver.Store;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The user center and the account screens, from QuickUnityPlayerProxyActivity as Unity calls it
 * and from their buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Built per test in start and closed in stop.
     */
    private UnityHarness unity;

    @Before
    public void start() throws Exception {
        unity = UnityHarness.start();
    }

    @After
    public void stop() {
        // GameApp.roleId is static and outlives the activity; clearing it keeps one test's role
        // out of the next test's user center.
        GameApp.roleId = null;
        unity.close();
    }

    // ---- playing the user's part

    private JSONObject guestLogin() throws Exception {
        // The guest login; Unity's reply is a JSON object read here for userId and userName.
        unity.call("requestFreeLogin");
        return new JSONObject(unity.await("onLoginSuccess"));
    }

    /** A guest who logs in again (stored session) after the server gave the account an e-mail and password. */
    private Store.Account emailAccount(String email, String password) throws Exception {
        // The account is edited in the server's Store while the client keeps its session; the
        // second guestLogin below logs the same user in again so the client sees the e-mail.
        Store.Account account = unity.server.store.accounts.get(guestLogin().getString("userId"));
        account.email = email;
        account.password = password;
        account.guest = false;
        // Bind type "13" is the e-mail one: requestBindUser "13" opens BindEmailActivity in the
        // tests below.
        account.binds.put("13", email);
        guestLogin();
        return account;
    }

    private Store.Account otherAccount(String email, String password) {
        // A second non-guest account that exists only on the server and is never logged in here,
        // so switch-account and delete tests have another account to reach.
        Store.Account account = unity.server.store.newAccount(email, false, "13");
        account.email = email;
        account.password = password;
        account.binds.put("13", email);
        return account;
    }

    private UserCenterActivity openUserCenter() throws Exception {
        // requestUserCenter only starts the screen; launch builds it from the recorded intent, so
        // a refused open still yields a screen, which finishes itself.
        unity.call("requestUserCenter");
        return launch(UserCenterActivity.class);
    }

    /** The screen the app started last, created and shown, with its first page in place. */
    private <T extends Activity> T launch(Class<T> type) {
        // launchStarted throws unless the last started activity is of this class; the idle then
        // runs the first page's posted work.
        T activity = unity.launchStarted(type);
        unity.idle();
        return activity;
    }

    private void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private void tap(Activity a, int id) {
        // The idle runs what the click posted, so checks after tap see its effects; work that
        // waits on the server needs until or await.
        a.findViewById(id).performClick();
        unity.idle();
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Hands the finished screen's result to the screen that started it for a result. */
    private void deliver(Activity caller, Activity finished) {
        // Only a finishing screen has set its final result.
        assertTrue(finished.isFinishing());
        // Robolectric does not deliver results on its own; receiveResult gives the caller's
        // onActivityResult the finished screen's start intent, result code and data.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        unity.idle();
    }

    /** Binds the address on the bind e-mail screen with the code the server mails. */
    private void bindEmail(BindEmailActivity bind, String email) throws InterruptedException {
        type(bind, R.id.et_email, email);
        tap(bind, R.id.btn_send_code);
        // mailedCode waits for a mail to this address in the server log, so the send-code tap must
        // come first.
        type(bind, R.id.et_code, unity.mailedCode(email));
        type(bind, R.id.et_password, "secret1");
        tap(bind, R.id.btn_submit);
        // Finishing is the screen's sign that the bind went through; its result still has to be
        // passed on with deliver.
        unity.until("bind", bind::isFinishing);
    }

    private static String get(String url) throws Exception {
        // Fetches the page from the server over HTTP; an error status makes openStream throw and
        // fails the test.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private Intent nextStarted() {
        // Takes the next recorded start off the queue, so successive calls return successive
        // intents and null once none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    // ---- the jobs

    @Test
    public void userCenterShowsTheAccountItsRoleAndOneBindRowPerLoginType() throws Exception {
        // With login types 1, 13 and 6, the center shows the e-mail row (13) and the Facebook row
        // (6) and hides the twitter row.
        unity.server.setInit("loginTypes", List.of("1", "13", "6"));
        // showUid makes the center print "uid: " before the user id.
        UnityHarness.setMeta("showUid", "true");
        unity.init();
        JSONObject user = guestLogin();
        String uid = user.getString("userId");
        // The fourth argument, R-77, is the role id the center shows and copies.
        unity.call("requestUpdateRole", "S1", "1", "Hero", "R-77", "0", "9");
        unity.server.store.accounts.get(uid).binds.put("6", "fb-1"); // bound on another device

        UserCenterActivity center = openUserCenter();
        // The Facebook bind was added on the server after login, so the row reads Unbind only once
        // the center has fetched the binds; hence a wait rather than a direct check.
        unity.until("the server's bind state", () -> "Unbind".equals(text(center, R.id.tv_facebook_bind)));
        assertEquals(user.getString("userName"), text(center, R.id.tv_nick_name));
        assertEquals("uid: " + uid, text(center, R.id.tv_userId));
        assertEquals("R-77", text(center, R.id.tv_accountCenter_role_id));
        tap(center, R.id.tv_accountCenter_copy);
        ClipboardManager clipboard = (ClipboardManager) center.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("R-77", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(center.getString(R.string.hw_accountCenter_copy_success), UnityHarness.lastToast());
        assertEquals(View.VISIBLE, center.findViewById(R.id.accountCenter_email).getVisibility());
        assertEquals("Bind", text(center, R.id.tv_email_bind));
        assertEquals(View.VISIBLE, center.findViewById(R.id.accountCenter_facebook).getVisibility());
        assertEquals(View.GONE, center.findViewById(R.id.accountCenter_twitter).getVisibility());

        unity.call("requestLogout");
        unity.await("onLogoutSuccess");
        // With no user logged in, the center toasts qg_login_first and finishes at once.
        UserCenterActivity refused = openUserCenter();
        assertEquals(refused.getString(R.string.qg_login_first), UnityHarness.lastToast());
        assertTrue(refused.isFinishing());
        guestLogin(); // another account: no role until it reports one
        // A new guest has reported no role, so the role row is hidden.
        assertEquals(View.GONE, openUserCenter().findViewById(R.id.accountCenter_role_id).getVisibility());
    }

    @Test
    public void bindAnEmailFromItsRowThenTheRowShowsItBound() throws Exception {
        unity.init();
        String uid = guestLogin().getString("userId");
        // the game asks for a bind and the player closes the screen: Unity hears it failed, and
        // its bind callback is set for the user center's bind too
        unity.call("requestBindUser", "13");
        BindEmailActivity closed = launch(BindEmailActivity.class);
        // Exiting without a bind sets a result that deliver hands to the activity that asked, so
        // Unity hears onBindFailed with isBindEmail false.
        tap(closed, R.id.ib_exit);
        deliver(unity.unity(), closed);
        assertFalse(new JSONObject(unity.await("onBindFailed")).getBoolean("isBindEmail"));

        UserCenterActivity center = openUserCenter();
        // The unbound e-mail row opens the bind screen.
        tap(center, R.id.tv_email_bind);
        BindEmailActivity bind = launch(BindEmailActivity.class);
        bindEmail(bind, "new@example.com");
        // Delivered to the center this time, yet Unity still hears onBindSuccess through the
        // callback that requestBindUser set above.
        deliver(center, bind);
        assertTrue(new JSONObject(unity.await("onBindSuccess")).getBoolean("isBindEmail"));
        // Once bound, the row's label turns from Bind to Change password, and the row then opens
        // password change, as the next test uses.
        assertEquals("Change password", text(center, R.id.tv_email_bind));
        assertEquals("new@example.com", unity.server.store.accounts.get(uid).binds.get("13"));
    }

    @Test
    public void bindEmailRefusesAnAddressBoundElsewhereAndSendsNothingForEmptyFields() throws Exception {
        // closeBdMailVerify 1 drops the code step: the code row is hidden and the submit needs
        // only address and password.
        unity.server.setProductConfig("closeBdMailVerify", 1);
        otherAccount("taken@example.com", "secret1");
        unity.init();
        guestLogin();
        tap(openUserCenter(), R.id.tv_email_bind);
        BindEmailActivity bind = launch(BindEmailActivity.class);
        assertEquals(View.GONE, bind.findViewById(R.id.ll_code).getVisibility());
        // Submitting with empty fields sends nothing to the server.
        tap(bind, R.id.btn_submit);
        assertFalse(unity.server.calls().contains("/v1/auth/setPasswordByCode"));

        type(bind, R.id.et_email, "taken@example.com");
        type(bind, R.id.et_password, "secret1");
        Thread.sleep(1600); // the button takes one tap in 1.5 s
        tap(bind, R.id.btn_submit);
        // The refusal arrives from the server asynchronously, shown as an alert with the
        // bound-elsewhere text.
        unity.until("dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(bind.getString(R.string.hw_accountCenter_email_band),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The screen stays open so another address can be entered.
        assertFalse(bind.isFinishing());
    }

    @Test
    public void changePasswordThenTheNewOneLogsIn() throws Exception {
        unity.init();
        // An e-mail account, so its e-mail row opens password change instead of binding.
        Store.Account account = emailAccount("ann@example.com", "oldpass1");
        UserCenterActivity center = openUserCenter();
        tap(center, R.id.tv_email_bind);
        HWModifyPwActivity change = launch(HWModifyPwActivity.class);
        type(change, R.id.et_old_pw, "oldpass1");
        // The same old and new password is refused with a toast.
        type(change, R.id.et_new_pw, "oldpass1");
        tap(change, R.id.bt_submit);
        assertEquals(change.getString(R.string.hw_changePassword_can_not_equal), UnityHarness.lastToast());

        type(change, R.id.et_new_pw, "newpass1");
        tap(change, R.id.bt_submit);
        unity.until("success notice", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Confirming the success notice is what ends the sessions.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        unity.idle();
        unity.await("onLogoutSuccess"); // GameApp.handlePasswordChanged: the sessions ended
        assertTrue(change.isFinishing());
        // The server updated this same Store object, so the new password shows here.
        assertEquals("newpass1", account.password);

        unity.call("requestLogin");
        Activity login = launch(HWLoginActivity.class);
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        type(login, R.id.et_email, "ann@example.com");
        type(login, R.id.et_password, "newpass1");
        unity.advance(Duration.ofSeconds(1));
        tap(login, R.id.btn_login);
        // The e-mail login with the new password reaches the same uid.
        assertEquals(account.uid, new JSONObject(unity.await("onLoginSuccess")).getString("userId"));
    }

    @Test
    public void switchAccountLogsTheOtherAccountInButNotTheSameOneAgain() throws Exception {
        // switchAccountMode relabels the center's logout row Switch account and makes it open
        // SwitchAccountActivity instead of the logout prompt.
        UnityHarness.setMeta("switchAccountMode", "true");
        Store.Account other = otherAccount("bob@example.com", "secret1");
        unity.init();
        guestLogin();
        UserCenterActivity center = openUserCenter();
        assertEquals("Switch account", text(center, R.id.tv_logoutAccount));
        tap(center, R.id.tv_logoutAccount);
        SwitchAccountActivity page = launch(SwitchAccountActivity.class);
        type(page, R.id.et_email, "bob@example.com");
        type(page, R.id.et_password, "secret1");
        tap(page, R.id.btn_login);
        assertEquals(other.uid, new JSONObject(unity.await("onLoginSuccess")).getString("userId"));
        // A successful switch closes the page.
        assertTrue(page.isFinishing());

        tap(openUserCenter(), R.id.tv_logoutAccount);
        SwitchAccountActivity again = launch(SwitchAccountActivity.class);
        assertEquals("bob@example.com", text(again, R.id.et_email)); // the accounts logged in before
        type(again, R.id.et_password, "secret1");
        tap(again, R.id.btn_login);
        // Logging in again to the account already in use is refused with a toast, and the page
        // stays open.
        unity.awaitToast(again.getString(R.string.hw_user_has_logged));
        assertFalse(again.isFinishing());
        assertTrue(again.findViewById(R.id.btn_login).isClickable()); // action.login_failed
        // The current user is still the other account.
        assertEquals(other.uid, QuickGameManager.getInstance().getUser().getUid());
    }

    @Test
    public void switchAccountResetsAForgottenPasswordAndLogsInWithIt() throws Exception {
        UnityHarness.setMeta("switchAccountMode", "true");
        Store.Account other = otherAccount("eve@example.com", "oldpass1");
        unity.init();
        guestLogin();
        tap(openUserCenter(), R.id.tv_logoutAccount);
        SwitchAccountActivity page = launch(SwitchAccountActivity.class);
        // Forgot puts the page in reset mode: tv_submit first mails a code, then, with code and
        // password filled, sets the new password.
        tap(page, R.id.tv_forgot);
        type(page, R.id.et_email, "eve@example.com");
        tap(page, R.id.tv_submit);
        // The code is read from the server log before the code-sent alert is dismissed.
        String code = unity.mailedCode("eve@example.com");
        unity.until("code-sent notice", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        unity.idle();
        type(page, R.id.et_code, code);
        type(page, R.id.et_password, "newpass1");
        tap(page, R.id.tv_submit);
        // The reset logs eve in with the new password, and the Store holds it.
        assertEquals(other.uid, new JSONObject(unity.await("onLoginSuccess")).getString("userId"));
        assertEquals("newpass1", other.password);
    }

    @Test
    public void deleteAccountAfterItsConfirmPageOrSilently() throws Exception {
        unity.init();
        Store.Account account = emailAccount("dan@example.com", "secret1");
        unity.call("requestUserTrash");
        TrashAccountActivity kept = launch(TrashAccountActivity.class);
        // The mo button leaves without deleting: the screen finishes and the account stays on the
        // server.
        tap(kept, R.id.hw_btn_destroy_account_mo);
        assertTrue(kept.isFinishing());
        assertTrue(unity.server.store.accounts.containsKey(account.uid));

        unity.call("requestUserTrash");
        TrashAccountActivity trash = launch(TrashAccountActivity.class);
        // yes moves on to TrashAccountDoneFragment, which deletes on opening; the server's success
        // logs the user out, toasts and closes the screen.
        tap(trash, R.id.hw_btn_destroy_account_yes);
        unity.await("onLogoutSuccess");
        assertEquals(trash.getString(R.string.hw_account_trash_success_content_1), UnityHarness.lastToast());
        assertTrue(trash.isFinishing());
        assertFalse(unity.server.store.accounts.containsKey(account.uid));

        String guest = guestLogin().getString("userId");
        // startSilently shows no confirm page, so the deletion starts as soon as launch builds the
        // screen.
        TrashAccountActivity.startSilently(unity.unity());
        launch(TrashAccountActivity.class);
        unity.await("onLogoutSuccess");
        assertFalse(unity.server.store.accounts.containsKey(guest));
    }

    @Test
    public void theDeleteScreenIsRecreatedWhileTheServerIsStillDeleting() throws Exception {
        // The route holds the delete request until the latch opens (10 s at most) and then fails
        // with code 50000, so both screens are recreated while the request is in flight.
        CountDownLatch answer = new CountDownLatch(1);
        unity.server.route("/v1/auth/trashAccount", request -> {
            try {
                answer.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Keeps the interrupt status the await cleared.
                Thread.currentThread().interrupt();
            }
            return GameServer.Reply.error(50000, "try again later");
        });
        try {
            unity.init();
            guestLogin();
            TrashAccountActivity.startSilently(unity.unity()); // waits in the waiting dialog
            ActivityController<TrashAccountActivity> silent = unity.launchStartedController(TrashAccountActivity.class);
            unity.idle();
            silent.recreate(); // rotation
            unity.idle();
            // After recreation, the fragment manager restores the waiting dialog under its tag.
            assertNotNull(silent.get().getSupportFragmentManager().findFragmentByTag("WaitingDialog"));

            unity.call("requestUserTrash");
            ActivityController<TrashAccountActivity> paged = unity.launchStartedController(TrashAccountActivity.class);
            unity.idle();
            tap(paged.get(), R.id.hw_btn_destroy_account_yes); // the done page waits, the confirm page is hidden
            paged.recreate();
            unity.idle();
            // The done page survives the recreation of its screen.
            assertTrue(paged.get().getSupportFragmentManager().getFragments().stream()
                    .anyMatch(f -> f instanceof TrashAccountDoneFragment));

            // One failing answer finishes both recreated screens, and the server's message is
            // toasted.
            answer.countDown();
            unity.until("the server's answer", () -> silent.get().isFinishing() && paged.get().isFinishing());
            assertEquals("try again later", UnityHarness.lastToast());
        } finally {
            // Opens the latch even when an assertion failed, so the server thread is not left
            // waiting its full 10 s.
            answer.countDown();
        }
    }

    @Test
    public void logoutFromTheUserCenterAfterTheConfirmPrompt() throws Exception {
        unity.init();
        guestLogin();
        UserCenterActivity center = openUserCenter();
        tap(center, R.id.tv_logoutAccount);
        // The latest dialog is the logout prompt; cancel leaves the center shown and the user
        // logged in.
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.btn_bind_cancel).performClick();
        assertEquals(View.VISIBLE, center.findViewById(R.id.account_center).getVisibility());
        assertNotNull(QuickGameManager.getInstance().getUser());

        tap(center, R.id.tv_logoutAccount);
        // Confirming logs out, and Unity hears onLogoutSuccess.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_bind_confirm).performClick();
        unity.await("onLogoutSuccess");
        assertNull(QuickGameManager.getInstance().getUser());
        assertTrue(center.isFinishing()); // action.logout closes the SDK's screens
    }

    @Test
    public void requestBindUserRunsTheBindAndTellsUnityTheBinds() throws Exception {
        unity.init();
        guestLogin();
        unity.call("requestBindUser", "13");
        BindEmailActivity bind = launch(BindEmailActivity.class);
        bindEmail(bind, "kim@example.com");
        deliver(unity.unity(), bind);
        assertTrue(new JSONObject(unity.await("onBindSuccess")).getBoolean("isBindEmail"));

        unity.call("requestBindUser", "13"); // bound already: told at once
        JSONObject info = new JSONObject(unity.await("onBindSuccess"));
        assertTrue(info.getBoolean("isBindEmail"));
        // The info has a flag per bind: e-mail true, Google false.
        assertFalse(info.getBoolean("isBindGoogle"));
        // The second call started no screen.
        assertNull(nextStarted());
    }

    @Test
    public void userCenterRowsOpenTheirPagesAndCustomerService() throws Exception {
        // Product config and init values that make the center show the top-up row and open
        // customer service through the callback set below.
        unity.server.setProductConfig("czPtb", 1);
        unity.server.setProductConfig("initCZurl", 1);
        unity.server.setProductConfig("useServiceCenter", 2);
        unity.server.setInit("showDiscount", 1);
        unity.server.setInit("countryCode", "DE");
        // Sets dmaOptionEnabled; with countryCode DE also set, init starts a consent screen, which
        // is popped off the queue below.
        UnityHarness.setMeta("dmaOptionEnabled", "true");
        UnityHarness.setMeta("giftUrl", unity.server.getBaseUrl() + "/gift.html");
        unity.init();
        nextStarted(); // the first-run consent screen (DmaConsentTest)
        // An array, so the lambda can change the count.
        int[] clicks = {0};
        // as QuickUnityPlayerProxyActivity does with the plug-in
        QuickGameManager.getInstance().setCustomerServiceCallback(() -> clicks[0]++);
        String uid = guestLogin().getString("userId");
        UserCenterActivity center = openUserCenter();

        tap(center, R.id.accountCenter_czptb);
        // The top-up link carries productCode 1001 and the auth token, and the page served for it
        // names the user's uid in parentheses.
        String topUp = nextStarted().getStringExtra(HWWebViewActivity.EXTRA_URL);
        assertTrue(topUp, topUp.startsWith(unity.server.getBaseUrl() + "/secent/czPtb?productCode=1001&authToken="));
        assertTrue(get(topUp).contains("(" + uid + ")"));
        tap(center, R.id.ll_account_side_redeem);
        Intent redeem = nextStarted();
        assertEquals(center.getString(R.string.redeem_code), redeem.getStringExtra(HWWebViewActivity.EXTRA_TITLE));
        // The redeem page is titled with redeem_code, and its page names the user's uid.
        assertTrue(get(redeem.getStringExtra(HWWebViewActivity.EXTRA_URL)).contains("Redeem a code for " + uid));
        assertEquals(View.VISIBLE, center.findViewById(R.id.ll_account_side_gift).getVisibility());
        tap(center, R.id.ll_account_side_gift);
        // The gift row opens the giftUrl meta-data as given.
        assertEquals(unity.server.getBaseUrl() + "/gift.html", nextStarted().getStringExtra(HWWebViewActivity.EXTRA_URL));

        tap(center, R.id.ll_custom_service);
        // The customer-service row runs the set callback exactly once.
        assertEquals(1, clicks[0]);
        tap(center, R.id.ll_dma);
        // The DMA row opens the user-center DMA options screen.
        assertEquals(DMAOptionUserCenterActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
