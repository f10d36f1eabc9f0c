/*
 * Gson maps user-center JSON onto this immutable value, renaming the phone, useWallet and amount
 * keys and passing both flags through BooleanTypeAdapter.
 */
package com.norlato.game.http.bean

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so Gson builds instances without the constructor, and absent keys
 * leave fields null or false despite their declared types.
 */
data class UserCenterData(
    @SerializedName("nickName")
    val nickName: String,
    @SerializedName("isBindPhone")
    @JsonAdapter(BooleanTypeAdapter::class)
    val isBindPhone: Boolean,
    @SerializedName("phone")
    val phoneNum: String?,
    @SerializedName("regIp")
    val regIp: String?,
    @SerializedName("useWallet")
    @JsonAdapter(BooleanTypeAdapter::class)
    val showWallet: Boolean,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("amount")
    val amountBalance: String
)
