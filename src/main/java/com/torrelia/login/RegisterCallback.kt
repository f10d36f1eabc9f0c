/*
 * The register page hands its user's actions to its host through these calls.
 */
package com.torrelia.login

/** The host of the register page. */
interface RegisterCallback {
    /** type 1: a code to register this address. */
    fun sendCode(email: String, type: Int)
    fun register(email: String, password: String, code: String?, invite: String)
}
