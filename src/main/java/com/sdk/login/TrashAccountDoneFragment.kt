package com.sdk.login

import android.view.View
import com.norlato.game.R
import com.torrelia.login.BaseMvpFragment

/**
 * The delete-account page after the confirm page: it deletes the account as it opens and waits
 * for the server, whose answer goes to the hosting screen (a TrashAccountView); its button calls
 * onDone (a page the fragment manager recreated has none).
 */
class TrashAccountDoneFragment(private val onDone: Runnable? = null) :
    BaseMvpFragment<TrashAccountPresenter.TrashAccountView, TrashAccountPresenter>() {

    override fun getLayoutId(): Int = R.layout.qg_fragment_trash_account_done

    override fun createPresenter(): TrashAccountPresenter =
        TrashAccountPresenter(requireActivity() as TrashAccountPresenter.TrashAccountView)

    override fun isCancelable(): Boolean = false

    override fun onLoadingViewCreated(view: View) {
        view.findViewById<View>(R.id.hw_btn_trash_done)?.setOnClickListener { onDone?.run() }
    }

    override fun onViewReady() {
        showLoading(getString(R.string.hw_account_trash_deleting))
        mPresenter.trashAccount()
    }
}
