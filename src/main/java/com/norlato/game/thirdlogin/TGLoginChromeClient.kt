/*
 * A WebChromeClient with no overrides, attached to the Telegram login WebView.
 */
package com.norlato.game.thirdlogin

import android.webkit.WebChromeClient

class TGLoginChromeClient : WebChromeClient()
