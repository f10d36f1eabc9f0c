/*
 * Holds the payment screens' waiting-dialog listener: a Listener implements only onPayCancel, and
 * the default wires it to the dialog's back press.
 */
package com.sdk.login

import com.torrelia.login.WaitingDialog

/** What a payment screen hears while it waits. */
object PurchaseEvents {

    /** Back pressed on the screen's waiting dialog: the user gives up the payment. */
    interface Listener : WaitingDialog.BackPressListener {
        fun onPayCancel()

        override fun onWaitingDialogBack() = onPayCancel()
    }
}
