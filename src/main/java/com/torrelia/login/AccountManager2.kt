/*
 * Holds the SDK's in-memory state for one run: the product code, the last init data with its
 * success flag, the user center data and the bind flag. The logged-in user is not kept here; it is
 * read from UserStore on each access, and reset clears that store. The agreement URLs and channel
 * code are read from the app's resources and manifest on each call. The bind helpers turn the
 * user's BindInfo into the flag and the QGUserBindInfo the game sees.
 */
package com.torrelia.login

import com.norlato.game.GameApp
import com.norlato.game.R
import com.norlato.game.bean.QGUserBindInfo
import com.norlato.game.http.bean.InitData
import com.norlato.game.http.bean.UserCenterData
import com.norlato.game.http.bean.UserData
import com.norlato.game.innerbean.ThirdInfo
import com.sdk.login.UserStore

/**
 * The SDK's state from the server: the product, the init data (accountConfig) and the logged-in
 * user. Java callers reach it as AccountManager2.instance or AccountManager2.INSTANCE.
 */
object AccountManager2 {

    @JvmField
    val instance = this

    /** The product code init was called with. */
    var productCode: String = ""

    /** The last init data; the defaults until an init succeeds. */
    var accountConfig: InitData = InitData()
        private set

    /**
     * Written only by setInitData, so once true it stays true for the rest of the run.
     */
    private var initSuccess = false

    fun setInitData(data: InitData) {
        accountConfig = data
        initSuccess = true
    }

    fun isInitSuccess(): Boolean = initSuccess

    fun getInitData(): InitData = accountConfig

    /** The logged-in user, or null. */
    val userData: UserData?
        get() = UserStore.instance.currentUser

    fun getUser(): UserData? = userData

    /** The login view was left without a login: no user stays logged in for this run. */
    fun reset() {
        UserStore.instance.clear()
    }

    /** The channel the game ships in: the manifest's QKchannelCode meta-data. */
    fun channelCode(): String = ConfigReader.readString(GameApp.getInstance().context, "QKchannelCode")

    /** The agreement pages: the app's qg_agreement_*_url (a web address, or a page in the app's assets). */
    fun getServiceUrl(): String = GameApp.getInstance().context.getString(R.string.qg_agreement_1_url)

    fun getPolicyUrl(): String = GameApp.getInstance().context.getString(R.string.qg_agreement_2_url)

    fun getThirdServiceUrl(): String = GameApp.getInstance().context.getString(R.string.qg_agreement_3_url)

    fun agreementOneUrl(): String = getServiceUrl()

    fun agreementTwoUrl(): String = getPolicyUrl()

    fun getAgreementUrl(): String = getServiceUrl()

    fun getPrivacyUrl(): String = getPolicyUrl()

    // ---- the user center's account state

    private var userCenterData: UserCenterData? = null
    private var bindFlag = false

    /** The user center's data of the logged-in account, once fetched (UserCenterPresenter). */
    fun userCenterData(): UserCenterData? = userCenterData

    fun setUserCenterData(data: UserCenterData?) {
        userCenterData = data
    }

    /** Whether the last bind succeeded: cleared before a bind starts, set by a bind's screen. */
    fun bindFlag(): Boolean = bindFlag

    fun setBindFlag(flag: Boolean) {
        bindFlag = flag
    }

    /** The e-mail bind ended: the bind flag, and the user's e-mail row, say so. */
    fun setEmailBound(bound: Boolean) {
        bindFlag = bound
        val user = userData ?: return
        // When the user has no e-mail entry yet, one is made with bid "13", the number AccountInfo
        // lists for e-mail.
        val email = user.bindInfo.bindEmail ?: ThirdInfo(bid = "13")
        // The bindInfo is replaced by a changed copy only when the state differs; the existing
        // entry is never modified in place.
        if (email.isBind != bound) {
            user.bindInfo = user.bindInfo.copy(bindEmail = email.copy(isBind = bound))
        }
    }

    /** The logged-in account's binds as the game hears them (all false without a user). */
    fun userBindInfo(): QGUserBindInfo {
        val info = QGUserBindInfo()
        val binds = userData?.bindInfo ?: return info
        // Comparing with true turns a missing entry into false.
        info.isBindEmail = binds.bindEmail?.isBind == true
        info.isBindGoogle = binds.bindGoogle?.isBind == true
        info.isBindFacebook = binds.bindFB?.isBind == true
        info.isBindApple = binds.signApple?.isBind == true
        info.isBindNaver = binds.bindNaver?.isBind == true
        info.isBindTwitter = binds.bindTwitter?.isBind == true
        info.isBindLine = binds.bindLine?.isBind == true
        info.isBindVk = binds.bindVK?.isBind == true
        info.isBindPlay = binds.bindPlay?.isBind == true
        info.isBindTapTap = binds.bdTapTap?.isBind == true
        info.isBindTikTok = binds.bdTiktok?.isBind == true
        info.isBindKaKao = binds.bdKakao?.isBind == true
        return info
    }
}
