/*
 * Runs the login screen. It inflates one layout, shows or hides each provider's controls based on
 * InitData flags and the account config, and sends taps either to provider helpers or to
 * loginCallback. Every helper reports back through the single loginListener. That listener logs
 * Google and Facebook outcomes, clears the in-progress state on error or cancel, and forwards the
 * result to loginCallback. Before most providers start, the tap handler checks the agreement box
 * and records a source code in HWLoginActivity.loginSource. Results that return as activity
 * results are dispatched in onActivityResult by provider flag and request code.
 */
package com.torrelia.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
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
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.norlato.game.GameApp
import com.norlato.game.R
import com.norlato.game.http.bean.InitData
import com.norlato.game.login.HWLoginActivity
import com.norlato.game.thirdlogin.TGLoginActivity
import com.norlato.game.thirdlogin.VKLoginHelper
import com.qg.eventbus.Subscribe
import com.qg.eventbus.ThreadMode

/**
 * Acts as the View.OnClickListener only for the Google, guest and Facebook views. Every other
 * button gets its own lambda in bindClickListeners.
 */
class LoginFragment2 : BaseLoginFragment(), View.OnClickListener {

    /**
     * One listener is shared by every helper and by onActivityResult. openType identifies the
     * reporting provider, and only "8" and "6" get provider-specific analytics: the Google and
     * Facebook event calls respectively.
     */
    private val loginListener: LoginListener2 = object : LoginListener2() {
        override fun onError(openType: String, message: String) {
            Log.d("GSLoginFragment", "loginError $message")
            when (openType) {
                "8" -> LoginEventLogger.logGoogleLoginFailed(message)
                "6" -> LoginEventLogger.logFbLoginFailed(message)
            }
            // Error and cancel both call resetLoginState before notifying loginCallback, so the
            // screen leaves its in-progress state. The success path skips this reset.
            resetLoginState()
            loginCallback?.onError(message)
        }

        override fun onSuccess(uid: String, userName: String, accessToken: String, appToken: String, openType: String) {
            Log.d("GSLoginFragment", "loginSuccessful $openType")
            when (openType) {
                "8" -> LoginEventLogger.logGoogleLoginSuccess()
                "6" -> LoginEventLogger.logFbLoginSuccess()
            }
            loginCallback?.onSuccess(uid, userName, accessToken, appToken, openType)
        }

        override fun onCancel(openType: String) {
            Log.d("GSLoginFragment", "loginCancel")
            when (openType) {
                "8" -> LoginEventLogger.logGoogleLoginCancel()
                "6" -> LoginEventLogger.logFbLoginCancel()
            }
            resetLoginState()
            loginCallback?.onCancel()
        }
    }

    /**
     * Helpers are lazy, so each is created and attached to loginListener on first use.
     * requireActivity() inside the initializer throws if the fragment is detached at that moment.
     * onActivityResult touches several of them, which creates them even if their button was never
     * tapped.
     */
    private val googleHelper: GoogleLoginHelper by lazy { GoogleLoginHelper().apply { attach(requireActivity(), loginListener) } }
    private val facebookHelper: FacebookLoginHelper by lazy { FacebookLoginHelper().apply { attach(loginListener) } }
    private val guestHelper: GuestLoginHelper by lazy { GuestLoginHelper().apply { attach(requireActivity(), loginListener) } }
    private val twitterHelper: TwitterLoginHelper by lazy { TwitterLoginHelper().apply { attach(requireActivity(), loginListener) } }
    private val lineHelper: LineLoginHelper by lazy { LineLoginHelper().apply { attach(requireActivity(), loginListener) } }
    /**
     * This one is not attached at creation; onTapTapClick passes loginListener to each login call
     * instead.
     */
    private val tapTapHelper: TapLoginManager by lazy { TapLoginManager() }
    private val appleHelper: AppleLoginHelper by lazy { AppleLoginHelper().apply { attach(loginListener) } }

    private var titleText: TextView? = null
    private var logoImage: ImageView? = null
    private var forgotText: TextView? = null
    private var registerText: TextView? = null
    private var loginButton: TextView? = null

    private var googleButton: ImageButton? = null
    private var guestButton: ImageButton? = null
    private var facebookButton: ImageButton? = null
    private var naverButton: ImageButton? = null
    private var twitterButton: ImageButton? = null
    private var lineButton: ImageButton? = null
    private var vkButton: ImageButton? = null
    private var appleButton: ImageButton? = null
    private var playGameButton: ImageButton? = null
    private var taptapButton: ImageButton? = null
    private var qooButton: ImageButton? = null
    private var tiktokButton: ImageButton? = null
    private var kakaoButton: ImageButton? = null
    private var telegramButton: ImageButton? = null

    /**
     * These large-button rows are swapped against the small icon buttons by updatePortraitLayout
     * and updateLandscapeLayout. guestFbLayout holds the guest and Facebook rows, and intervalText
     * is shown only when both are visible.
     */
    private var googleLoginLayout: LinearLayout? = null
    private var guestLoginLayout: LinearLayout? = null
    private var fbLoginLayout: LinearLayout? = null
    private var guestFbLayout: LinearLayout? = null
    private var fbLoginNewLayout: LinearLayout? = null
    private var intervalText: TextView? = null
    private var emailPasswordLayout: LinearLayout? = null
    private var forgotRegisterLayout: LinearLayout? = null

    private var loginIbLayout: LinearLayout? = null
    private var clauseText: TextView? = null
    private var agreeCheckBox: CheckBox? = null
    private var agreementLayout: LinearLayout? = null

    /**
     * Holds the email and password inputs. onLoginClick reads its validated values, and onStop
     * dismisses its popup.
     */
    private var loginHelper: AccountLoginForm? = null

    private fun onAgreeChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Persists every change so setupAgreement can restore the box the next time the view is
        // created.
        AgreementStore.setAgreed(requireContext(), isChecked)
    }

    private fun onExitClick(v: View) {
        onBackPressed()
    }

    private fun onForgotClick(v: View) {
        // Like most handlers, this returns before doing anything and shows a toast while the
        // agreement box is unchecked.
        if (isAgreementMissing()) return
        loginCallback?.onForgotPassword()
    }

    private fun onRegisterClick(v: View) {
        if (isAgreementMissing()) return
        loginCallback?.onRegister()
    }

    private fun onLoginClick(v: View) {
        if (isAgreementMissing()) return
        val account = loginHelper?.getValidEmail()
        val password = loginHelper?.getValidPassword()
        // Both values must be non-empty. If either getter yields null or an empty string, the tap
        // does nothing and the button stays clickable.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
            HWLoginActivity.loginSource = "13"
            loginCallback?.onEmailLogin(account!!, password!!)
            // Disabled after submitting to block repeat taps. onMessageEvent re-enables it only
            // when a login_failed action arrives.
            loginButton?.isClickable = false
        }
    }

    private fun onPlayGameClick(v: View) {
        if (isAgreementMissing()) return
        HWLoginActivity.loginSource = "17"
        // Play Games reports straight to loginListener, so its outcome takes the same error,
        // cancel and success path as the helpers.
        PlayGamesManager.signIn(requireActivity(), loginListener)
    }

    private fun onTiktokClick(v: View) {
        HWLoginActivity.loginSource = "27"
        TiktokLoginHelper.start(requireActivity())
    }

    private fun onNaverClick(v: View) {
        if (isAgreementMissing()) return
        HWLoginActivity.loginSource = "9"
        guestHelper.login(activity)
    }

    private fun onTelegramClick(v: View) {
        TGLoginActivity.start(requireActivity())
    }

    private fun onTapTapClick(v: View) {
        HWLoginActivity.loginSource = "21"
        tapTapHelper.login(requireActivity(), loginListener)
    }

    private fun onLineClick(v: View) {
        if (isAgreementMissing()) return
        HWLoginActivity.loginSource = "11"
        lineHelper.login(activity)
    }

    private fun onAppleClick(v: View) {
        Log.d("GSLoginFragment", "appleLogin")
        if (isAgreementMissing()) return
        HWLoginActivity.loginSource = "16"
        appleHelper.login(activity)
    }

    private fun onKakaoClick(v: View) {
        KakaoLoginHelper.login(requireContext(), loginListener)
    }

    private fun onVkClick(v: View) {
        if (isAgreementMissing()) return
        HWLoginActivity.loginSource = "14"
        VKLoginHelper.launch(requireActivity())
    }

    private fun onTwitterClick(v: View) {
        if (isAgreementMissing()) return
        HWLoginActivity.loginSource = "10"
        twitterHelper.login(activity)
    }

    private fun onQooClick(v: View) {
        // Marks a login as in progress, the same way the Google path in onClick does, before
        // handing off to the Qoo manager.
        startLogin("")
        HWLoginActivity.loginSource = "24"
        QooLoginManager.login2(requireActivity(), loginListener)
    }

    // Dims a login button while it is pressed
    private fun onTouchAlpha(v: View, event: MotionEvent): Boolean {
        // Returning false leaves the event unconsumed, so the button's click listener still fires.
        // ACTION_CANCEL restores full opacity when the gesture is taken away before a release.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> v.alpha = 0.6f
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
        }
        return false
    }

    /**
     * Resets AccountManager2 before notifying loginCallback, and always reports the back press as
     * handled.
     */
    override fun onBackPressed(): Boolean {
        LoginEventLogger.logLoginViewBack()
        AccountManager2.reset()
        loginCallback?.onBack()
        return true
    }

    /**
     * Each result is offered to every enabled provider in turn rather than matched to one request
     * code, so every helper sees results meant for the others.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (InitData.showGoogleLogin) {
            googleHelper.onActivityResult(requestCode, resultCode, data)
            // resetLoginState runs after any activity result while Google is enabled, not only
            // after Google's own result.
            resetLoginState()
        }
        if (InitData.showFBLogin) facebookHelper.onActivityResult(requestCode, resultCode, data)
        if (InitData.showTwitterLogin) twitterHelper.onActivityResult(requestCode, resultCode, data)
        if (InitData.showLineLogin) lineHelper.onActivityResult(requestCode, resultCode, data)
        if (InitData.showTelegramLogin) TGLoginActivity.handleResult(requestCode, resultCode, data, loginListener)
        // 1211: VK authorization result, 1024: TikTok authorization result
        when {
            // VK and TikTok results are read directly from the Intent extras and fed into
            // loginListener with openType "14" and "27". These are the same values their click
            // handlers store in loginSource.
            InitData.showVKLogin && requestCode == 1211 -> when (resultCode) {
                Activity.RESULT_OK -> {
                    // -1L is the fallback when the extra is absent. When data itself is null, vkId
                    // is null and toString() yields the text "null".
                    val vkId = data?.getLongExtra("uid", -1L)
                    val accessToken = data?.getStringExtra("token")
                    Log.d("GSLoginFragment", "vk login success uid=$vkId")
                    loginListener.onSuccess(vkId.toString(), "", accessToken, "", "14")
                }

                Activity.RESULT_CANCELED -> loginListener.onCancel("14")
                else -> {
                    // Any result code other than OK or CANCELED counts as an error, and a missing
                    // message becomes an empty string.
                    val errorMsg = data?.getStringExtra("error") ?: ""
                    loginListener.onError("14", errorMsg)
                }
            }

            InitData.showTiktok && requestCode == 1024 -> when (resultCode) {
                Activity.RESULT_OK -> {
                    val accessToken = data?.getStringExtra("Access_Token")
                    val verifier = data?.getStringExtra("Code_Verifier")
                    Log.d("GSLoginFragment", "tiktok login success")
                    // No user id is read here, so the literal "null" fills the uid slot and the
                    // code verifier travels in the appToken slot.
                    loginListener.onSuccess("null", "", accessToken, verifier, "27")
                }

                Activity.RESULT_CANCELED -> loginListener.onCancel("27")
                else -> {
                    val errorMsg = data?.getStringExtra("error")
                    loginListener.onError("27", errorMsg ?: "")
                }
            }

            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged once per fragment creation, not each time the view is recreated.
        LoginEventLogger.logShowLoginView()
    }

    /**
     * Runs after bindViews has set each button from its flag, and only in portrait. It may enlarge
     * the Facebook button, or pair guest and Facebook as wide rows.
     */
    private fun updatePortraitLayout() {
        if (UiUtils.isLandscape(requireContext())) {
            Log.d("GSLoginFragment", "Landscape")
            return
        }
        if (InitData.showFBLogin && GameApp.getInstance().config.showFacebookLargeBtn()) {
            fbLoginLayout?.visibility = View.VISIBLE
            facebookButton?.visibility = View.GONE
        }
        // Skipped when the large Facebook button was just shown, so the standalone and paired
        // Facebook rows never appear together.
        if (fbLoginLayout?.visibility != View.VISIBLE) {
            val numberOfButtons = AccountManager2.accountConfig.loginTypes.size
            val hasGuest = InitData.showGuestLogin
            val hasFacebook = InitData.showFBLogin
            val hasEmail: Boolean = AccountManager2.accountConfig.loginTypes.contains("13")
            // && binds tighter than ||. The row is used when there are at most three types with
            // guest or Facebook among the flags, or exactly four including email, Facebook and
            // guest. Example: three types with guest off and Facebook on show the row, hide
            // guestLoginLayout, hide the Facebook icon and hide intervalText; the next check then
            // swaps to fbLoginLayout alone.
            if (numberOfButtons <= 3 && (hasFacebook || hasGuest) || (numberOfButtons == 4 && hasEmail && hasFacebook && hasGuest)) {
                guestFbLayout?.visibility = View.VISIBLE
                if (hasGuest) {
                    guestButton?.visibility = View.GONE
                } else {
                    guestLoginLayout?.visibility = View.GONE
                }
                if (hasFacebook) {
                    facebookButton?.visibility = View.GONE
                } else {
                    fbLoginNewLayout?.visibility = View.GONE
                }
                if (guestLoginLayout?.visibility == View.VISIBLE && fbLoginNewLayout?.visibility == View.VISIBLE) {
                    intervalText?.visibility = View.VISIBLE
                } else {
                    intervalText?.visibility = View.GONE
                }
                // Facebook without guest uses the standalone fbLoginLayout instead of the paired
                // row.
                if (guestLoginLayout?.visibility == View.GONE && fbLoginNewLayout?.visibility == View.VISIBLE) {
                    guestFbLayout?.visibility = View.GONE
                    fbLoginLayout?.visibility = View.VISIBLE
                }
            } else {
                guestFbLayout?.visibility = View.GONE
            }
        }
    }

    /**
     * Applies only in landscape, and only when email login is shown and not hidden by AppConfig.
     * Otherwise the defaults from bindViews stand.
     */
    private fun updateLandscapeLayout() {
        if (!UiUtils.isLandscape(requireContext())) {
            Log.d("GSLoginFragment", "not Landscape")
            return
        }
        if (InitData.showEmailLogin && !AppConfig.getInstance().isHideEmailLogin) {
            titleText?.visibility = View.GONE
            val numberOfButtons: Int = AccountManager2.accountConfig.loginTypes.size
            val hasEmail = AccountManager2.accountConfig.loginTypes.contains("13")
            // Example: email plus Google (two types, email present) keeps the logo and the wide
            // Google row. Email, Google and guest (three types) hide the logo and shrink Google to
            // its icon.
            if ((!hasEmail && numberOfButtons > 1) || numberOfButtons > 2) {
                logoImage?.visibility = View.GONE
                if (InitData.showGoogleLogin) {
                    googleButton?.visibility = View.VISIBLE
                    googleLoginLayout?.visibility = View.GONE
                }
            }
            // LandscapeLargeBtn picks one provider to show as a wide row. A blank or unmatched
            // value changes nothing further, and each branch returns early if its provider is
            // disabled.
            val largeBtn = ConfigReader.readString(requireContext(), "LandscapeLargeBtn")
            if (largeBtn.isBlank()) return
            when (largeBtn) {
                "1" -> {
                    if (!InitData.showGuestLogin) return
                    guestButton?.visibility = View.GONE
                    guestFbLayout?.visibility = View.VISIBLE
                    guestLoginLayout?.visibility = View.VISIBLE
                    intervalText?.visibility = View.GONE
                    fbLoginNewLayout?.visibility = View.GONE
                }

                "6" -> {
                    if (!InitData.showFBLogin) return
                    facebookButton?.visibility = View.GONE
                    guestFbLayout?.visibility = View.VISIBLE
                    fbLoginNewLayout?.visibility = View.VISIBLE
                    guestLoginLayout?.visibility = View.GONE
                    intervalText?.visibility = View.GONE
                }

                "8" -> {
                    if (!InitData.showGoogleLogin) return
                    googleButton?.visibility = View.GONE
                    googleLoginLayout?.visibility = View.VISIBLE
                }

                else -> {}
            }
        }
    }

    private fun setupAgreement() {
        AccountApi.initialize()
        // When the policy is not shown, the box is hidden but forced to checked, so
        // isAgreementMissing never blocks.
        if (GameApp.getInstance().config.showLoginServicesAndPrivacyPolicy()) {
            agreementLayout?.visibility = View.VISIBLE
            UiUtils.setAgreementText(requireActivity(), clauseText)
            agreeCheckBox?.isChecked = AgreementStore.isAgreed(requireContext())
        } else {
            agreementLayout?.visibility = View.GONE
            agreeCheckBox?.isChecked = true
        }
        // Attached after the initial isChecked assignment, so restoring the stored value does not
        // write it back through onAgreeChanged.
        agreeCheckBox?.setOnCheckedChangeListener { buttonView, isChecked -> onAgreeChanged(buttonView, isChecked) }
    }

    private fun isAgreementMissing(): Boolean {
        // A checkbox missing from the layout counts as agreed.
        if (agreeCheckBox != null && !agreeCheckBox!!.isChecked) {
            ToastHelper.showToast(activity, getString(R.string.sdk_agreement_content3))
            return true
        }
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Log.d("GSLoginFragment", "onCreateView")
        val root: View = inflater.inflate(R.layout.hw_fragment_login, container, false)
        // bindViews must come first because the other two read the fields it fills. setupAgreement
        // comes last so its listener attaches after the initial check state is set.
        bindViews(root)
        bindClickListeners()
        setupAgreement()
        return root
    }

    private fun bindViews(root: View) {
        // A new form is built on every view creation, replacing any earlier one.
        loginHelper = AccountLoginForm(requireActivity(), root)
        logoImage = root.findViewById(R.id.iv_login_logo)
        titleText = root.findViewById(R.id.tv_title)
        forgotText = root.findViewById(R.id.tv_forgot)
        registerText = root.findViewById(R.id.tv_register)
        loginButton = root.findViewById(R.id.btn_login)

        facebookButton = root.findViewById(R.id.ib_facebook)
        naverButton = root.findViewById(R.id.ib_naver)
        twitterButton = root.findViewById(R.id.ib_twitter)
        lineButton = root.findViewById(R.id.ib_line)
        vkButton = root.findViewById(R.id.ib_vk)
        appleButton = root.findViewById(R.id.ib_apple)
        playGameButton = root.findViewById(R.id.ib_playgame)
        taptapButton = root.findViewById(R.id.ib_taptap)
        qooButton = root.findViewById(R.id.ib_qoo)
        tiktokButton = root.findViewById(R.id.ib_tiktok)
        kakaoButton = root.findViewById(R.id.ib_kakao)
        telegramButton = root.findViewById(R.id.ib_telegram)
        googleButton = root.findViewById(R.id.ib_google)
        guestButton = root.findViewById(R.id.ib_guest)
        googleLoginLayout = root.findViewById(R.id.ll_google_login)
        fbLoginLayout = root.findViewById(R.id.ll_fb_login)
        guestLoginLayout = root.findViewById(R.id.ll_guest_login_new)
        guestFbLayout = root.findViewById(R.id.ll_guest_and_fb)
        fbLoginNewLayout = root.findViewById(R.id.ll_fb_login_new)
        intervalText = root.findViewById(R.id.interval_tv)
        emailPasswordLayout = root.findViewById(R.id.email_password_layout)
        forgotRegisterLayout = root.findViewById(R.id.ll_forgot_regist)
        loginIbLayout = root.findViewById(R.id.layout_login_ib)

        clauseText = root.findViewById(R.id.tv_clause_content)
        agreeCheckBox = root.findViewById(R.id.cb_agree)
        agreementLayout = root.findViewById(R.id.ll_agreement)

        // The exit button is wired here and kept in no field.
        root.findViewById<View?>(R.id.ib_exit)?.setOnClickListener { v: View -> onExitClick(v) }

        // getIdentifier returns 0 when the package has no drawable of that name, in which case the
        // layout's own background stays.
        val bgId = resources.getIdentifier("bg_login_hw", "drawable", requireActivity().packageName)
        if (bgId != 0) root.findViewById<FrameLayout?>(R.id.frame_login)?.setBackgroundResource(bgId)
        if (!InitData.showEmailLogin) {
            emailPasswordLayout?.visibility = View.GONE
            forgotRegisterLayout?.visibility = View.GONE
            loginButton?.visibility = View.GONE
            // With email login off, bg_automatic_hw, if present, replaces bg_login_hw set just
            // above.
            val id = resources.getIdentifier("bg_automatic_hw", "drawable", requireActivity().packageName)
            if (id != 0) root.findViewById<FrameLayout?>(R.id.frame_login)?.setBackgroundResource(id)
        }

        // Logo and title are shown exclusively of each other here, though updateLandscapeLayout
        // may later hide both.
        logoImage?.visibility = if (AppConfig.getInstance().hasLogo) View.VISIBLE else View.GONE
        titleText?.visibility = if (AppConfig.getInstance().hasLogo) View.GONE else View.VISIBLE
        googleLoginLayout?.visibility = if (InitData.showGoogleLogin) View.VISIBLE else View.GONE
        guestButton?.visibility = if (InitData.showGuestLogin) View.VISIBLE else View.GONE
        twitterButton?.visibility = if (InitData.showTwitterLogin) View.VISIBLE else View.GONE
        facebookButton?.visibility = if (InitData.showFBLogin) View.VISIBLE else View.GONE
        naverButton?.visibility = if (InitData.showNaverLogin) View.VISIBLE else View.GONE
        lineButton?.visibility = if (InitData.showLineLogin) View.VISIBLE else View.GONE
        vkButton?.visibility = if (InitData.showVKLogin) View.VISIBLE else View.GONE
        appleButton?.visibility = if (InitData.showAppleLogin) View.VISIBLE else View.GONE
        playGameButton?.visibility = if (InitData.showPlayGameLogin) View.VISIBLE else View.GONE
        taptapButton?.visibility = if (InitData.showTapTapLogin) View.VISIBLE else View.GONE
        qooButton?.visibility = if (InitData.showQooLogin) View.VISIBLE else View.GONE
        tiktokButton?.visibility = if (InitData.showTiktok) View.VISIBLE else View.GONE
        kakaoButton?.visibility = if (InitData.showKaKaoLogin) View.VISIBLE else View.GONE
        telegramButton?.visibility = if (InitData.showTelegramLogin) View.VISIBLE else View.GONE
        // Both are called, but each returns early unless the orientation matches, so at most one
        // adjusts the layout.
        updatePortraitLayout()
        updateLandscapeLayout()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindClickListeners() {
        // Only these views route to onClick, whose single agreement check covers all of them.
        googleLoginLayout?.setOnClickListener(this)
        googleButton?.setOnClickListener(this)
        guestButton?.setOnClickListener(this)
        guestLoginLayout?.setOnClickListener(this)
        facebookButton?.setOnClickListener(this)
        fbLoginLayout?.setOnClickListener(this)
        fbLoginNewLayout?.setOnClickListener(this)
        forgotText?.setOnClickListener { v: View -> onForgotClick(v) }
        registerText?.setOnClickListener { v: View -> onRegisterClick(v) }
        // Only the login button is wrapped in ClickListenerWrapper; the others take plain lambdas.
        loginButton?.setOnClickListener(ClickListenerWrapper { v: View -> onLoginClick(v) })
        playGameButton?.setOnClickListener { v: View -> onPlayGameClick(v) }
        naverButton?.setOnClickListener { v: View -> onNaverClick(v) }
        twitterButton?.setOnClickListener { v: View -> onTwitterClick(v) }
        lineButton?.setOnClickListener { v: View -> onLineClick(v) }
        vkButton?.setOnClickListener { v: View -> onVkClick(v) }
        appleButton?.setOnClickListener { v: View -> onAppleClick(v) }
        taptapButton?.setOnClickListener { v: View -> onTapTapClick(v) }
        qooButton?.setOnClickListener { v: View -> onQooClick(v) }
        tiktokButton?.setOnClickListener { v: View -> onTiktokClick(v) }
        kakaoButton?.setOnClickListener { v: View -> onKakaoClick(v) }
        telegramButton?.setOnClickListener { v: View -> onTelegramClick(v) }
        // One listener is shared for press dimming. The TikTok, Kakao and Telegram buttons are not
        // given it.
        val touchListener = View.OnTouchListener { v: View, event: MotionEvent -> onTouchAlpha(v, event) }
        googleButton?.setOnTouchListener(touchListener)
        guestButton?.setOnTouchListener(touchListener)
        facebookButton?.setOnTouchListener(touchListener)
        naverButton?.setOnTouchListener(touchListener)
        lineButton?.setOnTouchListener(touchListener)
        twitterButton?.setOnTouchListener(touchListener)
        vkButton?.setOnTouchListener(touchListener)
        appleButton?.setOnTouchListener(touchListener)
        playGameButton?.setOnTouchListener(touchListener)
        taptapButton?.setOnTouchListener(touchListener)
        qooButton?.setOnTouchListener(touchListener)
    }

    override fun onClick(v: View) {
        if (isAgreementMissing()) return
        val id = v.id
        // Each provider is matched by both its small icon and its wide row, so either control
        // starts the same login.
        if (id == R.id.ll_guest_login_new || id == R.id.ib_guest) {
            HWLoginActivity.loginSource = "1"
            // Guest login goes to loginCallback rather than guestHelper, so its result does not
            // pass through loginListener.
            loginCallback?.onGuestLogin()
        } else if (id == R.id.ll_fb_login_new || id == R.id.ll_fb_login || id == R.id.ib_facebook) {
            HWLoginActivity.loginSource = "6"
            LoginEventLogger.logFbLoginStart()
            facebookHelper.login(activity)
        } else if (id == R.id.ib_google || id == R.id.ll_google_login) {
            HWLoginActivity.loginSource = "8"
            LoginEventLogger.logGoogleLoginStart()
            // startLogin runs before googleHelper.login, so the in-progress state is already set
            // when the sign-in flow opens. Error, cancel and activity results clear it.
            startLogin("")
            googleHelper.login(activity)
        }
    }

    override fun onStop() {
        Log.d("GSLoginFragment", "onStop")
        // Closes any popup the form has open whenever the fragment stops.
        loginHelper?.dismissPopup()
        super.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ActionEvent) {
        if ("action.login_failed" == event.action) {
            loginButton?.isClickable = true
        }
    }

    companion object {
    }
}
