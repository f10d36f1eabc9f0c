/*
 * First DMA choice screen with two buttons. Accept passes true to HWFirebaseManager.setDMAConfig.
 * The second button hands over to DMAOptionUI2ConfigActivity for a detailed choice. A system back
 * press counts as a refusal and passes false before finishing.
 */
package com.norlato.game.dma

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import com.norlato.game.R
import com.norlato.game.base.BaseActivity
import com.norlato.game.firebase.HWFirebaseManager

class DMAOptionUI2Activity: BaseActivity() {

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, DMAOptionUI2Activity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hw_dma_activity_option2)
        initViews()
    }

    private fun initViews(){
        findViewById<Button>(R.id.btn_1)?.setOnClickListener { onAcceptClick(it) }
        findViewById<Button>(R.id.btn_2)?.setOnClickListener { openConfig(it) }
        // 注册系统返回键回调
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Log.d("GSDMAUI2Act", "Back button pressed")
                // Leaving with back stores false, the same value the config screen's back press
                // stores.
                HWFirebaseManager.getInstance().setDMAConfig(false)
                this@DMAOptionUI2Activity.finish()
            }
        })
    }

    private fun openConfig(view: View?) {
        // The config screen is started before finish, so it replaces this one rather than
        // returning to it when closed.
        DMAOptionUI2ConfigActivity.start(this)
        finish()
    }

    private fun onAcceptClick(view: View?) {
        Log.d("GSDMAUI2Act", "Accept")
        val isOn = true
        HWFirebaseManager.getInstance().setDMAConfig(isOn)
        finish()
    }

}
