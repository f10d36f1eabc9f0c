package com.norlato.game.http.bean

import com.torrelia.login.PRE
import com.torrelia.login.Q1I

/**
 * Flags use three adapters: useServiceCenter uses BooleanType2Adapter, isShowFloat uses
 * BooleanType0Adapter, and the rest use BooleanTypeAdapter. Swapping one adapter for another may
 * change how that key's value is read. Every field has a default, so an absent key yields false,
 * zero, an empty string, null, or the object defaults shown.
 */
data class ProductConfig(
    @Q1I("useServiceCenter")
    @PRE(BooleanType2Adapter::class)
    val useServiceCenter: Boolean = false,
    @Q1I("isShowFloat")
    @PRE(BooleanType0Adapter::class)
    val isShowFloat: Boolean = false,
    @Q1I("regInvite")
    val regInvite: regInvite? = com.norlato.game.http.bean.regInvite(false),
    @Q1I("noticeNode")
    val noticeNode: Int = 0,
    @Q1I("serviceInfo")
    val serviceInfo: String? = "",
    @Q1I("showShare")
    @PRE(BooleanTypeAdapter::class)
    val showShare: Boolean = false,
    @Q1I("logEvtReport")
    @PRE(BooleanTypeAdapter::class)
    val logEvtReport: Boolean = false,
    @Q1I("noFirebaseLog")
    @PRE(BooleanTypeAdapter::class)
    val noFirebaseLog: Boolean = false,
    @Q1I("single_play")
    @PRE(BooleanTypeAdapter::class)
    val isSingleGame: Boolean = false,
    @Q1I("initCZurl")
    @PRE(BooleanTypeAdapter::class)
    val initCZurl: Boolean = false,
    @Q1I("adZhifuSwt")
    @PRE(BooleanTypeAdapter::class)
    val adZhifuSwt: Boolean = false,
    @Q1I("regMailVerify")
    @PRE(BooleanTypeAdapter::class)
    val regMailVerify: Boolean = false,
    @Q1I("pycenttype")
    @PRE(BooleanTypeAdapter::class)
    val pycenttype: Boolean = false,
    @Q1I("guestShowBind")
    @PRE(BooleanTypeAdapter::class)
    val guestShowBind: Boolean = false,
    @Q1I("onGoToPUrl")
    @PRE(BooleanTypeAdapter::class)
    val onGoToPUrl: Boolean = false,
    @Q1I("onGoToPUrlData")
    val onGoToPUrlData: String? = "",
    @Q1I("evtTool")
    val evtTool: evtTool? = null,
    @Q1I("czPtb")
    @PRE(BooleanTypeAdapter::class)
    val czPtb: Boolean = false,
    @Q1I("comoBanner")
    @PRE(BooleanTypeAdapter::class)
    val comoBanner: Boolean = false,
    @Q1I("closeBdMailVerify")
    @PRE(BooleanTypeAdapter::class)
    val closeBdMailVerify: Boolean = false,
    @Q1I("trashUserConf")
    val trashUserConf: TrashUserConf? = TrashUserConf()
)
