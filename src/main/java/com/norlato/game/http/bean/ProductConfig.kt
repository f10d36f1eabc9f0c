/*
 * Maps a product configuration response, read by Gson, into feature switches, a few strings and
 * nested config objects. Most Boolean switches are converted by BooleanTypeAdapter, but
 * useServiceCenter uses BooleanType2Adapter and isShowFloat uses BooleanType0Adapter, so changing
 * a field's adapter can change how its JSON value is read.
 */
package com.norlato.game.http.bean

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin gives the class a no-argument constructor and Gson
 * keeps these defaults for keys missing from the JSON, such as regInvite built with false and
 * trashUserConf built with no arguments; among the nested objects only evtTool defaults to null.
 * Where a property name differs from its key, the key rules, so isSingleGame is read from
 * "single_play" and renaming a property leaves its key unchanged.
 */
data class ProductConfig(
    @SerializedName("useServiceCenter")
    @JsonAdapter(BooleanType2Adapter::class)
    val useServiceCenter: Boolean = false,
    @SerializedName("isShowFloat")
    @JsonAdapter(BooleanType0Adapter::class)
    val isShowFloat: Boolean = false,
    @SerializedName("regInvite")
    val regInvite: regInvite? = com.norlato.game.http.bean.regInvite(false),
    @SerializedName("noticeNode")
    val noticeNode: Int = 0,
    @SerializedName("serviceInfo")
    val serviceInfo: String? = "",
    @SerializedName("showShare")
    @JsonAdapter(BooleanTypeAdapter::class)
    val showShare: Boolean = false,
    @SerializedName("logEvtReport")
    @JsonAdapter(BooleanTypeAdapter::class)
    val logEvtReport: Boolean = false,
    @SerializedName("noFirebaseLog")
    @JsonAdapter(BooleanTypeAdapter::class)
    val noFirebaseLog: Boolean = false,
    @SerializedName("single_play")
    @JsonAdapter(BooleanTypeAdapter::class)
    val isSingleGame: Boolean = false,
    @SerializedName("initCZurl")
    @JsonAdapter(BooleanTypeAdapter::class)
    val initCZurl: Boolean = false,
    @SerializedName("adZhifuSwt")
    @JsonAdapter(BooleanTypeAdapter::class)
    val adZhifuSwt: Boolean = false,
    @SerializedName("regMailVerify")
    @JsonAdapter(BooleanTypeAdapter::class)
    val regMailVerify: Boolean = false,
    @SerializedName("pycenttype")
    @JsonAdapter(BooleanTypeAdapter::class)
    val pycenttype: Boolean = false,
    @SerializedName("guestShowBind")
    @JsonAdapter(BooleanTypeAdapter::class)
    val guestShowBind: Boolean = false,
    @SerializedName("onGoToPUrl")
    @JsonAdapter(BooleanTypeAdapter::class)
    val onGoToPUrl: Boolean = false,
    @SerializedName("onGoToPUrlData")
    val onGoToPUrlData: String? = "",
    @SerializedName("evtTool")
    val evtTool: evtTool? = null,
    @SerializedName("czPtb")
    @JsonAdapter(BooleanTypeAdapter::class)
    val czPtb: Boolean = false,
    @SerializedName("comoBanner")
    @JsonAdapter(BooleanTypeAdapter::class)
    val comoBanner: Boolean = false,
    @SerializedName("closeBdMailVerify")
    @JsonAdapter(BooleanTypeAdapter::class)
    val closeBdMailVerify: Boolean = false,
    @SerializedName("trashUserConf")
    val trashUserConf: TrashUserConf? = TrashUserConf()
)
