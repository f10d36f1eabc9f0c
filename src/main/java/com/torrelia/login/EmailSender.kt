/*
 * Opens a mail app with recipients, subject and body prefilled; the single-address overload wraps
 * its address in an array and delegates.
 */
package com.torrelia.login

import android.app.Activity
import android.content.Intent
import android.net.Uri

object EmailSender {

    fun sendEmail(activity: Activity, email: String, title: String, content: String) {
        sendEmail(activity, arrayOf(email), title, content)
    }

    fun sendEmail(activity: Activity, email: Array<String>, title: String, content: String) {
        try {
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:")
            intent.putExtra(Intent.EXTRA_EMAIL, email)
            intent.putExtra(Intent.EXTRA_SUBJECT, title)
            intent.putExtra(Intent.EXTRA_TEXT, content)
            activity.startActivity(intent)
        } catch (e: Exception) {
            // A launch failure, such as no app handling the intent, is shown as a toast rather
            // than thrown.
            ToastHelper.showToast(activity, e.message)
        }

    }
}
