/*
 * Pure checks for the account forms; null always fails.
 */
package com.torrelia.login

import android.util.Patterns

/** The input rules of the account forms: an e-mail address, a 6-20 character password, a 6-digit code. */
object EmailValidator {

    fun isValidEmail(email: String?): Boolean =
        !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /**
     * Both bounds are inclusive: 6 and 20 characters pass, 5 and 21 fail.
     */
    fun isValidPassword(password: String?): Boolean = password != null && password.length in 6..20

    /**
     * Only ASCII digits count, so "12345a" fails.
     */
    fun isValidCode(code: String?): Boolean = code != null && code.length == 6 && code.all { it in '0'..'9' }
}
