/*
 * Runs a Telegram sign-in inside a WebView and returns the result to the activity that launched
 * it. onCreate loads the server's telegramLogin callback page. When that first page finishes, the
 * WebViewClient switches the view to Telegram's OAuth page, whose return_to points back at the
 * same callback. The page then reports the signed-in user through the JObject JavaScript bridge,
 * which finishes the activity with uid and name extras or with a failure. The companion object
 * starts the activity with request code 1202 and turns the matching result into LoginListener2
 * calls.
 */
package com.norlato.game.thirdlogin

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView

import com.norlato.game.R
import com.norlato.game.GameApp
import com.norlato.game.base.BaseActivity
import com.torrelia.login.AccountManager2
import com.torrelia.login.ConfigReader
import com.torrelia.login.LoginListener2
import com.torrelia.login.ServerConfig

import java.lang.ref.WeakReference

import org.json.JSONObject

class TGLoginActivity : BaseActivity() {
    /**
     * These views are looked up in initViews and stay null until then, so every use goes through a
     * safe call.
     */
    private var webView: WebView? = null
    private var titleView: TextView? = null
    private var loadingView: FrameLayout? = null

    /**
     * Must run after initViews, because while webView is still null the safe call skips all of
     * this setup. The bridge is exposed to page scripts under the name JObject.
     */
    private fun configureWebView() {
        webView?.apply {
            settings?.apply {
                javaScriptEnabled = true
                cacheMode = WebSettings.LOAD_DEFAULT
                domStorageEnabled = true
                loadsImagesAutomatically = true
                loadWithOverviewMode = true
                useWideViewPort = true
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                blockNetworkImage = false
            }
            webChromeClient = TGLoginChromeClient()
            webViewClient = TGLoginWebViewClient()
            addJavascriptInterface(TGLoginJsBridge(this@TGLoginActivity), "JObject")
        }
    }

    private fun initViews() {
        webView = findViewById(R.id.web_view)
        titleView = findViewById(R.id.tv_title)
        loadingView = findViewById(R.id.loading_view)
        // The on-screen back button cancels the whole login rather than stepping back through the
        // web history.
        findViewById<View>(R.id.ib_back).setOnClickListener { finishWithCancel() }
        titleView?.text = getString(R.string.sdk_tg_login_title)
        titleView?.visibility = View.VISIBLE
        loadingView?.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hw_activity_web)
        initViews()
        configureWebView()
        val character = ConfigReader.getMetaData(GameApp.getInstance().context, "TG_BOT_NAME")
        // Built by plain concatenation of the TG_BOT_NAME metadata and the product code, with no
        // URL encoding applied.
        val url = ServerConfig.baseUrl + "/callback/telegramLogin?botname=" + character + "&productCode=" + AccountManager2.productCode
        Log.d("GSTGLoginActivity", "load url: $url")
        webView?.loadUrl(url)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The hardware back key first steps back through the WebView history and falls through to
        // the default handling only when there is no page to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView?.canGoBack() == true) {
            webView?.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    inner class TGLoginWebViewClient : WebViewClient() {
        /**
         * Set on the first onPageFinished so the OAuth redirect happens once; later page finishes,
         * including the OAuth page itself, leave navigation alone.
         */
        private var pageLoaded = false

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Only the first finished page triggers the switch to the Telegram OAuth page
            if (!pageLoaded) {
                pageLoaded = true
                val BOT_NAME = ConfigReader.getMetaData(GameApp.getInstance().context, "TG_BOT_NAME")
                val BOT_ID = ConfigReader.getMetaData(GameApp.getInstance().context, "TG_BOT_ID")
                // Drops the first two characters of the TG_BOT_ID metadata to get the bot_id value
                // sent to Telegram.
                val CLIENT_ID = BOT_ID.substring(2)
                // return_to is pre-encoded. Decoded, it reads baseUrl +
                // /callback/telegramLogin?botname=<bot name>&productCode=<code>, which is the same
                // page loaded in onCreate, so Telegram sends the user back there after approval.
                val TG_CALLBACK_URL = "https://oauth.telegram.org/auth?" +
                        "bot_id=" + CLIENT_ID + "&" +
                        "origin=" + ServerConfig.baseUrl + "&" +
                        "embed=1&request_access=write&" +
                        "return_to=" + ServerConfig.baseUrl +
                        "%2Fcallback%2FtelegramLogin%3Fbotname%3D" + BOT_NAME +
                        "%26productCode%3D" + AccountManager2.productCode
                Log.d("GSTGLoginActivity", "load url2: $TG_CALLBACK_URL")
                webView?.loadUrl(TG_CALLBACK_URL)
                // Hides the overlay 800 ms after the OAuth load starts, not when that load
                // finishes.
                Handler(Looper.getMainLooper()).postDelayed({ hideLoading() }, 800)
            }
        }

        private fun hideLoading() {
            loadingView?.visibility = View.GONE
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            Log.d("GSTGLoginActivity", "shouldOverrideUrlLoading $url")
            // Any non-empty URL whose scheme is not http or https is handed to the system through
            // ACTION_VIEW. Returning true keeps the WebView from loading it, and a failed launch
            // is only logged.
            if (!url.isNullOrEmpty() && !url.startsWith("http") && !url.startsWith("https")) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    /**
     * Holds the activity weakly so the page's script object does not keep a finished activity
     * alive.
     */
    class TGLoginJsBridge(activity: BaseActivity) {
        private val activityRef: WeakReference<BaseActivity> = WeakReference(activity)

        @JavascriptInterface
        fun callAndroidFunction(msg: String) {
            Log.d("GSTGLoginActivity", "callAndroidFunction " + msg)
            try {
                val obj = JSONObject(msg)
                val action = obj.optString("action")
                if ("telegramOauth" == action) {
                    val data = obj.optJSONObject("params")
                    if (data != null) {
                        val activity = activityRef.get()
                        if (activity != null) {
                            activity.finishWithOK(Intent().apply {
                                putExtra("uid", data.getString("userId"))
                                putExtra("name", data.getString("firstName"))
                            })
                            return
                        }
                    }
                    activityRef.get()?.finishWithFail("params is null")
                }
            } catch (e: Exception) {
                Log.e("GSTGLoginActivity", "Exception " + e.message)
                e.printStackTrace()
            }
        }
    }

    companion object TGLoginLauncher {

        /**
         * Call this from the host's onActivityResult; results with any request code other than
         * 1202 are ignored. On success, the first name stored in the name extra is passed to
         * onSuccess in the token position. Any result code other than OK or CANCELED goes to
         * onError with the error extra, or an empty string if that extra is absent.
         */
        fun handleResult(requestCode: Int, resultCode: Int, data: Intent?, listener: LoginListener2) {
            if (requestCode == 1202) {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val uid = data?.getStringExtra("uid")
                        val token = data?.getStringExtra("name")
                        Log.d("GSTGLoginActivity", "tg login success uid=$uid token=$token")
                        listener.onSuccess(uid, token, "null", "", "32")
                    }
                    Activity.RESULT_CANCELED -> {
                        listener.onCancel("32")
                    }
                    else -> {
                        val error = data?.getStringExtra("error") ?: ""
                        listener.onError("32", error)
                    }
                }
            }
        }

        /**
         * Uses request code 1202 so that handleResult recognises the result.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, TGLoginActivity::class.java)
            activity.startActivityForResult(intent, 1202)
        }

    }
}
