/*
 * Shows the bind layout as an untitled dialog and maps its three controls, and the cancel path, to
 * three callbacks. Every button dismisses the dialog before calling back. The second constructor
 * adapts the guest prompt, sending the cancel button to onBind and the confirm button to
 * onSwitchAccount.
 */
package com.torrelia.login

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.Window
import com.norlato.game.R

/**
 * The prompt before an account is left (logout, switch): cancel keeps it, confirm leaves it, the
 * close button or back closes the prompt. The float menu's guest prompt names the two buttons
 * bind and switch account (BindPromptCallback).
 */
class BindDialog(activity: Activity, cancelable: Boolean, private val callback: Callback) : Dialog(activity) {

    interface Callback {
        fun onCancel()
        fun onConfirm()
        fun onClose()
    }

    interface BindPromptCallback {
        fun onBind()
        fun onSwitchAccount()
        fun onClose()
    }

    constructor(activity: Activity, cancelable: Boolean, prompt: BindPromptCallback) : this(activity, cancelable,
        object : Callback {
            override fun onCancel() = prompt.onBind()
            override fun onConfirm() = prompt.onSwitchAccount()
            override fun onClose() = prompt.onClose()
        })

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.qg_dialog_bind)
        setCancelable(cancelable)
        // Only back, and only while the dialog is cancelable, reaches this listener. The buttons
        // call dismiss(), which does not cancel, so onClose is never called twice.
        setOnCancelListener { callback.onClose() }
        // A missing view leaves that control without an action instead of failing.
        findViewById<View>(R.id.btn_bind_cancel)?.setOnClickListener {
            dismiss()
            callback.onCancel()
        }
        findViewById<View>(R.id.btn_bind_confirm)?.setOnClickListener {
            dismiss()
            callback.onConfirm()
        }
        findViewById<View>(R.id.iv_bind_close)?.setOnClickListener {
            dismiss()
            callback.onClose()
        }
    }

    fun display() {
        show()
    }
}
