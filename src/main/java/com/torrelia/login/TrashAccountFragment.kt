/*
 * A non-cancelable loading-fragment dialog asking whether to destroy the account. Its yes and no
 * buttons only forward to the optional TrashAccountListener, so with no listener the clicks do
 * nothing.
 */
package com.torrelia.login

import android.view.View
import android.widget.Button
import com.norlato.game.R

class TrashAccountFragment(private val listener: TrashAccountListener? = null) : LoadingFragment() {

    override fun getLayoutId(): Int {
        return R.layout.qg_fragment_trash_account
    }

    override fun isCancelable(): Boolean {
        return false
    }

    override fun onLoadingViewCreated(view: View) {
        // The safe calls leave a button unwired if its id is missing from the inflated layout.
        var button = view.findViewById<Button>(R.id.hw_btn_destroy_account_yes)
        button?.setOnClickListener {
            onConfirmClicked(it)
        }
        button = view.findViewById<Button>(R.id.hw_btn_destroy_account_mo)
        button?.setOnClickListener {
            onCancelClicked(it)
        }
    }

    override fun onViewReady() {

    }

    private fun onCancelClicked(view: View){
        listener?.onCancel()
    }

    private fun onConfirmClicked(view: View){
        listener?.onConfirm()
    }

    interface TrashAccountListener{
        fun onConfirm()
        fun onCancel()
    }
}
