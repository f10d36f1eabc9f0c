/*
 * Models the server's init response as parsed by Gson and turns its login type codes into
 * process-wide display flags. checkLoginTypes weighs loginTypes against SdkFlags overrides,
 * AppConfig switches, Play Services status and whether each login SDK is on the classpath. It sets
 * the matching show flags in the companion, removes codes that cannot be served from loginTypes in
 * place, and hands the pruned list to LoginRouter. Its Play Services checks use
 * GameApp.getInstance().activity. A no-argument constructor supplies defaults, which Gson keeps
 * for keys missing from the JSON, including an empty loginTypes list.
 */
package com.norlato.game.http.bean

import com.norlato.game.GameApp
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.torrelia.login.AppConfig
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.JsonAdapter
import com.torrelia.login.LoginRouter
import com.torrelia.login.SdkFlags

/**
 * loginTypes is mutable because checkLoginTypes removes unusable codes from it; showShare and
 * showDiscount are read through BooleanTypeAdapter.
 */
data class InitData(
    @SerializedName("version") val version: Version?,
    @SerializedName("productConfig") val productConfig: ProductConfig,
    @SerializedName("isNotGift") val isNotGift: Int?,
    @JsonAdapter(BooleanTypeAdapter::class)
    @SerializedName("showShare") val showShare: Boolean,
    @SerializedName("requestIp") val requestIp: String?,
    @JsonAdapter(BooleanTypeAdapter::class)
    @SerializedName("showDiscount") val showDiscount: Boolean,
    @SerializedName("nodes") val nodes: Nodes?,

    @SerializedName("loginTypes") val loginTypes: MutableList<String>,

    @SerializedName("countryCode") val countryCode: String
) {

    /**
     * Flags that a branch leaves unassigned keep their earlier value, since they live in the
     * companion; for example showTelegramLogin is only ever set to true here.
     */
    fun checkLoginTypes() {

        // With no codes only email login is turned on, and LoginRouter receives nothing.
        if (loginTypes.isEmpty()) {
            showEmailLogin = true
        } else {
            // 显示邮箱登录
            showEmailLogin = if (SdkFlags.INSTANCE.autoLogin != null) {
                // A non-null autoLogin decides email visibility directly; otherwise email shows
                // unless nodes reports removeEmail.
                SdkFlags.INSTANCE.autoLogin!!
            } else {
                nodes == null || nodes?.removeEmail!!.not()
            }

            // 显示GP登录
            if (SdkFlags.INSTANCE.debugMode ?: loginTypes.contains("8")) {
                // A non-null debugMode replaces the check for code 8, so with debugMode false this
                // block is skipped even when 8 is listed and showGoogleLogin stays unchanged.
                // Inside, Google needs both the AppConfig switch and a SUCCESS result from Play
                // Services; otherwise 8 is dropped so the router never receives it.
                if (AppConfig.getInstance().googleLogin
                    && (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(GameApp.getInstance().activity) == ConnectionResult.SUCCESS)
                ) run {
                    showGoogleLogin = true
                } else {
                    showGoogleLogin = false
                    loginTypes.remove("8")
                }
            }

            // Elvis binds tighter than &&, so this reads (userAgreed ?: has 6) && facebookLogin;
            // userAgreed true with facebookLogin false hides Facebook and removes 6. Unlike the
            // Google block, the else branch also runs when 6 was never requested.
            if (SdkFlags.INSTANCE.userAgreed ?: loginTypes.contains("6") && AppConfig.getInstance().facebookLogin) {
                showFBLogin = true
            } else {
                showFBLogin  = false
                loginTypes.remove("6")
            }

            // 显示CD Key登录
            showCDKeyLogin = loginTypes.contains("12")

            // 显示Naver登录
            if (loginTypes.contains("9")) {
                try {
                    // Class.forName probes whether the Naver SDK is packaged; a
                    // ClassNotFoundException hides the option and removes its code, the same
                    // pattern the blocks below use.
                    Class.forName("com.nhn.android.naverlogin.OAuthLogin")
                    showNaverLogin = true
                } catch (e: ClassNotFoundException) {
                    showNaverLogin = false
                    loginTypes.remove("9")
                }
            }

            // 显示TG登录
            if (loginTypes.contains("32")) {
                // Telegram has no SDK probe and is never reset to false here.
                showTelegramLogin = true
            }

            // 显示Apple ID登录
            if (loginTypes.contains("16")) {
                try {
                    Class.forName("com.google.firebase.auth.FirebaseAuth")
                    showAppleLogin = true
                } catch (e: ClassNotFoundException) {
                    showAppleLogin = false
                    loginTypes.remove("16")
                }
            }

            // TapTap登录
            if (loginTypes.contains("21")) {
                try {
                    Class.forName("com.taptap.sdk.TapLoginHelper")
                    showTapTapLogin = true;
                } catch (e: ClassNotFoundException) {
                    showTapTapLogin = false
                    loginTypes.remove("21")
                }
            }

            // QooApp 登录
            if (loginTypes.contains("24")) {
                try {
                    Class.forName("com.qooapp.opensdk.QooAppOpenSDK")
                    showQooLogin = true;
                } catch (e: ClassNotFoundException) {
                    showQooLogin = false
                    loginTypes.remove("24")
                }
            }

            // Tiktok 登录
            if (loginTypes.contains("27")) {
                try {
                    Class.forName("com.tiktok.open.sdk.auth.AuthApi")
                    showTiktok = true
                } catch (e: ClassNotFoundException) {
                    showTiktok = false
                    loginTypes.remove("27")
                }
            }

            // kakao 登录
            if (loginTypes.contains("31")) {
                try {
                    Class.forName("com.kakao.sdk.user.UserApiClient")
                    showKaKaoLogin = true
                } catch (e: ClassNotFoundException) {
                    showKaKaoLogin = false
                    loginTypes.remove("31")
                }
            }

            // Play Game 登录
            if (loginTypes.contains("17")) {
                try {
                    Class.forName("com.google.android.gms.games.Games")
                    // Play Games needs both its classes and working Play Services; failing either
                    // removes 17.
                    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(GameApp.getInstance().activity) == ConnectionResult.SUCCESS) {
                        showPlayGameLogin = true
                    } else {
                        showPlayGameLogin = false
                        loginTypes.remove("17")
                    }
                } catch (e: ClassNotFoundException) {
                    showPlayGameLogin = false
                    loginTypes.remove("17")
                }
            }

            // 显示Twitter登录
            if (SdkFlags.INSTANCE.ageVerified ?: loginTypes.contains("10")) {
                // As with debugMode above, a non-null ageVerified replaces the check for code 10;
                // when the class is missing only the code is removed, and showTwitterLogin is not
                // reset.
                try {
                    Class.forName("com.twitter.sdk.android.core.Twitter")
                    showTwitterLogin = true
                } catch (e: ClassNotFoundException) {
                    loginTypes.remove("10")
                }
            }

            // 显示Line登录
            if (SdkFlags.INSTANCE.privacyAccepted ?: loginTypes.contains("11")) {
                // The same rule applies with privacyAccepted for Line and code 11.
                try {
                    Class.forName("com.linecorp.linesdk.auth.LineLoginApi")
                    showLineLogin = true
                } catch (e: ClassNotFoundException) {
                    loginTypes.remove("11")
                }
            }

            // 显示VK登录
            if (loginTypes.contains("14")) {
                try {
                    Class.forName("com.vk.id.VKID")
                    showVKLogin = true
                } catch (e: ClassNotFoundException) {
                    loginTypes.remove("14")
                }
            }

            // 游客登录
            showGuestLogin = SdkFlags.INSTANCE.sdkInitialized ?: loginTypes.contains("1")
            // Guest login, like CD Key, is only flagged and never removed from the list; the
            // pruned list then goes to LoginRouter under loginTypesList.
            val map = HashMap<String, Any>()
            // The map stores a reference to the same loginTypes list, not a copy.
            map["loginTypesList"] = loginTypes
            LoginRouter.onParamsReceived(map)
        }
    }

    /**
     * Shared by every InitData instance for the life of the process; checkLoginTypes writes them.
     */
    companion object {
        var showFBLogin: Boolean = false
        var showEmailLogin: Boolean = false
        var showCDKeyLogin: Boolean = false
        var showGuestLogin: Boolean = false
        var showAppleLogin: Boolean = false
        var showGoogleLogin : Boolean = false
        var showTapTapLogin: Boolean = false
        var showPlayGameLogin: Boolean = false
        var showQooLogin: Boolean = false
        var showNaverLogin: Boolean = false
        var showTelegramLogin: Boolean = false
        var showKaKaoLogin: Boolean = false
        var showTiktok: Boolean = false
        var showTwitterLogin: Boolean = false
        var showLineLogin: Boolean = false
        var showVKLogin: Boolean = false


    }

    // 无参构造, 使用默认值
    public constructor() : this(
        Version(),
        ProductConfig(),
        0,
        false,
        "",
        false,
        Nodes(),
        arrayListOf(),
        "",
    )
}
