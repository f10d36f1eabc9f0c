/*
 * Builds the e-mail login page from its layout and wires the login, forgot-password and exit views
 * to the host's loginCallback. A login click validates through AccountLoginForm, then disables the
 * button and hands the e-mail and password to the host. The button comes back only when an
 * ActionEvent for a failed login reaches onLoginEvent on the main thread.
 */
package com.sdk.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norlato.game.R
import com.qg.eventbus.Subscribe
import com.qg.eventbus.ThreadMode
import com.torrelia.login.AccountLoginForm
import com.torrelia.login.ActionEvent
import com.torrelia.login.BaseLoginFragment
import com.torrelia.login.ClickListenerWrapper
import com.torrelia.login.SwitchAccountEventReporter

/**
 * The switch-account screen's login page: an e-mail account (the ones logged in before are
 * offered) and its password; forgot password leads to the reset-password pages, back or close
 * leaves the screen.
 */
class AccountLoginFragment : BaseLoginFragment() {

    private var form: AccountLoginForm? = null
    private var loginButton: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.hw_fragment_account_login, container, false)
        form = AccountLoginForm(requireActivity(), view)
        loginButton = view.findViewById(R.id.btn_login)
        loginButton?.setOnClickListener(ClickListenerWrapper { onLoginClick() })
        view.findViewById<View>(R.id.tv_forgot)?.setOnClickListener { loginCallback?.onForgotPassword() }
        view.findViewById<View>(R.id.ib_exit)?.setOnClickListener { onBackPressed() }
        // Reported on every view creation, so a recreated view reports the page again.
        SwitchAccountEventReporter.reportShowLoginView()
        return view
    }

    /** A wrong field shows its error at the field and sends nothing. */
    private fun onLoginClick() {
        // A null from either getter, or a missing form, stops the click here.
        val email = form?.getValidEmail() ?: return
        val password = form?.getValidPassword() ?: return
        // Empty values are refused too, so a blank field never reaches the host.
        if (email.isEmpty() || password.isEmpty()) {
            return
        }
        // until the login has failed (action.login_failed) or the screen closes
        loginButton?.isClickable = false
        loginCallback?.onEmailLogin(email, password)
    }

    override fun onBackPressed(): Boolean {
        SwitchAccountEventReporter.reportLoginViewBack()
        loginCallback?.onBack()
        // Always true: the page claims the press after forwarding it, whatever the host does.
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: ActionEvent) {
        // Every other action leaves the button as it is.
        if (event.action == "action.login_failed") {
            loginButton?.isClickable = true
        }
    }
}
