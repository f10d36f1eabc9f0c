/*
 * Registers every SDK page with the event bus when it is created and unregisters it when it is
 * destroyed. It also gives subclasses two back-handling hooks whose defaults are to leave back
 * unhandled and to allow it.
 */
package com.torrelia.login

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Base of the SDK's pages: a page with @Subscribe methods hears the event bus while it exists, and
 * the host's back press asks the page on top first (com.sdk.login.BackPressHandler).
 */
abstract class BaseFragment : Fragment() {

    /** True when the page handled the back press itself. */
    open fun onBackPressed(): Boolean = false

    /** False keeps the page up on back: the user must choose one of its buttons. */
    open fun isCancelable(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            EventBus.getDefault().register(this)
        } catch (e: SdkException2) {
            // a page without @Subscribe methods has nothing to hear
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check skips pages whose registration failed in onCreate, so unregister runs only for
        // pages that were actually registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
