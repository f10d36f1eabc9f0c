package com.norlato.game.activity

import android.os.Bundle
import android.util.Log
import com.norlato.game.base.BaseActivity

/*
 * joined by issues 6 and 7: the third-party bind screen AccountUiActions starts (extras "type"
 * bind or unbind, "openType"; request 507), which signs in with the provider and binds or unbinds
 * on the server. Until those sign-ins join, it ends at once without a bind: the caller hears
 * RESULT_CANCELED.
 */
class ThirdBindHelpActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.w("GSThirdBind", intent.getStringExtra("type") + " " + intent.getStringExtra("openType") + " not joined yet")
        finishWithCancel()
    }
}
