/*
 * Shows messages as toasts inflated from the qg_toast layout, centred on screen, with the text
 * placed in its android.R.id.message TextView. Plain-text toasts are short and HTML toasts are
 * long. When the given activity is null, destroyed or finishing, the text is shown instead as a
 * plain short system toast on GameApp's current activity, if one exists.
 */
package com.torrelia.login

import android.app.Activity
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.norlato.game.GameApp
import com.norlato.game.R

object ToastHelper {
    /**
     * A null activity produces null text, which the fallback then drops, so nothing is shown.
     */
    fun showToastRes(activity: Activity?, resId: Int) {
        showToast(activity, activity?.getString(resId))
    }

    fun showToast(activity: Activity?, text: String?) {
        if (activity == null || activity.isDestroyed || activity.isFinishing) {
            showFallbackToast(text)
            return
        }
        val inflate = View.inflate(activity, R.layout.qg_toast, activity.findViewById(R.id.toast_layout) as ViewGroup?)
        (inflate.findViewById(android.R.id.message) as TextView).setText(text)
        val toast = Toast(activity.applicationContext)
        // Placed in the middle of the screen.
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.setDuration(Toast.LENGTH_SHORT)
        toast.setView(inflate)
        toast.show()
    }

    fun showHtmlToast(activity: Activity?, text: String?) {
        if (activity == null || activity.isDestroyed || activity.isFinishing) {
            showFallbackToast(text)
            return
        }
        val inflate = View.inflate(activity, R.layout.qg_toast, activity.findViewById(R.id.toast_layout) as ViewGroup?)
        (inflate.findViewById(android.R.id.message) as TextView).setText(
            if (Build.VERSION.SDK_INT < 24) Html.fromHtml(text) else Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        )
        val toast = Toast(activity.applicationContext)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.setDuration(Toast.LENGTH_LONG)
        toast.setView(inflate)
        toast.show()
    }

    // Plain system toast on the current top activity when the given one cannot host a custom view
    private fun showFallbackToast(text: String?) {
        // Null or empty text shows nothing, and so does a missing current activity on the next
        // line.
        if (text == null || TextUtils.isEmpty(text)) {
            return
        }
        val activity = GameApp.getInstance().activity ?: return
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
    }
}
