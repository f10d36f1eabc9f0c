/*
 * Looks up a resource id by type and name within the app's own package.
 */
package com.torrelia.login

import android.content.Context

object ResourceLookup {
    /** The app's resource of this type ("drawable", "raw", ...) and name; 0 when there is none. */
    fun getIdentifier(context: Context, type: String, name: String?): Int =
        context.resources.getIdentifier(name, type, context.packageName)
}
