/*
 * Wires an email EditText, its container and a clear button found in a parent view, and keeps the
 * clear button's visibility and a validity callback in step with typing. Full validation runs only
 * when email is read: it shows a toast through the Activity and switches the container background.
 * An invalid value yields an empty string.
 */
package com.torrelia.login

import android.app.Activity
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.norlato.game.R
import java.lang.ref.WeakReference

class EmailInputController(parentView: View, activity: Activity) {
    /**
     * Held weakly so the controller does not keep the Activity alive; once the Activity is
     * collected, the string lookups give null.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var emailInput: EditText? = null
    private var emailContainer: LinearLayout? = null
    private var clearButton: ImageView? = null

    var validityListener: EmailValidityListener? = null

    init {
        activityRef = WeakReference(activity)
        emailInput = parentView.findViewById(R.id.et_email)
        emailContainer = parentView.findViewById(R.id.ll_email)
        clearButton = parentView.findViewById(R.id.iv_email_clear)
        // Setting filters replaces any filters declared in the layout.
        emailInput?.filters = arrayOf(EmailInputFilter.create(), InputFilter.LengthFilter(50))
        clearButton?.setOnClickListener { emailInput?.setText("") }
        emailInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if ("" != s?.toString()) {
                    clearButton?.visibility = View.VISIBLE
                } else {
                    clearButton?.visibility = View.GONE
                }
                // Reports only whether the length reaches 6, not whether the text is an address;
                // "abcdef" reports true.
                validityListener?.onValidityChanged((s?.length ?: 0) >= 6)
            }
        })
    }

    /**
     * Each read runs validateEmail again, so every read can show a toast and repaint the
     * container.
     */
    val email: String
        get() = if (validateEmail()) emailInput?.text.toString() else ""

    /**
     * 校验邮箱，不合法时提示错误并标红输入框
     */
    private fun validateEmail(): Boolean {
        val inputText = emailInput?.text.toString()
        val isValid = EmailValidator.isValidEmail(inputText)
        val activity = activityRef?.get()
        if (!isValid) {
            val errorMessage = if (TextUtils.isEmpty(inputText)) {
                activity?.getString(R.string.hw_error_email_empty)
            } else {
                activity?.getString(R.string.hw_error_email_invalid)
            }
            ToastHelper.showToast(activity, errorMessage)
        }
        // The background is set on success too, which clears an earlier error state.
        emailContainer?.setBackgroundResource(
            if (isValid) R.drawable.hw_inputbox_bg_normal else R.drawable.hw_inputbox_bg_error
        )
        return isValid
    }

    fun clearInput() {
        emailInput?.setText("")
    }

    interface EmailValidityListener {
        /**
         * 输入长度是否达到要求发生变化
         */
        fun onValidityChanged(valid: Boolean)
    }
}
