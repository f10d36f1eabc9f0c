/*
 * The binding page calls these to submit the entered fields or to leave.
 */
package com.torrelia.login

/** The host of the page that gives the logged-in (guest) account an e-mail and password. */
interface BindEmailListener {
    fun onSubmit(email: String, code: String, password: String)
    fun onExit()
}
