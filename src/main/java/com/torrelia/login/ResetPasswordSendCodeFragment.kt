/*
 * Shows an email field and a submit button for the reset-password code step, and reports to the
 * hosting context when it implements VerifyCallback. The submit button is enabled only while the
 * input has at least 6 characters. Submitting a valid email calls onError(email, 4), while exit
 * and back call onComplete.
 */
package com.torrelia.login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.norlato.game.R
import java.lang.ref.WeakReference

class ResetPasswordSendCodeFragment : BaseFragment() {

    private var controller: EmailInputController? = null

    /**
     * Held weakly so the fragment does not keep its host alive; callbacks are dropped when the
     * host is not a VerifyCallback or is gone.
     */
    private var listenerRef: WeakReference<VerifyCallback>? = null

    private fun bindViews(view: View) {
        val submitView = view.findViewById<TextView>(R.id.tv_submit)
        val activity = requireActivity()
        val emailInputController = EmailInputController(view, activity)
        this.controller = emailInputController
        emailInputController.validityListener =
            ButtonEnableCallback(submitView)
        val exitButton = view.findViewById<View>(R.id.ib_exit)
        exitButton?.setOnClickListener { onExitClick() }
        submitView?.setOnClickListener { onSubmitClick() }
    }

    override fun onBackPressed(): Boolean {
        listenerRef?.get()?.onComplete()
        // Returning true marks the back press as handled here.
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is VerifyCallback) {
            listenerRef = WeakReference(context)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.hw_fragment_resetpassword_sendcode, container, false)
        bindViews(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        // The field is cleared each time the fragment starts, including on return from the
        // background.
        controller?.clearInput()
    }

    private fun onSubmitClick() {
        val email = this.controller!!.email
        // email is empty when validation fails, and the controller has already shown the error
        // toast.
        if ("" == email) {
            return
        }
        listenerRef?.get()?.onError(email, 4)
    }

    private fun onExitClick() {
        listenerRef?.get()?.onComplete()
    }

    class ButtonEnableCallback internal constructor(private val button: TextView?) : EmailInputController.EmailValidityListener {
        override fun onValidityChanged(valid: Boolean) {
            button?.isEnabled = valid
        }
    }
}
