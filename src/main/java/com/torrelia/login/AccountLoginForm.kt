/*
 * Binds an email and password login form to views found in parentView, adding text watchers that
 * reset hint and alert state and show or hide the clear and eye icons as the user types. At
 * construction it loads stored tokens from AccountManager and keeps only those EmailValidator
 * accepts as emails. It fills in the email field from them, and enables a saved-account dropdown
 * when there are two or more. The dropdown is a PopupWindow over a scrollable list built from the
 * shared accounts list; picking a row fills the email field, and deleting a row removes it from
 * AccountManager and from accounts, then resizes or closes the popup. getValidEmail and
 * getValidPassword run validation that paints the error or normal state and return the text, or ""
 * on failure.
 */
package com.torrelia.login

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView

import com.norlato.game.R


import java.lang.ref.WeakReference

class AccountLoginForm(activity: Activity, parentView: View) {
    /**
     * Read by showAccountPopup and the validate methods; if the Activity is gone the popup is not
     * shown and validation uses literal fallback colors.
     */
    private var activityRef: WeakReference<Activity>? = null

    private var emailContainer: LinearLayout?
    private var emailInput: EditText?
    private var emailClear: ImageView?
    private var emailAlert: ImageView?
    private var emailTips: TextView?

    private var passwordContainer: LinearLayout?
    private var passwordInput: EditText?
    private var passwordTips: TextView?

    private var passwordAlert: ImageView?
    private var passwordClear: ImageView?
    private var passwordEye: ImageView?

    private var emailMore: FrameLayout?
    private var emailMoreArrow: ImageView?

    private var accountPopup: PopupWindow? = null
    /**
     * Saved emails filtered at construction; this same list object is handed to buildAccountList,
     * so deleting a row there also shrinks it for later popups.
     */
    private val accounts: MutableList<String> = ArrayList()

    /**
     * Set by the owner; called on every password edit only while non-null.
     */
    var passwordListener: PasswordValidityListener? = null

    init {
        activityRef = WeakReference(activity)

        emailContainer = parentView.findViewById(R.id.ll_email)
        emailInput = parentView.findViewById(R.id.et_email)
        emailClear = parentView.findViewById(R.id.iv_email_clear)
        emailAlert = parentView.findViewById(R.id.iv_email_alert)
        emailTips = parentView.findViewById(R.id.tv_tips_email)

        passwordContainer = parentView.findViewById(R.id.ll_password)
        passwordInput = parentView.findViewById(R.id.et_password)
        passwordTips = parentView.findViewById(R.id.tv_tips_password)

        passwordAlert = parentView.findViewById(R.id.iv_password_alert)
        passwordClear = parentView.findViewById(R.id.iv_password_clear)
        passwordEye = parentView.findViewById(R.id.iv_password_eye)

        emailMore = parentView.findViewById(R.id.fl_email_more)
        emailMoreArrow = parentView.findViewById(R.id.iv_email_more)

        // Shared by both inputs, so focusing either field closes an open account dropdown.
        val focusListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus) {
                if (accountPopup?.isShowing == true) {
                    accountPopup?.dismiss()
                }
            }
        }
        emailInput?.onFocusChangeListener = focusListener
        passwordInput?.onFocusChangeListener = focusListener

        // Assigning filters replaces any set in the layout; email input gets EmailInputFilter plus
        // a 50-character cap.
        emailInput?.filters = arrayOf<InputFilter>(EmailInputFilter.create(), InputFilter.LengthFilter(50))
        emailInput?.setOnClickListener {
            if (accountPopup?.isShowing == true) {
                accountPopup?.dismiss()
            }
        }
        emailClear?.setOnClickListener { v: View ->
            emailInput?.setText("")
        }

        emailInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every edit returns the email field to its hint state by hiding the alert and showing
            // the hint tip in the hint color, even after a failed validateEmail.
            override fun afterTextChanged(s: Editable?) {
                emailAlert?.visibility = View.GONE
                emailTips?.visibility = View.VISIBLE
                emailTips?.setTextColor(activity.resources.getColor(R.color.hw_inputBox_hint_textColor))
                emailTips?.text = activity.resources.getString(R.string.hw_inputBox_email_hint)

                // A null Editable gives null here, which differs from "", so it takes the
                // non-empty branch; only truly empty text hides the clear icon and the tip.
                if ("" != s?.toString()) {
                    emailClear?.visibility = View.VISIBLE
                } else {
                    emailClear?.visibility = View.GONE
                    emailTips?.visibility = View.GONE
                }
            }
        })

        // Password input uses the same EmailInputFilter as the email field, with a 20-character
        // cap.
        passwordInput?.filters = arrayOf<InputFilter>(EmailInputFilter.create(), InputFilter.LengthFilter(20))

        passwordInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                passwordAlert?.visibility = View.GONE
                passwordTips?.visibility = View.VISIBLE
                passwordTips?.setTextColor(activity.resources.getColor(R.color.hw_inputBox_hint_textColor))
                passwordTips?.text = activity.resources.getString(R.string.hw_inputBox_password_hint)
                if ("" != s?.toString()) {
                    passwordClear?.visibility = View.VISIBLE
                    passwordEye?.visibility = View.VISIBLE
                } else {
                    passwordClear?.visibility = View.GONE
                    passwordEye?.visibility = View.GONE
                    passwordTips?.visibility = View.GONE
                }
                // Validity here is only length ≥ 6: "abcde" reports false, "abcdef" true, and
                // clearing the field reports false.
                if (passwordListener != null) {
                    passwordListener!!.onPasswordValidityChanged((s?.length ?: 0) >= 6)
                }
            }
        })

        passwordClear?.setOnClickListener { v: View ->
            passwordInput?.setText("")
        }

        // Compares by identity with the HideReturns singleton; any other method, including the one
        // from the layout, counts as hidden, so the first tap shows the password unless
        // showPassword already ran.
        passwordEye?.setOnClickListener { v: View ->
            if (passwordInput?.getTransformationMethod() !== HideReturnsTransformationMethod.getInstance()) {
                showPassword()
            } else {
                hidePassword()
            }
        }

        // Tapping the arrow area toggles the dropdown: dismiss when showing, otherwise build a
        // fresh one.
        emailMore?.setOnClickListener { v: View ->
            if (accountPopup != null && accountPopup!!.isShowing()) {
                accountPopup!!.dismiss()
            } else {
                showAccountPopup()
            }
        }

        // kv may be null and its tokens may be null or empty; all three cases hide the dropdown
        // trigger.
        val kv = AccountManager.getInstance().getLocalToken()
        val tokens = kv?.tokens
        if (tokens != null && tokens.isNotEmpty()) {
            for (token in tokens) {
                // Tokens that fail EmailValidator are skipped, so they never reach the field or
                // the dropdown.
                if (EmailValidator.isValidEmail(token)) {
                    accounts.add(token)
                }
            }
            // With 0 accounts no dropdown; with 1 the field is filled and no dropdown; with 2 or
            // more the first account is filled and the dropdown is enabled.
            if (accounts.size == 0) {
                emailMore?.visibility = View.GONE
            } else if (accounts.size == 1) {
                emailInput?.setText(accounts.get(0))
                emailMore?.visibility = View.GONE
            } else {
                emailMore?.visibility = View.VISIBLE
                emailMore?.isClickable = true
                emailMore?.isFocusable = true
                emailClear?.visibility = View.GONE
                emailInput?.setText(accounts.get(0))
            }
        } else {
            emailMore?.visibility = View.GONE
        }
    }

    fun showPassword() {
        passwordInput?.transformationMethod = HideReturnsTransformationMethod.getInstance()
        // Moves the caret to the end of the text after the transformation changes; null text gives
        // position 0.
        passwordInput?.let { it.setSelection(it.text?.length ?: 0) }
        passwordEye?.setImageResource(R.drawable.hw_eye_open)
    }

    fun hidePassword() {
        passwordInput?.transformationMethod = PasswordTransformationMethod.getInstance()
        passwordInput?.let { it.setSelection(it.text?.length ?: 0) }
        passwordEye?.setImageResource(R.drawable.hw_eye_close)
    }

    /**
     * Returns without showing anything if the Activity has been collected or the email input is
     * missing; the keyboard is hidden before the popup opens.
     */
    private fun showAccountPopup() {
        val activity = activityRef?.get() ?: return
        val input = emailInput ?: return
        hideKeyboard(activity)

        val popupView = buildAccountList(activity, accounts, input)
        // Height is one input row per account, at most 5 rows (minOf); width follows the email
        // container when present, else the input itself.
        val popup = PopupWindow(
            popupView,
            emailContainer?.width ?: input.width,
            input.height * minOf(5, accounts.size)
        )
        // Each open creates a new PopupWindow and replaces this reference, which the toggle,
        // dismissPopup and row-delete resize all act on.
        accountPopup = popup
        // Tells the popup it does not need the soft keyboard, in line with hideKeyboard just
        // above.
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED)
        accountPopup?.showAsDropDown(input)
    }

    /**
     * Uses the decor view's window token, so the keyboard is hidden whichever view in the window
     * holds focus.
     */
    private fun hideKeyboard(activity: Activity) {
        val inputMethodManager =
            activity.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
    }

    /**
     * Inflates one row per token, each as wide as the email container (or the input) and as tall
     * as the input. Row taps and delete taps act on this form's fields and popup, and tokens is
     * mutated in place.
     */
    private fun buildAccountList(
        activity: Activity, tokens: MutableList<String>, emailInput: EditText
    ): View {
        val root = LinearLayout(activity)
        root.setBackgroundColor(0x00000000)

        val rootWidth = emailContainer?.width ?: emailInput.width
        val params = LinearLayout.LayoutParams(rootWidth, emailInput.height)

        for (token in tokens) {
            val item = activity.layoutInflater.inflate(R.layout.qg_view_login_item, null)
            val txt: TextView = item.findViewById(R.id.qg_txt_login_item)
            txt.text = token
            // Selecting a row closes the dropdown, resets alert and hint only when both the alert
            // and tips views exist, then sets the text, which also fires the email watcher.
            txt.setOnClickListener { v: View ->
                accountPopup?.dismiss()
                val alert = emailAlert
                if (alert != null && emailTips != null) {
                    alert.visibility = View.GONE
                    emailTips?.setTextColor(activity.resources.getColor(R.color.hw_inputBox_hint_textColor))
                    emailTips?.text = activity.resources.getString(R.string.hw_inputBox_email_hint)
                }
                emailInput.setText(txt.text.toString())
            }
            val icon: ImageView = item.findViewById(R.id.qg_img_login_info_delete)
            // Clears the field if it shows the deleted email, then removes the row, the stored
            // account and the list entry.
            icon.setOnClickListener { v: View ->
                val tokenManager = AccountManager.getInstance()
                val tokenValue = txt.text.toString()
                val email = emailInput.text.toString()
                if (email == tokenValue) {
                    emailInput.setText("")
                }
                item.visibility = View.GONE
                root.removeView(item)
                tokenManager.removeAccount(tokenValue)
                tokens.remove(tokenValue)
                // After the last row goes, the arrow is hidden and the popup closed. Otherwise the
                // height is recomputed: deleting from 7 leaves 6, still 5 rows high; from 3 leaves
                // 2, so 2 input heights.
                if (root.childCount == 0) {
                    emailMoreArrow?.visibility = View.GONE
                    accountPopup?.dismiss()
                    tokens.clear()
                } else {
                    root.invalidate()
                    if (accountPopup != null) {
                        val updatedWidth = emailContainer?.width ?: emailInput.width
                        accountPopup!!.update(updatedWidth, emailInput.height * minOf(5, tokens.size))
                    }
                }
            }
            root.addView(item, params)
        }

        // -2 is WRAP_CONTENT for both width and height.
        val rootParams = LinearLayout.LayoutParams(-2, -2)
        root.setOrientation(LinearLayout.VERTICAL)
        root.setLayoutParams(rootParams)
        root.setPadding(1, 1, 1, 1)
        root.setBackgroundResource(R.drawable.qg_account_pop_bg)
        // Dividers are drawn only between rows, not above the first or below the last.
        root.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE)
        root.setDividerDrawable(activity.resources.getDrawable(R.drawable.qg_input_divider_s))
        root.invalidate()

        // The ScrollView lets lists longer than 5 rows scroll inside the capped popup height.
        val scrollView = ScrollView(activity)
        scrollView.addView(root)
        return scrollView
    }

    /**
     * Lets the owner close the dropdown; does nothing before the first open.
     */
    fun dismissPopup() {
        if (accountPopup != null) {
            accountPopup!!.dismiss()
        }
    }

    /**
     * Checks the current email text with EmailValidator and paints the result; the valid path
     * leaves the tip's visibility as it was.
     */
    private fun validateEmail(): Boolean {
        val email = emailInput?.text.toString()
        val valid = EmailValidator.isValidEmail(email)

        if (!valid) {
            // Invalid — show error
            emailAlert?.visibility = View.VISIBLE
            emailTips?.visibility = View.VISIBLE
            // The literal colors apply only when the Activity can no longer be reached.
            emailTips?.setTextColor(activityRef?.get()?.resources?.getColor(R.color.hw_alert_content_textColor) ?: 0xFFFFFF00.toInt())
            // Empty text gets the empty-field message; any other failing text gets the
            // invalid-format message.
            emailTips?.setText(if (TextUtils.isEmpty(email)) R.string.hw_error_email_empty else R.string.hw_error_email_invalid)
            emailContainer?.setBackgroundResource(R.drawable.hw_inputbox_bg_error)
        } else {
            // Valid — clear error
            emailAlert?.visibility = View.GONE
            emailTips?.setTextColor(activityRef?.get()?.resources?.getColor(R.color.hw_inputBox_hint_textColor) ?: 0xFFFFFFFF.toInt())
            emailTips?.text = activityRef?.get()?.resources?.getString(R.string.hw_inputBox_email_hint)
            emailContainer?.setBackgroundResource(R.drawable.hw_inputbox_bg_normal)
        }
        return valid
    }

    /**
     * Uses EmailValidator.isValidPassword, a separate rule from the length ≥ 6 check sent to
     * passwordListener.
     */
    private fun validatePassword(): Boolean {
        val password = passwordInput?.text.toString()
        val valid = EmailValidator.isValidPassword(password)

        if (!valid) {
            // Invalid — show error
            passwordAlert?.visibility = View.VISIBLE
            passwordTips?.visibility = View.VISIBLE
            passwordTips?.setTextColor(activityRef?.get()?.resources?.getColor(R.color.hw_alert_content_textColor) ?: 0xFFFFFF00.toInt())
            passwordTips?.setText(if (TextUtils.isEmpty(password)) R.string.hw_error_password_empty else R.string.hw_error_password_invalid)
            passwordContainer?.setBackgroundResource(R.drawable.hw_inputbox_bg_error)
        } else {
            // Valid — clear error
            passwordAlert?.visibility = View.GONE
            passwordTips?.setTextColor(activityRef?.get()?.resources?.getColor(R.color.hw_inputBox_hint_textColor) ?: 0xFFFFFFFF.toInt())
            passwordTips?.setText(R.string.hw_inputBox_password_hint)
            // Reset container to normal state
            passwordContainer?.setBackgroundResource(R.drawable.hw_inputbox_bg_normal)
        }
        return valid
    }

    /**
     * An empty result means validation failed; the call also updates the error display as a side
     * effect.
     */
    fun getValidEmail(): String {
        return if (validateEmail()) emailInput?.text.toString() else ""
    }

    fun getValidPassword(): String {
        return if (validatePassword()) passwordInput?.text.toString() else ""
    }

    /**
     * Implemented by the owner to react to password length crossing 6 characters.
     */
    interface PasswordValidityListener {
        fun onPasswordValidityChanged(valid: Boolean)
    }
}
