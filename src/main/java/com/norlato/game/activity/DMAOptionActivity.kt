/*
 * Lets the user set two consent choices, ad personalization and user data, prefilled from
 * AgreementStore with true when nothing is saved. Continue saves the checked values and Back saves
 * both as false. Saving pushes the choices to ConsentManager and AppsFlyerBridge, then writes both
 * flags plus had_show under "SDK_DMA_OPTION". On destroy, ConsentManager is re-initialised with
 * the app context and DmaOptionNotifier is told the screen closed.
 */
package com.norlato.game.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import com.norlato.game.GameApp
import com.norlato.game.R
import com.norlato.game.base.BaseActivity
import com.torrelia.login.AgreementStore
import com.torrelia.login.AppsFlyerBridge
import com.gamesdk.login.ConsentManager
import com.gamesdk.login.DmaOptionNotifier

class DMAOptionActivity : BaseActivity() {

    private var adBox: CheckBox? = null
    private var userDataBox: CheckBox? = null

    private fun initViews() {
        adBox = findViewById(R.id.cb_option_ad)
        userDataBox = findViewById(R.id.cb_option_user_data)

        adBox?.isChecked =
            AgreementStore.getBoolean(
                this,
                "SDK_DMA_OPTION",
                "ad_personalization",
                true
            )
        userDataBox?.isChecked =
            AgreementStore.getBoolean(
                this,
                "SDK_DMA_OPTION",
                "user_data",
                true
            )


        findViewById<Button?>(R.id.btn_continue)?.setOnClickListener {
            onContinueClick(it)
        }
    }


    private fun onContinueClick(view: View) {
        // A checkbox missing from the layout counts as refused.
        val ad = adBox?.isChecked ?: false
        val userData = userDataBox?.isChecked ?: false
        saveConsent(ad, userData)
        finish()
    }


    private fun saveConsent(adAllowed: Boolean, userDataAllowed: Boolean) {
        ConsentManager.instance().setConsent(adAllowed, userDataAllowed)
        AppsFlyerBridge.instance().setConsent(this, adAllowed, userDataAllowed)

        AgreementStore.put(this,
            "SDK_DMA_OPTION", "ad_personalization", adAllowed)
        AgreementStore.put(this,
            "SDK_DMA_OPTION", "user_data", userDataAllowed)
        // had_show is written as true on every save, whatever the choices are.
        AgreementStore.put(this,
            "SDK_DMA_OPTION", "had_show", true)
    }

    /**
     * Leaving with Back is recorded as refusing both choices before the activity closes.
     */
    override fun onBackPressed() {
        saveConsent(false, false)
        super.onBackPressed()
    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        setContentView(R.layout.hw_activity_dma_option)
        initViews()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Runs on every way out of the screen, after any saveConsent call made by Continue or
        // Back.
        ConsentManager.instance().init(GameApp.getInstance().getContext())
        DmaOptionNotifier.onClosed(this)
    }


    companion object DmaOptionLauncher {
        @JvmStatic
        fun start(activity: Activity) {
            val intent = Intent(activity, DMAOptionActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
