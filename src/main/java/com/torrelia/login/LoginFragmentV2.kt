/*
 * Builds a login screen whose provider rows are shown or hidden by InitData flags, with either a
 * logo or a title depending on AppConfig. onCreateView inflates the layout, then bindViews finds
 * and toggles the rows, then setClickListeners wires them, so the fields must be set before
 * listeners attach. Tapping a provider row creates that provider's helper on first use and starts
 * its login. Each helper reports back through one shared listener, which relays to loginCallback.
 * The email and guest rows call loginCallback directly, and activity results are forwarded to the
 * helpers whose flags are on.
 */
package com.torrelia.login

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.norlato.game.R
import com.norlato.game.http.bean.InitData

/**
 * Login screen that shows one entry per provider enabled in InitData and forwards every outcome to
 * loginCallback, which may be null, in which case results are dropped.
 */
class LoginFragmentV2 : BaseLoginFragment() {
    /**
     * One listener is shared by every helper. openType reaches loginCallback only on success; on
     * error and cancel it is dropped.
     */
    private val callback = object : LoginListener2() {
        override fun onSuccess(
            uid: String,
            userName: String,
            accessToken: String,
            appToken: String,
            openType: String
        ) {
            loginCallback?.onSuccess(uid, userName,accessToken, appToken, openType)
        }

        override fun onError(openType: String, message: String) {
            loginCallback?.onError(message)
        }

        // Cancel is reported as onError with the literal message "cancel", so loginCallback sees
        // it as an error carrying that text.
        override fun onCancel(openType: String) {
            loginCallback?.onError("cancel")
        }
    }

    /**
     * These stay null until bindViews runs, and stay null for any id the layout lacks. The ?.
     * calls then skip that row.
     */
    private var lineLayout: LinearLayout? = null
    private var facebookLayout: LinearLayout? = null
    private var googleLayout: LinearLayout? = null
    private var appleLayout: LinearLayout? = null
    private var emailLayout: LinearLayout? = null
    private var twitterLayout: LinearLayout? = null
    private var guestLayout: LinearLayout? = null
    private var titleView: TextView? = null
    private var logoView: ImageView? = null

    /**
     * Each helper is built lazily on first access. The Google, Twitter and Line helpers call
     * requireActivity(), so that first access must happen while the fragment is attached, or it
     * throws IllegalStateException.
     */
    private val  facebookProvider: FacebookLoginHelper by lazy {
        FacebookLoginHelper().apply {
            attach(callback)
        }
    }
    private val googleProvider: GoogleLoginHelper by lazy {
        GoogleLoginHelper().apply { attach(requireActivity(),callback) }
    }
    private val twitterProvider: TwitterLoginHelper by lazy {
        TwitterLoginHelper().apply {
          attach(requireActivity(),callback)
        }
    }
    private val lineProvider: LineLoginHelper by lazy {
        LineLoginHelper().apply {
            attach(requireActivity(),callback)
        }
    }
    private val appleProvider: AppleLoginHelper by lazy {
        AppleLoginHelper().apply {
            attach(callback)
        }
    }



    private fun onInitialized() {

    }

    companion object {

        }

    /**
     * Visibility is read from InitData once, when the view is created, so later flag changes do
     * not affect an existing view.
     */
    private fun bindViews(view: View) {
        lineLayout = view.findViewById(R.id.ll_line)
        facebookLayout = view.findViewById(R.id.ll_facebook)
        googleLayout = view.findViewById(R.id.ll_google)
        appleLayout = view.findViewById(R.id.ll_apple)
        emailLayout = view.findViewById(R.id.ll_email)
        twitterLayout = view.findViewById(R.id.ll_twitter)
        guestLayout = view.findViewById(R.id.ll_guest)
        logoView = view.findViewById(R.id.iv_login_logo)
        titleView = view.findViewById(R.id.tv_title)
        facebookLayout?.visibility = if (InitData.showFBLogin) View.VISIBLE else View.GONE
        googleLayout?.visibility = if (InitData.showGoogleLogin) View.VISIBLE else View.GONE
        appleLayout?.visibility = if (InitData.showAppleLogin) View.VISIBLE else View.GONE
        lineLayout?.visibility = if (InitData.showLineLogin) View.VISIBLE else View.GONE
        emailLayout?.visibility = if (InitData.showEmailLogin) View.VISIBLE else View.GONE
        twitterLayout?.visibility = if (InitData.showTwitterLogin) View.VISIBLE else View.GONE
        guestLayout?.visibility = if (InitData.showGuestLogin) View.VISIBLE else View.GONE
        // Exactly one of the logo and the title ends up visible. With no logo, the title shows;
        // with a logo, the drawable is set and the title is hidden.
        if (!AppConfig.getInstance().hasLogo) {
            logoView?.visibility = View.GONE
            titleView?.visibility = View.VISIBLE
        } else {
            logoView?.visibility = View.VISIBLE
            logoView?.setImageResource(R.drawable.login_logo)
            titleView?.visibility = View.GONE
        }

        }

    /**
     * Rows set to GONE still get listeners, but they receive no taps. The activity passed to each
     * login call is null if the fragment is detached.
     */
    private fun setClickListeners() {

        lineLayout?.setOnClickListener {
            Log.d("LoginFragmentV2","lineTV")
            lineProvider.login(activity)
        }
        googleLayout?.setOnClickListener {
            Log.d("LoginFragmentV2","googleTV")
            googleProvider.login(activity)
        }
        appleLayout?.setOnClickListener {
            Log.d("LoginFragmentV2","googleTV")
            appleProvider.login(activity)
        }
        facebookLayout?.setOnClickListener {
            Log.d("LoginFragmentV2","facebookTV")
            facebookProvider.login(activity)
        }
        emailLayout?.setOnClickListener {
            Log.d("LoginFragmentV2","email")

            // login type code for the email page
            loginCallback?.onLoginTypeSelected(10)
        }
        twitterLayout?.setOnClickListener {
            Log.d("LoginFragmentV2", "twitter")
            twitterProvider.login(activity)
        }
        guestLayout?.setOnClickListener {
            Log.d("LoginFragmentV2", "guest")
            loginCallback?.onGuestLogin()
        }


    }




    override fun onBackPressed(): Boolean {

        loginCallback?.onBack()
        return false
    }


    /**
     * Each flag check gates forwarding and also avoids creating a lazy helper for a disabled
     * provider. An enabled helper that was never tapped is created here on the first result. Every
     * enabled helper sees every requestCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(InitData.showGoogleLogin){
            googleProvider.onActivityResult(requestCode, resultCode, data)
        }
        if(InitData.showFBLogin){
            facebookProvider.onActivityResult(requestCode, resultCode, data)
        }
        if(InitData.showLineLogin){
          lineProvider.onActivityResult(requestCode, resultCode, data)
        }
        if(InitData.showTwitterLogin){
            twitterProvider.onActivityResult(requestCode, resultCode, data)
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.d("LoginFragmentV2","onCreateView")
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.hw_fragment_login_v2, container, false)

        bindViews(view)
        setClickListeners()
        onInitialized()
        return view
    }

}
