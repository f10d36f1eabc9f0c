/*
 * Restores the not-focusable flag on a float window by tag; an unknown tag does nothing, and a
 * removed window only gets its params changed.
 */
package com.torrelia.login

import android.view.WindowManager

object KeyboardHelper {
    /**
     * Makes the float window with this tag unfocusable again, so the keyboard closes and keys go
     * back to the activity.
     */
    fun resetWindowFlags(tag: String?) {
        FloatWindowManager.getFloatWindow(tag)?.run {
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            frameLayout?.let { windowManager.updateViewLayout(it, params) }
        }
    }
}
