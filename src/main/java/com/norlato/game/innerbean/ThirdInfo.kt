package com.norlato.game.innerbean

import com.norlato.game.http.bean.BooleanTypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * One login type's bind state: whether it is bound, the id there, the name shown, and the type code.
 */
data class ThirdInfo(
    @SerializedName("isBind")
    @JsonAdapter(BooleanTypeAdapter::class)
    val isBind: Boolean = false,
    @SerializedName("buid") val buid: String? = "",
    @SerializedName("otherAccountName") val otherAccountName: String = "",
    @SerializedName("bid") val bid: String? = ""
)
