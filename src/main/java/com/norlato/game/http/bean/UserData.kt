/*
 * Gson turns user JSON into this record, with five flags passing through BooleanTypeAdapter. Only
 * bindInfo and needActive are var, so callers can change just those two after parsing.
 */
package com.norlato.game.http.bean

import com.norlato.game.innerbean.BindInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Since no parameter has a default, Gson creates instances without running the constructor. A
 * missing key then leaves even non-null properties such as uid or bindInfo null, and leaves
 * missing flags false.
 */
data class UserData(
    @SerializedName("uid") val uid: String,
    @SerializedName("username") val username: String,
    @SerializedName("mobile") val mobile: String?,
    @SerializedName("displayUid") val displayUid: String?,
    @SerializedName("openType") val openType: String?,
    @SerializedName("isGuest")
    @JsonAdapter(BooleanTypeAdapter::class)
    val isGuest: Boolean,
    @SerializedName("isNewUser")
    @JsonAdapter(BooleanTypeAdapter::class)
    val isNewUser: Boolean,
    @SerializedName("isTrash")
    @JsonAdapter(BooleanTypeAdapter::class)
    val isTrash: Boolean,
    @SerializedName("pushToken") val pushToken: String?,
    @SerializedName("fbName") val fbName: String?,
    @SerializedName("token") val token: String?,
    @SerializedName("bindInfo") var bindInfo: BindInfo,
    @SerializedName("prereg")
    @JsonAdapter(BooleanTypeAdapter::class)
    val isPreRegister: Boolean,
    @SerializedName("needActive")
    @JsonAdapter(BooleanTypeAdapter::class)
    var needActive: Boolean

)
