/*
 * Screen for binding an e-mail and password to the current account through BindEmailPresenter.
 * onCreate inflates the layout, then init builds the LoginForm around the window's views and wires
 * the send-code, submit and exit buttons. User actions call the presenter. The presenter answers
 * through the BindEmailView callbacks, and each callback first dismisses the loading dialog shown
 * before the request. If the product config turns bind verification off, the code row is hidden. A
 * successful bind marks the account as e-mail bound and closes the screen with an OK result.
 */
package com.norlato.game.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.norlato.game.R;
import com.norlato.game.mvp.MvpBaseActivity;
import com.torrelia.login.AccountManager2;
import com.torrelia.login.BindEmailPresenter;
import com.torrelia.login.CallbackRegistry;
import com.torrelia.login.ClickListenerWrapper;
import com.torrelia.login.CodeSentDialog;
import com.torrelia.login.CodedException;
import com.torrelia.login.LoginForm;
import com.torrelia.login.ToastHelper;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class BindEmailActivity
        extends MvpBaseActivity<BindEmailPresenter>
        implements BindEmailPresenter.BindEmailView, TextView.OnEditorActionListener {

    /**
     * Created in init, so it is null until onCreate has run.
     */
    private LoginForm bindInputs;

    /**
     * Silently returns on an empty e-mail. The empty loading text shows only the progress dialog,
     * and a later view callback dismisses it.
     */
    private void sendVerifyCode() {
        String email = bindInputs.getEmail();
        if (TextUtils.isEmpty(email)) return;
        showLoading(""); //show loading dialog only
        presenter.sendCode(email, 2);
    }

    private void init() {
        bindInputs = new LoginForm(this, getWindow().getDecorView());

        View view = findViewById(R.id.ll_code);
        // With verification closed, the code row is hidden and focus jumps from e-mail to
        // password. The editor listener is attached only in the else branch, so the keyboard's
        // Next sends a code only when verification is on.
        if (AccountManager2.INSTANCE.getAccountConfig().getProductConfig().getCloseBdMailVerify()) {
            view.setVisibility(View.GONE);

            View viewPwd = findViewById(R.id.et_email);
            viewPwd.setNextFocusForwardId(R.id.et_password);
        } else {
            bindInputs.getEmailInput().setOnEditorActionListener(this);
        }

        // Each of the three fields must be non-empty. Otherwise the click returns with no message
        // and no request is sent.
        bindInputs.setSubmitListener(new ClickListenerWrapper(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = bindInputs.getEmail();
                if (TextUtils.isEmpty(email)) return;
                String verifyCode = bindInputs.getVerifyCode();
                if (TextUtils.isEmpty(verifyCode)) return;
                String password = bindInputs.getPassword();
                if (TextUtils.isEmpty(password)) return;

                showLoading(getString(R.string.qg_msg_committing));
                presenter.bindEmail(email, verifyCode, password);
            }
        }));
        bindInputs.setSendCodeListener(new ClickListenerWrapper(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVerifyCode();
            }
        }));

        findViewById(R.id.ib_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The exit button closes the screen with a failure result and does not call the
                // presenter.
                finishWithFail();
            }
        });
    }

    @Override
    public BindEmailPresenter createPresenter() {
        return new BindEmailPresenter(this);
    }

    @Override
    public void onBindFailed(@NotNull String s){
        // The toast shows the presenter's message, and the send-code button is reset so the user
        // can request again. Any exception here is printed and swallowed.
        dismissLoading();
        try{
            ToastHelper.INSTANCE.showToast(this, s);
            bindInputs.resetSendCodeButton();
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void onCodeSent() {
        dismissLoading();
        // Starts a countdown of 60 on the form before the confirmation dialog is shown.
        bindInputs.startCountdown(60);
        CodeSentDialog.getInstance().show(getSupportFragmentManager(), getString(R.string.hw_msg_send_code_successful));
    }

    @Override
    public void onBindError(@NotNull CodedException error) {
        dismissLoading();

        try{
            // The externally registered bind-failed listener, if any, is told the message before
            // the user sees anything.
            if(CallbackRegistry.INSTANCE.getBindFailedListener() != null){
                CallbackRegistry.INSTANCE.getBindFailedListener().onFailed(error.getErrorMessage());
            }
            // error 40045: the e-mail is already bound
            if (error.getCode() == 40045) {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                builder.setTitle(R.string.hw_dialog_warm);
                builder.setMessage(R.string.hw_accountCenter_email_band);
                builder.setPositiveButton(R.string.hw_network_dialog_ok, null);
                Dialog dialog = builder.create();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });
                dialog.show();

            } else {
                // Every code other than 40045 just shows the error message as a toast.
                ToastHelper.INSTANCE.showToast(this, error.getErrorMessage());

            }
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void onBindSuccess(@NotNull JSONObject response) {
        dismissLoading();
        ToastHelper.INSTANCE.showToast(this, getString(R.string.sdk_bind_success));
        // The finally block runs finishWithOK even if setEmailBound throws, so a successful bind
        // always closes the screen.
        try{
            AccountManager2.INSTANCE.setEmailBound(true);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            finishWithOK();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hw_activity_bind_email);

        init();
    }

    /**
     * Returns true for every action, so the keyboard's default handling never runs. Only Next on
     * the e-mail field triggers sendVerifyCode.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            Log.d("GSBindEmailActivity", "IME_ACTION_NEXT");
            if (v.getId() == R.id.et_email) {
                sendVerifyCode();
            }
        }
        return true;
    }
}
