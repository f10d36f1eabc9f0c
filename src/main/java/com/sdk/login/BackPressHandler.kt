/*
 * Finds the last visible BaseFragment in the activity's fragment manager and lets it decide the
 * back press; a plain Activity or no such page returns false, leaving back to the activity.
 */
package com.sdk.login

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.torrelia.login.BaseFragment

/** Offers a screen's back press to the SDK page shown on top of it. */
object BackPressHandler {

    /** True when the page on top consumed the press (or may not be left by back). */
    fun handleBackPressed(activity: Activity): Boolean {
        if (activity !is FragmentActivity) {
            return false
        }
        val page = activity.supportFragmentManager.fragments.lastOrNull { it is BaseFragment && it.isVisible }
            as BaseFragment? ?: return false
        // A page that is not cancelable swallows the press without its onBackPressed being called.
        return !page.isCancelable() || page.onBackPressed()
    }
}
