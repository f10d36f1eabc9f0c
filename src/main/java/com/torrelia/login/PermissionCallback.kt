/*
 * Receives whether the app may now draw over other apps.
 */
package com.torrelia.login

/** Hears whether the overlay permission is granted. */
interface PermissionCallback {
    fun onPermissionResult(isRequestResult: Boolean)
}
