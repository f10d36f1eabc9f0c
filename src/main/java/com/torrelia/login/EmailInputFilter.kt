/*
 * Builds the input filter that drops every character outside '!'..'~' as text is typed or pasted.
 */
package com.torrelia.login

import android.text.InputFilter

/** The character filter of the account fields: only visible ASCII characters get in (no spaces). */
object EmailInputFilter {

    @JvmStatic
    fun create(): InputFilter = InputFilter { source, start, end, _, _, _ ->
        val kept = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            if (c in '!'..'~') {
                kept.append(c)
            }
        }
        // Returning null keeps the input as it is; otherwise the shortened text replaces it, so
        // pasting "a b" inserts "ab".
        if (kept.length == end - start) null else kept
    }
}
