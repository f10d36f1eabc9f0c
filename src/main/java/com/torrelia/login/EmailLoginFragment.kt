/*
 * Shows the email and password login screen and passes its actions to the host's loginCallback.
 * Login, forgot-password, register and guest actions are blocked behind a terms-agreement
 * checkbox. onCreateView inflates the layout, and then three steps run in order. initViews builds
 * the AccountLoginForm and looks up the views. bindClickListeners attaches the handlers, and
 * updateAgreementVisibility sets the checkbox. The order matters because the later steps use the
 * fields that initViews fills. After an email login is sent, the login button stays unclickable
 * until a login-failed event arrives on the main thread through the event bus.
 */
package com.torrelia.login

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.norlato.game.GameApp
import com.norlato.game.R
import com.norlato.game.http.bean.InitData
import com.qg.eventbus.Subscribe
import com.qg.eventbus.ThreadMode

class EmailLoginFragment : BaseLoginFragment(), View.OnClickListener {

    private var emailPasswordLayout: LinearLayout? = null
    private var clauseText: TextView? = null
    private var agreementLayout: LinearLayout? = null
    private var agreeCheckBox: CheckBox? = null
    private var titleText: TextView? = null
    private var forgotRegisterLayout: LinearLayout? = null

    /**
     * Holds the email and password inputs; it is created in initViews, and its popup is dismissed
     * in onStop.
     */
    private var presenter2: AccountLoginForm? = null

    private var forgotPasswordText: TextView? = null
    private var registerText: TextView? = null

    private var loginButton: TextView? = null
    private var logoImage: ImageView? = null
    private var guestLoginLayout: View? = null
    private var guestButton: View? = null


    /**
     * Pops this fragment off the parent's back stack and returns true, so the back press counts as
     * consumed; the exit button reuses this method.
     */
    override fun onBackPressed(): Boolean {
        parentFragmentManager.popBackStack()
        return true
    }

    override fun onClick(v: View) {
        // rejectIfAgreementUnchecked returns true after showing its toast, so the guest path runs
        // only when the checkbox is checked or absent.
        if (!rejectIfAgreementUnchecked()) {
            val id = v.id
            if (id == R.id.ll_guest_login_new || id == R.id.ib_guest) {
                val presenter: LoginCallback? = loginCallback
                presenter?.onGuestLogin()
            }
            return
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once per fragment instance, so rebuilding the view after a back-stack
        // return does not log the screen again.
        LoginEventLogger.logShowLoginView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.d("GSLoginFragment", "onCreateView")
        val view: View =
            inflater.inflate(R.layout.hw_fragment_email_login, container, false)
        this.initViews(view)
        this.bindClickListeners()
        this.updateAgreementVisibility()
        return view
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindClickListeners() {

        forgotPasswordText?.setOnClickListener { view ->
            onForgotClicked(view)
        }
        registerText?.setOnClickListener { view ->
            onRegisterClicked(view)
        }

        loginButton?.setOnClickListener(ClickListenerWrapper { view ->
            onLoginClicked(view)
        })
        // One shared touch listener dims both guest controls while they are pressed; it returns
        // false, so their click listeners still get the tap.
        val touchListener =
            View.OnTouchListener { view, motionEvent -> applyPressAlpha(view, motionEvent) }
        guestLoginLayout?.setOnClickListener(this)
        guestLoginLayout?.setOnTouchListener(touchListener)
        guestButton?.setOnClickListener(this)
        guestButton?.setOnTouchListener(touchListener)
    }

    override fun onStop() {
        Log.d("GSLoginFragment", "onStop")
        // Closes any popup the form is showing, so it does not outlive the visible screen.
        presenter2?.dismissPopup()
        super.onStop()
    }

    private fun initViews(view: View) {

        presenter2 = AccountLoginForm(requireActivity(), view)


        logoImage = view.findViewById(R.id.iv_login_logo)
        titleText = view.findViewById(R.id.tv_title)
        forgotPasswordText =
            view.findViewById(R.id.tv_forgot)
        registerText = view.findViewById(R.id.tv_register)

        loginButton = view.findViewById(R.id.btn_login)
        guestLoginLayout = view.findViewById(R.id.ll_guest_login_new)
        guestButton = view.findViewById(R.id.ib_guest)

        emailPasswordLayout = view.findViewById(R.id.email_password_layout)
        forgotRegisterLayout = view.findViewById(R.id.ll_forgot_regist)

        clauseText = view.findViewById(R.id.tv_clause_content)
        agreeCheckBox = view.findViewById(R.id.cb_agree)
        agreementLayout =
            view.findViewById(R.id.ll_agreement)

        val exitButton = view.findViewById<View?>(R.id.ib_exit)
        exitButton?.setOnClickListener { v -> onExitClicked(v) }


        // getIdentifier returns 0 when the package has no drawable named bg_login_hw; in that case
        // the layout's own frame background is kept.
        val frameId = resources.getIdentifier(
            "bg_login_hw",
            "drawable",
            requireActivity().packageName
        )

        if (frameId != 0) {
            val frameView = view.findViewById<FrameLayout?>(R.id.frame_login)
            frameView?.setBackgroundResource(frameId)

        }

        // When email login is turned off, the inputs, links and login button are hidden, and
        // bg_automatic_hw, if present, replaces the background set above.
        if (!InitData.showEmailLogin) {
            emailPasswordLayout?.visibility = View.GONE
            forgotRegisterLayout?.visibility = View.GONE
            loginButton?.visibility = View.GONE
            val frameId2 = resources.getIdentifier(
                "bg_automatic_hw",
                "drawable",
                requireActivity().packageName
            )
            if (frameId2 != 0) {
                val frameView = view.findViewById<FrameLayout?>(R.id.frame_login)
                frameView?.setBackgroundResource(frameId2)

            }

        }
        // Logo and title are never shown together. hasLogo shows the logo and hides the
        // title.
        if (AppConfig.getInstance().hasLogo) {
            logoImage?.visibility = View.VISIBLE
        } else {
            logoImage?.visibility = View.GONE
        }
        if (AppConfig.getInstance().hasLogo) {
            titleText?.visibility = View.GONE
        } else {
            titleText?.visibility = View.VISIBLE
        }

    }

    private fun onLoginClicked(view: View) {
        if (rejectIfAgreementUnchecked()) {
            return
        }

        // TextUtils.isEmpty treats null as empty, so both values must be non-null and non-empty
        // before the !! below is reached.
        val username: String? = presenter2?.getValidEmail()
        val password: String? = presenter2?.getValidPassword()
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            loginCallback?.onEmailLogin(username!!, password!!)
            // Blocks repeat submissions; onMessageEvent makes the button clickable again when the
            // login fails.
            loginButton?.isClickable = false
        }
    }

    private fun updateAgreementVisibility() {
        AccountApi.initialize()
        if (GameApp.getInstance().config.showLoginServicesAndPrivacyPolicy()) {
            agreementLayout?.visibility = View.VISIBLE
            UiUtils.setAgreementText(requireActivity(), clauseText)
            // Restores the stored agreement choice when the agreement row is shown; when the row
            // is hidden, the box is set checked so the gate never blocks.
            agreeCheckBox?.let {
                it.isChecked = (AgreementStore.isAgreed(requireContext()))
            }

        } else {
            agreementLayout?.visibility = View.GONE
            agreeCheckBox?.isChecked = true
        }
        // The listener is attached after the initial isChecked assignments, so restoring the state
        // does not write it back to AgreementStore.
        agreeCheckBox?.setOnCheckedChangeListener { button, isChecked ->
            onAgreeCheckedChanged(button, isChecked)
        }
    }

    private fun applyPressAlpha(view: View, event: MotionEvent): Boolean {
        // ACTION_DOWN dims the view to 0.6 and UP or CANCEL restores full opacity; any other
        // action, such as MOVE, leaves the alpha as it is.
        val alpha = when (event.action) {
            MotionEvent.ACTION_DOWN -> 0.6f
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> 1f
            else -> return false
        }
        view.alpha = alpha
        return false
    }

    /**
     * Returns true when the caller must stop. Only an existing, unchecked box blocks, because a
     * null checkbox makes the comparison false.
     */
    private fun rejectIfAgreementUnchecked(): Boolean {
        if (agreeCheckBox?.isChecked == false) {
            ToastHelper.showToast(activity, getString(R.string.sdk_agreement_content3))
            return true
        }
        return false
    }

    /**
     * 协议改变完成时处理
     */
    private fun onAgreeCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Saves every toggle, so updateAgreementVisibility restores the choice the next time the
        // view is built.
        AgreementStore.setAgreed(requireContext(), isChecked)
    }

    private fun onExitClicked(view: View?) {
        onBackPressed()
    }

    private fun onForgotClicked(view: View) {
        if (rejectIfAgreementUnchecked()) {
            return
        }
        loginCallback?.onForgotPassword()
    }

    private fun onRegisterClicked(view: View) {
        if (rejectIfAgreementUnchecked()) {
            return
        }
        loginCallback?.onRegister()
    }

    /**
     * Runs on the main thread because it changes a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ActionEvent) {
        // Only the login-failed action makes the button clickable again; other events leave it as
        // it is.
        if ("action.login_failed" == event.action) {
            loginButton?.isClickable = true
        }
    }

    companion object {

    }
}
