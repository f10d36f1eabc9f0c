/*
 * Offers the same consent screen as DMAOptionActivity and reads and writes the same
 * "SDK_DMA_OPTION" keys, with true as the default for unsaved choices. Continue pushes the choices
 * to ConsentManager and AppsFlyerBridge, stores them with had_show, and finishes. Back saves
 * nothing here. Closing neither re-initialises ConsentManager nor notifies DmaOptionNotifier.
 */
package com.norlato.game.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import com.norlato.game.R
import com.norlato.game.base.BaseActivity
import com.torrelia.login.AgreementStore
import com.torrelia.login.AppsFlyerBridge
import com.gamesdk.login.ConsentManager

class DMAOptionUserCenterActivity : BaseActivity() {

    private var adBox: CheckBox? = null
    private var userDataBox: CheckBox? = null

    private fun initViews() {
        adBox = findViewById(R.id.cb_option_ad)
        userDataBox = findViewById(R.id.cb_option_user_data)

        // Restores the last saved choices, so reopening this screen shows what either consent
        // screen stored.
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
        // had_show is set on every save, so consent saved here also counts as the screen having
        // been shown.
        AgreementStore.put(this,
            "SDK_DMA_OPTION", "had_show", true)
    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        setContentView(R.layout.hw_activity_dma_option)
        initViews()
    }




    companion object DmaOptionUserCenterLauncher {
        fun start(activity: Activity) {
            val intent = Intent(activity, DMAOptionUserCenterActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
