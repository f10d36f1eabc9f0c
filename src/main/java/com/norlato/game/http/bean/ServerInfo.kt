package com.norlato.game.http.bean

/**
 * Unlike the other types here, this has no SerializedName keys, so its keys map by property name.
 * boolean is var so callers can change it after creation.
 */
data class ServerInfo(
    val id: String?,
    val title: String?,
    var boolean: Boolean
)
