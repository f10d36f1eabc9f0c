/*
 * Base fragment that inflates a layout chosen by a subclass and shows or hides a loading overlay
 * inside it, with an optional message. onCreateView inflates the layout, lets the subclass work on
 * the view, then looks up the overlay and message views by id. onViewCreated then calls
 * onViewReady. showLoading and hideLoading only change visibility, so they do nothing until
 * onCreateView has run, or when the layout lacks those ids.
 */
package com.torrelia.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.norlato.game.R

/**
 * 加载中的Fragment
 *
 */
abstract class LoadingFragment : BaseFragment() {

    private var loadingView: FrameLayout? = null
    private var loadingMessage: TextView? = null


    abstract fun getLayoutId(): Int

    abstract fun onViewReady()

    abstract fun onLoadingViewCreated(view: View)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(getLayoutId(), container, false)
        // This hook runs before the two lookups below, so loadingView and loadingMessage are not
        // yet set from this view while it runs.
        onLoadingViewCreated(view)

        loadingView = view.findViewById(R.id.loading_view)
        loadingMessage = view.findViewById(R.id.tv_loading_msg)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady()
    }


    /**
     * A null or empty message hides the text line, so showLoading() and showLoading("") both show
     * the overlay alone. Any other text is set and made visible.
     */
    fun showLoading(message: String? = null) {
        loadingView?.visibility = View.VISIBLE
        if (message != null) {
            if (message.isNotEmpty()) {
                loadingMessage?.visibility = View.VISIBLE
                loadingMessage?.text = message
            } else {
                loadingMessage?.visibility = View.GONE
            }
        } else {
            loadingMessage?.visibility = View.GONE
        }
    }

    fun hideLoading() {
        loadingView?.visibility = View.GONE
    }



}
