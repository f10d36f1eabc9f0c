package com.torrelia.login

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.norlato.game.R
import java.lang.ref.WeakReference

/**
 * ResetPasswordFragment — reset-password step where the user enters the verification code
 * and the new password.
 *
 * Results are passed to the hosting Activity through [VerifyCallback].
 */
class ResetPasswordFragment : BaseFragment() {

    /** Weak reference to Activity-level callback interface. */
    private var listenerRef: WeakReference<VerifyCallback>? = null

    /** UI view references. */
    private var inputHelper: LoginFormView? = null
    private var resendView: TextView? = null

    /** Account passed in through [setAccount]. */
    private var account = ""

    /** 60-second countdown timer for resend button. */
    private var resendTimer: CountDownTimer? = null

    fun setAccount(account: String) {
        this.account = account
    }

    /**
     * Notifies the callback that this step is finished and stops the countdown.
     */
    override fun onBackPressed(): Boolean {
        listenerRef?.get()?.onComplete()
        // The callback is notified before the timer is cancelled; returning true marks the back
        // press as handled.
        resendTimer?.cancel()
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is only set when the host Activity implements VerifyCallback; otherwise
        // results and back notifications are dropped.
        if (context is VerifyCallback) {
            listenerRef = WeakReference(context)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.hw_fragment_resetpassword_reset, container, false)
        bindViews(root)
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        resendTimer?.cancel()
    }

    override fun onStart() {
        super.onStart()
        inputHelper?.clearInputs()
    }

    override fun onStop() {
        super.onStop()
        // Cancelling here means onFinish never runs, so the resend button is restored by hand to
        // the same state onFinish would leave.
        resendTimer?.cancel()
        resendView?.text = getString(R.string.hw_inputBox_resendCode)
        resendView?.isClickable = true
        resendView?.setBackgroundResource(R.drawable.hw_button_send_bg_selector)
    }

    /** Starts 60-second countdown for resend button. */
    private fun startResendCountdown() {
        resendView?.setBackgroundResource(R.drawable.hw_button_send_bg_unclickable)
        // The timer runs 60 s and ticks every second, so the button shows a countdown such as
        // "59s", "58s" down to about "1s" before onFinish restores it.
        resendTimer = object : CountDownTimer(60000L, 1000L) {
            override fun onFinish() {
                resendView?.text = getString(R.string.hw_inputBox_resendCode)
                resendView?.isClickable = true
                resendView?.setBackgroundResource(R.drawable.hw_button_send_bg_selector)
            }

            override fun onTick(millisUntilFinished: Long) {
                // Clickability is turned off on every tick rather than once up front, so a button
                // reset elsewhere is disabled again on the next tick.
                resendView?.isClickable = false
                // Integer division truncates, so 59400 ms left shows as "59s".
                resendView?.text = "${millisUntilFinished / 1000}s"
            }
        }.start()
    }

    /** Binds UI references and wires up listeners. */
    private fun bindViews(view: View) {
        val submitButton = view.findViewById<TextView>(R.id.tv_submit)
        resendView = view.findViewById(R.id.tv_code_resend)
        inputHelper = LoginFormView(requireActivity(), view)

        view.findViewById<View>(R.id.ib_exit)?.setOnClickListener { onExitClick(it) }
        submitButton?.setOnClickListener { onSubmitClick(it) }
        resendView?.setOnClickListener { onResendClick(it) }
        // The countdown starts as soon as the view is built, so the first resend is blocked for 60
        // s.
        startResendCountdown()
    }

    /** User clicked Submit → passes code and password on when both are filled in. */
    private fun onSubmitClick(view: View) {
        val verifyCode = inputHelper?.getVerifyCode() ?: ""
        val password = inputHelper?.getPassword() ?: ""
        val hasCode = verifyCode.isNotEmpty()
        val validCredentials = hasCode && password.isNotEmpty()
        // Submission only happens when both code and password are non-empty; otherwise the click
        // does nothing and shows no message.
        if (validCredentials) {
            listenerRef?.get()?.onResult(account, verifyCode, password)
        }
    }

    /** User clicked Resend → asks the callback for a new code and restarts the countdown. */
    private fun onResendClick(view: View) {
        // The resend request goes through onError with code 4, and the countdown restarts whether
        // or not the callback is still alive.
        listenerRef?.get()?.onError(account, 4)
        startResendCountdown()
    }

    /** User clicked X button → same as back. */
    private fun onExitClick(view: View) {
        onBackPressed()
    }
}
