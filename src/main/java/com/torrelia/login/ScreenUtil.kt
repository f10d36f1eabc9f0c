/*
 * Reads the status bar height from the platform's own dimension resource, looked up by name in the
 * android package.
 */
package com.torrelia.login

import android.view.View

object ScreenUtil {
    /** The status bar's height in px, 0 where the system names none. */
    fun statusBarHeight(view: View): Int {
        val res = view.context.resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
