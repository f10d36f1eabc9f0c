/*
 * Lets the user change their password. The screen has two masked password fields with show/hide
 * toggles and a submit button. Submit checks the input locally, shows a loading indicator, then
 * passes the old and new passwords to the presenter. The presenter answers through onError or
 * onPasswordChanged, and both of them clear the loading indicator. On success a dialog appears,
 * and closing it finishes this screen and notifies the app.
 */
package com.norlato.game.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlato.game.GameApp;
import com.norlato.game.R;
import com.norlato.game.mvp.MvpBaseActivity;
import com.torrelia.login.ChangePasswordPresenter;
import com.torrelia.login.CodeSentDialog;
import com.torrelia.login.EmailInputFilter;
import com.torrelia.login.EmailValidator;
import com.torrelia.login.ToastHelper;

import org.jetbrains.annotations.NotNull;

/** 功能：修改密码 */
public class HWModifyPwActivity extends MvpBaseActivity<ChangePasswordPresenter> implements ChangePasswordPresenter.ChangePasswordView {

    /**
     * These are assigned in init and stay null until onCreate has inflated the layout.
     */
    private EditText      newPwEdit    = null;
    private EditText      oldPwEdit    = null;
    private TextView      submitButton = null;
    private ImageView     newEyeIcon   = null;
    private ImageView     oldEyeIcon   = null;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hw_activity_changepassword);
        init();
    }

    /**
     * Must run after setContentView, because every findViewById here looks up views in the
     * inflated layout.
     */
    private void init(){
        newPwEdit = findViewById(R.id.et_new_pw);
        oldPwEdit = findViewById(R.id.et_old_pw);
        submitButton = findViewById(R.id.bt_submit);
        newEyeIcon = findViewById(R.id.iv_password_eye_new);
        newEyeIcon.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Checks against the shared HideReturns singleton, so a field still using the
                // password mask (or no method at all) is revealed on the first tap, and a second
                // tap masks it again.
                if(newPwEdit.getTransformationMethod() != HideReturnsTransformationMethod.getInstance()){
                    newPwEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Moves the caret to the end of the text after the display mode changes.
                    newPwEdit.setSelection(newPwEdit.getText().length());
                    newEyeIcon.setImageResource(R.drawable.hw_eye_open);
                } else{
                    newPwEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    newPwEdit.setSelection(newPwEdit.getText().length());
                    newEyeIcon.setImageResource(R.drawable.hw_eye_close);
                }
            }
        });
        oldEyeIcon = findViewById(R.id.iv_password_eye_old);
        oldEyeIcon.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if(oldPwEdit.getTransformationMethod() != HideReturnsTransformationMethod.getInstance()){
                    oldPwEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    oldPwEdit.setSelection(oldPwEdit.getText().length());
                    oldEyeIcon.setImageResource(R.drawable.hw_eye_open);
                } else{
                    oldPwEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    oldPwEdit.setSelection(oldPwEdit.getText().length());
                    oldEyeIcon.setImageResource(R.drawable.hw_eye_close);
                }
            }
        });
        submitButton.setClickable(false);
        submitButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                String newPw = newPwEdit.getText().toString();
                String oldPw = oldPwEdit.getText().toString();
                // Both passwords must pass the validator before anything else. If either fails,
                // only a generic toast is shown and no request is sent.
                if(!EmailValidator.INSTANCE.isValidPassword(oldPw) || !EmailValidator.INSTANCE.isValidPassword(newPw)){
                    ToastHelper.INSTANCE.showToastRes(HWModifyPwActivity.this, R.string.hw_error_password_invalid);
                } else if(newPw.equals(oldPw)){
                    ToastHelper.INSTANCE.showToastRes(HWModifyPwActivity.this, R.string.hw_changePassword_can_not_equal);
                } else{
                    // The loading indicator shown here is dismissed by whichever presenter
                    // callback fires.
                    showLoading("");
                    presenter.changePassword(oldPw, newPw);
                }
            }
        });
        // Filters run in array order: the email filter first, then a cap of 20 characters, so
        // longer typed or pasted input is cut short.
        newPwEdit.setFilters(new InputFilter[]{EmailInputFilter.create(), new InputFilter.LengthFilter(20)});
        oldPwEdit.setFilters(new InputFilter[]{EmailInputFilter.create(), new InputFilter.LengthFilter(20)});
        findViewById(R.id.ib_exit).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                finish();
            }
        });
    }

    @Override
    public ChangePasswordPresenter createPresenter(){
        // Passing this activity as the presenter's view routes its results to onError and
        // onPasswordChanged below.
        return new ChangePasswordPresenter(this);
    }

    @Override
    public void onError(@NotNull String msg){
        dismissLoading();
        // Shows the presenter's message exactly as received.
        ToastHelper.INSTANCE.showToast(this, msg);
    }

    @Override
    public void onPasswordChanged(){
        dismissLoading();
        // The screen stays open until the dialog's finish listener fires.
        CodeSentDialog dialog = CodeSentDialog.newInstance();
        dialog.setOnFinishListener(new CodeSentDialog.OnFinishListener(){
            @Override
            public void onFinish(){
                finish();
                // Runs after finish() and hands this activity to the app-level handler.
                GameApp.getInstance().handlePasswordChanged(HWModifyPwActivity.this);
            }
        });
        dialog.show(getSupportFragmentManager(), getString(R.string.qg_str_success));
    }

}
