/*
 * Drives a login form inside a given root view. It finds the code, password, optional e-mail and
 * optional submit widgets, then attaches watchers that keep the clear and eye buttons and the
 * submit button in step with the typed text. Every text change reruns updateSubmitButton.
 * getPassword and getVerifyCode validate when they are called: on bad input they show a toast,
 * give the field's box the error background and return an empty string. A global-layout listener
 * on the window's decor view tracks the visible height to notice the soft keyboard closing.
 */
package com.torrelia.login;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlato.game.R;

import java.lang.ref.WeakReference;

public class LoginFormView {

    /**
     * Held weakly, so this helper does not keep the activity alive. bindViews, getString2 and
     * showToast dereference it without a null check, so they need the activity still reachable.
     */
    private WeakReference<Activity> activityRef;
    private View rootView = null;

    // 监听软键盘
    private View decorView = null;

    // 验证码
    private LinearLayout codeLayout = null;
    private EditText codeInput = null;
    private ImageView codeClearButton = null;

    // Email登录密码
    private LinearLayout passwordLayout = null;
    private EditText passwordInput = null;
    private ImageView passwordEyeButton = null;

    // 提交按钮
    private TextView submitButton = null;

    // 邮箱
    private EditText emailInput = null;

    /**
     * Order matters: bindListeners uses decorView and the inputs that bindViews looks up. The
     * layout must contain the code, clear, password and eye widgets. The submit button and the
     * e-mail field may be absent.
     */
    public LoginFormView(Activity activity, View view) {
        activityRef = new WeakReference<>(activity);
        rootView = view;
        bindViews();
        bindListeners();
    }

    private void bindViews() {
        decorView = activityRef.get().getWindow().getDecorView();

        // 验证码
        codeLayout = rootView.findViewById(R.id.ll_code);
        codeInput = rootView.findViewById(R.id.et_code);
        codeClearButton = rootView.findViewById(R.id.iv_code_clear);

        // 输入密码
        passwordLayout = rootView.findViewById(R.id.ll_password);
        passwordInput = rootView.findViewById(R.id.et_password);
        // Forces the default typeface, since password input types can otherwise render in a
        // monospace face.
        passwordInput.setTypeface(Typeface.DEFAULT);
        passwordEyeButton = rootView.findViewById(R.id.iv_password_eye);

        // 提交按钮
        submitButton = rootView.findViewById(R.id.tv_submit);
        // Starts disabled; only updateSubmitButton enables it again, once the fields are long
        // enough.
        if (submitButton != null) {
            // 设置为不可用
            submitButton.setBackgroundResource(R.drawable.hw_button_coloured_bg_unable);
            submitButton.setClickable(false);
        }

        // May be null when the layout has no e-mail field; every use of emailInput checks for
        // that.
        emailInput = rootView.findViewById(R.id.et_email);
    }

    private void bindListeners() {
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            private final Rect visibleFrame = new Rect();
            private int previousHeight;

            @Override
            public void onGlobalLayout() {
                // Fills the reused Rect with the part of the window left visible, which shrinks
                // while the keyboard covers it.
                decorView.getWindowVisibleDisplayFrame(visibleFrame);
                final int height = visibleFrame.height();
                // The first layout pass only records the height, because previousHeight starts at
                // 0.
                if (previousHeight != 0) {
                    // A rise of more than 150 pixels counts as the keyboard closing. Example: 1200
                    // then 1800 triggers it since 1350 < 1800, while 1200 then 1300 does not.
                    if ((previousHeight + 150) < height) {
                        // 键盘关闭
                        onKeyboardHidden();
                    }
                }
                // Stored on every pass, shrinking ones included, so each comparison is only
                // against the previous layout.
                previousHeight = height;
            }
        });

        View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        };
        codeInput.setOnFocusChangeListener(focusListener);
        passwordInput.setOnFocusChangeListener(focusListener);

        // Password text goes through EmailInputFilter's filter and is capped at 20 characters.
        // setFilters replaces any filters from the layout, including an XML maxLength.
        InputFilter[] filters = new InputFilter[]{
                EmailInputFilter.create(),
                new InputFilter.LengthFilter(20)};
        passwordInput.setFilters(filters);

        // 输入验证码
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the code field has text; submit is then
                // re-evaluated.
                if (!"".equals(codeInput.getText().toString())) {
                    codeClearButton.setVisibility(View.VISIBLE);
                } else {
                    codeClearButton.setVisibility(View.GONE);
                }
                updateSubmitButton();
            }
        });

        // 清空输入
        codeClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires the code watcher, which hides this button and disables submit
                // again.
                codeInput.setText("");
            }
        });


        // 输入密码
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The eye toggle is visible only while a password is typed.
                if (!"".equals(passwordInput.getText().toString())) {
                    passwordEyeButton.setVisibility(View.VISIBLE);
                } else {
                    passwordEyeButton.setVisibility(View.GONE);
                }

                updateSubmitButton();
            }
        });

        // 输入邮箱
        if (emailInput != null) {
            // The e-mail field has no clear button, so its watcher only re-evaluates submit.
            emailInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateSubmitButton();
                }
            });
        }

        // 是否可见密码
        passwordEyeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares against the shared HideReturnsTransformationMethod instance. Any other
                // method, including the layout's initial one, counts as masked, so the first tap
                // reveals the text and swaps the icon to the open eye.
                if (passwordInput.getTransformationMethod() != HideReturnsTransformationMethod.getInstance()) {
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // After the switch the cursor is put at the end of the text, and the same is
                    // done in the masking branch.
                    passwordInput.setSelection(passwordInput.getText().length());
                    passwordEyeButton.setImageResource(R.drawable.hw_eye_open);
                } else {
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordInput.setSelection(passwordInput.getText().length());
                    passwordEyeButton.setImageResource(R.drawable.hw_eye_close);
                }
            }
        });
    }

    private void onKeyboardHidden() {
    }

    /**
     * Submit is enabled only while the code and the password have at least 6 characters each, and
     * an e-mail field, where the page has one, too.
     */
    private void updateSubmitButton() {
        // Returns early when the layout has no submit button, since every watcher calls this on
        // each edit.
        if (submitButton == null) {
            return;
        }
        if (codeInput.getText().length() >= 6 && passwordInput.getText().length() >= 6
                && (emailInput == null || emailInput.getText().length() >= 6)) {
            //设置可用
            submitButton.setBackgroundResource(R.drawable.hw_button_coloured_bg_selector);
            submitButton.setClickable(true);
        } else {
            //设置为不可用
            submitButton.setBackgroundResource(R.drawable.hw_button_coloured_bg_unable);
            submitButton.setClickable(false);
        }
    }

    private String getString2(int stringId) {
        return activityRef.get().getResources().getString(stringId);
    }

    /**
     * 验证密码
     */
    private boolean validatePassword() {
        // EmailValidator.isValidPassword decides validity. The empty case only picks a different
        // toast. A passing check resets the box to the normal background, which clears an earlier
        // error mark.
        String password = passwordInput.getText().toString();
        // 格式是否正确
        boolean isPassword = EmailValidator.INSTANCE.isValidPassword(password);
        if (!isPassword) {
            if (TextUtils.isEmpty(password)) {
                showToast(getString2(R.string.hw_error_password_empty));
            } else {
                showToast(getString2(R.string.hw_error_password_invalid));
            }
            passwordLayout.setBackgroundResource(R.drawable.hw_inputbox_bg_error);
        } else {
            passwordLayout.setBackgroundResource(R.drawable.hw_inputbox_bg_normal);
        }
        return isPassword;
    }

    /**
     * 获取密码
     */
    public String getPassword() {
        // 保证格式正确
        if (validatePassword()) {
            // Gives back the raw text only after validation. An invalid or empty password yields
            // "", and the user has already seen a toast.
            return passwordInput.getText().toString();
        }
        return "";
    }

    /**
     * 获取验证码
     */
    public String getVerifyCode() {
        // An invalid or empty code normally shows a toast, marks the box red and returns "", so
        // callers can tell a rejected code from a usable one.
        String code = codeInput.getText().toString();
        if (!EmailValidator.INSTANCE.isValidCode(code)) {
            // When the product config's getCloseBdMailVerify flag is set, an invalid or empty code
            // is replaced by the fixed "000000". In that case there is no toast and no change to
            // the box background.
            if (AccountManager2.INSTANCE.getAccountConfig().getProductConfig().getCloseBdMailVerify()) {
                return "000000";
            }
            if (TextUtils.isEmpty(code)) {
                showToast(getString2(R.string.hw_error_code_empty));
            } else {
                showToast(getString2(R.string.hw_error_code_invalid));
            }
            codeLayout.setBackgroundResource(R.drawable.hw_inputbox_bg_error);
            return "";
        }
        // A valid code also clears any earlier error background.
        codeLayout.setBackgroundResource(R.drawable.hw_inputbox_bg_normal);
        return code;
    }

    /**
     * Empties only the code and password fields and leaves the e-mail field as it is. Each setText
     * fires its watcher, so the clear and eye buttons hide and submit is disabled again.
     */
    public void clearInputs() {
        // 重置所有输入
        if (codeInput != null) {
            codeInput.setText("");
        }
        if (passwordInput != null) {
            passwordInput.setText("");
        }
    }

    /**
     * 显示提示
     */
    public void showToast(String msg) {
        // Passes the weakly held activity to ToastHelper as the context.
        ToastHelper.INSTANCE.showToast(activityRef.get(), msg);
    }
}
