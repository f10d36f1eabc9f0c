/*
 * Shows an invite-code form. Its text field passes input through EmailInputFilter and a
 * 50-character limit, a clear button shows only while there is text, and submit is enabled from
 * four characters on. Submitting passes the text to the host's ActionCallback, while the exit
 * button and back press ask it to dismiss. The result arrives as an ActionEvent on the main thread
 * and is shown as a toast.
 */
package com.torrelia.login

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.norlato.game.R
import com.qg.eventbus.Subscribe
import com.qg.eventbus.ThreadMode
import java.lang.ref.WeakReference

class InviteCodeFragment :BaseFragment() {
    private var codeInput: EditText? = null
    private var clearButton: ImageView? = null
    /**
     * Held weakly so the fragment does not keep its host alive. It stays null when the host is not
     * an ActionCallback, and then submit and dismiss do nothing.
     */
    private var listener: WeakReference<ActionCallback?>? = null

    private fun onSubmit(view: View) {
        val code = codeInput?.text.toString()
        // Empty text stops here without reaching the callback.
        if (TextUtils.isEmpty(code)) return

        listener?.get()?.onMessage(code)

    }

    private fun onClear(view: View) {
        codeInput?.setText("")
    }

    private fun onExit(view: View) {
        onBackPressed()
    }

    private fun initViews(mRootView:View) {
        codeInput = mRootView.findViewById(R.id.et_code)
        clearButton = mRootView.findViewById(R.id.iv_clear)

        val submitButton : TextView? = mRootView.findViewById(R.id.tv_submit)
        val exitButton : View? = mRootView.findViewById(R.id.ib_exit)
        exitButton?.setOnClickListener { v-> onExit(v) }
        submitButton?.setOnClickListener { v-> onSubmit(v) }

        codeInput?.also {
            val emailInputFilter = EmailInputFilter.create()
            val lengthFilter = InputFilter.LengthFilter(50)
            val filters= arrayListOf<InputFilter>()
            filters.add(emailInputFilter)
            filters.add(lengthFilter)
            // Filters run in array order, so the email filter sees each edit before the
            // 50-character limit trims it.
            it.filters = filters.toTypedArray()

        }
        clearButton?.setOnClickListener { v->onClear(v) }

        codeInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if ("" != s?.toString()) {
                    clearButton?.visibility = View.VISIBLE
                } else {
                    clearButton?.visibility = View.GONE
                }

                submitButton?.also {
                    // Example: "abc" leaves submit disabled, a fourth character enables it, and
                    // deleting back to three characters disables it again.
                    it.isEnabled = (s?.length ?: 0) >= 4 // 长度4
                }

            }
        })
    }

    override fun onBackPressed(): Boolean {
        listener?.get()?.onDismiss()
        // Returning true reports the back press as handled after asking the host to dismiss.
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if(context is ActionCallback) {
            listener = WeakReference(context)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val mRootView =  inflater.inflate(R.layout.hw_fragment_invite_code, container, false)
        initViews(mRootView)
        return mRootView
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ActionEvent?) {
        // Events with any other action are ignored; requireActivity throws if the fragment is no
        // longer attached when the event arrives.
        if(event != null && "action.active_invite_code" == event.action) {
            if (event.result) {
                // 提交成功
                ToastHelper.showToastRes(requireActivity(), R.string.qg_str_success)

            } else {
                ToastHelper.showToast(requireActivity(), event.message)
            }
        }
    }
}
