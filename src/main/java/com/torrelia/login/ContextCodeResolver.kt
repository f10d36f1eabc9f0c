/*
 * Supplies an Int code for a Context by delegating to ContextCodeManager.
 */
package com.torrelia.login

import android.content.Context

class ContextCodeResolver : CodeResolver {
    override fun resolveCode(context: Context): Int {
        return ContextCodeManager.getCode(context)
    }
}
