package com.norlato.game.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.norlato.game.R
import com.norlato.game.base.BaseActivity

/**
 * Shows a web page with a title bar. A url that names no scheme is a page in the app's assets
 * (a local page); all the start names open this one screen.
 */
class HWWebViewActivity : BaseActivity() {

    private var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hw_activity_web)
        val title = intent.getStringExtra(EXTRA_TITLE)
        // A missing url becomes empty, and with no "://" it loads the assets base itself.
        val url = intent.getStringExtra(EXTRA_URL) ?: ""
        val loadingView = findViewById<View>(R.id.loading_view)
        findViewById<TextView>(R.id.tv_title)?.apply {
            text = title
            visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        findViewById<View>(R.id.ib_back)?.setOnClickListener { finish() }
        webView = findViewById<WebView>(R.id.web_view)?.apply {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    // Runs after every page that finishes, including later navigation; nothing
                    // here shows the loading view again.
                    loadingView?.visibility = View.GONE
                }
            }
            loadUrl(if (url.contains("://")) url else LOCAL_PAGES + url)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only when the WebView has no history left does the key reach the activity's default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView?.canGoBack() == true) {
            webView?.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_URL = "url"
        private const val LOCAL_PAGES = "file:///android_asset/"

        @JvmStatic
        fun start(activity: Activity?, title: String?, url: String?) {
            // A null activity is ignored without error.
            activity ?: return
            activity.startActivity(
                Intent(activity, HWWebViewActivity::class.java).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_URL, url)
            )
        }

        @JvmStatic fun open(activity: Activity?, title: String?, url: String?) = start(activity, title, url)
        @JvmStatic fun startWithUrl(activity: Activity?, title: String?, url: String?) = start(activity, title, url)
        @JvmStatic fun startLocal(activity: Activity?, title: String?, url: String?) = start(activity, title, url)
        @JvmStatic fun startWebView(activity: Activity?, title: String?, url: String?) = start(activity, title, url)
        @JvmStatic fun startWebViewPlain(activity: Activity?, title: String?, url: String?) = start(activity, title, url)
    }
}
