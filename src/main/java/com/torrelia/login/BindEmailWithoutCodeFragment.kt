/*
 * Collects an email and password and passes them to the host activity when it implements
 * BindEmailListener. onAttach stores that listener weakly, and onCreateView inflates the layout
 * and wires the submit and exit handlers.
 */
package com.torrelia.login

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norlato.game.R
import java.lang.ref.WeakReference

class BindEmailWithoutCodeFragment : BaseFragment() {

    private var presenter: LoginForm? = null

    /**
     * A weak reference keeps this fragment from holding the activity alive. It stays null when the
     * host doesn't implement BindEmailListener, and then both buttons do nothing.
     */
    private var listener: WeakReference<BindEmailListener>? = null

    private var rootView: View? = null

    /**
     * Returns silently, with no error shown, if the form isn't built yet or either field is empty.
     */
    private fun submitBinding(v: View) {
        val form = presenter ?: return
        val email = form.getEmail()
        if (TextUtils.isEmpty(email)) {
            return
        }

        val password = form.getPassword()
        if (TextUtils.isEmpty(password)) {
            return
        }

        // No verification code is entered on this screen, so a fixed one is sent
        listener?.get()?.onSubmit(email, "000000", password)
    }

    private fun onExitClick(v: View) {
        listener?.get()?.onExit()
    }

    fun initView(view: View) {
        // Built again on each onCreateView, so it always wraps the current view.
        presenter = LoginForm(requireActivity(), view)
        presenter?.setSubmitListener(ClickListenerWrapper(::submitBinding))

        view.findViewById<View?>(R.id.ib_exit)?.setOnClickListener(::onExitClick)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.hw_fragment_bindemail_without_code, container, false)
        initView(rootView!!)
        return rootView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is BindEmailListener) {
            return
        }
        listener = WeakReference(context)
    }

}
