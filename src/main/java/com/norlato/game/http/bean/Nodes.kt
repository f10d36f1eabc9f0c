/*
 * Maps Gson-read account and server-info switches; two Boolean fields go through
 * BooleanTypeAdapter.
 */
package com.norlato.game.http.bean

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so absent keys keep them; showServerInfo reads key "serverInfo".
 */
data class Nodes(
    @SerializedName("deleteAccount")
    val deleteAccount: Int? = 0,
    @SerializedName("serverInfo")
    @JsonAdapter(BooleanTypeAdapter::class)
    val showServerInfo: Boolean? = false,
    @SerializedName("serverInfoData")
    val serverInfoData: List<ServerInfo>? = emptyList(),
    @SerializedName("removeEmail")
    @JsonAdapter(BooleanTypeAdapter::class)
    val removeEmail: Boolean = false
)
