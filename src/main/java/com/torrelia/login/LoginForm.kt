/*
 * Binds an email/password/verification-code login layout, keeps its clear and eye icons in step
 * with the typed text, and gates the submit and send-code buttons before handing clicks to
 * listeners set from outside. The init block looks up every view once and then wires the watchers
 * and click handlers, so all lookups finish before any listener can run. The getters check their
 * field and show a toast on failure, returning an empty string that callers must treat as
 * rejection. startCountdown and resetSendCodeButton share codeTimer to lock and unlock the
 * send-code button.
 */
package com.torrelia.login

import android.app.Activity
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.norlato.game.GameApp
import com.norlato.game.R
import java.lang.ref.WeakReference

class LoginForm(activity: Activity?, parentView: View) {

    private val activity: Activity?
    private val rootView: View
    /**
     * Each view is nullable because findViewById returns null when the layout lacks that id, and
     * every later access goes through a null check.
     */
    private val emailLayout: LinearLayout?
    private val codeLayout: LinearLayout?
    private val passwordLayout: LinearLayout?
    private val emailInput: EditText?
    private val passwordInput: EditText?
    private val codeInput: EditText?
    private val emailClear: ImageView?
    private val passwordClear: ImageView?
    private val passwordEye: ImageView?
    private val submitButton: Button?
    private val sendCodeButton: Button?
    private val activityRef: WeakReference<Activity?>
    /**
     * While true, the password watcher leaves the eye icon's visibility alone and changes only the
     * clear icon.
     */
    private var eyeSuppressed = false
    private var submitListener: View.OnClickListener? = null
    /**
     * Holds the running countdown so resetSendCodeButton can cancel it.
     */
    private var codeTimer: CountDownTimer? = null
    private var sendCodeListener: View.OnClickListener? = null

    init {
        this.activity = activity
        this.rootView = parentView
        emailLayout = rootView.findViewById(R.id.ll_email)
        codeLayout = rootView.findViewById(R.id.ll_code)
        passwordLayout = rootView.findViewById(R.id.ll_password)
        emailInput = rootView.findViewById(R.id.et_email)
        passwordInput = rootView.findViewById(R.id.et_password)
        codeInput = rootView.findViewById(R.id.et_code)
        emailClear = rootView.findViewById(R.id.iv_email_clear)
        passwordClear = rootView.findViewById(R.id.iv_password_clear)
        passwordEye = rootView.findViewById(R.id.iv_password_eye)
        submitButton = rootView.findViewById(R.id.btn_submit)
        sendCodeButton = rootView.findViewById(R.id.btn_send_code)
        activityRef = WeakReference(this.activity)
        setupListeners()
    }

    private fun getString(resId: Int): String {
        // Strings come from the application context rather than the activity, so lookups still
        // work after the activity reference is cleared.
        return GameApp.getInstance().context.resources.getString(resId)
    }

    private fun setupListeners() {
        // Filters run in array order, so EmailInputFilter sees each edit first and LengthFilter
        // then caps the result at 20 characters (50 for email).
        val passwordFilters = arrayOf<InputFilter>(EmailInputFilter.create(), InputFilter.LengthFilter(20))
        passwordInput?.filters = passwordFilters
        val emailFilters = arrayOf<InputFilter>(EmailInputFilter.create(), InputFilter.LengthFilter(50))
        emailInput?.filters = emailFilters
        emailInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {
                // The clear icon shows only while the field holds text, so clearing the field also
                // hides it.
                val shouldClear = "" != emailInput?.text.toString()
                emailClear?.visibility = if (shouldClear) View.VISIBLE else View.GONE
                isInputValid()
            }
        })
        emailInput?.setOnClickListener { onNoopClick(it) }
        emailClear?.setOnClickListener { onEmailClearClick(it) }
        passwordInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {
                // strip CJK ideographs from the password
                if (editable.length > 0) {
                    // Index i advances only when nothing is deleted, because a deletion shifts the
                    // next character into slot i, which must then be checked too.
                    var i = 0
                    while (i < editable.length) {
                        if (editable[i] in '一'..'鿿') {
                            // Changing the Editable inside afterTextChanged makes Android call the
                            // watchers again; the nested call finds nothing left to strip, which
                            // ends the recursion.
                            editable.delete(i, i + 1)
                        } else {
                            i++
                        }
                    }
                }
                if ("" != passwordInput?.text.toString()) {
                    if (!eyeSuppressed) {
                        passwordEye?.visibility = View.VISIBLE
                    }
                    passwordClear?.visibility = View.VISIBLE
                } else {
                    if (!eyeSuppressed) {
                        passwordEye?.visibility = View.GONE
                    }
                    passwordClear?.visibility = View.GONE
                }
                isInputValid()
            }
        })
        passwordEye?.setOnClickListener { onEyeClick(it) }
        passwordClear?.setOnClickListener { onPasswordClearClick(it) }
        codeInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {
                isInputValid()
            }
        })
        submitButton?.setOnClickListener { onSubmitClick(it) }
        sendCodeButton?.setOnClickListener { onSendCodeClick(it) }
    }

    private fun onNoopClick(view: View) {}

    private fun onEmailClearClick(view: View) {
        emailInput?.setText("")
    }

    private fun onPasswordClearClick(view: View) {
        passwordInput?.setText("")
    }

    private fun onEyeClick(view: View) {
        // Compares by identity with the shared singleton, so any other transformation method,
        // including the default, counts as hidden and this click reveals the text.
        if (passwordInput?.transformationMethod !== HideReturnsTransformationMethod.getInstance()) {
            passwordInput?.transformationMethod = HideReturnsTransformationMethod.getInstance()
            // Puts the cursor back at the end after the swap, so the user keeps typing where they
            // left off.
            passwordInput?.text?.let { passwordInput?.setSelection(it.length) }
            passwordEye?.setImageResource(R.drawable.hw_eye_open)
        } else {
            passwordInput?.transformationMethod = PasswordTransformationMethod.getInstance()
            passwordInput?.text?.let { passwordInput?.setSelection(it.length) }
            passwordEye?.setImageResource(R.drawable.hw_eye_close)
        }
    }

    private fun isInputValid(): Boolean {
        val emailValid = emailInput == null || EmailValidator.isValidEmail(emailInput.text.toString())
        val passwordValid = passwordInput == null || EmailValidator.isValidPassword(passwordInput.text.toString())
        // The code is required only while codeLayout is visible; if codeLayout is null, visibility
        // == GONE is false, so a valid code is still required.
        val codeValid = if (codeInput == null) true else codeLayout?.visibility == View.GONE || EmailValidator.isValidCode(codeInput.text.toString())
        return emailValid && passwordValid && codeValid
    }

    private fun onSubmitClick(view: View) {
        submitListener?.onClick(view)
    }

    private fun onSendCodeClick(view: View) {
        // An invalid address makes getEmail show its toast and return an empty string, and the
        // listener runs only if that returned value passes validation again.
        if (emailInput == null || EmailValidator.isValidEmail(getEmail())) {
            sendCodeListener?.onClick(view)
        }
    }

    fun getEmail(): String {
        val email = emailInput?.text.toString()
        // Callers receive an empty string rather than an exception on failure, and the user has
        // already seen the error toast.
        if (!EmailValidator.isValidEmail(email)) {
            ToastHelper.showToast(activityRef.get(), getString(R.string.hw_error_email_invalid))
            return ""
        }
        return email
    }

    fun getPassword(): String {
        val password = passwordInput?.text.toString()
        if (!EmailValidator.isValidPassword(password)) {
            ToastHelper.showToast(activityRef.get(), getString(R.string.hw_error_password_invalid))
            return ""
        }
        return password
    }

    fun getVerifyCode(): String {
        // Checked in order: a valid typed code wins, then the closeBdMailVerify config flag
        // supplies a fixed value, and only then is an error toast shown.
        return if (codeInput != null && EmailValidator.isValidCode(codeInput.text.toString())) {
            codeInput.text.toString()
        } else if (AccountManager2.accountConfig.productConfig.closeBdMailVerify) {
            "000000"
        } else {
            // A null codeInput makes the length comparison false, so it gets the invalid message
            // rather than the empty one.
            val error = if (codeInput?.text?.toString()?.length == 0) R.string.hw_error_code_empty else R.string.hw_error_code_invalid
            ToastHelper.showToast(activityRef.get(), getString(error))
            ""
        }
    }

    fun clearInputs() {
        passwordInput?.setText("")
        emailInput?.setText("")
        codeInput?.setText("")
    }

    fun startCountdown(seconds: Int) {
        sendCodeButton?.isEnabled = false
        // The timer runs for seconds × 1000 ms and ticks once per second, for example 60 gives
        // 60,000 ms; the button stays disabled until onFinish or resetSendCodeButton.
        codeTimer = object : CountDownTimer(seconds * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59,400 ms remaining shows as "59s".
                sendCodeButton?.text = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                sendCodeButton?.text = getString(R.string.hw_msg_email_code)
                sendCodeButton?.isEnabled = true
            }
        }
        codeTimer?.start()
    }

    fun setSubmitListener(listener: View.OnClickListener?) {
        submitListener = listener
    }

    fun setSendCodeListener(listener: View.OnClickListener?) {
        sendCodeListener = listener
    }

    fun resetSendCodeButton() {
        // Cancelling stops further onTick and onFinish calls, so the label set below is not
        // overwritten by a tick still pending.
        codeTimer?.cancel()
        codeTimer = null
        sendCodeButton?.text = getString(R.string.hw_msg_email_code)
        sendCodeButton?.isEnabled = true
    }

    fun getEmailInput(): EditText? = emailInput
}
