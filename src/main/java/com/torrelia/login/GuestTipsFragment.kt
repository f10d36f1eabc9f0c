/*
 * Shows a tips screen whose continue, register and register-tomato buttons forward to a
 * GuestTipsListener, plus a checkbox whose state is saved when the fragment stops. The companion
 * reads and writes a "guestTipsShow" boolean in the "information" preferences file, defaulting to
 * true, so shouldShowGuestTips tells callers whether to present the screen again.
 */
package com.torrelia.login

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.norlato.game.R

class GuestTipsFragment : BaseFragment() {

    /**
     * Must be set before onCreateView, because bindViews reads it only while binding.
     */
    @JvmField
    var hideIgnoreCheckBox = false

    private var listener: GuestTipsListener? = null
    private var continueView: TextView? = null
    private var placeholder = ""
    private var registerView: TextView? = null
    private var registerTomatoView: TextView? = null
    private var ignoreCheckBox: CheckBox? = null

    private fun bindViews(view: View) {
        continueView = view.findViewById(R.id.tv_continue)
        registerView = view.findViewById(R.id.tv_register)
        registerTomatoView = view.findViewById(R.id.tv_register_tomato)
        ignoreCheckBox = view.findViewById(R.id.cb_ignore)
        // INVISIBLE rather than GONE keeps the checkbox's space in the layout.
        if (hideIgnoreCheckBox && ignoreCheckBox != null) {
            ignoreCheckBox!!.visibility = View.INVISIBLE
        }
        continueView?.setOnClickListener { onContinueClick() }
        registerView?.setOnClickListener { onRegisterClick() }
        registerTomatoView?.setOnClickListener { onRegisterTomatoClick() }
    }

    /**
     * Returns false, so this fragment does not claim the back press.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.hw_fragment_gametips, container, false)
        bindViews(view)
        return view
    }

    override fun onStop() {
        super.onStop()
        // A checked box turns future tips off, while an unchecked or missing box writes true, so
        // unchecking later turns them back on; this runs on every stop, including when the app
        // goes to the background.
        if (ignoreCheckBox != null && ignoreCheckBox!!.isChecked) {
            setShowGuestTips(requireContext(), false)
        } else {
            setShowGuestTips(requireContext(), true)
        }
    }

    fun setListener(listener: GuestTipsListener?) {
        this.listener = listener
    }

    /**
     * Clicks made before setListener do nothing.
     */
    private fun onContinueClick() {
        if (listener != null) {
            listener!!.onContinue()
        }
    }

    private fun onRegisterClick() {
        if (listener != null) {
            listener!!.onRegister()
        }
    }

    private fun onRegisterTomatoClick() {
        if (listener != null) {
            listener!!.onRegisterTomato()
        }
    }

    interface GuestTipsListener {
        fun onContinue()
        fun onRegister()
        fun onRegisterTomato()
    }

    companion object {
        @JvmStatic
        fun newInstance(): GuestTipsFragment {
            return GuestTipsFragment()
        }

        @JvmStatic
        fun shouldShowGuestTips(activity: Activity): Boolean {
            val flag =
                activity.getSharedPreferences("information", Context.MODE_PRIVATE).getBoolean(
                    "guestTipsShow", true
                )
            return flag
        }

        fun setShowGuestTips(context: Context, show: Boolean) {
            val localEditor =
                context.getSharedPreferences("information", Context.MODE_PRIVATE).edit()
            localEditor.putBoolean("guestTipsShow", show)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a later shouldShowGuestTips in the same process sees the new value.
            localEditor.apply()
        }
    }
}
