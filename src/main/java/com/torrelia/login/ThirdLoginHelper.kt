/*
 * Signs the user out of a third-party account chosen by the openType string. Most matched codes
 * build a provider helper, initialize it with a listener that only logs, and call logout, while
 * "32" clears WebView cookies instead. Unmatched codes do nothing, and any Exception thrown along
 * the way is logged and swallowed, so the caller never sees it.
 */
package com.torrelia.login

import android.app.Activity
import android.util.Log
import android.webkit.CookieManager

object ThirdLoginHelper {
    fun logout(activity: Activity, openType: String) {
        try {
            Log.d("ThirdLoginHelper", "thirdLogout openType $openType")
            when (openType) {
                "6" -> {
                    val fbLoginHelper = FacebookLoginHelper()
                    fbLoginHelper.init(FacebookLogout())
                    fbLoginHelper.logout()

                }
                "8" -> {
                    val googleLoginHelper = GoogleLoginHelper()
                    googleLoginHelper.init(activity, GoogleLogout())
                    googleLoginHelper.logout()
                }
                "10" -> {
                    val twitterLoginHelper =  TwitterLoginHelper()
                    twitterLoginHelper.init(TwitterLogout())
                    twitterLoginHelper.logout()

                }
                "9" -> {
                    // Code "9" builds a GuestLoginHelper and passes it a NaverLogout listener.
                    val naverLoginHelper = GuestLoginHelper()
                    naverLoginHelper.init(NaverLogout())
                    naverLoginHelper.logout()

                }
                "11" -> {
                    val lineLoginHelper = LineLoginHelper()
                    lineLoginHelper.init(LineLogout())
                    lineLoginHelper.logout()
                }
                "24" -> {
                     // Code "24" goes through QooLoginManager.logout2 with the activity instead of
                     // creating a helper instance.
                     QooLoginManager.logout2(activity, QooLogout())
                }
                "32" -> {
                    val cookieManager = CookieManager.getInstance()
                    // Passing null means no callback for the asynchronous removal; flush then
                    // writes the cookie store to persistent storage.
                    cookieManager.removeAllCookies(null)
                    cookieManager.flush()
                }

            }
        } catch (e : Exception) {
            Log.w("ThirdLoginHelper", "logout exception ${e.message}")
        }

    }

    /**
     * Each listener below overrides only logout, writing a debug log line so the sign-out can be
     * traced.
     */
    class FacebookLogout : LoginListener2() {
        override fun logout() {
            Log.d("ThirdLoginHelper", "Facebook logout")
        }
    }

    class GoogleLogout : LoginListener2() {
        override fun logout() {
            Log.d("ThirdLoginHelper", "google logout")
        }
    }

    class TwitterLogout: LoginListener2() {
        override fun logout() {
            Log.d("ThirdLoginHelper", "twitter logout")
        }
    }

    class NaverLogout: LoginListener2() {
        override fun logout() {
            Log.d("ThirdLoginHelper", "naver logout")
        }
    }

    class LineLogout: LoginListener2() {
        override fun logout() {
            Log.d("ThirdLoginHelper", "line logout")
        }
    }

    class QooLogout: LoginListener2() {
        override fun logout() {
            Log.d("ThirdLoginHelper", "qoo logout")
        }
    }
}
