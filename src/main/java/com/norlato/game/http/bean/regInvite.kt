package com.norlato.game.http.bean

import com.sdk.login.JsonAdapter
import com.sdk.login.SerializedName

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
