/*
 * Gson fills this update descriptor, sending versionNo and updateTime through LongTypeAdapter and
 * isMust through BooleanTypeAdapter, and renaming keys to versionCode, downloadUrl and
 * isForceUpdate.
 */
package com.norlato.game.http.bean

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a missing key keeps 0L, false or "".
 */
data class Version(
    @SerializedName("versionName")
    val versionName: String? = "",
    @SerializedName("versionNo")
    @JsonAdapter(LongTypeAdapter::class)
    val versionCode: Long = 0L,
    @SerializedName("versionUrl")
    val downloadUrl: String? = "",
    @SerializedName("updateTime")
    @JsonAdapter(LongTypeAdapter::class)
    val updateTime: Long? = 0L,
    @SerializedName("isMust")
    @JsonAdapter(BooleanTypeAdapter::class)
    val isForceUpdate: Boolean = false,
    @SerializedName("updateTips")
    val updateTips: String? = ""
)
