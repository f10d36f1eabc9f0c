/*
 * Gson-mapped config with a nullable dev key and an environment flag converted by
 * BooleanTypeAdapter.
 */
package com.norlato.game.http.bean

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.JsonAdapter

data class AFConfig(
    @SerializedName("devKey") val devKey: String?,
    @JsonAdapter(BooleanTypeAdapter::class) @SerializedName("environment") val production: Boolean
)
