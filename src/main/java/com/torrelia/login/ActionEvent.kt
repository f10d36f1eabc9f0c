/*
 * Carries one named action over the event bus. result starts as false and is set after
 * construction.
 */
package com.torrelia.login

/**
 * A bus message naming an action ("action.logout", "action.login_failed", ...), with an optional
 * message text and, for actions that report one, a result.
 */
class ActionEvent @JvmOverloads constructor(val action: String, val message: String? = null) {
    var result: Boolean = false
}
