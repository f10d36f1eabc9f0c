package com.torrelia.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * The presenter is created in onCreateView and detached in onDestroy.
 */
abstract class BaseMvpFragment<V, P : BasePresenter<V>> : LoadingFragment() {
    protected lateinit var mPresenter: P

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mPresenter = createPresenter()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        // onDestroy can run without onCreateView having run, and then the lateinit presenter is
        // unset and is skipped.
        super.onDestroy()
        if (::mPresenter.isInitialized) mPresenter.detachView()
    }

    protected abstract fun createPresenter(): P
}
