/*
 * Adds to the base page a settable LoginCallback and two calls that show and hide the waiting
 * dialog around a provider sign-in. resetLoginState undoes what startLogin showed.
 */
package com.torrelia.login

/** Base of the login pages: they tell their host (a LoginCallback) what the user does. */
abstract class BaseLoginFragment : BaseFragment() {

    var loginCallback: LoginCallback? = null

    fun setCallback(callback: LoginCallback) {
        loginCallback = callback
    }

    /** A sign-in with a provider started: the page waits (message, or none). */
    fun startLogin(message: String) {
        WaitingDialog.showWaiting(activity, message)
    }

    /** The sign-in ended without a login: the page can be used again. */
    fun resetLoginState() {
        WaitingDialog.dismissWaiting(activity)
    }
}
