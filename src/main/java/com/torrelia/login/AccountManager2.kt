package com.torrelia.login

import com.norlato.game.GameApp
import com.norlato.game.R
import com.norlato.game.http.bean.InitData
import com.norlato.game.http.bean.UserData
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
}
