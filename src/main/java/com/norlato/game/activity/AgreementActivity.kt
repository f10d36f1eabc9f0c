/*
 * Shows a consent screen with two checkboxes and a paragraph whose two bracketed or quoted titles
 * become tappable agreement links. onCreate inflates the layout, wires the views and then calls
 * AccountApi.initialize(). Confirming needs both boxes checked. It then records consent in
 * AgreementStore, opens HWLoginActivity and closes this screen. Cancelling finishes the activity
 * and kills the whole process.
 */
package com.norlato.game.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.norlato.game.R
import com.norlato.game.base.BaseActivity
import com.norlato.game.login.HWLoginActivity
import com.torrelia.login.AccountApi
import com.torrelia.login.AccountManager2
import com.torrelia.login.AgreementSpan
import com.torrelia.login.AgreementStore
import com.torrelia.login.AppConfig

class AgreementActivity : BaseActivity() {

    /**
     * The box fields stay null until initViews runs, and are null for good if the layout lacks
     * those ids.
     */
    private var agreeOneBox: CheckBox? = null
    private var agreeTwoBox: CheckBox? = null
    private var contentView: TextView? = null

    private fun initViews() {
        agreeOneBox = findViewById(R.id.cb_agree_1)
        agreeTwoBox = findViewById(R.id.cb_agree_2)

        findViewById<View>(R.id.btn_cancel).setOnClickListener { onCancelClick(it) }
        findViewById<View>(R.id.btn_confirm).setOnClickListener { onConfirmClick(it) }
        val content = getString(R.string.qg_agree_service_and_policy)
        contentView = findViewById(R.id.tv_agreement_content)
        var start = 0
        var end = 0
        var startAgreement = 0
        var endAgreement = 0
        // With a 《 present, the first 《…》 pair and the next 《…》 pair mark the two titles.
        // Otherwise the first four straight double quotes are paired in order. For "x《A》y《B》",
        // start=1, end=3, startAgreement=5 and endAgreement=7.
        if (content.contains("《")) {
            start = content.indexOf("《")
            end = content.indexOf("》")
            startAgreement = content.indexOf("《", start + 1)
            endAgreement = content.indexOf("》", end + 1)
        } else {
            start = content.indexOf("\"")
            end = content.indexOf("\"", start + 1)
            startAgreement = content.indexOf("\"", end + 1)
            endAgreement = content.indexOf("\"", startAgreement + 1)
        }

        val spanStr = SpannableStringBuilder(content)
        // Only a missing first delimiter skips the spans. The end+1 bound keeps the closing mark
        // inside the span, so the example gives the ranges [1,4) "《A》" and [5,8) "《B》".
        if (start != -1) {
            spanStr.setSpan(AgreementSpan(this, 1), start, end + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spanStr.setSpan(AgreementSpan(this, 2), startAgreement, endAgreement + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // LinkMovementMethod routes taps to the clickable spans, and the transparent highlight
        // hides the tint shown while a link is pressed.
        contentView?.movementMethod = LinkMovementMethod.getInstance()
        contentView?.highlightColor = ContextCompat.getColor(this, android.R.color.transparent)
        contentView?.text = spanStr
        val imgLogo = findViewById<ImageView?>(R.id.img_logo)
        if (AppConfig.getInstance().hasLogo) {
            imgLogo?.visibility = View.VISIBLE
        } else {
            imgLogo?.visibility = View.GONE
        }
        // Uses the URL from AccountManager2 only when it starts with "http". Any other value,
        // including an empty one, falls back to the bundled string resource.
        findViewById<TextView?>(R.id.tv_agreement_1)?.setOnClickListener {
            var url = AccountManager2.agreementOneUrl()
            if (!url.startsWith("http")) {
                url = getString(R.string.qg_agreement_1_url)
            }
            HWWebViewActivity.start(this, "", url)
        }

        findViewById<TextView?>(R.id.tv_agreement_2)?.setOnClickListener {
            var url = AccountManager2.agreementTwoUrl()
            if (!url.startsWith("http")) {
                url = getString(R.string.qg_agreement_2_url)
            }

            HWWebViewActivity.start(this, "", url)
        }


    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        setContentView(R.layout.qg_activity_agreement)
        initViews()
        // Runs after initViews, so the views are wired before the account API starts.
        AccountApi.initialize()
    }


    private fun onCancelClick(view: View) {
        finish()
        // Killing its own process after finish makes declining the agreement close the app rather
        // than return to an earlier screen.
        Process.killProcess(Process.myPid())
    }

    private fun showWarningDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.hw_gameTips_title)
        builder.setMessage(R.string.qg_agree_warning)
        // A null listener means OK only dismisses the dialog, and touches outside it are ignored,
        // so the user stays on the agreement screen.
        builder.setPositiveButton(R.string.hw_network_dialog_ok, null)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    private fun onConfirmClick(view: View) {
        // If a box is null, null == false is false, so that check passes without showing a
        // warning.
        if (agreeOneBox?.isChecked == false) {
            showWarningDialog()
            return
        }
        if (agreeTwoBox?.isChecked == false) {
            showWarningDialog()
            return
        }
        // Consent is persisted before the login screen opens.
        AgreementStore.setAgreed(this, true)
        HWLoginActivity.start(this, false)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the text drops the spans that were built with this activity.
        contentView?.text = null
    }

    companion object AgreementLauncher {
        fun start(activity: Activity) {
            val intent = Intent(activity, AgreementActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
