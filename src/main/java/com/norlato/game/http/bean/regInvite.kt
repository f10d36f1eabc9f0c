/*
 * Gson fills open from the server's isOpen key through BooleanTypeAdapter, so 1, true and "true"
 * mean open, and null means closed.
 */
package com.norlato.game.http.bean

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Whether registering asks for an invite code.
 */
class regInvite(
    @SerializedName("isOpen")
    @JsonAdapter(BooleanTypeAdapter::class)
    private val open: Boolean
) {
    fun isOpen(): Boolean = open
}
