/*
 * Gson-mapped config with a nullable app token and an environment flag converted by
 * BooleanTypeAdapter.
 */
package com.norlato.game.http.bean

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.JsonAdapter

data class AdjustConfig(
    @SerializedName("appToken") val appToken: String?,
    @JsonAdapter(BooleanTypeAdapter::class) @SerializedName("environment") val production: Boolean
)
