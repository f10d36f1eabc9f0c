/*
 * Detailed DMA choice screen: two tabs switch between a categories list and a services list, each
 * held by an OptionFragment, and the user turns the choice off or on, then accepts. The pending
 * choice lives in the companion's consentOption, which is loaded from AgreementStore on create.
 * The off and on buttons and the list checkboxes in OptionListAdapter change it, and the
 * checkboxes read it whenever rows are drawn. Accept passes consentOption == 1 to
 * HWFirebaseManager.setDMAConfig, while back passes false. Privacy and agreement links open in
 * HWWebViewActivity.
 */
package com.norlato.game.dma

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import com.norlato.game.R
import com.norlato.game.activity.HWWebViewActivity
import com.norlato.game.base.BaseActivity
import com.norlato.game.firebase.HWFirebaseManager
import com.torrelia.login.AccountApi
import com.torrelia.login.AccountManager2
import com.torrelia.login.AgreementStore
import com.torrelia.login.DataItem

class DMAOptionUI2ConfigActivity: BaseActivity() {

    companion object {
        /**
         * Shared by this activity and every OptionListAdapter row: 1 means on, 0 means off. As a
         * companion var it outlives the activity and keeps the last value until onCreate reloads
         * it.
         */
        var consentOption = 1
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, DMAOptionUI2ConfigActivity::class.java))
        }
    }

    private var categoriesTab: TextView? = null
    private var servicesTab: TextView? = null
    private var categoryFragment: OptionFragment? = null
    private var serviceFragment: OptionFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hw_dma_activity_option2_config)
        // Loaded before initViews so the first rows drawn show the stored choice rather than a
        // value left from an earlier visit.
        consentOption = AgreementStore.getInt(this,"SDK_DMA_OPTION", "firebase", 1)
        initViews()
        AccountApi.initialize()
    }

    private fun initViews(){
        findViewById<TextView>(R.id.tv_privacy)?.setOnClickListener { onPrivacyClick(it) }
        findViewById<TextView>(R.id.tv_agreement)?.setOnClickListener { onAgreementClick(it) }
        // Each list holds one DataItem, so each tab shows a single row.
        val categories = arrayListOf<DataItem>().apply {
            add(
                DataItem(
                    1,
                    "Measurement",
                    "These technologies are used to measure performance on both product and marketing, to provide a better service",
                    "1. Firebase"
                )
            )
        }
        val services = arrayListOf<DataItem>().apply {
            add(
                DataItem(
                    1,
                    "Firebase",
                    "Measurement"
                )
            )
        }
        // Both fragments are built once and kept in fields, so switching tabs reuses them instead
        // of creating new ones.
        categoryFragment = OptionFragment.newInstance(categories)
        serviceFragment = OptionFragment.newInstance(services)
        categoriesTab = findViewById(R.id.tv_catagories)
        servicesTab = findViewById(R.id.tv_services)
        // 默认选中 categories
        categoriesTab?.setTextColor(resources.getColor(R.color.sdk_dma_option_title))
        servicesTab?.setTextColor(resources.getColor(R.color.hw_white))
        // 设置 tab 点击监听
        categoriesTab?.setOnClickListener {
            onCategoriesClick(it)
        }
        servicesTab?.setOnClickListener { onServicesClick(it) }
        // btn_1 sets off, btn_2 sets on and btn_3 accepts. Off and on only change the pending
        // value and redraw rows; nothing is saved until accept.
        findViewById<Button>(R.id.btn_1)?.setOnClickListener { onOptionOffClick(it) }
        findViewById<Button>(R.id.btn_2)?.setOnClickListener { onOptionOnClick(it) }
        findViewById<Button>(R.id.btn_3)?.setOnClickListener { onAcceptClick(it) }

        // 默认显示 categoryFragment
        categoryFragment?.let { showFragment(it) }

        // 注册系统返回键回调
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Log.d("GSDMAUI2ConfigAct", "Back button pressed")
                // Back always stores false, whatever consentOption holds at that moment.
                HWFirebaseManager.getInstance().setDMAConfig(false)
                this@DMAOptionUI2ConfigActivity.finish()
            }
        })
    }

    private fun onCategoriesClick(view: View?) {
        categoriesTab?.setTextColor(resources.getColor(R.color.sdk_dma_option_title))
        servicesTab?.setTextColor(resources.getColor(R.color.hw_white))
        // 显示 categoryFragment
        categoryFragment?.let { showFragment(it) }
    }

    private fun onServicesClick(view: View?) {
        servicesTab?.setTextColor(resources.getColor(R.color.sdk_dma_option_title))
        categoriesTab?.setTextColor(resources.getColor(R.color.hw_white))
        // 显示 serviceFragment
        serviceFragment?.let { showFragment(it) }
    }

    private fun onAgreementClick(view: View?) {
        AccountManager2.getAgreementUrl().let {
            // A link starting with "http", https included, opens as a web page; anything else goes
            // to startLocal.
            if(it.startsWith("http")){
                HWWebViewActivity.startWithUrl(this, "", it)
            }else{
                HWWebViewActivity.startLocal(this, "", it)
            }
        }
    }

    private fun onOptionOffClick(view: View?) {
        consentOption = 0
        // Every attached OptionFragment redraws, the hidden tab included, so all checkboxes follow
        // the new value.
        supportFragmentManager.fragments.forEach { fragment ->
            // 只处理我们自己的 OptionFragment，不影响其他类型的 Fragment
            if (fragment is OptionFragment) { fragment.refresh() }
        }
    }

    private fun onOptionOnClick(view: View?) {
        consentOption = 1
        supportFragmentManager.fragments.forEach { fragment ->
            // 只处理我们自己的 OptionFragment，不影响其他类型的 Fragment
            if (fragment is OptionFragment) { fragment.refresh() }
        }
    }

    private fun onAcceptClick(view: View?) {
        Log.d("GSDMAUI2ConfigAct", "Accept")
        // Any value other than 1, such as 0, stores false.
        val isOn = consentOption == 1
        HWFirebaseManager.getInstance().setDMAConfig(isOn)
        finish()
    }

    private fun onPrivacyClick(view: View?) {
        AccountManager2.getPrivacyUrl().let {
            if(it.startsWith("http")){
                HWWebViewActivity.startWithUrl(this, "", it)
            }else{
                HWWebViewActivity.startLocal(this, "", it)
            }
        }
    }

    private fun showFragment(fragment: OptionFragment) {
        val transaction = supportFragmentManager.beginTransaction()
        // 隐藏所有已添加的 Fragment
        supportFragmentManager.fragments.forEach {
            transaction.hide(it)
        }
        if (!fragment.isAdded) {
            transaction.add(R.id.fragment_container, fragment)
        } else {
            transaction.show(fragment)
        }
        // Lets a tab switch go through even after state is saved; that switch may be lost if the
        // activity is later restored.
        transaction.commitAllowingStateLoss()
        // 调用 Fragment 的刷新方法
        fragment.refresh()
    }
}
