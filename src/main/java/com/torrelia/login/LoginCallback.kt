/*
 * Declares the calls a login page makes to its host: the choices its user makes, and the success,
 * error or cancel a sign-in provider reports back.
 */
package com.torrelia.login

/** The host of a login page: what the user asked for, and what a sign-in provider answered. */
interface LoginCallback {
    fun onEmailLogin(account: String, password: String)
    fun onGuestLogin()
    fun onForgotPassword()
    fun onRegister()
    /** The login page was left with back or its close button. */
    fun onBack()
    /** A login type's own page was picked (10: the e-mail page). */
    fun onLoginTypeSelected(type: Int)
    fun onSuccess(uid: String?, userName: String?, accessToken: String?, appToken: String?, openType: String?)
    fun onError(message: String?)
    fun onCancel()
}
