/*
 * Runs the account-switch login flow in one container view, swapping the login page and two
 * password-reset pages through tagged fragment transactions. The page callbacks (login, code
 * request, reset submission) show a loading indicator and hand the work to the presenter. The view
 * methods such as onAccountLoginSuccess, onAccountLoginFail and onSendCodeSuccess then pick the
 * next page, dialog or toast. A successful login goes through handleLoginRole to enterGame.
 * enterGame rejects a login as the uid already in use; otherwise it logs out the old session,
 * completes the switch, notifies the app and closes the activity.
 */
package com.norlato.game.switchaccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norlato.game.GameApp;
import com.norlato.game.R;
import com.norlato.game.model.QGUserHolder;
import com.norlato.game.mvp.MvpBaseActivity;
import com.sdk.login.AccountLoginFragment;
import com.torrelia.login.AccountManager;
import com.sdk.login.AccountPageCallback;
import com.torrelia.login.ActionEvent;
import com.torrelia.login.BaseFragment;
import com.torrelia.login.BaseLoginFragment;
import com.torrelia.login.CodeSentDialog;
import com.torrelia.login.EventBus;
import com.torrelia.login.LoginCallback;
import com.torrelia.login.LoginRouter;
import com.torrelia.login.ResetPasswordFragment;
import com.torrelia.login.ResetPasswordSendCodeFragment;
import com.torrelia.login.SwitchAccountEventReporter;
import com.sdk.login.SwitchAccountPresenter;
import com.torrelia.login.ToastHelper;
import com.sdk.login.UserStore;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class SwitchAccountActivity extends MvpBaseActivity<SwitchAccountPresenter> implements SwitchAccountPresenter.SwitchAccountView, AccountPageCallback, LoginCallback {

    /**
     * These tags name each page's transaction, so the getters below can find a page already added
     * under its tag and reuse it instead of building a new one.
     */
    private final String loginTag = "TAG_Login";
    private final String resetOneTag = "TAG_Reset_ONE";
    private final String resetTwoTag = "TAG_Reset_TWO";

    /**
     * Kept in a field so the code-sent dialog's confirm listener sets the account on the same
     * instance it then shows.
     */
    private ResetPasswordFragment resetTwoFragment;

    /**
     * Activity 入口方法。
     *
     * @param activity 传递当前Activity 。
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, SwitchAccountActivity.class));
    }

    /**
     * Looks up a drawable named sdk_login_bg by name at runtime. getIdentifier returns 0 when no
     * such resource is packaged, and then the layout's own background is left in place.
     */
    private void setLoginBackground(){

        /****** 支持动态更改 sdk_login_bg 作登录背景 ******/
        int bg_id = getResources()
                .getIdentifier("sdk_login_bg", "drawable", getPackageName());
        if(bg_id != 0) {
            findViewById(R.id.ll_bg).setBackgroundResource(bg_id);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.qg_activity_main);
        // Must follow setContentView, because it looks up ll_bg in the inflated layout.
        setLoginBackground();

        // The login page is the first page and is not put on the back stack; onCancel depends on
        // the stack depth counted from here.
        replaceFragment(getLoginFragment(), loginTag);
    }

    /**
     * Returns whatever fragment fills the container, or null before the first transaction has
     * committed.
     */
    private Fragment getCurrentFragment(){
        return getSupportFragmentManager().findFragmentById(R.id.qg_main_content);
    }

    @Override
    public void onComplete() {
        // Pops one back-stack entry, returning to the page shown before the last replaceFragment.
        // With only the login page there is no entry, so nothing changes.
        getSupportFragmentManager().popBackStack();
    }

    //填层邮箱和之后重设密码的页面缺省的Fragment
    public BaseFragment getResetOneFragment(){
        // Reuses the send-code page if it is still attached under its tag, otherwise creates a new
        // one.
        ResetPasswordSendCodeFragment fragment =
                (ResetPasswordSendCodeFragment) getSupportFragmentManager().findFragmentByTag(resetOneTag);
        return fragment == null ? new ResetPasswordSendCodeFragment() :fragment;
    }

    //默认的登录页面
    public  BaseFragment getLoginFragment(){

        // The callback is set only on a newly created page. A page found by its tag is returned
        // without setting the callback again.
        BaseLoginFragment fragment = (BaseLoginFragment) getSupportFragmentManager().findFragmentByTag(loginTag);
        if(fragment == null){
            fragment = new AccountLoginFragment();
            fragment.setCallback(this);
        }

        return fragment;
    }

    //显示发送成功之后的密码确认页面
    public ResetPasswordFragment getResetTwoFragment(){

        // The result is also stored in the field, so later code works on the same instance.
        resetTwoFragment =
                (ResetPasswordFragment)getSupportFragmentManager().findFragmentByTag(resetTwoTag);

        if(resetTwoFragment ==null){
            resetTwoFragment = new ResetPasswordFragment();
        }

        return resetTwoFragment;

    }

    /**
     * Every replacement of a shown page goes on the back stack, so each later page adds one entry
     * to pop.
     */
    public void replaceFragment(Fragment fragment, String tag) {
        Log.d("GSSwitchAccountAct", fragment.getClass().getName());
        FragmentManager manager = getSupportFragmentManager();
        // hasPage is false only while the container is empty, so only the first page has no
        // back-stack entry. For example, login then reset-one then reset-two leaves a count of 2.
        boolean hasPage = manager.findFragmentById(R.id.qg_main_content) != null;
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.qg_main_content, fragment, tag)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        if (hasPage) {
            transaction.addToBackStack(null);
        }
        // commit throws if the activity's state has already been saved. The failure is logged and
        // the page is left unchanged.
        try{
            transaction.commit();
        }
        catch (Exception ex){
            Log.e("GSSwitchAccountAct", "commit fragment ex " + ex.getMessage());
            return;
        }

    }


    /**
     * SDK 忘记密码之重设密码提交回调。
     */
    @Override
    public void onResult(String account, String verifyCode, String newPassword) {
        // Shows the committing message before handing account, code and new password to the
        // presenter.
        showLoading(getString(R.string.hw_msg_committing));
        presenter.resetPassword(account, verifyCode, newPassword);
    }

    @Override
    public void onLoginStart() {
        showLoading("");
        presenter.startLogin();
    }

    //登录成功后的逻辑
    public void enterGame(){
        Log.d("GSSwitchAccountAct", "enterGame");

        // Equal uids mean the chosen account is the one already logged in. In that case the flow
        // posts a failure event, clears the presenter's login result, reports it and stays on this
        // screen.
        if(presenter.getUid().equals(UserStore.instance.getCurrentUser().getUid()))
        {
            Log.d("GSSwitchAccountAct", "The new user is the current user");
            showToast(R.string.hw_user_has_logged);
            EventBus.getDefault().post(new ActionEvent("action.login_failed"));
            presenter.setLoginResult((JSONObject) null);

            SwitchAccountEventReporter.INSTANCE.reportSwitchLoginFailed("The user has logged in");

             return ;
        }

        // The holder's state code 1 is what onLoginFinished receives below.
        QGUserHolder holder = new QGUserHolder();
        holder.setStateCode(1);

        // The order is: log out the old session on the app's current activity, complete the switch
        // in the presenter, report success, then notify the app and finish.
        GameApp.getInstance().logout(GameApp.getInstance().getActivity());
        presenter.completeSwitch();

        SwitchAccountEventReporter.INSTANCE.reportSwitchLoginSuccess();

        GameApp.getInstance().onLoginFinished(holder);

        finish();
    }

    private void handleLoginRole() {
        Log.d("GSSwitchAccountAct", "loginRole");
        // A delayed dismissal is always scheduled. For statuses other than 11, 14, 16 and 17 the
        // indicator is also dismissed at once, so those four keep it until the delay ends. Either
        // way enterGame runs next.
        dismissLoadingDelayed();
        int status = AccountManager.getInstance().getAccountInfo().getStatus();
        if (status == 11 ||
                status == 14 ||
                status == 16 ||
                status == 17
        ) {
        } else {

            dismissLoading();
        }
        enterGame();
    }

    /**
     * 显示重置密码的第一个页面。
     */
    @Override
    public void showResetOne() {
        // Each page switch after the first adds a back-stack entry through replaceFragment.
        replaceFragment(getResetOneFragment(), resetOneTag);
    }

    @Override
    public void showLoginFragment(int status) {
        // Builds a fresh default login page from the router rather than reusing the tagged one,
        // and wires its callback to this activity.
        BaseLoginFragment loginFragment = LoginRouter.INSTANCE.createDefaultLoginFragment();
        loginFragment.setCallback(this);
        replaceFragment(loginFragment, loginTag);
    }

    /**
     * SDK 取消回调。
     *
     */
    @Override
    public void onCancel() {

        // Pops only when more than one entry exists, so the first entry is never popped here.
        if(getSupportFragmentManager().getBackStackEntryCount() > 1){
            getSupportFragmentManager().popBackStack();
        }

        // The cancel is reported and the activity finishes, whatever the stack depth was.
        SwitchAccountEventReporter.INSTANCE.reportSwitchLoginCancel();

        finish();
    }

    /**
     * SDK 错误回调。
     *
     * @param message 错误消息。
     */
    @Override
    public void showError(String message) {
        ToastHelper.INSTANCE.showToast(this, message);
    }

    /**
     * SDK 用户账号密码登录事件回调。
     *
     * @param username       用户账号。
     * @param password       用户密码。
     */
    @Override
    public void loginWithDetails(String username, String password, String type, String userId, String token) {
        showLoading(getString(R.string.hw_msg_login));
        // The token goes first in the presenter call, followed by username, password, type and
        // userId.
        presenter.loginWithToken(token, username, password, type, userId);
    }

    @Override
    public SwitchAccountPresenter createPresenter() {
        return new SwitchAccountPresenter(this);
    }

    @Override
    public void loginWithAccount(String account, String password) {
        showLoading(getString(R.string.hw_msg_login));
        presenter.loginByAccount(account, password);
    }

    @Override
    public void onSendCodeSuccess(@NotNull String account, @NotNull int type) {

        // Posts the success event before any dialog. Types other than 4 and 2 return after that
        // without a dialog.
        dismissLoadingDelayed();
        EventBus.getDefault().post(new ActionEvent("send_code.success"));

        CodeSentDialog dialog;

        FragmentManager fragmentManager;
        String content;

        try{
            //验证码发送成功后弹窗，确认后跳转到第二个Fragment输入验证码和新密码
            if (type == 4) {
                // For type 4, when the new-password page is not yet showing, the dialog's confirm
                // moves to that page carrying the account. If the page is already showing, the
                // dialog is shown with no confirm listener.
                if( (getCurrentFragment() instanceof ResetPasswordFragment) == false) {
                    dismissLoading();
                    dialog = CodeSentDialog.newInstance();
                    dialog.setOnConfirmListener(
                            new CodeSentDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // Fetches or reuses the reset-two page and sets the account
                                    // before it is shown.
                                    resetTwoFragment = getResetTwoFragment();
                                    resetTwoFragment.setAccount(account);
                                    replaceFragment(resetTwoFragment, resetTwoTag);
                                }
                            }
                    );

                    fragmentManager = getSupportFragmentManager();
                    content = getString(R.string.hw_msg_send_code_successful);
                }
                else
                {
                    dialog = CodeSentDialog.newInstance();

                    fragmentManager = getSupportFragmentManager();
                    content = getString(R.string.hw_msg_send_code_successful);
                }
            }
            else if (type == 2) {
                // For type 2, the confirm listener does nothing, so the user stays on the current
                // page.
                dismissLoading();
                dialog = CodeSentDialog.newInstance();

                dialog.setOnConfirmListener(
                        new CodeSentDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                            }
                        }
                );

                fragmentManager = getSupportFragmentManager();
                content = getString(R.string.hw_msg_send_code_successful);
            }
            else{
                return;
            }

            // The success string is passed as the second argument of show.
            dialog.show(fragmentManager, content);
        }catch (Exception ex){
            ex.printStackTrace();
            ToastHelper.INSTANCE.showToast(this, ex.getMessage());
        }

    }

    /**
     * SDK 发送邮箱验证码事件回调。
     *
     * @param account 用户账号。
     * @param type 类型。
     */
    @Override
    public void requestCode(String account, int type) {
        // The type is passed through unchanged and comes back in onSendCodeSuccess or
        // onSendCodeFailed.
        showLoading(getString(R.string.hw_msg_email_code));
        presenter.sendCode(account, type);
    }

    @Override
    public void onLoginCancel() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the page currently in the container.
        getCurrentFragment().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        // Dismissing here keeps the loading indicator from staying up while the activity is not
        // visible.
        dismissLoading();
        super.onStop();
    }

    @Override
    public void onPageReady() {

    }

    @Override
    public void onSendCodeFailed(@NotNull String account, @NotNull int type, @NotNull String errorMsg) {

        dismissLoadingDelayed();
        // The failure event carries the error message, unlike the success event, which carries
        // none.
        EventBus.getDefault().post(new ActionEvent("send_code.failed", errorMsg));
        ToastHelper.INSTANCE.showToast(this, errorMsg);
    }

    @Override
    public void onAccountLoginSuccess() {

        Log.d("GSSwitchAccountAct", "account login success");

        // Leads through handleLoginRole to enterGame, which decides whether the switch completes.
        handleLoginRole();
    }

    @Override
    public void onAccountLoginFail(@NotNull String message) {
        dismissLoadingDelayed();
        Log.w("GSSwitchAccountAct", "account login fail " + message);
        ToastHelper.INSTANCE.showToast(this, message);

        // Posts the same failure event as enterGame's same-user branch. The user stays on the
        // login page.
        EventBus.getDefault().post(new ActionEvent("action.login_failed"));
    }
}
