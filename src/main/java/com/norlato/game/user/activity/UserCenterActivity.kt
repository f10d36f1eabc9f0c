/*
 * Shows the signed-in user's account center: nickname, wallet, role id, uid, one bind row per
 * login provider, a logout or switch-account button, and a side menu of web pages and services.
 * onCreate stops with a toast when AccountManager2 has no user data. Otherwise it looks up the
 * views, wires the one-off buttons, and then calls setupSideMenu and refreshLoginOptions.
 * refreshLoginOptions re-reads InitData flags and the current user data, and runs again after
 * activity results and user-info events. The main panel is hidden on pause and while BindDialog is
 * open, and shown again on resume or by ActivityLoginCallback.
 */
package com.norlato.game.user.activity

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.norlato.game.GameApp
import com.norlato.game.R
import com.norlato.game.activity.DMAOptionUserCenterActivity
import com.norlato.game.activity.HWModifyPwActivity
import com.norlato.game.activity.HWWebViewActivity
import com.norlato.game.dma.DMAOptionUI2ConfigActivity
import com.norlato.game.http.bean.InitData
import com.norlato.game.innerbean.ThirdInfo
import com.norlato.game.mvp.MvpBaseActivity
import com.norlato.game.switchaccount.SwitchAccountActivity
import com.qg.eventbus.Subscribe
import com.qg.eventbus.ThreadMode
import com.torrelia.login.ActionEvent
import com.torrelia.login.AccountBindHelper
import com.torrelia.login.AccountManager2
import com.torrelia.login.AppConfig
import com.torrelia.login.BindDialog
import com.torrelia.login.CallbackRegistry
import com.torrelia.login.ConfigReader
import com.sdk.login.CustomViewManager
import com.torrelia.login.LoginRouter
import com.torrelia.login.ServerConfig
import com.torrelia.login.SwitchAccountEventReporter
import com.sdk.login.UserCenterPresenter
import com.sdk.login.UserStore

import org.json.JSONObject

/**
 * Serves as its own presenter's view; createPresenter hands this activity to UserCenterPresenter.
 */
class UserCenterActivity : MvpBaseActivity<UserCenterPresenter>(), UserCenterPresenter.UserCenterView {

    /**
     * Root panel of the screen. Every view field stays null if onCreate returns early or the
     * layout lacks the id, which is why each use below is null-safe.
     */
    private var accountCenterLayout: LinearLayout? = null
    private var taptapLoginLayout: LinearLayout? = null
    private var facebookLoginLayout: LinearLayout? = null
    private var appleLoginLayout: LinearLayout? = null
    private var cdkeyLoginLayout: LinearLayout? = null
    private var naverLoginLayout: LinearLayout? = null
    private var googleLoginLayout: LinearLayout? = null
    private var twitterLoginLayout: LinearLayout? = null
    private var lineLoginLayout: LinearLayout? = null
    private var vkLoginLayout: LinearLayout? = null
    private var playGameLoginLayout: LinearLayout? = null
    private var logoutText: TextView? = null
    private var bindStatusText: TextView? = null
    /**
     * Filled only while its text is blank, so the first non-null username shown stays for the life
     * of the activity.
     */
    private var nickNameText: TextView? = null
    /**
     * Made visible only when wallet data says showWallet; nothing here hides it again.
     */
    private var walletBalanceText: TextView? = null
    private var emailLoginLayout: LinearLayout? = null
    private var roleIdText: TextView? = null
    private var copyRoleIdText: TextView? = null
    private var roleIdLayout: LinearLayout? = null

    private var accountSideLayout: LinearLayout? = null
    private var userSideLayout: LinearLayout? = null
    private var gameSideLayout: LinearLayout? = null
    /**
     * Hidden by setupSideMenu when there is no gift URL; it is never set visible in code, so
     * otherwise the layout default applies.
     */
    private var giftSideButton: LinearLayout? = null
    private var redeemLayout: LinearLayout? = null
    private var fbShareLayout: LinearLayout? = null
    private var trashLayout: LinearLayout? = null
    private var customServiceLayout: LinearLayout? = null
    private var userHeadImage: ImageView? = null
    private var userIdText: TextView? = null

    /**
     * Order matters: all views are looked up first, because the config-driven visibility code and
     * the final setupSideMenu and refreshLoginOptions calls write to these fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hw_activity_accountcenter)
        // The early return skips every findViewById, so an activity finished here keeps all view
        // fields null.
        if (AccountManager2.instance.userData == null){
            Log.d(TAG, "authToken is null" )
            showToast(R.string.qg_login_first)
            finish()
            return
        }
        userHeadImage = findViewById(R.id.account_center_user_head)
        accountCenterLayout = findViewById(R.id.account_center)
        logoutText = findViewById(R.id.tv_logoutAccount)
        trashLayout = findViewById(R.id.ll_trash)
        roleIdText = findViewById(R.id.tv_accountCenter_role_id)
        copyRoleIdText = findViewById(R.id.tv_accountCenter_copy)
        roleIdLayout = findViewById(R.id.accountCenter_role_id)
        googleLoginLayout =  findViewById(R.id.accountCenter_google)
        taptapLoginLayout = findViewById(R.id.accountCenter_taptap)
        naverLoginLayout = findViewById(R.id.accountCenter_naver)
        facebookLoginLayout = findViewById(R.id.accountCenter_facebook)
        appleLoginLayout = findViewById(R.id.accountCenter_apple)
        emailLoginLayout = findViewById(R.id.accountCenter_email)
        cdkeyLoginLayout = findViewById(R.id.accountCenter_cdkey)
        twitterLoginLayout = findViewById(R.id.accountCenter_twitter)
        lineLoginLayout = findViewById(R.id.accountCenter_line)
        vkLoginLayout = findViewById(R.id.accountCenter_vk)
        playGameLoginLayout = findViewById(R.id.accountCenter_play)
        accountSideLayout = findViewById(R.id.ll_account_side)
        userSideLayout = findViewById(R.id.ll_account_side_user)
        gameSideLayout = findViewById(R.id.ll_account_side_game)
        giftSideButton = findViewById(R.id.ll_account_side_gift)
        fbShareLayout = findViewById(R.id.ll_account_side_fbshare)
        redeemLayout = findViewById(R.id.ll_account_side_redeem)
        customServiceLayout = findViewById(R.id.ll_custom_service)
        bindStatusText = findViewById(R.id.tv_bindStatus)
        nickNameText = findViewById(R.id.tv_nick_name)
        walletBalanceText = findViewById(R.id.tv_wallet_balance)
        userIdText = findViewById(R.id.tv_userId)
        // hideLogout and switchAccountMode are checked independently. With both set, the button is
        // gone but still relabeled and wired.
        if (AppConfig.getInstance().hideLogout) {
            logoutText?.visibility = View.GONE
        }
        if(AppConfig.getInstance().switchAccountMode){
            logoutText?.text = getString(R.string.hw_switch_account)
        }
        // The close button goes through onBackPressed, so it fires the same exit callback as the
        // system back key.
        findViewById<View>(R.id.fl_finish)?.setOnClickListener{
            onBackPressed()
        }

        // The role id row and its copy action exist only when GameApp.roleId is non-empty;
        // otherwise the layout default visibility stays.
        if (!TextUtils.isEmpty(GameApp.roleId)){
            roleIdLayout?.visibility = View.VISIBLE
            roleIdText?.text = GameApp.roleId
            copyRoleIdText?.setOnClickListener {
                Log.d(TAG, "copy btn")
                // Copies the roleId value read at tap time, not the one shown when the screen was
                // built.
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Label", GameApp.roleId)
                clipboard.setPrimaryClip(clip)

                showToast(getString(R.string.hw_accountCenter_copy_success))
            }
        }

        if(AppConfig.getInstance().showUid){
            userIdText?.visibility = View.VISIBLE
            // Yields "uid: " followed by the uid, or just "uid: " when the uid is null.
            userIdText?.text = "uid: ${AccountManager2.instance.userData?.uid?:""}"
        }

        logoutText?.setOnClickListener{
            // Ignores taps if the user data has become null since onCreate.
            AccountManager2.instance.userData ?: return@setOnClickListener
            if(AppConfig.getInstance().switchAccountMode){
                SwitchAccountEventReporter.reportClickSwitchAccount()
                SwitchAccountActivity.launch(this)
                return@setOnClickListener
            }

            // The panel is hidden before the dialog shows. ActivityLoginCallback makes it visible
            // again on cancel, close or confirm.
            val bindDialog = BindDialog(this, true, ActivityLoginCallback(this))
            accountCenterLayout?.visibility = View.GONE
            bindDialog.display()
        }

        val dmaLayout = findViewById<ViewGroup>(R.id.ll_dma)


        // Both DMA branches need a DMA country from ConfigReader.isDmaCountry. The option screen
        // takes precedence over the banner config screen, and the row is hidden in every other
        // case.
        if(AppConfig.getInstance().dmaOptionEnabled && ConfigReader.isDmaCountry(AccountManager2.instance.accountConfig.countryCode)){
            dmaLayout?.visibility = View.VISIBLE
            dmaLayout?.setOnClickListener {
                DMAOptionUserCenterActivity.start(this)
            }

        }else if(AppConfig.getInstance().dmaBannerEnabled && AccountManager2.instance.accountConfig.productConfig.comoBanner && ConfigReader.isDmaCountry(
                AccountManager2.instance.accountConfig.countryCode)){

            dmaLayout?.visibility = View.VISIBLE
            dmaLayout?.setOnClickListener {
                DMAOptionUI2ConfigActivity.start(this)
            }

        }else{
            dmaLayout?.visibility = View.GONE

        }

        // The czPtb row is shown only when productConfig.czPtb is set. Its URL is built on each
        // tap, so it carries the token current at that moment.
        if (AccountManager2.instance.accountConfig.productConfig.czPtb){
            findViewById<View>(R.id.accountCenter_czptb)?.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    val authToken = UserStore.instance.authToken
                    val productId = AccountManager2.instance.productCode
                    val channelCode = AccountManager2.instance.channelCode()
                    // With baseUrl B, productCode P, token T, language L and channel C, this gives
                    // "B/secent/czPtb?productCode=P&authToken=T&clientLang=L&channelCode=C";
                    // String.format inserts the values as they are.
                    val uRLPrefix = String.format("%s/secent/czPtb?productCode=%s&authToken=%s&clientLang=%s&channelCode=%s",
                        ServerConfig.baseUrl, productId,authToken, ConfigReader.getClientLang(), channelCode)
                    HWWebViewActivity.open(this@UserCenterActivity, "", uRLPrefix)
                }
            }
        }else{
            findViewById<View>(R.id.accountCenter_czptb)?.visibility = View.GONE
        }

        setupSideMenu()
        refreshLoginOptions()
    }

    /**
     * Shared by refreshLoginOptions and the presenter's refreshUserInfo. It reads everything from
     * AccountManager2 at call time.
     */
    private fun refreshWalletAndUsername(){
        val accountManager = AccountManager2.instance

        // When userCenterData() returns null, the balance line is left as it was.
        accountManager.userCenterData()?.let { walletInfo ->

            Log.d(TAG, "showWallet ${walletInfo.showWallet}" )
            if (walletInfo.showWallet){
                // Concatenates with no separator. For example, label "Balance: ", currency "USD"
                // and amount 12.5 give "Balance: USD12.5".
                walletBalanceText?.text = getString(R.string.hw_accountCenter_account_balance) + walletInfo.currency +  walletInfo.amountBalance
                walletBalanceText?.visibility = View.VISIBLE
            }
        }

        // Once any nickname is shown, later username changes are not applied here.
        if (nickNameText?.text.toString().isBlank()){
            val newUserData = accountManager.userData
            if (newUserData != null && newUserData.username != null){
                nickNameText?.text = newUserData.username
            }
        }
    }

    /**
     * Rebuilds everything derived from InitData and the current user, so it can run repeatedly. It
     * is called from onCreate, from onActivityResult (except for request 506), and from the
     * userinfo_update event.
     */
    private fun refreshLoginOptions(){

        refreshWalletAndUsername()

        // Each provider row follows its InitData flag. The tiktok, kakao and telegram rows have no
        // field and are looked up by id on every call.
        emailLoginLayout?.visibility = if (InitData.showEmailLogin) View.VISIBLE else View.GONE
        googleLoginLayout?.visibility = if (InitData.showGoogleLogin) View.VISIBLE else View.GONE
        facebookLoginLayout?.visibility = if (InitData.showFBLogin) View.VISIBLE else View.GONE
        twitterLoginLayout?.visibility = if (InitData.showTwitterLogin) View.VISIBLE else View.GONE
        lineLoginLayout?.visibility = if (InitData.showLineLogin) View.VISIBLE else View.GONE
        appleLoginLayout?.visibility = if (InitData.showAppleLogin) View.VISIBLE else View.GONE
        findViewById<View>(R.id.accountCenter_tiktok)?.visibility = if (InitData.showTiktok) View.VISIBLE else View.GONE
        findViewById<View>(R.id.accountCenter_kakao)?.visibility = if (InitData.showKaKaoLogin) View.VISIBLE else View.GONE
        Log.d(TAG, " nitData.showTelegramLogin ${InitData.showTelegramLogin}" )
        findViewById<View>(R.id.accountCenter_telegram)?.visibility = if (InitData.showTelegramLogin) View.VISIBLE else View.GONE
        naverLoginLayout?.visibility = if (InitData.showNaverLogin) View.VISIBLE else View.GONE
        cdkeyLoginLayout?.visibility = if (InitData.showCDKeyLogin) View.VISIBLE else View.GONE
        vkLoginLayout?.visibility = if (InitData.showVKLogin) View.VISIBLE else View.GONE
        playGameLoginLayout?.visibility = if (InitData.showPlayGameLogin) View.VISIBLE else View.GONE
        taptapLoginLayout?.visibility = if (InitData.showTapTapLogin) View.VISIBLE else View.GONE


        val userData = AccountManager2.instance.userData
        // Runs after the InitData pass, so a non-guest never sees the CD-key row even when
        // showCDKeyLogin is true.
        if (userData != null && !userData.isGuest){
            cdkeyLoginLayout?.visibility = View.GONE
        }

        // openType is turned into a string before matching, so a null openType becomes "null" and
        // gets the default head. For example, openType 6 selects the Facebook icon.
        userHeadImage?.setImageResource(
            when(AccountManager2.instance.userData?.openType.toString()){
                "6" -> R.drawable.hw_icon_1_facebook
                "16" -> R.drawable.hw_icon_1_apple
                "8" -> R.drawable.hw_icon_1_google
                "11" -> R.drawable.hw_icon_1_line
                "10" -> R.drawable.hw_icon_1_twitter
                "9" -> R.drawable.hw_icon_1_naver
                "21" -> R.drawable.hw_icon_1_taptap
                else -> R.drawable.account_center_head_default
            })
        trashLayout?.setOnClickListener(View.OnClickListener {
            GameApp.getInstance().openTrashAccount(this)
        })
        // The trash row is hidden for guests, for a config that disables it, or when AppConfig
        // hides it; all three are re-checked on every refresh.
        if(AccountManager2.instance.userData?.isGuest == true || GameApp.getInstance().config.disableTrashAccount() || AppConfig.getInstance().hideTrashAccount){
            trashLayout?.visibility = View.GONE
        }else{
            trashLayout?.visibility = View.VISIBLE
        }
        // Only the non-guest case writes the bind status; for guests the text keeps whatever it
        // already had.
        if (AccountManager2.instance.userData?.isGuest != true){
            bindStatusText?.text = getString(R.string.hw_accountCenter_status_isBinding)
        }
        // A null bindInfo passes null to every row, and each row then shows the bind action.
        val bindData = AccountManager2.instance.userData?.bindInfo

        // The second argument is the login type id handed to AccountBindHelper on tap; ids such as
        // 6, 8 and 16 match the head-image mapping above.
        bindThirdPartyRow(getString(
            R.string.hw_accountCenter_email), "13", bindData?.bindEmail,
            findViewById<TextView>(R.id.tv_email), findViewById<TextView>(R.id.tv_email_bind))

        bindThirdPartyRow("Google", "8", bindData?.bindGoogle,
            findViewById<TextView>(R.id.tv_googleplus), findViewById<TextView>(R.id.tv_googleplus_bind))

        bindThirdPartyRow("Facebook", "6", bindData?.bindFB,
            findViewById<TextView>(R.id.tv_facebook), findViewById<TextView>(R.id.tv_facebook_bind))

        bindThirdPartyRow("Apple", "16", bindData?.signApple,
            findViewById<TextView>(R.id.tv_apple), findViewById<TextView>(R.id.tv_apple_bind))

        bindThirdPartyRow("Naver", "9", bindData?.bindNaver,
            findViewById<TextView>(R.id.tv_naver), findViewById<TextView>(R.id.tv_naver_bind))

        bindThirdPartyRow("Twitter", "10", bindData?.bindTwitter,
            findViewById<TextView>(R.id.tv_twitter), findViewById<TextView>(R.id.tv_twitter_bind))

        bindThirdPartyRow("Line", "11", bindData?.bindLine,
            findViewById<TextView>(R.id.tv_line), findViewById<TextView>(R.id.tv_line_bind))

        bindThirdPartyRow("VK", "14", bindData?.bindVK,
            findViewById<TextView>(R.id.tv_vk), findViewById<TextView>(R.id.tv_vk_bind))

        bindThirdPartyRow("Play Game", "17", bindData?.bindPlay,
            findViewById<TextView>(R.id.tv_play), findViewById<TextView>(R.id.tv_play_bind))

        bindThirdPartyRow("TapTap", "21", bindData?.bdTapTap,
            findViewById<TextView>(R.id.tv_taptap), findViewById<TextView>(R.id.tv_taptap_bind))

        bindThirdPartyRow("TikTok", "27", bindData?.bdTiktok,
            findViewById<TextView>(R.id.tv_tiktok), findViewById<TextView>(R.id.tv_tiktok_bind))

        bindThirdPartyRow("KaKao", "31", bindData?.bdKakao,
            findViewById<TextView>(R.id.tv_kakao), findViewById<TextView>(R.id.tv_kakao_bind))

        bindThirdPartyRow("Telegram", "32", bindData?.bdTelegram,
            findViewById<TextView>(R.id.tv_telegram), findViewById<TextView>(R.id.tv_telegram_bind))


        // Runs at the end of every refresh, after all bind rows have been rebuilt.
        LoginRouter.onLogin(this)
    }

    /**
     * Called once from onCreate. Unlike refreshLoginOptions, it is not repeated after activity
     * results or events, so these rows reflect the config at creation.
     */
    private fun setupSideMenu(){



        // The game side container is given to CustomViewManager under the key
        // user_center_custom_btn1; this is skipped when the layout lacks that container.
        gameSideLayout?.let {
            CustomViewManager.getInstance()
                .attach("user_center_custom_btn1", this, it, null)
        }

        val productData = AccountManager2.instance.accountConfig

        // A null accountConfig counts as false and hides the redeem row.
        if (productData?.showDiscount == true){
            redeemLayout?.visibility = View.VISIBLE
        } else {
            redeemLayout?.visibility = View.GONE
        }
        // The URL is built on tap, so it uses the uid current at that moment.
        redeemLayout?.setOnClickListener{
            Log.d(TAG, "redeem final url" )
            HWWebViewActivity.open(
                this,
                this.getString(R.string.redeem_code),
                buildRedeemUrl())
        }

        // Hidden unless there is a gift URL and initCZurl is true; a null productData or
        // productConfig also hides it.
        if (TextUtils.isEmpty(GameApp.giftUrl) || productData?.productConfig?.initCZurl != true){
            giftSideButton?.visibility = View.GONE
        }
        // The user side entry is always hidden.
        userSideLayout?.visibility = View.GONE
        giftSideButton?.setOnClickListener(View.OnClickListener {
            HWWebViewActivity.open(this, "", GameApp.giftUrl)
        })

        if (productData?.showShare == true){
            fbShareLayout?.visibility = View.VISIBLE
        }else{
            fbShareLayout?.visibility = View.GONE
        }

        fbShareLayout?.setOnClickListener {
            // Reads roleId and serverId from the "FB_info" preferences on each tap. Either one is
            // null if it was never stored.
            val prefs = getSharedPreferences("FB_info", MODE_PRIVATE)
            val roleId: String? = prefs.getString("roleId", null)
            val serverId: String? = prefs.getString("serverId", null)
            GameApp.getInstance().shareToFacebook(this, serverId, roleId)
        }

        // The listener is set even while the row is hidden, and it calls whatever customer-service
        // callback CallbackRegistry holds at tap time.
        customServiceLayout?.apply {
            if (productData?.productConfig?.useServiceCenter == true){
                visibility = View.VISIBLE
            }else{
                visibility = View.GONE
            }

            setOnClickListener( View.OnClickListener { CallbackRegistry.getCustomerServiceCallback().onCustomerServiceClicked() } )
        }


    }

    /**
     * Returns baseUrl + "/secent/uorderCent" with clientLang, data and sign. data is Base64
     * (NO_WRAP, so one line) of JSON holding productCode and uid. sign is ConfigReader.getMD5Str
     * over a productCode/uid string.
     */
    private fun buildRedeemUrl(): String{
        Log.d(TAG, "start load RedeemCode.")
        var jSONObject: JSONObject =  JSONObject()
        try{
            jSONObject.put("productCode", AccountManager2.instance.productCode)
            jSONObject.put("uid", AccountManager2.instance.userData?.uid)
        }catch (e: Exception){}

        // When userData is null, this string contains "uid=null", while the JSON above omits uid
        // because org.json drops null values on put.
        var accCookie = "productCode=${AccountManager2.instance.productCode}&uid=${AccountManager2.instance.userData?.uid}&YOUR_SIGN_SALT"
        var s = ConfigReader.getMD5Str(accCookie)
        var secent = String(Base64.encode(jSONObject.toString().toByteArray(), Base64.NO_WRAP))
        return ServerConfig.baseUrl + "/secent/uorderCent" + "?clientLang=" + ConfigReader.getClientLang() + "&data=" + secent + "&sign=" + s
    }

    /**
     * @param prettyName 显示的昵称
     * @param loginType 登录方式id
     */
    private fun bindThirdPartyRow(
        prettyName: String,
        loginType: String,
        `is`: ThirdInfo?,
        tv_other_ac: TextView?,
        tv_oc_action: TextView?
    ) {
        // The label starts as prettyName, and the bound account name is appended below when there
        // is one.
        tv_other_ac?.setText(prettyName)
        if (`is` != null && `is`.isBind) {
            var name: String = `is`.otherAccountName
            if (!name.isBlank()) {
                // Names of 15 or more characters are cut to 15 and given "...". For example, a
                // 20-character name shows as 15 characters plus "...", and a name of exactly 15
                // also gains "...".
                if (name.length >= 15) {
                    name = name.substring(0, 15) + "..."
                }
                tv_other_ac?.setText("$prettyName ( $name )")
            }
            tv_oc_action?.setText(getString(R.string.hw_accountCenter_unbind))

        } else {
            tv_oc_action?.setText(getString(R.string.hw_accountCenter_bind))
        }
        //绑定或解绑绑定
        tv_oc_action?.setOnClickListener(View.OnClickListener { v: View? ->
            val isBind = `is`?.isBind == true
            // isBind and loginType are read when tapped and passed to
            // AccountBindHelper.bindAccountOrLogin; the listener may be replaced just below.
            AccountBindHelper
                .bindAccountOrLogin(this, isBind, loginType)

        })
        // This branch checks the ThirdInfo's own bid, not loginType. A bound row with bid 13
        // becomes a change-password button. Other bound rows show the bound text with no listener
        // when showBoundText is set, and otherwise keep the AccountBindHelper listener.
        if (`is`?.isBind == true) {
            if (`is`.bid.toString() == "13") {
                tv_oc_action?.setText(R.string.hw_accountCenter_changePassword)
                if (tv_oc_action == null) {
                    return
                }
                tv_oc_action.setOnClickListener { v: View? ->
                    startActivity(
                        Intent(
                            this,
                            HWModifyPwActivity::class.java
                        )
                    )
                }
            } else {
                if (AppConfig.getInstance().showBoundText) {
                    tv_oc_action?.setText(R.string.hw_accountCenter_bind_ed)
                    tv_oc_action?.setOnClickListener(null)
                }
            }
        }
    }

    /**
     * Called by MvpBaseActivity to create the presenter, which reports back through
     * refreshUserInfo and onMessage.
     */
    override fun createPresenter(): UserCenterPresenter {
        return UserCenterPresenter(this)
    }






    /**
     * Runs the default back handling first, then tells the user bind callback that the user center
     * was left.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        CallbackRegistry.getUserBindCallback().onexitUserCenter()
    }

    /**
     * Each finish, including the early one in onCreate and the one in onCloseEvent, notifies
     * GameApp.onPageChanged after super.finish.
     */
    override fun finish() {
        super.finish()
        GameApp.getInstance().onPageChanged(this)
    }

    /**
     * The result is logged and passed to super before any handling here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d(TAG, "onActivityResult " + requestCode)
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            // Request 506 with RESULT_OK and data goes to LoginRouter behind a loading indicator.
            // It returns without refreshing, and in this class the indicator is dismissed only in
            // onUserInfoUpdateEvent.
            506 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        showLoading("")
                        LoginRouter.onActivityResult(this, requestCode, resultCode, data)
                    } else {
                        Log.e(TAG, "onActivityResult data is null")
                    }
                }
                return
            }
            // Request 507 with RESULT_OK reports the uid, bindFlag() and userBindInfo() to the
            // user bind callback, then falls through to the refresh.
            507 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val accountManager = AccountManager2.instance
                    val configData = accountManager.bindFlag()
                    val uid = accountManager.userData?.uid
                    val bindInfo = accountManager.userBindInfo()
                    CallbackRegistry.getUserBindCallback().onBindInfoChanged(uid, configData, bindInfo)
                }

            }
        }

        // Reached for every request code except 506, including cancelled results.
        refreshLoginOptions()

    }

    /**
     * Only calls the superclass.
     */
    override fun overridePendingTransition(enterAnim: Int, exitAnim: Int) {
        super.overridePendingTransition(enterAnim, exitAnim)
    }

    /**
     * Any Placeholder event closes the screen, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseEvent(event: Placeholder) {
        finish()
    }

    /**
     * Other actions are ignored. Both handled actions dismiss the loading indicator shown for
     * request 506.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdateEvent(event: ActionEvent) {
        when (event.action) {
            "action.userinfo_update" -> {
                dismissLoading()
                refreshLoginOptions()
            }
            "action.show_alert" -> {
                dismissLoading()
                val builder: AlertDialog.Builder = AlertDialog.Builder(this)
                builder.setTitle(R.string.hw_gameTips_title)
                builder.setMessage(event.message)
                builder.setPositiveButton(R.string.hw_network_dialog_ok, null)
                val dialog: Dialog = builder.create()
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
            }
        }
    }

    /**
     * Empty type, used here only as the event parameter of onCloseEvent.
     */
    class Placeholder

    /** Event type asking for the user center to open (AccountUiActions.AccountUiHelper posts it). */
    class OpenEvent

    /**
     * Shows the panel that onPause hid, before ResumeHandler.handleResume runs.
     */
    protected override fun onResume() {
        super.onResume()
        accountCenterLayout?.visibility = View.VISIBLE

        ResumeHandler.handleResume()


    }

    /**
     * Hides the panel while another screen covers this one; onResume shows it again.
     */
    protected override fun onPause() {
        super.onPause()

        accountCenterLayout?.visibility = View.GONE
    }

    /**
     * Presenter callback. It refreshes only the wallet and nickname, not the bind rows or login
     * options.
     */
    override fun refreshUserInfo() {
        refreshWalletAndUsername()
    }

    override fun onMessage(string: String) {

    }

    companion object {
        private const val TAG = "GSUserCenterAct"

        @JvmStatic
        fun getAccountLayout(activity: UserCenterActivity): LinearLayout? {
            return activity.accountCenterLayout
        }

        /**
         * onPageChanged receives the calling activity, not the new user center, right after
         * startActivity returns.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, UserCenterActivity::class.java))

            GameApp.getInstance().onPageChanged(activity)
        }
    }
}
