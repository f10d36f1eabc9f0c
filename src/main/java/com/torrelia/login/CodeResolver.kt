/*
 * A single-method contract with no default implementation.
 */
package com.torrelia.login

import android.content.Context

/** Gives the height, in px, that float windows may use in the given context. */
interface CodeResolver {
    fun resolveCode(context: Context): Int
}
