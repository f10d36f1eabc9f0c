/*
 * Runs the registration screen. Remote product config and app config decide which optional parts
 * are shown: the verification code field, the invitation code field and the agreement. Input is
 * checked before it goes to the host, which must implement RegisterCallback. The host is held
 * weakly, and when it is missing, sendCode and register calls are dropped. Results of sending a
 * code arrive as ActionEvents on the main thread and drive the form's send button.
 */
package com.torrelia.login

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.norlato.game.GameApp
import com.norlato.game.R
import com.qg.eventbus.Subscribe
import com.qg.eventbus.ThreadMode
import java.lang.ref.WeakReference

class RegisterFragment : BaseFragment() {

    private lateinit var parentView: View

    /**
     * Stays null when the attached context is not a RegisterCallback.
     */
    private var listenerRef: WeakReference<RegisterCallback>? = null
    private var form: LoginForm? = null
    private var agreeCheckBox: CheckBox? = null
    private var agreed = false
    private var invitationCodeLayout: LinearLayout? = null
    private var invitationCodeEditText: EditText? = null
    /**
     * Starts true, so the first onStart clears the form; later clears happen only after
     * setPendingInit(true).
     */
    private var pendingInit = true

    fun setPendingInit(pendingInit: Boolean) {
        this.pendingInit = pendingInit
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is RegisterCallback) {
            listenerRef = WeakReference(context)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        parentView = inflater.inflate(R.layout.hw_fragment_register, container, false)
        AccountApi.initialize()
        initViews()
        bindListeners()
        return parentView
    }

    override fun onStart() {
        super.onStart()

        if (pendingInit) {
            form?.clearInputs()
            pendingInit = false
        }
    }

    private fun initViews() {
        agreeCheckBox = parentView.findViewById(R.id.cb_agree)
        invitationCodeEditText = parentView.findViewById(R.id.et_referral_code)
        invitationCodeLayout = parentView.findViewById(R.id.ll_referral_code)
        val agreement = parentView.findViewById<TextView>(R.id.tv_user_agreement)

        val showCodeLayout = parentView.findViewById<LinearLayout>(R.id.ll_code)
        val regMailVerify =
            AccountManager2.getInitData()?.productConfig?.regMailVerify == true
        // Either flag shows the code field, and the submit handler tests the same two flags, so
        // the two checks must stay in step.
        if (regMailVerify || AppConfig.getInstance().emailVerifyEnabled) {
            showCodeLayout?.visibility = View.VISIBLE
        } else {
            showCodeLayout?.visibility = View.GONE
        }

        agreed = AgreementStore.isAgreed(requireContext())
        agreeCheckBox?.isChecked = agreed
        val supportHideAgreement =
            GameApp.getInstance().config.showServicesAndPrivacyPolicy() || GameApp.getInstance().config.showLoginServicesAndPrivacyPolicy()

        if (!supportHideAgreement) {
            UiUtils.setAgreementText(requireActivity(), agreement)
        } else {
            agreeCheckBox?.visibility = View.GONE
            agreement?.visibility = View.GONE
            // This runs before bindListeners attaches the change listener, so the forced check is
            // not saved to AgreementStore.
            agreeCheckBox?.isChecked = true
        }

        var emailForm = LoginForm(requireActivity(), parentView)
        emailForm.setSendCodeListener {
            val email = form?.getEmail()
            if (email.isNullOrBlank().not()) {
                listenerRef?.get()?.sendCode(email!!, 1)
            }
        }
        emailForm.setSubmitListener {
            if (agreeCheckBox?.isChecked == true) {
                val email = form?.getEmail()
                // A missing email, password or code returns without any message; only an unchecked
                // agreement shows a toast.
                if (email.isNullOrEmpty()) return@setSubmitListener

                val password = form?.getPassword()
                if (password.isNullOrEmpty()) return@setSubmitListener

                // Stays null when verification is off, so register receives null rather than an
                // empty code.
                var verifyCode: String? = null
                if (AppConfig.getInstance().emailVerifyEnabled || AccountManager2.getInitData()?.productConfig?.regMailVerify == true
                ) {
                    verifyCode = form?.getVerifyCode()
                    if (verifyCode.isNullOrEmpty()) return@setSubmitListener
                }

                val invitationConfig =
                    AccountManager2.getInitData()?.productConfig?.regInvite
                // The invitation code is sent only while the server's invite config is open;
                // otherwise an empty string is sent.
                val invitationCode = if (invitationConfig?.isOpen() == true) {
                    invitationCodeEditText?.text.toString()
                } else {
                    ""
                }
                listenerRef?.get()?.register(email, password, verifyCode, invitationCode)
            } else {
                ToastHelper.showToast(
                    activity, getString(R.string.sdk_agreement_content3)
                )
            }

        }
        // The listeners read this field rather than emailForm; clicks can only come after this
        // assignment, so they see the form.
        this.form = emailForm

        val invitationConfig = AccountManager2.getInitData()?.productConfig?.regInvite
        invitationCodeLayout?.visibility = if (invitationConfig?.isOpen() == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * On success it calls startCountdown(60); on failure it resets the send button; any other
     * action is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendEmailCodeResult(event: ActionEvent) {
        Log.d("GSRegisterFragment", "onSendEmailCodeResult: ${event.action}")
        when (event.action) {
            "send_code.success" -> {
                // Start countdown logic
                form?.startCountdown(60)
            }
            "send_code.failed" -> {
                form?.resetSendCodeButton()
            }
        }
    }


    private fun bindListeners() {
        parentView.findViewById<View?>(R.id.ib_exit)?.setOnClickListener {
            requireActivity().onBackPressed()
        }
        agreeCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            if (agreed != isChecked) {
                agreed = isChecked
                AgreementStore.setAgreed(requireContext(), agreed)
            }
        }
    }

    companion object {
        fun newInstance(): RegisterFragment {
            return RegisterFragment()
        }
    }
}
