/*
 * Click handling picks a title and URL by agreement type, then opens the URL in a web view screen.
 * The activity is held weakly, so a click after it is gone does nothing. Drawing recolors the text
 * from a resource and removes the underline.
 */
package com.torrelia.login

import android.app.Activity
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.norlato.game.GameApp
import com.norlato.game.R
import com.norlato.game.activity.HWWebViewActivity
import java.lang.ref.WeakReference

/**
 * AgreementSpan — Clickable text span for service agreement links.
 * Opens the agreement page in HWWebViewActivity, or notifies [AccountApi] when no URL is set.
 */
class AgreementSpan @JvmOverloads constructor(
    activity: Activity,
    private val agreementType: Int,
    private var colorRes: Int = R.color.qg_agreement_service_and_policy_color
) : ClickableSpan() {

    private val activityRef = WeakReference(activity)

    override fun onClick(widget: View) {
        val titleRes: Int
        val url: String?
        when (agreementType) {
            // Any type other than 1 or 2 falls to the third-service agreement.
            TYPE_SERVICE_AGREEMENT -> {
                titleRes = R.string.qg_agreement_service
                url = AccountManager2.getServiceUrl()
            }
            TYPE_POLICY_AGREEMENT -> {
                titleRes = R.string.qg_agreement_policy
                url = AccountManager2.getPolicyUrl()
            }
            else -> {
                titleRes = R.string.qg_agreement_third_service
                url = AccountManager2.getThirdServiceUrl()
            }
        }

        // A null or empty URL skips the activity lookup and reports through AccountApi.
        if (!TextUtils.isEmpty(url)) {
            val activity = activityRef.get() ?: return
            val title = activity.getString(titleRes)
            // Values starting with "http", including "https", use startWebView; any other
            // non-empty value uses startWebViewPlain.
            if (url!!.startsWith("http")) {
                HWWebViewActivity.startWebView(activity, title, url)
            } else {
                HWWebViewActivity.startWebViewPlain(activity, title, url)
            }
        } else {
            AccountApi.onAgreementUnavailable()
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // With a null context, the paint keeps the color that super.updateDrawState set.
        val color = GameApp.getInstance().context
        if (color != null) {
            ds.color = ContextCompat.getColor(color, colorRes)
        }
        // Set after super so it overrides the underline that ClickableSpan turns on.
        ds.isUnderlineText = false
    }

    companion object {
        private const val TYPE_SERVICE_AGREEMENT = 1
        private const val TYPE_POLICY_AGREEMENT = 2
    }
}
