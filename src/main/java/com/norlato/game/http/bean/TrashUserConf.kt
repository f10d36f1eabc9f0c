/*
 * Gson reads these settings into nullable strings, so even the numeric ones stay as text.
 */
package com.norlato.game.http.bean

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin adds a no-argument constructor, so a missing key
 * keeps "" while an explicit JSON null stores null.
 */
data class TrashUserConf(
    @SerializedName("splitDays") val splitDays: String? = "",
    @SerializedName("trashMaxNum") val trashMaxNum: String? = "",
    @SerializedName("trashCdTime") val trashCdTime: String? = "",
    @SerializedName("trashUrl") val trashUrl: String? = "",
    @SerializedName("trashTip") val trashTip: String? = ""
)
